/*
 * Flattens a ClassResponse into one list: all xzList entries first, then all fcList entries, in
 * order.
 */
package com.brasavia.pptAssistant.interactive.message

import com.brasavia.pptAssistant.main.user.myclass.entity.ClassEntity
import com.brasavia.pptAssistant.main.user.myclass.response.ClassResponse

object MessageChatFragmentClassListMapper : (ClassResponse) -> List<ClassEntity> {
    override fun invoke(it: ClassResponse): List<ClassEntity> = it.xzList + it.fcList

}
