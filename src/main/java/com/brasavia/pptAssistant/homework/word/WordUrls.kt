/*
 * Builds the point-reader endpoint URLs by appending fixed paths to the base URL from
 * ConnectivityHelper, which is read again on every call.
 */
package com.brasavia.pptAssistant.homework.word

import environment.ConnectivityHelper

object WordUrls {

    private fun getBaseUrl() = ConnectivityHelper.getBaseUrl()

    fun getBookListUrl() = "${getBaseUrl()}/resource/pointReader/getBookList"

    fun getPublishListUrl() = "${getBaseUrl()}/resource/pointReader/getPublishList"

    fun getBookCatalogUrl() = "${getBaseUrl()}/resource/pointReader/getBookCatalog"

    fun getWordListUrl() = "${getBaseUrl()}/resource/pointReader/getWordList"
}
