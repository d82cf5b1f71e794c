/*
 * Wraps a list of app version records; the list is empty by default.
 */
package com.brasavia.pptAssistant.api.appmgrapi.response

class ThemeCategoryVersionResponse {
    var data: List<CategoryAppVersionModel> = listOf()
}
