/*
 * Holds one login's name, credentials, token and flags. username and password run every assigned
 * value through DesCipher().encryptToHexSafe into the backing field, and their getters call
 * decryptHexSafe only once a flag shows the setter ran. A value reaching the field any other way
 * leaves the flag false and is read back unchanged.
 */
package com.brasavia.common.user.tchuser

import androidx.annotation.Keep
import com.brasavia.common.utils.DesCipher

@Keep
class LoginUserBean {
    var loginName: String? = null
    @JvmField
    var userId: String = ""

    // Set once a value has gone through the setter and is stored encrypted
    private var usernameisencrypt = false
    var username: String? = null
        get() = if (usernameisencrypt) DesCipher().decryptHexSafe(field) else field
        set(value) {
            // The flag must be set along with the encrypted write so the getter knows to decrypt;
            // assigning null still sets it.
            usernameisencrypt = true
            field = DesCipher().encryptToHexSafe(value)
        }

    private var passwordisencrypt = false
    /**
     * 密码
     */
    var password: String? = null
        get() = if (passwordisencrypt) DesCipher().decryptHexSafe(field) else field
        set(value) {
            passwordisencrypt = true
            field = DesCipher().encryptToHexSafe(value)
        }
    /**
     * 超长的 token
     */
    var tgt: String? = null
    @JvmField
    var isLogin = false

    private var TokenID: String? = null

    var tokenID: String?
        get() = TokenID
        /**
         * @param tokenID 教师管理平台专用 token
         */
        set(tokenID) {
            TokenID = tokenID
        }
    var isRememberPassword: Boolean = false

    constructor(loginName: String?, password: String?, isLogin: Boolean, id: String?) {
        this.username = loginName
        this.password = password
        this.isLogin = isLogin
        this.userId = id ?: ""
    }

    constructor(
        loginName: String?,
        password: String?,
        isLogin: Boolean,
        isRememberPassword: Boolean,
        id: String?,
    ) {
        this.username = loginName
        this.password = password
        this.isLogin = isLogin
        this.isRememberPassword = isRememberPassword
        this.userId = id ?: ""
    }

    /**
     * The name goes into userId, with null stored as "". username and password stay null, and
     * isLogin defaults to true.
     */
    constructor(loginName: String?, isLogin: Boolean = true) {
        this.userId = loginName ?: ""
        this.isLogin = isLogin
    }

    constructor(userId: String) {
        this.userId = userId
    }
}
