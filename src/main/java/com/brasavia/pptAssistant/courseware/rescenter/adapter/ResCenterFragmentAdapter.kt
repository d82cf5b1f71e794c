/*
 * Feeds a pager one new ResourceFragment per page, with the page count taken from the two-entry
 * titles array.
 */
package com.brasavia.pptAssistant.courseware.rescenter.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.brasavia.pptAssistant.courseware.rescenter.ResourceFragment

class ResCenterFragmentAdapter(fm: FragmentManager) : FragmentPagerAdapter(
    fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
) {
    private val titles = arrayOf("同步资源", "校本资源")

    override fun getItem(position: Int): Fragment {
        // Position is ignored, so both pages get the same kind of fragment.
        return ResourceFragment()
    }

    override fun getCount(): Int {
        return titles.size
    }

}
