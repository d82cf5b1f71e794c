/*
 * Rx flatMap step that registers an uploaded file with the resource library, posting the uploaded
 * URL, the local file's name and MD5, the current user id and the file id, then emitting the
 * parsed response data.
 */
package com.brasavia.pptAssistant.homework.create.custom

import api.ApiUrls
import com.brasavia.pptAssistant.homework.create.custom.bean.DocBean
import com.brasavia.pptAssistant.homework.create.custom.bean.UploadResponseBean
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.utils.FileUtils2
import session2.UserInfo
import io.reactivex.ObservableSource

class UploadDocResource(private val aliUrl: String, private val id: String) :
    Function1<DocBean, ObservableSource<out UploadResponseBean.DataBean>> {
    override fun invoke(docBean: DocBean): ObservableSource<out UploadResponseBean.DataBean> {
        // Name and MD5 both come from localPath, not from any compressed cachePath, so the local
        // file must still be readable here.
        val fileName = FileUtils2.getFileName(docBean.localPath)
        val md5 = FileUtils2.getFileMd5(docBean.localPath)
        val userId = UserInfo.getUserId()
        return MkHttp.create(ApiUrls.saveResource())
            .checkParam("url", aliUrl)
            .checkParam("title", fileName)
            .checkParam("md5", md5)
            .checkParam("userId", userId)
            .checkParam("fileId", id)
            .asResponse2(UploadResponseBean.DataBean::class.java)
    }
}
