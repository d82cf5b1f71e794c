/*
 * Response model holding whether an account is a demo account and its real user id.
 */
package com.drabelia.tchlogin.model

class CheckDemoAccountResponse {

    var data: DataBean? = null

    class DataBean {
        var isDemoAccount: Boolean = false
        var realUserId: String? = null
    }
}
