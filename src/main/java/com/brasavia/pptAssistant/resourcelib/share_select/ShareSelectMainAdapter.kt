/*
 * Supplies the share picker's tabs. titles is fixed at construction from the new-resource, batch,
 * blackboard and GGB flags and a school setting. getItem maps each position to a student, teacher,
 * school, third-party or regional share fragment. The count and page titles both follow titles, so
 * getItem's choice for each position must match the title layout that was picked.
 */
package com.brasavia.pptAssistant.resourcelib.share_select

import androidx.annotation.IntRange
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.brasavia.pptAssistant.resource.myres.ShareTeacherFragment
import com.brasavia.pptAssistant.resource.myres.ShareToSchoolFragment
import com.brasavia.pptAssistant.resourcelib.share_select.school.ShareSchoolFragment
import com.brasavia.pptAssistant.resourcelib.share_select.student.ShareStudentFragment
import com.brasavia.pptAssistant.resourcelib.share_select.third.ShareThirdFragment
import com.brasavia.pptAssistant.utils.schoolconfig.SchoolConfigHelper

class ShareSelectMainAdapter(
    fm: FragmentManager,
    private val mNewResource: Boolean,
    private val mBatch: Boolean,
    private val mBlackBoard: Boolean,
    private val mGgb:Boolean
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * With new resource, setting 068 on, no blackboard or GGB, and batch mode, there are four tabs
     * ending in 区域. Without batch, 微信/QQ is added before 区域, giving five tabs. The legacy layout
     * has three tabs.
     */
    private val titles = if (mNewResource) {
            if (SchoolConfigHelper.isSetting068Enabled && !mBlackBoard && !mGgb) {
                if (mBatch)
                    arrayOf("学生", "老师", "校本", "区域")
                else arrayOf("学生", "老师", "校本", "微信/QQ", "区域")
            } else {
                if (mBatch)
                    arrayOf("学生", "老师", "校本")
                else arrayOf("学生", "老师", "校本", "微信/QQ")
            }
        } else {
            arrayOf("学生", "校本资源", "微信/QQ")
        }

    fun getTitles(): Array<String> = titles

    override fun getCount(): Int {
        return titles.size
    }


    override fun getItem(@IntRange(from = 0, to = 3) position: Int): Fragment {
        return when (position) {
            0 -> ShareStudentFragment.createInstance()
            // In the legacy layout, position 1 is 校本资源 and position 2 is 微信/QQ.
            1 -> if (mNewResource) ShareTeacherFragment.newInstance() else ShareSchoolFragment.createInstance()
            2 -> if (mNewResource) ShareToSchoolFragment.newInstance(false) else ShareThirdFragment.newInstance()
            // Position 3 is the regional tab only in the four-tab batch layout. Every other layout
            // that reaches position 3 labels it 微信/QQ, so it gets the third-party fragment.
            3 -> if (SchoolConfigHelper.isSetting068Enabled
                && !mBlackBoard && !mGgb
                && mBatch) {
                ShareToSchoolFragment.newInstance(true)
            } else {
                ShareThirdFragment.newInstance()
            }
            // Only the five-tab layout reaches position 4, which is its 区域 tab.
            4 -> ShareToSchoolFragment.newInstance(true)
            else -> ShareThirdFragment.newInstance()
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }
}
