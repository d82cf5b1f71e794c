/*
 * One config entry: a dictCode and its state, both empty by default.
 */
package com.brasavia.common.school.bean

class SchoolSettingModel {
    val state: String = ""
    val dictCode: String = ""
}
