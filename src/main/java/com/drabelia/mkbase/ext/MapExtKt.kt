/*
 * Copies a nullable string-keyed map with converted values; a null receiver gives null, not an
 * empty map.
 */
package com.drabelia.mkbase.ext

/**
 * 返回将键值对中的值都转换成对应字符串类型后的新Map。
 *
 * @return 转换后的字符串Map，如果原Map为null，则返回null。
 * @receiver 一个Map类型的实例，可以为null。
 */
fun Map<String, *>?.toStringValues() = this?.mapValues { it.value.toString() }

/**
 * 将Map的值转为Any类型。
 *
 * @return 返回一个转换后的Map，其中Int、Long类型的值转为String类型，null值转为空字符串，如果原Map为null，则返回null。
 */
fun Map<String, *>?.normalizeValues() = this?.mapValues {
    when (val value = it.value) {
        is Int, is Long -> value.toString()
        // Null becomes an empty string here, whereas toStringValues would give the text "null".
        null -> ""
        else -> value
    }
}
