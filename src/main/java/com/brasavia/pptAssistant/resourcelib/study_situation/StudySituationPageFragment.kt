/*
 * Hosts a tab pager of study-situation pages. This fragment's arguments, or an empty bundle when
 * there are none, go to StudySituationViewAdapter, which builds the pages and supplies the tab
 * titles. The same titles feed a CommonNavigator on the MagicIndicator, and PagerTitleAdapter.bind
 * ties the indicator and pager together.
 */
package com.brasavia.pptAssistant.resourcelib.study_situation

import android.os.Bundle
import androidx.core.os.bundleOf
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.databinding.FragmentHomeWorkStudentStatePageBinding
import com.brasavia.pptAssistant.resourcelib.study_situation.adapter.StudySituationViewAdapter
import com.drabelia.mkbase.base.BaseFragment
import app.pager2.PagerTitleAdapter
import app.pager2.TitleNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import ui.binding.FragmentViewBinding

class StudySituationPageFragment : BaseFragment(R.layout.fragment_home_work_student_state_page) {
    private val binding : FragmentHomeWorkStudentStatePageBinding by FragmentViewBinding(FragmentHomeWorkStudentStatePageBinding::class.java, this)

    override fun initView() {
        val args=arguments?: bundleOf()
        val adapter=StudySituationViewAdapter(childFragmentManager,args)
        binding.viewPager.adapter=adapter
        // Setting the limit to the page count keeps every page retained once created, so switching
        // tabs does not rebuild them.
        binding.viewPager.offscreenPageLimit=adapter.titles.size
        binding.magicIndicator.navigator= CommonNavigator(requireContext()).apply {
            // Adjust mode spreads the titles across the indicator's width instead of letting them
            // scroll.
            isAdjustMode = true
            setAdapter(TitleNavigatorAdapter(binding.viewPager, adapter.titles))
        }
        PagerTitleAdapter.bind(binding.magicIndicator, binding.viewPager)
    }


    companion object {

        /**
         * The data bundle is passed unchanged to the pager adapter in initView.
         */
        fun newInstance(data:Bundle): StudySituationPageFragment {
            val fragment = StudySituationPageFragment()
            fragment.arguments=data
            return fragment
        }
    }


}
