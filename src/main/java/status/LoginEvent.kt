package status

/**
 * 登录结果; isBackGround 为 true 时是后台自动登录
 */
class LoginEvent(val isSuccess: Boolean, val isBackGround: Boolean = false) {
    val isFailed: Boolean get() = !isSuccess
    val isLogined: Boolean get() = isSuccess
}
