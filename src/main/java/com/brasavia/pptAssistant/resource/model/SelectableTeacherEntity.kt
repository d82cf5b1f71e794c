/*
 * A teacher that can be multi-selected. Fields default to empty or zero, the item type is fixed at
 * 1, and isSelected starts false. @Keep protects the class from shrinking.
 */
package com.brasavia.pptAssistant.resource.model

import androidx.annotation.Keep
import com.brasavia.pptAssistant.groupmanager.main.bean.ISelectableMulti

@Keep
class SelectableTeacherEntity(
    var id: String = "",
    var avatar: String = "",
    var phase: String = "",
    var userName: String = "",
    var subjectId: String = "",
    var subjectName: String = "",
    var realName: String = "",
    var rowNum: Int = 0
) : ISelectableMulti {

    override fun getItemType(): Int = 1
    override var isSelected = false
}
