// Stands in for YImagePicker's PreviewControllerView: a view of the picker's own screens, which the system picker replaces here.
package com.ypx.imagepicker.views.base;

import android.content.Context;
import android.widget.FrameLayout;

public class PreviewControllerView extends FrameLayout {
    public PreviewControllerView(Context context) {
        super(context);
    }
}
