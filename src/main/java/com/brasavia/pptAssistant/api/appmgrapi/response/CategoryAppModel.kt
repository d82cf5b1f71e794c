/*
 * Holds one app entry within a category. update overlays the version, run address, parameters,
 * url, update type and time from a version record. It leaves id, icon, title, sort and package
 * name as they were.
 */
package com.brasavia.pptAssistant.api.appmgrapi.response

class CategoryAppModel {
    var id: String = ""//应用ID
    var icon: String = ""//图标
    var title: String = ""//标题
    var updateTime: String = ""//时间
    var introduce: String = ""//描述
    var url: String = ""//地址

    var objectType: Int = 0
    var typeCode: String = ""

    var runAppId: String = ""//运行应用Id
    var sort: Int = 0//排序
    var versionCode: Int = 0//版本序列号
    var version: String = ""
    var runs: String = ""//执行地址
    var datas: String = ""//获取参数
    var updateType: Int = 0//展示类型
    var packageName: String = ""//包名

    /**
     * A null record returns at once, so the model keeps its current values.
     */
    fun update(model: CategoryAppVersionModel?) {
        model ?: return
        versionCode = model.version_code
        version = model.app_version
        runs = model.runs
        datas = model.datas
        url = model.url
        updateType = model.update_type
        updateTime = model.update_time
    }
}
