package com.brasavia.pptAssistant.api.appmgrapi.response

/**
 * Fields keep snake_case names where they differ from CategoryAppModel; CategoryAppModel.update
 * reads version_code, app_version, update_type and update_time.
 */
class CategoryAppVersionModel {
    var id: String = ""//	ID
    var icon: String = ""//	图标地址
    var title: String = ""//	标题
    var typeCode: String = ""//	app分类code
    var objectType: Int = 0//	类型
    var url: String = ""//	访问地址
    var update_time: String = ""//	更新时间
    var packageName: String = ""//	包名
    var sort: Int = 0//	排序
    var update_type: Int = 0//	更新类型
    var datas: String = ""//	参数值
    var runs: String = ""//	执行路径
    var app_version: String = ""//	应用版本
    var version_code: Int = 0//	版本序列号
    var version: String = ""//	版本时间
    var app_id: String = ""//图版应用id
    var version_id: String = ""//	执行定义ID
}
