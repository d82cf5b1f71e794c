/*
 * Supplies four notification tabs to a pager. Each page index picks a title from one array and a
 * type key from a parallel array. The type key goes to a newly built NotificationChildFragment.
 */
package com.brasavia.lib_schoolmessage.home.notification;

import androidx.annotation.IntRange;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.brasavia.lib_schoolmessage.home.notification_child.NotificationChildFragment;

/**
 * 通知列表的viewPager的adapter
 */

public class NotificationViewAdapter extends FragmentPagerAdapter {
    /**
     * titles and types are index-aligned, and getCount follows titles alone, so a new tab must be
     * added to both arrays at the same position.
     */
    private String[] titles = new String[]{"全部", "通知", "作业", "分享"};
    private String[] types = new String[]{"all", "notice", "homeWork", "share"};

    public NotificationViewAdapter(FragmentManager fm) {
        super(fm);
    }

    public String[] getTitles() {
        return titles;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(@IntRange(from = 0, to = 3) int position) {
        return NotificationChildFragment.newInstance(types[position]);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
