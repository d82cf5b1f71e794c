/*
 * Holds a code and display name pair, both defaulting to empty.
 */
package com.brasavia.pptAssistant.resource.model

class ShareFlatFormModel {
    var code: String = ""
    var name: String = ""
}
