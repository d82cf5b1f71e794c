package com.brasavia.pptAssistant.interactive.notice

import android.os.Bundle
import android.view.View
import app.navigator.BadgeNavigatorAdapter
import badge.BadgeHelper
import com.brasavia.lib_schoolmessage.home.notification_child.NotificationIdList
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.databinding.FragmentNoticeSelectBinding
import com.brasavia.pptAssistant.interactive.adapter.InteractivePageSelectAdapter
import com.brasavia.pptAssistant.main.teach.TeachOpenHelper
import com.drabelia.mkbase.base.BaseFragment
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.binding.FragmentViewBinding

class NoticeSelectFragment : BaseFragment(R.layout.fragment_notice_select) {

    private val binding by FragmentViewBinding(FragmentNoticeSelectBinding::class.java, this)

    override fun initView() {
        findViewById<View>(R.id.iv_back)?.setOnClickListener {
            onBackClick(it)
        }
        val tabAdapter = InteractivePageSelectAdapter(childFragmentManager)
        binding.viewPager.setCanScroll(true)
        binding.viewPager.adapter = tabAdapter
        val commonNavigator = CommonNavigator(context)
        commonNavigator.isAdjustMode = true
        val navigatorAdapter = BadgeNavigatorAdapter(
            binding.viewPager,
            InteractivePageSelectAdapter.tabTitles
        )
        commonNavigator.adapter = navigatorAdapter
        binding.magicIndicator.navigator = commonNavigator
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager)
        // Index of the school-notice tab; it is -1 when that title is absent, and then the badge
        // is never set.
        val schoolNoticeDefaultIndex = InteractivePageSelectAdapter.tabTitles
            .indexOf("学校通知")
        if (InteractivePageSelectAdapter.isNoticeSelectEnabled) {
            // The observer is tied to this fragment's lifecycle, so badge updates stop when the
            // fragment is destroyed.
            TeachOpenHelper.primaryLiveData.observe(this) {
                if (schoolNoticeDefaultIndex > -1) {
                    navigatorAdapter.setBadgeCount(schoolNoticeDefaultIndex, it)
                }
            }
        }
    }

    private fun onBackClick(view: View) {
        _mActivity.finish()
    }

    companion object {

        fun create(): NoticeSelectFragment {
            return NoticeSelectFragment()
        }
    }

    /**
     * Unregisters here to pair with the registration in onViewCreated, so a recreated view does
     * not register twice.
     */
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
    }


    /**
     * 学校通知页面已经读取到某一条通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subscribeNoticeSingleReadEvent(event: NotificationIdList) {
        // Each read event lowers the primary count by one, never below zero. Writing it back also
        // refreshes the tab badge through the observer above.
        val primary = TeachOpenHelper.primaryLiveData.value ?: 0
        val newPrimary = (primary - 1).coerceAtLeast(0)
        TeachOpenHelper.primaryLiveData.value = newPrimary
        val secondary = TeachOpenHelper.secondaryLiveData.value ?: 0
        // The app badge shows primary plus secondary; with primary 3 and secondary 2 it becomes 2
        // + 2 = 4.
        BadgeHelper.updateBadge(_mActivity, newPrimary + secondary)
    }

}
