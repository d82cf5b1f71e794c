/*
 * Fetches conversion info for a shared whiteboard by its id. If the convert state passes the
 * check, it opens a web view on the whiteboard cloud URL for that id. The request is awaited
 * through the first param form the builder exposes, and the response is parsed as
 * ConvertInfoModel.
 */
package com.brasavia.pptAssistant.resource.sharecenter

import rxhttp.toAwait
import api.ApiUrls
import com.brasavia.pptAssistant.resource.model.ConvertInfoModel
import com.brasavia.pptAssistant.resource.utils.MyResHelper
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.http.param.ResponseParserFactory
import com.drabelia.mkbase.http.toMAwait
import com.drabelia.mkwebview.MKWebViewActivity
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

@OptIn(ExperimentalStdlibApi::class)
suspend fun ShareCenterFragment.loadWhiteboardCloudConvert(shareId: String) {
    val http = MkHttp.create(ApiUrls.getWhiteboardCloudConvertInfo()).add("id", shareId)
    // Awaits the request through whichever param type it was built with
    val request = http.noBodyParam()?.let {
        it.toAwait(ResponseParserFactory.wrapResponseParser<ConvertInfoModel>(typeOf<ConvertInfoModel>().javaType))
    }?.toMAwait()
        ?: http.formParam()?.let {
            it.toAwait(ResponseParserFactory.wrapResponseParser<ConvertInfoModel>(typeOf<ConvertInfoModel>().javaType))
        }?.toMAwait()
        ?: http.jsonParam()?.let {
            it.toAwait(ResponseParserFactory.wrapResponseParser<ConvertInfoModel>(typeOf<ConvertInfoModel>().javaType))
        }?.toMAwait()
        ?: throw IllegalStateException("请先使用get或postForm")
    val info = request.await()
    // When the state check fails, the function returns silently, with no page and no message.
    if (!MyResHelper.checkConvertState(info.convertState)) {
        return
    }
    // For a shareId of "42", this yields the base URL followed by ?id=42.
    val url = "${ApiUrls.getWbCloudUrl()}?id=${shareId}"
    // The native nav bar shows the fetched title, while the page's own web title stays hidden.
    MKWebViewActivity.launch(context, url) { config ->
        config.showNav = true
        config.title = info.title
        config.showWebTitle = false
    }
}
