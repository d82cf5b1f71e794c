/*
 * Wraps a single list of question models that starts out empty.
 */
package com.brasavia.pptAssistant.homework.create.choose.jyeoo.bean

import com.brasavia.pptAssistant.homework.check.report.entity.JYTiKuQuesModel

/**
 * 精英数据实体
 */
class JyeooChooseDataBean {
    var Data: List<JYTiKuQuesModel> = ArrayList()

}
