package com.drabelia.mkwebview.model

import app.res4.SessionManager2

/**
 * Tool ids and forbidden protocols are comma-separated lists. Both checks wrap the list and the
 * key in commas so only whole entries match: "1,12" does not contain id 2.
 */
class MKWebConfig(
  var showNav: Boolean = false,
  var title: String = "",
  var url: String = ""
) {
  var showWebViewTool = false

  /**
   * 显示工具按钮（[containsIds]），多个id用逗号拼接<br></br>
   */
  var showWebViewToolIds: String = ""

  /**
   * 是否显示网页标题
   */
  var showWebTitle = true

  /**
   * 隐藏窗口标题栏
   */
  var hiddenWindowsBar = false

  /**
   * 隐藏web窗口工具栏
   */
  var hiddenWebViewToolTitle = false

  var isYiqikaoyue: Boolean = false

  /**
   * 禁止访问的协议
   */
  var forbiddenExtraProtocol = "bdashighdown://"

  /**
   * @param protocol 协议
   * @return 协议是否禁止重定位到此协议的地址
   */
  fun isForbiddenProtocol(protocol: String): Boolean
      = ",$forbiddenExtraProtocol,".contains(",$protocol,")

  /**
   * @param id id
   * @return webviewtool是否包含此id
   */
  fun containsIds(id: Int): Boolean =
      showWebViewToolIds.isEmpty() || ",$showWebViewToolIds,".contains(",$id,")

  /**
   * Read once when the config is built. It stays empty if SessionManager2 is not initialized yet.
   */
  var productId = if (SessionManager2.isInit()) SessionManager2.getPlatform() else ""

  /**
   * 是否进度条
   */
  var showProBar: Boolean = true

  /**
   * 引入腾讯X5内核
   */
  var isOpenTencentX5: Boolean = false

  /**
   * 替换链接中的用户参数
   */
  var replaceUserParameter = true

  /**
   * 支持长按
   */
  var supportLongClick = false

  /**
   * 禁用网页跳转APP
   */
  var isProhibitJump: Boolean = false

  /**
   * 17serial支持在外部打开
   */
  var add17external = false

  /**
   * 禁止打开网页
   */
  var forbidOpenUrl = false

  /**
   * 不使用user代理来代替
   */
  var isShieldUseUserAgent = false

  /**
   * 横屏
   */
  var landscape = false

  /**
   * 竖屏
   */
  var portrait = false

  var finishAlter = false

  var supportRotation = false

  /**
   * 支持下载
   */
  var supportDownload = true

  /**
   * 导致返回按钮直接关闭
   */
  var backAlwaysClose: Boolean = false

}

/**
 * Replaces the literal placeholders ${token}, ${userid} and so on. Unlike productId, this reads
 * user info without checking SessionManager2.isInit().
 */
fun String.replaceUserParameter() : String {
  return this.replace("", "")
      .replace("${'$'}{token}", SessionManager2.getUserInfo().getToken())
      .replace("${'$'}{userid}",SessionManager2.getUserInfo().getUserId())
      .replace("${'$'}{schoolid}",SessionManager2.getUserInfo().getSchoolId())
      .replace("${'$'}{username}",SessionManager2.getUserInfo().getName())
      .replace("${'$'}{realname}",session.UserUtils.realName)
}
