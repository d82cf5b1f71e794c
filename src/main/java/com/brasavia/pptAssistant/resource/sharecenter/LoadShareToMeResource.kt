/*
 * Loads one page of items shared to the current user and feeds them to the refreshing recycler.
 * The endpoint depends on resourceType, and the paging values come from the recycler. The result
 * is awaited as a PageList of ShareCenterBean, each row is prepared, and loadData receives the
 * rows. Failures are not caught here and propagate to the caller of this suspend function.
 */
package com.brasavia.pptAssistant.resource.sharecenter

import com.brasavia.pptAssistant.resource.model.ShareCenterBean
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.http.PageList
import com.drabelia.mkbase.http.toMAwait
import com.drabelia.mkbase.http.param.wrapResponseParser
import api.ApiUrls
import session2.UserInfo
import rxhttp.toAwait
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

@OptIn(ExperimentalStdlibApi::class)
internal suspend fun ShareCenterFragment.loadShareToMeResource(resourceType: Int) {
    val http: MkHttp
    // 1 selects resources and 2 selects courseware; any other value, such as 0 or 3, falls to the
    // whiteboard endpoint.
    if (resourceType == 1) {
        // 获取共享给我-资源
        http = MkHttp.factory.get(ApiUrls.getShareToMeResource())
    } else if (resourceType == 2) {
        // 获取共享给我-课件
        http = MkHttp.factory.get(ApiUrls.getShareToMeCourseware())
    } else {
        // 获取共享给我-白板
        http = MkHttp.factory.get(ApiUrls.getShareToMeWhiteboard())
    }
    // toCamelKey is always sent as 1 here, unlike the school list loader, which never sends it.
    val request = http.checkParam("page", binding.refreshRecycler.page)
        .checkParam("limit", binding.refreshRecycler.limit)
        .checkParam("toCamelKey", 1)
        .checkParam("userId", UserInfo.getUserId())

    // Use whichever request param has been configured on the builder
    val call = request.jsonParam()?.let { param ->
        param.toAwait(wrapResponseParser<PageList<ShareCenterBean>>(typeOf<PageList<ShareCenterBean>>().javaType))?.let { toMAwait(it) }
    } ?: request.formParam()?.let { param ->
        param.toAwait(wrapResponseParser<PageList<ShareCenterBean>>(typeOf<PageList<ShareCenterBean>>().javaType))?.let { toMAwait(it) }
    } ?: request.noBodyParam()?.let { param ->
        param.toAwait(wrapResponseParser<PageList<ShareCenterBean>>(typeOf<PageList<ShareCenterBean>>().javaType))?.let { toMAwait(it) }
    } ?: throw IllegalStateException("请先使用get或postForm")

    // The await suspends until the page arrives; it is reached only if one of the param kinds
    // above produced a call.
    val rows = call.await().rows
    // This passes 4 as the third argument, where the school list loader passes 3.
    rows.forEach { d -> prepareShareBean(resourceType, d, 4) }
    binding.refreshRecycler.loadData(rows)
}
