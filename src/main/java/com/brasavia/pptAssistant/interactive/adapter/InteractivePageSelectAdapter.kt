/*
 * Backs a two-tab pager splitting notices into school and class tabs. getItem matches the title at
 * the position, so tabTitles alone sets the tab order.
 */
package com.brasavia.pptAssistant.interactive.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.brasavia.common.config.AppChannel
import com.brasavia.common.config.AppConfig
import com.brasavia.lib_schoolmessage.home.notification_child.NotificationChildFragment
import com.brasavia.pptAssistant.interactive.notice.NoticeListFragment
import com.brasavia.pptAssistant.themeapp.AppThemeHelper

class InteractivePageSelectAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount() = tabTitles.size

    override fun getItem(position: Int): Fragment {
        // Both the school tab and any unmatched position open the school notification list with
        // the "all" argument.
        return when (tabTitles.getOrNull(position)) {
            "学校通知" -> NotificationChildFragment.newInstance("all")
            "班级通知" -> NoticeListFragment.newInstance()
            else -> NotificationChildFragment.newInstance("all")
        }
    }

    companion object {
        /**
         * True on Nwfs, else only with a school notice model; getItem here does not read it.
         */
        val isNoticeSelectEnabled: Boolean
            get() = if (AppConfig.currentChannel == AppChannel.Nwfs) {
                true
            } else {
                AppThemeHelper.themeModel.schoolNoticeModel != null
            }

        val tabTitles: Array<String>
            get() = arrayOf("学校通知", "班级通知")
    }
}
