/*
 * Mutable data holder pairing a numeric press code with its display name.
 */
package com.brasavia.pptAssistant.homework.create.select.jyeoo.bean

class JyeooPressListDataBean {
    var code = 0
    var publishName = ""
}
