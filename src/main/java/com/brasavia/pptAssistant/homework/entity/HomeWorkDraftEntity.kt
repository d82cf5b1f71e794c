/*
 * Holds one homework draft entry for the home list as plain fields: ids, subject and class names,
 * title, text, timestamps, type codes, marking type and a tag.
 */
package com.brasavia.pptAssistant.homework.entity

import com.brasavia.pptAssistant.homework.create.send.bean.ReviewType

class HomeWorkDraftEntity: IHomeListBean {
    var Id: Int = 0
    var correctType = 0
    var firstType = 0
    var hwtype = 0
    var isshare = 0
        /**
         * Readable from outside, but only this class can assign it.
         */
        private set
    var res_type = 0
    var rowNum = 0
    var work_type = 0
    var workVersion = 0

    var subject_id: String =""//科目ID
    var class_ids: String =""//班级ID
    var work_text: String =""
    var create_time: String ="" //创建时间
    var title: String =""
    var update_time: String =""
    var user_id: String =""
    var subject_name: String =""//科目名称
    var class_name: String ="" //班级名称
    var hwtypecode: String =""
    /**
     * This is a val with an empty default, so it can't be assigned through the property.
     */
    val shareTeaName: String=""


    var markingType: Int = ReviewType.REVIEW_TYPE_ONLINE_HOMEWORK.value

    var tag: String = ""


}
