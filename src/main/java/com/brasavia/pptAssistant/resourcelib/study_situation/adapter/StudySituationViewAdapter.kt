/*
 * Supplies the three pager tabs 未反馈, 不懂 and 看懂. Each tab is a StudySituationListFragment built
 * from a copy of the constructor bundle with its own KEY_STUDY_SITUATION_TYPE value. Only the
 * visible tab is resumed.
 */
package com.brasavia.pptAssistant.resourcelib.study_situation.adapter

import android.os.Bundle
import androidx.annotation.IntRange
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.brasavia.pptAssistant.resourcelib.study_situation.StudySituationListFragment

class StudySituationViewAdapter(fm: FragmentManager, bundle: Bundle) :
    FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    val titles = arrayOf("未反馈", "不懂", "看懂")
    private val args = bundle

    override fun getCount(): Int {
        return titles.size
    }

    override fun getItem(@IntRange(from = 0, to = 2) position: Int): Fragment {
        return when (position) {
            // The branch order maps titles to types: position 0 gets typeThree, 1 gets typeOne and
            // 2 gets typeTwo, so titles and branches must be reordered together.
            0 -> StudySituationListFragment.typeThree
            1 -> StudySituationListFragment.typeOne
            2 -> StudySituationListFragment.typeTwo
            else -> throw IllegalArgumentException("position 不能超过${titles.size}")
        }.let { type ->
            val bundle = Bundle(args)
            // Each tab writes into its own copy of args, so one tab's type never reaches another.
            bundle.putString("KEY_STUDY_SITUATION_TYPE", type)
            StudySituationListFragment.newInstance(bundle)
        }
    }
}
