/*
 * Mutable holder of three lists of CommonTagBean, each starting empty rather than null.
 */
package com.brasavia.pptAssistant.homework.create.choose.tiku.bean

import java.util.ArrayList

class SchoolQuestionTagBean {

    /**
     * Each instance starts with its own new empty list.
     */
    var difficulties: ArrayList<CommonTagBean> = ArrayList<com.brasavia.pptAssistant.homework.create.choose.tiku.bean.CommonTagBean>()
    var item_types: ArrayList<CommonTagBean> = ArrayList<com.brasavia.pptAssistant.homework.create.choose.tiku.bean.CommonTagBean>()
    var sources: ArrayList<CommonTagBean> = ArrayList<com.brasavia.pptAssistant.homework.create.choose.tiku.bean.CommonTagBean>()

    constructor() {
    }
}
