/*
 * Groups app entries under one category type code; the list is empty by default.
 */
package com.brasavia.pptAssistant.api.appmgrapi.response

class ThemeCategoryModel {
    var cptTypeCode: String = ""
    var appList: List<CategoryAppModel> = listOf()
}
