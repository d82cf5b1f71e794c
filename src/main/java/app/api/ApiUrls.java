/*
 * Builds the absolute endpoint URLs for login, token (tgt) validation and refresh, device binding,
 * registration, SMS codes and several lookup calls by appending a fixed path to a base address.
 * The methods hold no state and rebuild the string on each call, so a base address changed at
 * runtime is picked up on the next call. Two bases are used. checkUserEnabledUrl, xhwlLoginUrl,
 * zySchoolsUrl, regionUrl, technicalSupportUrl and subjectListUrl go through baseUrl(), which
 * reads ConnectivityHelper. Every other method reads app.config.ApiUrls.getBaseUrl().
 */
package app.api;

import environment.ConnectivityHelper;

public class ApiUrls {

    /**
     * 登陆
     */
    public static String loginUrl() {
        // The other class is written fully qualified because, inside this class, the simple name
        // ApiUrls means this class itself.
        return app.config.ApiUrls.getBaseUrl() + "/base/baselogin/login";
    }

    public static String bindDeviceUrl() {
        return app.config.ApiUrls.getBaseUrl() + "/screen/Msg/bindDevice";
    }

    public static String unbindDeviceUrl() {
        return app.config.ApiUrls.getBaseUrl() + "/screen/Msg/unBindDevice";
    }

    /**
     * 乐智登陆
     */
    public static String leZhiLoginUrl() {
        return app.config.ApiUrls.getBaseUrl() + "/base/baselogin/leZhiLogin";
    }


    /**
     * 登录用户信息
     */
    public static String loginUserInfoUrl() {
        return app.config.ApiUrls.getBaseUrl() + "/userMgr/baselogin/getLoginUserInfo";
    }


    /**
     * 根据token获取用户信息
     */
    public static String userInfoByTokenUrl() {
        return app.config.ApiUrls.getBaseUrl() + "/userMgr/baselogin/getUserInfoByJlwxTokenId";
    }

    /**
     * 校验tgt
     */
    public static String validateTgtUrl() {
        return app.config.ApiUrls.getBaseUrl() + "/userMgr/baselogin/validateTgt";
    }

    /**
     * 校验shenmu tgt
     */
    public static String validateShenMuTgtUrl() {
        return app.config.ApiUrls.getBaseUrl() + "/userMgr/baselogin/validateShenMuTgt";
    }

    /**
     * 刷新tgt
     */
    public static String refreshTgtUrl() {
        return app.config.ApiUrls.getBaseUrl() + "/userMgr/baselogin/refreshTgt";
    }

    /**
     * 刷新shenmu tgt
     */
    public static String refreshShenmuTgtUrl() {
        return app.config.ApiUrls.getBaseUrl() + "/userMgr/baselogin/refreshShenmuTgt";
    }

    /**
     * 获取注册安全信息
     */
    public static String safetyIdUrl() {
        return app.config.ApiUrls.getBaseUrl() + "/userMgr/register/getsafetyid";
    }

    /**
     * 根据手机号，获取 新短信验证码
     */
    public static String smsCodeUrl() {
        return app.config.ApiUrls.getBaseUrl() + "/userMgr/register/getNewSMSCodeByMobile";
    }

    /**
     * 检查用户是否可用
     */
    public static String checkUserEnabledUrl() {
        // This method and the five after it take their base from ConnectivityHelper rather than
        // app.config.ApiUrls, so they point at a different host whenever the two bases differ.
        return baseUrl() + "/userMgr/baselogin/checkUserEnabled";
    }

    /**
     * xhwl登录
     */
    public static String xhwlLoginUrl() {
        return baseUrl() + "/userMgr/baselogin/xhwlLogin";
    }

    /**
     * 根据区域编码获取学校
     */
    public static String zySchoolsUrl() {
        return baseUrl() + "/base/baseschool/getZySchoolsByRegionCode";
    }

    /**
     * 获取所有的区域
     */
    public static String regionUrl() {
        return baseUrl() + "/userMgr/baseregion/getRegion";
    }

    /**
     * 获取技术支持信息
     */
    public static String technicalSupportUrl() {
        return baseUrl() + "/public/commonPublic/getTechnicalSupport";
    }

    /**
     * 获取所有的学科
     */
    public static String subjectListUrl() {
        return baseUrl() + "/base/basesubject/getSubjectListByPhase";
    }

    /**
     * 注册
     */
    public static String registerByMobileUrl() {
        return app.config.ApiUrls.getBaseUrl() + "/base/register/registByMobile";
    }


    /**
     * 校验手机验证码
     */
    public static String checkMobileCodeUrl() {
        return app.config.ApiUrls.getBaseUrl() + "/base/register/checkMobileCode";
    }


    /**
     * 重置密码
     */
    public static String resetPasswordUrl() {
        return app.config.ApiUrls.getBaseUrl() + "/base/register/resetPassWordByMobile";
    }

    /**
     * base地址
     */
    public static String baseUrl() {
        // Joined to the paths as-is with plain concatenation; each path starts with '/', and
        // nothing here trims or adds a slash.
        return ConnectivityHelper.getBaseUrl();
    }
}
