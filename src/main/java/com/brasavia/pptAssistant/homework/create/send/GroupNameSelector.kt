/*
 * Maps a class group to its groupName, which fits the shape of a joinToString transform for
 * building display text.
 */
package com.brasavia.pptAssistant.homework.create.send

import com.brasavia.pptAssistant.groupmanager.main.bean.ClassGroupInfoBean

private object GroupNameSelector : (ClassGroupInfoBean) -> CharSequence {
    override fun invoke(it: ClassGroupInfoBean): CharSequence {
        return it.groupName
    }
}
