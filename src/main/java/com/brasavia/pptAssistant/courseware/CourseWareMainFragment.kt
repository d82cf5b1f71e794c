/*
 * Builds the courseware home screen: a back icon that finishes the activity, a right icon that
 * pushes the local upload list, and a ViewPager whose pages and tab labels both come from one
 * CourseWareFragmentAdapter. Because the titles array feeds both the navigator and the page count,
 * tabs and pages stay aligned by index. ViewPagerHelper then keeps the indicator following swipes
 * and selections.
 */
package com.brasavia.pptAssistant.courseware

import android.view.View
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.courseware.adapter.CourseWareFragmentAdapter
import com.brasavia.pptAssistant.courseware.upload.LocalResourceUploadListFragment
import com.brasavia.pptAssistant.databinding.FragmentCoursewareMainBinding
import com.drabelia.mkbase.base.BaseFragment
import app.pager2.TitleNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import ui.binding.FragmentViewBinding

class CourseWareMainFragment : BaseFragment(R.layout.fragment_courseware_main) {
    private val binding by FragmentViewBinding(FragmentCoursewareMainBinding::class.java, this)
    override fun initView() {
        findViewById<View>(R.id.iv_back)?.setOnClickListener {
            _mActivity.finish()
        }
        findViewById<View>(R.id.iv_right)?.setOnClickListener {
            this._mActivity.start(LocalResourceUploadListFragment.create())
        }
        // childFragmentManager is used because the pages are nested inside this fragment rather
        // than owned by the activity.
        val adapter = CourseWareFragmentAdapter(childFragmentManager)
        binding.magicIndicator.apply {
            navigator = CommonNavigator(this@CourseWareMainFragment.context).apply {
                val bindIndicatorAdapter = TitleNavigatorAdapter(binding.viewPager, adapter.getTitles())
                        .apply {
                            setColorRes(R.color.myMainColor)
                        }
                this.adapter = bindIndicatorAdapter
            }
        }
        binding.viewPager.adapter = adapter
        // The adapter has three pages and the limit is 3, so every page stays attached while
        // switching tabs.
        binding.viewPager.offscreenPageLimit = 3
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager)
    }
}
