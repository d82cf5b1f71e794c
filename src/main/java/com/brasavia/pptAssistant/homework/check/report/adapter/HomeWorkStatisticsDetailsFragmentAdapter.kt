/*
 * Builds one pager page per statistics section, each a list fragment created from its section
 * serialized to JSON. Under `BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT`, only the visible page becomes
 * resumed.
 */
package com.brasavia.pptAssistant.homework.check.report.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.brasavia.pptAssistant.homework.check.report.HomeWorkStatisticsDetailsListFragment
import com.brasavia.pptAssistant.homework.check.report.section.HomeWorkAnswerStatisticsSection
import com.drabelia.mkbase.utils.GsonUtil

class HomeWorkStatisticsDetailsFragmentAdapter(
    fm: FragmentManager,
    private val mStatisticsSections: MutableList<HomeWorkAnswerStatisticsSection>
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount(): Int {
        return mStatisticsSections.size
    }

    /**
     * `FragmentPagerAdapter` calls this only when no fragment is stored for the position, so later
     * changes to a section do not reach a page already created.
     */
    override fun getItem(position: Int): Fragment {
        return HomeWorkStatisticsDetailsListFragment
            .createInstance(GsonUtil.toJson(mStatisticsSections[position]))
    }
}
