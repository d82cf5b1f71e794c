package com.drabelia.mkbase.http

import androidx.annotation.Keep

/**
 * The backend's envelope: code 1 or 200 is success, data (or result) holds the payload.
 */
@Keep
class Response<T> {
    var code: Int = 0
    var msg: String? = null
    var data: T? = null
    var result: T? = null
}
