/*
 * Holds one region record with its ids, name and pinyin, and derives the uppercase initial used to
 * group city lists.
 */
package com.drabelia.tchlogin.register.model

class RegionalEntity {
    var countryId = 0
    var districtId = ""
    var areaName = ""
    var id = ""
    var cityId = ""
    var provinceId = ""
    /**
     * Must be non-empty before pinyinFirst is read, since first() throws on an empty string;
     * "beijing" gives "B".
     */
    var pinyin = "" //名称拼音

    /**
     * 名称拼音首字母
     */
    val pinyinFirst: String
        get() = pinyin.first().uppercaseChar().toString()
}
