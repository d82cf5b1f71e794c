// Stand-in for XPopup's BottomPopupView (com.lxj.xpopup.core), which no registry serves: a popup at the screen's bottom.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

public class BottomPopupView extends BasePopupView {
    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getPopupGravity() {
        return Gravity.BOTTOM;
    }
}
