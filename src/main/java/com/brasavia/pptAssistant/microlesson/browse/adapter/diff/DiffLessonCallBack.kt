/*
 * Diff callback for HomeWorkLesson lists: rows are matched by id, and a matched row is redrawn
 * only when equals reports a change.
 */
package com.brasavia.pptAssistant.microlesson.browse.adapter.diff

import com.chad.library.adapter.base.diff.BaseQuickDiffCallback
import com.brasavia.common.data.entities.HomeWorkLesson

class DiffLessonCallBack(newList: List<HomeWorkLesson>) :
    BaseQuickDiffCallback<HomeWorkLesson>(newList) {

    override fun areItemsTheSame(
        oldItem: HomeWorkLesson,
        newItem: HomeWorkLesson
    ): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(
        oldItem: HomeWorkLesson,
        newItem: HomeWorkLesson
    ): Boolean = oldItem == newItem
}
