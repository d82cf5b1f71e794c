/*
 * Supplies a view pager with book-list fragments whose set depends on the constructor flags. The
 * tab titles are rebuilt on every call and the page count is their length. Each page is created by
 * matching its title string back to a fragment type.
 */
package com.brasavia.pptAssistant.resource.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.brasavia.pptAssistant.resource.myres.SchoolBookFragment
import com.brasavia.pptAssistant.resource.myres.TopicFragment
import com.brasavia.pptAssistant.resource.myres.UniteBookFragment

class SelectBookAdapter(fm: FragmentManager, private val showTopicTab: Boolean, private val isPublic: Boolean,
                        private val isSchoolLimited: Boolean, private val unitOnly: Boolean) :
        FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    fun getTabTitles(): Array<String> {
        return when {
            // unitOnly is checked first and overrides the other flags. For example, showTopicTab
            // true with isSchoolLimited false gives three tabs, while isSchoolLimited true drops
            // the topic tab.
            unitOnly -> arrayOf("统一教材")
            showTopicTab && !isSchoolLimited -> arrayOf("统一教材", "校本教材", "教学专题")
            else -> (arrayOf("统一教材", "校本教材"))
        }
    }

    override fun getCount() = getTabTitles().size

    override fun getItem(position: Int): Fragment {
        // Pages are matched to fragments by title text, so a title changed in getTabTitles must
        // also be changed here. A position with no title falls back to a non-public unified-book
        // fragment.
        return when (getTabTitles().getOrNull(position)) {
            "统一教材" -> UniteBookFragment.newInstance(isPublic)
            "校本教材" -> SchoolBookFragment.newInstance(isPublic)
            "教学专题" -> TopicFragment.newInstance()
            else -> UniteBookFragment.newInstance(false)
        }
    }
}
