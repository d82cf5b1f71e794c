/*
 * Supplies the section headers for the fragment's question adapter. Each row's group name is its
 * question's bName, and header views are inflated fresh on every request.
 */
package com.brasavia.pptAssistant.homework.create.choose.tiku

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.brasavia.pptAssistant.homework.entity.YQTikuQuesModel
import com.brasavia.pptAssistant.widget.recyclerview.SectionDecoration
import app.res3.LayoutIds
import app.res3.ViewIds

class ChooseQuestionSectionDecoration(
    private val fragment: ChooseQuestionFragment,
    sideMargin: Int
) : SectionDecoration(sideMargin) {
    /**
     * Returns an empty name for positions outside the adapter's data, and for items that are not
     * YQTikuQuesModel.
     */
    override fun getGroupName(position: Int): String {
        val adapter = fragment.mAdapter
        return if (adapter.data.size <= position || position < 0) "" else {
            val data = adapter.getItem(position)
            if (data is YQTikuQuesModel) data.data.bName else ""
        }
    }

    override fun getHeaderView(position: Int): View? {
        val adapter = fragment.mAdapter
        // Out-of-range positions get no header view at all.
        if (adapter.data.size <= position || position < 0) {
            return null
        }
        // Both layouts are inflated with no parent on every call, even though only one is
        // returned. A question with an empty bName gets the plain suit layout. Any other item gets
        // the titled header, and its title is set only for YQTikuQuesModel items.
        val inflater1 = LayoutInflater.from(fragment.requireContext())
        val rootNoBtn = inflater1.inflate(LayoutIds.layout_home_work_suit_paper_header, null, false)
        val inflater2 = LayoutInflater.from(fragment.requireContext())
        val rootEmpty = inflater2.inflate(LayoutIds.layout_home_work_suit, null, false)
        val tvTitle: TextView = rootNoBtn.findViewById(ViewIds.tv_title)
        val data = adapter.getItem(position)
        if (data is YQTikuQuesModel) {
            if (data.data.bName.isEmpty()) {
                return rootEmpty
            }
            tvTitle.text = data.data.bName
        }
        return rootNoBtn
    }
}
