package com.drabelia.mkbase.oss

/**
 * <pre>
 * desc   : OSS上传配置信息类
 * </pre>
 */
class OssConfig private constructor() {
    /**
     * Only baseUrl can be read from outside; tempPath stays private.
     */
    companion object {
        // 临时目录
        private var tempPath: String = ""

        // OSS域名
        private var baseUrl: String = ""

        /**
         * Returns the stored OSS domain, an empty string by default.
         */
        fun getBaseUrl(): String = baseUrl

        /** The callers add the object key to it, so a set domain ends with "/". */
        fun setBaseUrl(url: String) {
            baseUrl = url
        }
    }
}
