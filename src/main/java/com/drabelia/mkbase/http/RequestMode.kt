/*
 * Mode 1, 2 or 3 registers this param's URL as a school, token or ignored URL; other modes do
 * nothing.
 */
package com.drabelia.mkbase.http

import com.drabelia.mkbase.http.param.GetParam

fun GetParam.applyRequestMode(mode: Int): GetParam = apply {
    when (mode) {
        1 -> RxHttpManager.setSchoolUrl(true, url)
        2 -> RxHttpManager.setTokenUrl(true, url)
        3 -> RxHttpManager.setIgnoreUrl(true, url)
    }
}
