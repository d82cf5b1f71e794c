/*
 * Supplies the two pager tabs 未看 and 已看, both built from the bundle given at construction. Tab 0
 * is a StudySituationListFragment fixed to defaultType, and tab 1 is a StudySituationPageFragment.
 * Only the visible tab is resumed.
 */
package com.brasavia.pptAssistant.resourcelib.study_situation.adapter

import android.os.Bundle
import androidx.annotation.IntRange
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.brasavia.pptAssistant.resourcelib.study_situation.StudySituationListFragment
import com.brasavia.pptAssistant.resourcelib.study_situation.StudySituationPageFragment

class StudySituationPageAdapter(fm: FragmentManager, bundle: Bundle) :
    FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    val titles = arrayOf("未看", "已看")
    private val args = bundle

    override fun getCount(): Int {
        return titles.size
    }

    override fun getItem(@IntRange(from = 0, to = 1) position: Int): Fragment {
        return if (position == 0) {
            // The copy keeps the added type key out of the shared args that tab 1 receives
            // unchanged.
            val bundle = Bundle(args)
            bundle.putString("KEY_STUDY_SITUATION_TYPE", StudySituationListFragment.defaultType)
            StudySituationListFragment.newInstance(bundle)
        } else {
            StudySituationPageFragment.newInstance(args)
        }
    }
}
