/*
 * Maps pager positions to tab titles and builds one fragment per tab. The notice tab picks its
 * fragment from isNoticeSelectEnabled, evaluated when getItem runs, and only the current page is
 * resumed.
 */
package com.brasavia.pptAssistant.interactive.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.brasavia.common.config.AppChannel
import com.brasavia.common.config.AppConfig
import com.brasavia.pptAssistant.interactive.message.MessageMainFragment
import com.brasavia.pptAssistant.interactive.notice.NoticeListFragment
import com.brasavia.pptAssistant.interactive.notice.NoticeSelectFragment
import com.brasavia.pptAssistant.themeapp.AppThemeHelper

class InteractivePageAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount() = tabTitles.size

    override fun getItem(position: Int): Fragment {
        // Out-of-range positions give null and fall through to the plain notice list.
        return when (tabTitles.getOrNull(position)) {
            "通知" -> if (isNoticeSelectEnabled) NoticeSelectFragment.create() else NoticeListFragment.newInstance()
            "消息" -> MessageMainFragment.newInstance()
            else -> NoticeListFragment.newInstance()
        }
    }

    companion object {
        /**
         * Re-evaluated on each read: true for the Nwfs channel, otherwise only when the theme has
         * a school notice model.
         */
        val isNoticeSelectEnabled: Boolean
            get() = if (AppConfig.currentChannel == AppChannel.Nwfs) {
                true
            } else {
                AppThemeHelper.themeModel.schoolNoticeModel != null
            }

        val tabTitles: Array<String>
            get() = arrayOf("通知", "消息")
    }
}
