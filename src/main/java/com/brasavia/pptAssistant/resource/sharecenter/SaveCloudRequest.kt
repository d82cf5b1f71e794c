/*
 * Sends a save-share request for a share-center item on behalf of the current user, then shows a
 * success toast and refreshes the fragment's list. The request is awaited through the first param
 * form the builder exposes. The response is parsed as Any and its value is discarded.
 */
package com.brasavia.pptAssistant.resource.sharecenter

import rxhttp.toAwait
import api.ApiUrls
import com.brasavia.pptAssistant.resource.model.ShareCenterBean
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.http.param.ResponseParserFactory
import com.drabelia.mkbase.http.toMAwait
import com.drabelia.mkbase.utils.ToastUtils
import session2.UserInfo
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

@OptIn(ExperimentalStdlibApi::class)
suspend fun ShareCenterFragment.saveCloudRequest(model: ShareCenterBean, resourceType: Int) {
    val http = MkHttp.create(ApiUrls.saveShareObject())
        .add("objectId", model.objectId)
        .add("objectType", resourceType)
        .add("userId", UserInfo.getUserId())
    // Awaits the request through whichever param type it was built with
    val request = http.noBodyParam()?.let {
        it.toAwait(ResponseParserFactory.wrapResponseParser<Any>(typeOf<Any>().javaType))
    }?.toMAwait()
        ?: http.formParam()?.let {
            it.toAwait(ResponseParserFactory.wrapResponseParser<Any>(typeOf<Any>().javaType))
        }?.toMAwait()
        ?: http.jsonParam()?.let {
            it.toAwait(ResponseParserFactory.wrapResponseParser<Any>(typeOf<Any>().javaType))
        }?.toMAwait()
        ?: throw IllegalStateException("请先使用get或postForm")
    // The success toast and the list refresh run only after this await returns.
    request.await()
    ToastUtils.show("加入网盘成功")
    binding.refreshRecycler.refresh()
}
