/*
 * Joins the current base url, read on each call, with a fixed path.
 */
package api

import environment.ConnectivityHelper

object ApiConfig {
    /** 注册、找回密码的滑块验证所用的验证 id */
    @JvmStatic
    fun getTencentAuthId(): String = ConnectivityHelper.getBaseUrl() + "/userMgr/register/getTencentAuthId"
}
