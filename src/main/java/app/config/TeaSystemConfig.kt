package app.config

import com.drabelia.mkbase.utils.SpUtils

/**
 * 老师端系统配置
 */
object TeaSystemConfig {

    /**
     * 系统的类型，默认 0
     */
    fun getSystemType()=SpUtils.getInstance("teaSys").getInt("teaSystemType",0 )
}
