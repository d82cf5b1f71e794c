/*
 * Mutable holder for an id with a type code and type name.
 */
package com.brasavia.pptAssistant.resource.model

class ResPlatFormModel {
    var id = ""
    var typeCode = ""
    var typeName = ""
}
