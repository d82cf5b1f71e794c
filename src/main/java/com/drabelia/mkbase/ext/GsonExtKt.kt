package com.drabelia.mkbase.ext

import com.drabelia.mkbase.utils.GsonUtil

/**
 * 对象扩展函数，用于将对象转换为JSON字符串。
 *
 * @return 通过Gson库将对象转换后的JSON字符串。
 */
fun Any.toJson(): String = GsonUtil.toJson(this)
