/*
 * Fetches one page of the school's shared list for the current user and hands it to the refreshing
 * recycler. The request takes the recycler's page and limit plus the session's school and user
 * ids, and its result is awaited as a PageList of ShareCenterBean. Each row is prepared before
 * loadData is called. Any network or parse failure propagates out of this suspend function to its
 * caller.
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
internal suspend fun ShareCenterFragment.loadMySchoolResourseShareList(resourceType: Int) {
    // A resourceType of 3 targets the whiteboard list; any other value uses the resource share
    // list.
    val http = if (resourceType == 3) {
        MkHttp.factory.get(ApiUrls.getSchoolWhiteboardList())
    } else {
        MkHttp.factory.get(ApiUrls.getMySchoolResourseShareList())
    }.checkParam("page", binding.refreshRecycler.page)
        .checkParam("limit", binding.refreshRecycler.limit)
        .checkParam("schoolId", UserInfo.getSchoolId())
        .checkParam("userId", UserInfo.getUserId())

    // The type filter is sent as text only for the resource list; for example, resourceType 1
    // sends type "1".
    if (resourceType != 3) {
        http.checkParam("type", resourceType.toString())
    }

    // Use whichever request param has been configured on the builder
    val call = http.jsonParam()?.let { param ->
        param.toAwait(wrapResponseParser<PageList<ShareCenterBean>>(typeOf<PageList<ShareCenterBean>>().javaType))?.let { toMAwait(it) }
    } ?: http.formParam()?.let { param ->
        param.toAwait(wrapResponseParser<PageList<ShareCenterBean>>(typeOf<PageList<ShareCenterBean>>().javaType))?.let { toMAwait(it) }
    } ?: http.noBodyParam()?.let { param ->
        param.toAwait(wrapResponseParser<PageList<ShareCenterBean>>(typeOf<PageList<ShareCenterBean>>().javaType))?.let { toMAwait(it) }
    } ?: throw IllegalStateException("请先使用get或postForm")

    // If none of the three param kinds is configured, the IllegalStateException above is thrown
    // before this await is reached.
    val rows = call.await().rows
    // Each bean is prepared in place with 3 as the third argument before the list is shown.
    rows.forEach { d -> prepareShareBean(resourceType, d, 3) }
    binding.refreshRecycler.loadData(rows)
}
