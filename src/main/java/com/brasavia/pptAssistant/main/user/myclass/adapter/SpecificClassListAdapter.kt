/*
 * Supplies the two pages of the class screen: index 0 is the member list and index 1 is the
 * groups. titles sets both the page count and the tab labels, and the class screen also feeds it
 * to its indicator. The pager has this adapter create a page's fragment only when none exists for
 * that position. With the resume-only-current behavior, only the visible page reaches the resumed
 * state.
 */
package com.brasavia.pptAssistant.main.user.myclass.adapter

import androidx.annotation.IntRange
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.brasavia.pptAssistant.evaluation.child.SelectionListener
import com.brasavia.pptAssistant.main.user.myclass.ClassGroupFragment
import com.brasavia.pptAssistant.main.user.myclass.MemberListFragment

class SpecificClassListAdapter(
    fm: FragmentManager,
    private val itemSelectListener: SelectionListener,
    private val classId: String,
    private val className: String
) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    val titles = arrayOf("班级", "小组")

    override fun getCount(): Int {
        return titles.size
    }

    override fun getItem(@IntRange(from = 0, to = 1) position: Int): Fragment {
        return when (position) {
            // Each page is created through its newInstance with no class data. Positions outside
            // 0..1 fall back to the member list.
            0 -> MemberListFragment.newInstance()
            1 -> ClassGroupFragment.newInstance()
            else -> MemberListFragment.newInstance()
        }
    }

    override fun getPageTitle(position: Int): CharSequence {
        // Indexes titles directly, so it is valid only below getCount.
        return titles[position]
    }

}
