/*
 * Builds form-POST requests that rename or delete whiteboards. Each chain adds its parameters with
 * checkParam, parses the response as Any, and applies the shared scheduler switch. It then returns
 * the Observable for the caller to subscribe to.
 */
package com.brasavia.pptAssistant.resource.http

import api.ApiUrls as WebPath
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.utils.RxSchedulers
import session2.UserInfo
import io.reactivex.Observable

object WhiteboardApi {
    fun renameWhiteboard2(id: String, title: String): Observable<Any> {
        // The school id and user id are read from the session at call time and sent with the
        // whiteboard id and the new title.
        return MkHttp.postForm(WebPath.renameWhiteboard())
                .checkParam("schoolId", UserInfo.getSchoolId())
                .checkParam("userId", UserInfo.getUserId())
                .checkParam("id", id)
                .checkParam("title", title)
                .asResponse2(Any::class.java)
                .compose(RxSchedulers.switchSchedulers())
    }

    fun deleteWhiteboards(ids: String): Observable<Any> {
        // ids is sent as a single string, so the caller must join several ids itself before
        // calling.
        return MkHttp.postForm(WebPath.deleteWhiteboard())
                .checkParam("ids", ids)
                .asResponse2(Any::class.java)
                .compose(RxSchedulers.switchSchedulers())
    }
}
