/*
 * Contract for the current user that the host returns from SdkCallback.getUserInfo; it exposes
 * identity, organisation, role, phone and token values and has one setter, for the OSS token.
 */
package app.res4

interface UserInfo {
    /**
     * 获取用户ID
     */
    fun getUserId(): String
    /**
     * 获取用户名
     */
    fun getName(): String
    /**
     * 获取头像URL
     */
    fun getAvatarUrl(): String
    /**
     * 设置OSS Token
     */
    fun setOssToken(token: String)
    /**
     * 获取机构ID
     */
    fun getOrgId(): String
    /**
     * 获取角色
     */
    fun getRole(): Int
    /**
     * 获取租户ID
     */
    fun getTenantId(): String
    /**
     * 获取Token
     */
    fun getToken(): String
    /**
     * 获取手机号
     */
    fun getPhone(): String
    /**
     * 获取学校ID
     */
    fun getSchoolId(): String
}
