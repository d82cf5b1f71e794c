/*
 * Mirrors a nested paper structure: a head with title and notice texts, and a body of parts, each
 * with a named head and typed groups of SubjectQuesModel questions.
 */
package com.brasavia.pptAssistant.homework.create.chosen.bean

import com.brasavia.pptAssistant.homework.check.report.entity.SubjectQuesModel

class XKWListBean {
    var bankId:Int = 0
    var body: List<BodyBean>? = null
    var head: HeadBean? = null

    class BodyBean {
        var partHead: PartHeadBean? = null

        /**
         * Defaults to an empty list rather than null, unlike the nullable body and head.
         */
        var partBody: List<PartBodyBean> = ArrayList()

        class PartHeadBean {
            var name: String? = null
            var note: String? = null
        }

        class PartBodyBean {
            var type: TypeBean? = null
            var questions: List<SubjectQuesModel> = ArrayList()

            class TypeBean {
                var name: String? = null
                var note: String? = null
            }
        }
    }

    class HeadBean {
        var mainTitle: String? = null
        var subTitle: String? = null
        var notice: String? = null
        var studentInput: String? = null
        var testInfo: String? = null
    }
}
