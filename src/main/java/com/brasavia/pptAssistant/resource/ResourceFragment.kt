/*
 * Shows four resource pages (net disc, prepared lessons, school resources, share center) behind a
 * MagicIndicator tab bar with fixed titles. On a fresh start the four children are created and
 * loaded into fl_content with the first one visible. After recreation they are looked up again
 * instead. Selecting a title shows the page at the same index and hides the others. The
 * activity-shared CourseWareVM is asked to initialise capacity once the view is set up.
 */
package com.brasavia.pptAssistant.resource

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import ui.binding.FragmentViewBinding
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.courseware.viewmodel.CourseWareVM
import com.brasavia.pptAssistant.databinding.FragmentResBinding
import com.brasavia.pptAssistant.resource.myres.MyNetDiscFragment
import com.brasavia.pptAssistant.resource.myres.MyPreParCourseFragment
import com.brasavia.pptAssistant.resource.schoolres.SchoolResFragment
import com.brasavia.pptAssistant.resource.sharecenter.ShareCenterFragment
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.dimenPx
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import app.pager2.PagerTitleAdapter

class ResourceFragment : BaseFragment(R.layout.fragment_res), View.OnClickListener {

    private val binding by FragmentViewBinding(FragmentResBinding::class.java, this)
    /**
     * Index of the last selected tab, 0 until a title is picked.
     */
    private var currentTab = 0
    /**
     * Order must match titleDataList, because showTab indexes this array by the selected title's
     * position.
     */
    lateinit var fragments: Array<BaseFragment>
    private val viewModel: CourseWareVM by activityViewModels()

    override fun initView() {
        binding.mCommonHeaderView.setListener(this)
        // 自定义导航适配器
        val commonNavigator = CommonNavigator(context)
        // Adjust mode makes the four titles share the bar width instead of scrolling.
        commonNavigator.isAdjustMode = true
        val titleDataList = arrayOf(
            "我的网盘", "我的备课", "校本资源", "共享中心"
        )
        val adapter = PagerTitleAdapter(titleDataList, dimenPx(R.dimen.sp_15).toFloat())
        commonNavigator.adapter = adapter
        binding.mIndicator.navigator = commonNavigator
        PagerTitleAdapter.bindIndicator(binding.mIndicator, adapter)

        // Presence of the net-disc child marks a recreated fragment, and in that case the other
        // three are looked up by class instead of created.
        val restored = findChildFragment(MyNetDiscFragment::class.java)
        fragments = if (restored == null) arrayOf(
            MyNetDiscFragment.create(),
            MyPreParCourseFragment.newInstance(),
            SchoolResFragment.newInstance(),
            ShareCenterFragment.newInstance("FROM_TEACH", false)
        ) else arrayOf(
            restored,
            findChildFragment(MyPreParCourseFragment::class.java),
            findChildFragment(SchoolResFragment::class.java),
            findChildFragment(ShareCenterFragment::class.java)
        )

        // Children are loaded only when newly created, with index 0 shown first; restored children
        // are already attached.
        if (restored == null) {
            loadMultipleRootFragment(
                R.id.fl_content, 0,
                fragments[0],
                fragments[1],
                fragments[2],
                fragments[3]
            )
        }

        // Each title tap records the position and switches the visible child page.
        adapter.addPageSelectListener {
            currentTab = it
            showTab(currentTab)
        }

        viewModel.initCapacity()
    }

    override fun lazyInit() {
        super.lazyInit()
    }

    /**
     * Only the header's back icon is handled, and it goes through the activity's back handling.
     */
    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.iv_back) {
            _mActivity.onBackPressedSupport()
        }
    }

    private fun showTab(position: Int) {
        var target: BaseFragment? = null
        // A position outside 0 to 3 leaves target null, so the visible page stays unchanged.
        when (position) {
            0 -> target = fragments[0]
            1 -> target = fragments[1]
            2 -> target = fragments[2]
            3 -> target = fragments[3]
            else -> {}
        }
        target?.let {
            showHideFragment(target)
        }
    }

    companion object {
        /**
         * Arguments are an empty Bundle, since the fragment reads no arguments.
         */
        fun newInstance(): ResourceFragment {
            val args = Bundle()
            val fragment = ResourceFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
