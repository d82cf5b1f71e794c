package net.ralvolio.mobileimsdk.server.protocal.c

/**
 * 客户端的登录信息协议数据封装类。
 */
class PLoginInfo @JvmOverloads constructor(
    /**
     * 本次登录的用户id.
     */
    var loginUserId: String?,
    /**
     * 本次用户登录时的登录token，此字段可以为空
     */
    var loginToken: String?,
    /**
     * 额外数据.
     */
    var extra: String? = null
)
