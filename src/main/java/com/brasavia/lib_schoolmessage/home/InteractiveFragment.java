/*
 * Hosts the interactive screen: it inflates its layout, loads one InteractiveListFragment into the
 * container and wires up the title bar. The back icon closes the hosting activity. The title shows
 * the localized title and the app version name joined by an underscore. A long press on the title
 * uploads logs tagged with UserInfoHelper.getRealname2().
 */
package com.brasavia.lib_schoolmessage.home;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.brasavia.common.user.stuuser.UserInfoHelper;
import com.brasavia.lib_schoolmessage.home.interactive.InteractiveListFragment;
import com.drabelia.mkbase.base.BaseFragment;
import com.drabelia.mkbase.ext.ResourceExt;
import com.drabelia.mkbase.utils.AppInfo;
import com.drabelia.mkbase.utils.LogUtils;

import app.res2.LayoutIds;
import app.res2.StringRes2;
import app.res2.ViewIds;

/**
 * 互动
 */
public class InteractiveFragment extends BaseFragment implements View.OnClickListener {
    @Override
    public int getLayoutId() {
        return LayoutIds.fragment_interactive;
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void initView() {
        // initView can run again on a recreated fragment, so this lookup keeps a second list
        // fragment from being stacked into the same container.
        if (findFragment(InteractiveListFragment.class) == null) {
            loadRootFragment(ViewIds.fl_container, InteractiveListFragment.newInstance());
        }
        findViewById(ViewIds.iv_back).setOnClickListener(this);
        final TextView tv_title = (TextView) findViewById(ViewIds.tv_title);
        tv_title.setText(ResourceExt.getString(StringRes2.interactive_main_title) + "_" + AppInfo.getVersionName());
        tv_title.setOnLongClickListener(v -> {
            LogUtils.uploadLog(UserInfoHelper.getRealname2());
            // Returning true consumes the long press, so no ordinary click is delivered after it.
            return true;
        });
    }

    @Override
    public void onClick(View view) {
        // Only the back icon is handled; clicks from any other view are ignored.
        if (view.getId() == ViewIds.iv_back) {
            _mActivity.finish();
        }
    }
}
