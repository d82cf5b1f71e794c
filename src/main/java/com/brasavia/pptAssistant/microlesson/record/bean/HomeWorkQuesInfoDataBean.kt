/*
 * Holds two lists of homework resources, documents and answer documents, each empty rather than
 * null by default.
 */
package com.brasavia.pptAssistant.microlesson.record.bean

import com.brasavia.pptAssistant.homework.entity.HomeWorkResourceListBean

class HomeWorkQuesInfoDataBean {
    var docList: List<HomeWorkResourceListBean> = arrayListOf()
    var answerdocList: List<HomeWorkResourceListBean> = arrayListOf()
}
