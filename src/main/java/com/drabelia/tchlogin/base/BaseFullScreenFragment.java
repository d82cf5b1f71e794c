/*
 * Base fragment that sets up the status bar once its view exists. It looks up a header by the id
 * from getTitleBarId and registers it with ImmersionBar as the title bar when found. It then
 * applies non-fullscreen mode with dark status-bar text.
 */
package com.drabelia.tchlogin.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.drabelia.mkbase.base.BaseFragment;

import app.resources.ViewIds;

public abstract class BaseFullScreenFragment extends BaseFragment {

    protected ImmersionBar immersionBar;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final View headerView = view.findViewById(getTitleBarId());
        immersionBar = ImmersionBar.with(this);
        if (headerView!=null)
            immersionBar.titleBar(headerView);
        immersionBar.fullScreen(false).statusBarDarkFont(true).init();
    }

    /**
     * Subclasses may override this; if the returned id is not in the layout, no title bar is
     * registered.
     */
    protected int getTitleBarId() {
        return ViewIds.rl_title;
    }
}
