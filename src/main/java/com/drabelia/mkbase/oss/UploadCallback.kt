package com.drabelia.mkbase.oss

/**
 * <pre>
 * desc   : 文件上传callback类
 * </pre>
 */
interface UploadCallback {
    // 上传成功
    fun onSuccess()

    // 上传失败
    fun onFailure(data: String)

    // 上传进度
    fun onProgress(progress: Float)
}
