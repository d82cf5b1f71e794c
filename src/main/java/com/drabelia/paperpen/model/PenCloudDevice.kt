/*
 * Holds one pen as listed for a school user, with an online flag and a MAC address that is derived
 * on demand from penId.
 */
package com.drabelia.paperpen.model

import androidx.annotation.Keep

@Keep
class PenCloudDevice(
    var initial: String = "",
    var penId: String = "",
    var pinYin: String = "",
    var schoolId: String = "",
    var userId: String = "",
    var userName: String = "",
    var userRealname: String = ""
) {

    //笔的mac地址
    var mac = ""
        get() {
            // If penId is empty, the formatter returns an empty string, so the field stays empty
            // and the conversion runs again on the next read.
            if (field.isEmpty()) {
                field = macAddressLike(penId)
            }
            return field
        }
        private set


    var onLine = false

    //把没有":"的Mac字符串解析成带":"
    private fun macAddressLike(temp: String): String {
        var res = temp
        //没有冒号，且总长能被2整除
        if (res.contains(":").not() && res.length%2 == 0) {
            val macAddList = mutableListOf<String>()
            //每两个字符先分离出来
            for (j in 0..(res.length-2) step 2) {
                macAddList.add(res.substring(j, j+2))
            }
            //再拼接出来
            res = macAddList.joinToString(":")
        }
        return res
    }
}
