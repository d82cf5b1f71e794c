/*
 * Hosts a tabbed notification screen made of a ViewPager, whose pages come from
 * NotificationViewAdapter, bound to a MagicIndicator tab bar through NavigatorAdapter. Selecting a
 * tab tells an already-loaded child page to reload its message list. The fragment stays registered
 * with the default EventBus from onCreate to onDestroy, so a NewNoticeEvent turns the navigator's
 * new-notice tip on and hideNewNoticeTip turns it off.
 */
package com.brasavia.lib_schoolmessage.home.notification

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.holder.NewNoticeEvent
import app.res2.LayoutIds
import app.res2.ViewIds
import com.brasavia.common.view.NavigatorAdapter
import com.brasavia.lib_schoolmessage.home.notification_child.NotificationChildFragment
import com.drabelia.mkbase.base.BaseFragment
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 通知页面
 */
class StuNotificationFragment: BaseFragment(LayoutIds.fragment_notification) {
    /**
     * Set in initView. It stays null if either view is missing, which makes both tip methods do
     * nothing.
     */
    private var mNavigatorAdapter: NavigatorAdapter? = null

    // FragmentPagerAdapter 以 "android:switcher:视图id:itemId" 作为页面 Fragment 的 tag
    private fun findPageFragment(adapter: FragmentPagerAdapter, position: Int): Fragment? {
        // Relies on the FragmentPagerAdapter tag scheme, so it finds only pages already added to
        // childFragmentManager and returns null for the rest.
        val tag = "android:switcher:" + ViewIds.vp_notification + ":" + adapter.getItemId(position)
        return childFragmentManager.findFragmentByTag(tag)
    }

    override fun initView() {
        val pageAdapter = NotificationViewAdapter(childFragmentManager)
        // If either view is missing, setup stops silently and no indicator or page listener is
        // attached.
        val vipaper = findViewById<ViewPager>(ViewIds.vp_notification) ?: return
        vipaper.adapter = pageAdapter
        val magicIndicator = findViewById<MagicIndicator>(ViewIds.magic_indicator) ?: return
        val commonNavigator = CommonNavigator(context)
        commonNavigator.isAdjustMode = true
        mNavigatorAdapter = NavigatorAdapter(vipaper, pageAdapter.titles)
        commonNavigator.adapter = mNavigatorAdapter
        magicIndicator.navigator = commonNavigator
        ViewPagerHelper.bind(magicIndicator, vipaper)
        vipaper.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int,positionOffset: Float,positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                val pageFragment = findPageFragment(pageAdapter, position)
                if (pageFragment is NotificationChildFragment) {
                    // When loaded is false the page is skipped, so selecting a tab never starts a
                    // request before that page has loaded once.
                    if (pageFragment.loaded) {
                        pageFragment.startMessageListRequest(true)
                    }
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is paired with unregister in onDestroy. EventBus throws if the same subscriber
        // registers twice, so the call must stay in a callback that runs once per instance.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    fun hideNewNoticeTip() {
        mNavigatorAdapter?.showNewNoticeTip(false)
    }

    /**
     * No threadMode is given, so EventBus calls this on the posting thread. It only turns the tip
     * on.
     */
    @Subscribe
    fun subscribeNewNoticeEvent(event: NewNoticeEvent) {
        mNavigatorAdapter?.showNewNoticeTip(true)
    }

    companion object {
         /**
          * The arguments are an empty Bundle.
          */
         fun newInstance(): StuNotificationFragment {
            val args = Bundle()
            val fragment = StuNotificationFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
