package com.brasavia.pptAssistant.homework.commoncache.bean

/**
 * describe: Jyeoo配置保存类
 */
class JyeooConfigSaveBean {

    //省市配置
    class CityBean(var key: String, var name: String, var parentCode: String?)

    //出版社配置
    class PublishBean(var key: String, var name: String)

    //教材配置
    class BookBean(var key: String, var name: String)

    //选择省市
    var city: CityBean? = null

    //选择出版社
    var publish: PublishBean? = null

    //选择教材
    var book: BookBean? = null

}
