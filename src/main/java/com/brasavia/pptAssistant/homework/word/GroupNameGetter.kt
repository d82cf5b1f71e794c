/*
 * Maps a ClassGroupInfoBean to its groupName, for use wherever a group must be shown as text.
 */
package com.brasavia.pptAssistant.homework.word

import com.brasavia.pptAssistant.groupmanager.main.bean.ClassGroupInfoBean

internal object GroupNameGetter : (ClassGroupInfoBean) -> CharSequence {
    override fun invoke(item: ClassGroupInfoBean): CharSequence = item.groupName
}
