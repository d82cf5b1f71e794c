/*
 * Sets up an immersive screen once the fragment's view exists. It looks up the title bar by the id
 * from getTitleBarId and passes it to ImmersionBar when found, then switches the status bar to
 * dark text.
 */
package com.brasavia.pptAssistant.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.drabelia.mkbase.base.BaseFragment;

import app.res3.ViewIds;

public abstract class BaseFullScreenFragment extends BaseFragment {
    protected ImmersionBar immersionBar;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View titleLayout = view.findViewById(getTitleBarId());
        immersionBar = ImmersionBar.with(this);
        if (titleLayout != null) {
            immersionBar.titleBar(titleLayout);
        }
        immersionBar.fullScreen(false).statusBarDarkFont(true).init();
    }

    /**
     * Subclasses override this to point at another title view; if the id isn't in the layout, the
     * status bar is still set up, only without a title bar.
     */
    protected int getTitleBarId() {
        return ViewIds.rl_title;
    }
}
