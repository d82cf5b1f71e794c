/*
 * Hosts the read-status pages of one notice. A ViewPager is fed by a page adapter built from the
 * notice id, and a MagicIndicator tab strip takes its titles from that adapter's array. The
 * indicator is then bound to the pager, and the back icon in the title bar hands back-press
 * handling to the host activity.
 */
package com.brasavia.pptAssistant.interactive.notice

import android.view.View
import androidx.core.os.bundleOf
import com.brasavia.pptAssistant.databinding.FragmentNoticeReadMainBinding
import com.brasavia.pptAssistant.interactive.notice.adapter.NoticeStuReadPageAdapter
import com.drabelia.mkbase.base.BaseFragment
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import app.pager2.PagerTitleAdapter
import app.pager2.TitleNavigatorAdapter
import app.res3.LayoutIds
import app.res3.ViewIds
import ui.binding.FragmentViewBinding

class NoticeReadMainFragment : BaseFragment(LayoutIds.fragment_notice_read_main) {

    private val binding by FragmentViewBinding(FragmentNoticeReadMainBinding::class.java, this)
    /**
     * A missing or non-String KEY_ID falls back to an empty string, which is still passed to the
     * page adapter.
     */
    private val noticeIdArg: String by lazy {
        val value = arguments?.get("KEY_ID")
        requireNotNull(if (value is String) value else "") { "KEY_ID" }
    }
    companion object {
        fun newInstance(id: String): NoticeReadMainFragment {
            return NoticeReadMainFragment().apply {
                arguments = bundleOf("KEY_ID" to id)
            }
        }
    }

    override fun initView() {
        // The safe call skips the listener if the title layout has no back icon.
        binding.rlTitle.findViewById<View>(ViewIds.iv_back)?.setOnClickListener {
            _mActivity.onBackPressed()
        }
        val noticeStuReadPageAdapter = NoticeStuReadPageAdapter(childFragmentManager, noticeIdArg)
        binding.viewPager.adapter = noticeStuReadPageAdapter
        // Titles come from the same adapter instance the pager uses, so the tab count and order
        // follow that adapter's array.
        binding.magicIndicator.navigator = CommonNavigator(requireContext()).apply {
            adapter = TitleNavigatorAdapter(binding.viewPager, noticeStuReadPageAdapter.array)
        }
        // Called after both the pager and the navigator have their adapters, tying tab selection
        // to the current page.
        PagerTitleAdapter.bind(binding.magicIndicator, binding.viewPager)
    }

}
