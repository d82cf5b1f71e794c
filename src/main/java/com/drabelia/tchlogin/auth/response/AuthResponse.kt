/*
 * Wraps the data string of an auth reply, which defaults to empty.
 */
package com.drabelia.tchlogin.auth.response

import androidx.annotation.Keep

@Keep
class AuthResponse {
    /**
     *返回data
     */
    var data: String = ""
}
