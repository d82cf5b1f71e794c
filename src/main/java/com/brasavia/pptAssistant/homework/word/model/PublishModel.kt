/*
 * Groups the subject, class level and publisher option lists as mutable beans with empty defaults.
 * Only clazz_level_list is typed mutable, so callers can edit it in place.
 */
package com.brasavia.pptAssistant.homework.word.model

class PublishModel{
    var subject: List<SubjectListBean> = ArrayList()
    var clazz_level_list: MutableList<ClazzLevelListBean> = ArrayList()
    var all_publisher_list: List<AllPublishListBean> = ArrayList()

    class SubjectListBean{
        var subjectId=""
        var subjectName=""
    }

    class ClazzLevelListBean{
        var name = ""
        var clazz_level = ""
    }

    class AllPublishListBean{
        var publisher_id = ""
        var clazzType = ""
        var publisher_name = ""
        var subject = ""
        var grade = ""
    }
}
