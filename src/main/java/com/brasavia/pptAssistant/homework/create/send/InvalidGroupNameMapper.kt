/*
 * Maps a group info bean to its groupName, and its CharSequence result fits the joinToString
 * transform.
 */
package com.brasavia.pptAssistant.homework.create.send

import com.brasavia.pptAssistant.groupmanager.main.bean.ClassGroupInfoBean

object InvalidGroupNameMapper:(ClassGroupInfoBean)->CharSequence{
    override fun invoke(it:ClassGroupInfoBean):CharSequence{
        return it.groupName
    }
}
