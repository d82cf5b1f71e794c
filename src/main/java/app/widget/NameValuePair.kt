/*
 * Pairs a name with a value; toString shows only the name.
 */
package app.widget

/**
 * 一行字符串键值对存储类
 */
class NameValuePair(val name: String, val value: String) {
    override fun toString() = name
}
