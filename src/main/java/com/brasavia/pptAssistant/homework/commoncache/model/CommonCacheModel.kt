/*
 * Response of the cache endpoint; catch_list carries the JSON string parsed into setting beans.
 */
package com.brasavia.pptAssistant.homework.commoncache.model

/**
 * describe: 通用缓存
 */
class CommonCacheModel {

    var id: Int? = 0
    var uid: String? = null
    var school_id: String? = null
    //数据具体应用的场景
    var app_type: String? = null
    //用户通用信息缓存配置（json格式）
    var catch_list: String? = null

}
