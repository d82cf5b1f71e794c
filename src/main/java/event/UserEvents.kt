/*
 * Carries one of three type strings, and the private constructor means instances come only from
 * the companion factories.
 */
package event

/**
 * 用户信息变化事件; type 说明是哪一种
 */
class UserEvents private constructor(val type: String) {
    companion object {
        @JvmStatic
        fun userChanged() = UserEvents("userChanged")

        @JvmStatic
        fun userInfoUpdated() = UserEvents("userInfoUpdated")

        @JvmStatic
        fun loginStateChanged() = UserEvents("loginStateChanged")
    }
}
