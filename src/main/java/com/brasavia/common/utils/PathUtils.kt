package com.brasavia.common.utils

import java.net.URLEncoder

object PathUtils {

    /** The url with only its last segment, the file name, URL-encoded (spaces as %20). */
    @JvmStatic
    fun getNameUrlEncodePath(path: String): String {
        val index = path.lastIndexOf('/')
        val name = path.substring(index + 1)
        return path.substring(0, index + 1) + URLEncoder.encode(name, "UTF-8").replace("+", "%20")
    }
}
