/*
 * Screen with a back header, a ViewPager of evaluation data pages, and a MagicIndicator title bar.
 * initView only wires the header clicks. lazyInit builds the pager and then the indicator that
 * reads the pager's titles. The page change callbacks are registered but do nothing.
 */
package com.brasavia.pptAssistant.evaluation.evaluation_data

import android.view.View
import androidx.viewpager.widget.ViewPager
import app.pager2.PagerTitleAdapter
import app.res3.LayoutIds
import app.res3.ViewIds
import com.brasavia.pptAssistant.databinding.FragmentEvaluationDataBinding
import com.drabelia.mkbase.base.BaseFragment
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import ui.binding.FragmentViewBinding

class EvaluationDataFragment :
    BaseFragment(LayoutIds.fragment_evaluation_data), View.OnClickListener, ViewPager.OnPageChangeListener {
    private val binding: FragmentEvaluationDataBinding by FragmentViewBinding(
        FragmentEvaluationDataBinding::class.java,
        this
    )
    private lateinit var pagerAdapter: EvaluationDataPagerAdapter
    private lateinit var navigator: CommonNavigator

    override fun initView() {
        binding.headerView.setListener(this)
    }

    override fun lazyInit() {
        super.lazyInit()
        binding.indicator.visibility = View.VISIBLE
        // Uses childFragmentManager so the page fragments are owned by this fragment rather than
        // the activity.
        pagerAdapter = EvaluationDataPagerAdapter(childFragmentManager)
        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.addOnPageChangeListener(this)
        navigator = CommonNavigator(context)
        // Adjust mode spreads the titles evenly across the indicator's width instead of letting
        // them scroll.
        navigator.isAdjustMode = true
        // Needs pagerAdapter to be set first, since the navigator takes its titles from it.
        navigator.adapter = PagerTitleAdapter(binding.viewPager, pagerAdapter.titles)
        binding.indicator.navigator = navigator
        // Links the indicator to the pager's scroll and selection, so the highlight follows
        // swipes.
        ViewPagerHelper.bind(binding.indicator, binding.viewPager)
    }


    override fun onClick(view: View) {
        when (view.id) {
            ViewIds.iv_back -> _mActivity.onBackPressedSupport()
        }
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    override fun onPageSelected(position: Int) {
    }

    companion object {

    }
}
