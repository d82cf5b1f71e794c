/*
 * Gathers tags both as a flat list and as a list of per-small-question lists.
 */
package com.brasavia.pptAssistant.homework.check.report.entity

/**
 * 用于存储标签
 */
@Suppress("unused")
class TikuQuesTagIdsModel {
    private val tag_ids: MutableList<TikuTagBean> = ArrayList()
    private val tag_ids_s: MutableList<List<TikuTagBean>> = ArrayList()
    fun addSmallTags(tag: MutableList<TikuTagBean>): Boolean {
        // Stores the whole list as one entry rather than merging its elements.
        return tag_ids_s.add(tag)
    }

    fun addTags(tag: MutableList<TikuTagBean>): Boolean {
        return tag_ids.addAll(tag)
    }
}
