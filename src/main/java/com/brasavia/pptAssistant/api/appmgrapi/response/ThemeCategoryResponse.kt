/*
 * Wraps the list of category groups returned by the server; empty by default.
 */
package com.brasavia.pptAssistant.api.appmgrapi.response

class ThemeCategoryResponse {
    var data: List<ThemeCategoryModel> = listOf()
}
