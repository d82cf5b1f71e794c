/*
 * Holds four nullable string fields for a region, all null until assigned.
 */
package com.brasavia.pptAssistant.homework.create.choose.jyeoo.bean

/**
 * 地区实体
 */
class RegionModel {
    var id: String? = null
    var pid: String? = null
    var regionName: String? = null
    var regionSimpleName: String? = null
}
