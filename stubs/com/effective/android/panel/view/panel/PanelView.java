// Stands in for PanelSwitchHelper's PanelView (one input panel): a plain FrameLayout that remembers the view
// named by its panel_trigger attribute, which opens it (see PanelSwitchHelper).
package com.effective.android.panel.view.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PanelView extends FrameLayout {
    private int triggerViewId = NO_ID;

    public PanelView(Context context) {
        super(context);
    }

    public PanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("panel_trigger".equals(attrs.getAttributeName(i))) triggerViewId = attrs.getAttributeResourceValue(i, NO_ID);
        }
    }

    public int getTriggerViewId() {
        return triggerViewId;
    }
}
