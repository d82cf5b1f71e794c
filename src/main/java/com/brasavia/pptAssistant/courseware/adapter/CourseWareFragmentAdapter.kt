/*
 * Supplies the three courseware pages: my resources, the resource center and my shares. getCount
 * and getTitles both read the titles array, so tab labels and pages match by index, and any
 * position outside 0 to 2 throws.
 */
package com.brasavia.pptAssistant.courseware.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.brasavia.pptAssistant.courseware.myres.MineResFragment
import com.brasavia.pptAssistant.courseware.rescenter.ResCenterFragment
import com.brasavia.pptAssistant.resourcelib.share_record.ShareRecordFragment

class CourseWareFragmentAdapter(fm: FragmentManager) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val titles = arrayOf("我的资源", "资源中心", "我的分享")

    fun getTitles() = titles
    override fun getCount(): Int {
        return titles.size
    }

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> {
                MineResFragment()
            } 1 -> {
                ResCenterFragment()
            }
            2 -> {
                ShareRecordFragment.newInstance("FROM_TEACH", false)
            }
            else -> throw NullPointerException("非法的Fragment")
        }
    }

}
