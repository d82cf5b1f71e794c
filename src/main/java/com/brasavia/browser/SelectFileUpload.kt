/*
 * Copies a picked file and checks that it exists and has an allowed extension. It then builds an
 * object key and uploads the file, either by multipart POST to a server built from bean.domain or
 * to OSS. Each early failure sets "msg", replies through the fragment and shows a toast. The
 * upload's own outcome is reported later by UploadCallback or OssUploadListener, which write into
 * the same map. The map gets filename, filesize and md5 before the upload, so those fields appear
 * in every reply after that point.
 */
package com.brasavia.browser

import com.brasavia.browser.model.FileUploadModel
import com.brasavia.common.utils.FileManger
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.drabelia.mkbase.oss.OssHelper
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.TimeUtils
import com.drabelia.mkbase.utils.ToastUtils
import session2.UserInfo
import environment.ConnectivityHelper
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import java.io.File
import java.util.Locale

/**
 * 检查所选文件后，上传到指定服务或OSS，并把结果回传给js
 */
internal suspend fun selectFileUpload(
    uriParseResult: FileManger.ParseResult?,
    map: MutableMap<String, String>,
    fragment: MKBrowserFragment,
    function: CallBackFunction?,
    bean: FileUploadModel
) {
    // A null parse result, or a failed copy, returns without any reply to JS.
    if (uriParseResult == null) return
    if (FileManger.copyFile(uriParseResult)) {
        val path = uriParseResult.targetPath
        if (!FileUtils2.isFileExists(path)) {
            map["msg"] = "文件未找到"
            fragment.replyJson(map, function)
            ToastUtils.showToast("文件未找到")
            return
        }
        val extension = FileUtils2.getFileExtension(path)
        // suffix is a comma-separated allow-list compared in lower case, and an empty suffix
        // accepts every extension. For example, "pdf,DOCX" lets the extension "docx" pass.
        if (bean.suffix.isNotEmpty() && !bean.suffix.lowercase(Locale.ROOT)
                .split(",")
                .contains(extension.lowercase(Locale.ROOT))
        ) {
            map["msg"] = "文件格式不支持"
            fragment.replyJson(map, function)
            ToastUtils.showToast("文件格式不支持")
            return
        }
        map["filename"] = FileUtils2.getFileName(path)
        map["filesize"] = FileUtils2.getFileSize(path).toString()
        map["md5"] = FileUtils2.getFileMD5ToString(path)
        val objectKey: String
        // With objectDir set, the key is objectDir plus the file name, so files with the same name
        // get the same key. Otherwise the key is built from the date path, user id and MD5, ending
        // in "f." plus the extension.
        if (bean.objectDir.isNotEmpty()) {
            objectKey = bean.objectDir + map["filename"]!!
        } else {
            objectKey =
                "aliba/resources/" + TimeUtils.format("yyyy/MM/dd") + "/" + UserInfo.getUserId() + "/" + map["md5"] + "/" + "f." + extension
        }
        LogUtils.info("selectFile", objectKey, path)
        if (bean.domain.isNotEmpty()) {
            val file = File(path)

            val domain =
                bean.domain + "/xcoffice/api/out/jiaoxue/uploadFile"
            // the user's token goes to the app's own server only
            if (domain.toHttpUrlOrNull()?.host != ConnectivityHelper.getBaseUrl().toHttpUrlOrNull()?.host) {
                map["msg"] = "文件上传失败"
                fragment.replyJson(map, function)
                ToastUtils.showToast("文件上传失败")
                return
            }

            // An unrecognised MIME string gives a null media type, which asRequestBody accepts.
            val mediaType = FileManger.getMimeType(path).toMediaTypeOrNull()

            // The form carries three parts: the file, the "dir" part set to objectDir (which may
            // be empty), and the user's token.
            val requestBody = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.name, file.asRequestBody(mediaType))
                .addFormDataPart("dir", bean.objectDir)
                .addFormDataPart("tokenId", UserInfo.getToken())
                .build()

            val request = Request.Builder()
                .url(domain)
                .post(requestBody)
                .build()

            // enqueue returns at once, so UploadCallback replies later from OkHttp's threads,
            // after this function has returned.
            fragment.createOkHttpClient().newCall(request).enqueue(UploadCallback(map, fragment, function, objectKey))
        } else {
            // The same objectKey goes to the listener, which reports it back as "objectkey" on
            // success.
            OssHelper.createUploadHelper(
                objectKey,
                path,
                bucketname = bean.bucketname,
                bucketType = bean.bucketType,
                OssUploadListener(map, fragment, function, objectKey)
            )
        }
    }
}
