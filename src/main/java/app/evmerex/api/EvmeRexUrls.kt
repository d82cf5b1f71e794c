package app.evmerex.api

import app.config.ApiUrls

/**
 * Each URL is a function, so ApiUrls.getBaseUrl() is read on every call rather than once.
 */
object EvmeRexUrls {
    //删除用户的笔
    fun deleteUserPenUrl() = "${ApiUrls.getBaseUrl()}/evmerex/userpen/deleteUserPen"

    //新增或更新用户的笔
    fun insertAndUpdateUserPenUrl() = "${ApiUrls.getBaseUrl()}/evmerex/userpen/insertAndUpdateUserPen"

    fun queryImgInfoUrl() = "${ApiUrls.getBaseUrl()}/evmerex/work/queryImgInfo"

    /**
     * 根据作业id查询图片列表
     */
    fun queryImgUrlListUrl() = "${ApiUrls.getBaseUrl()}/evmerex/work/queryImgUrlList"

    /**
     * 根据笔纸码key查询用户信息
     */
    fun queryUserInfoByCodeKeyUrl() = "${ApiUrls.getBaseUrl()}/evmerex/work/queryUserInfoByCodeKey"


    fun queryUserPenByPenIdUrl() = "${ApiUrls.getBaseUrl()}/evmerex/userpen/queryUserPenByPenId"

    fun queryUserPenByUserIdUrl() = "${ApiUrls.getBaseUrl()}/evmerex/userpen/queryUserPenByUserId"


    /**
     * Sits under the homework path, not evmerex, on the same base URL.
     */
    fun sendEvmeRexWorkMessageUrl() =
        "${ApiUrls.getBaseUrl()}/homework/teaPersonalWork/sendEvmeRexWorkMessage"
}
