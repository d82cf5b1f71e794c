/*
 * Hosts a tabbed pager of book sources and holds the book picked in choose-only mode. newInstance
 * clears the static cache and passes four flags through the arguments bundle. initView hands those
 * flags to SelectBookAdapter, which builds the pages. The back icon closes the screen. Destruction
 * posts "refreshShare" through MyResHelper.
 */
package com.brasavia.pptAssistant.resource.myres

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.brasavia.pptAssistant.courseware.viewmodel.CourseWareVM
import com.brasavia.pptAssistant.databinding.FragmentBookSelectBinding
import com.brasavia.pptAssistant.resource.adapter.SelectBookAdapter
import com.brasavia.pptAssistant.resource.utils.MyResHelper
import com.brasavia.pptAssistant.resourcelib.share_select.school.bean.ShareSchoolCacheBean
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.spToPx
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import app.pager2.CorrectExamCallback
import app.res3.DimenRes2
import app.res3.LayoutIds
import app.res3.ViewIds
import ui.binding.FragmentViewBinding

/**
 * 功能：选择默认的课本
 */
class SelectBookFragment : BaseFragment(LayoutIds.fragment_book_select), View.OnClickListener {

    private val binding by FragmentViewBinding(FragmentBookSelectBinding::class.java, this)

    //课程界面公共VM
    private val viewModel: CourseWareVM by activityViewModels()

    /**
     * bookCache lives in the companion, so all instances share it and it outlasts any single
     * fragment.
     */
    companion object {

        //选中的课本缓存
        private var bookCache: ShareSchoolCacheBean? = null

        fun getCachedBook(): ShareSchoolCacheBean? = bookCache
        fun setCachedBook(value: ShareSchoolCacheBean?) {
            bookCache = value
        }

        /**
         * 外部调用接口 设置获取资源的入口来源 用于页面区分
         */
        fun newInstance(
            isShare: Boolean,
            isOnlyChoose: Boolean = false,
            isBlackBoard: Boolean = false,
            isInknowledge: Boolean = false,
        ): SelectBookFragment {
            // Clearing the cache here keeps a choice from an earlier screen out of the new one. A
            // caller reading getCachedBook later sees only what a child page stored after this
            // point.
            setCachedBook(null)
            val bundle = Bundle()
            bundle.putBoolean("KEY_ONLY_CHOOSE", isOnlyChoose)
            bundle.putBoolean("IS_SHARE", isShare)
            bundle.putBoolean("IS_BLACK_BOARD", isBlackBoard)
            bundle.putBoolean("IS_REGION", isInknowledge)
            val fragment = SelectBookFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initView() {
        // The key "IS_REGION" carries isInknowledge. A missing bundle turns every flag into false.
        val isShare = arguments?.getBoolean("IS_SHARE") ?: false
        val isBlackBoard = arguments?.getBoolean("IS_BLACK_BOARD") ?: false
        val isInknowledge = arguments?.getBoolean("IS_REGION") ?: false
        val isOnlyChoose = arguments?.getBoolean("KEY_ONLY_CHOOSE", false) ?: false
        binding.chvBook.setListener(this)
        val adapter =
            SelectBookAdapter(childFragmentManager, isShare, isOnlyChoose, isBlackBoard, isInknowledge)
        with(binding.viewPager) {
            // Keeps up to two pages on each side of the current one alive instead of rebuilding
            // them on each swipe.
            offscreenPageLimit = 2
            setCanScroll(true)
            this.adapter = adapter
        }
        with(binding.indicator) {
            navigator = CommonNavigator(requireContext()).apply {
                // Tab titles come from the same adapter instance the pager uses.
                this.adapter =
                    CorrectExamCallback(binding.viewPager, adapter.getTabTitles(), spToPx(
                        DimenRes2.sp_15))
            }
        }
        // Links the indicator to the pager so the highlighted tab follows page changes.
        ViewPagerHelper.bind(binding.indicator, binding.viewPager)
    }


    override fun onClick(v: View) {
        // Only the back icon has an action; any other click routed here does nothing.
        when (v.id) {
            ViewIds.iv_back -> {
                _mActivity.onBackPressedSupport()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Posted on every destroy, whether or not a book was chosen.
        MyResHelper.postToast("refreshShare")
    }
}
