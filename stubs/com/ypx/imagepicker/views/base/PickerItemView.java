// Stands in for YImagePicker's PickerItemView: a view of the picker's own screens, which the system picker replaces here.
package com.ypx.imagepicker.views.base;

import android.content.Context;
import android.widget.FrameLayout;

public class PickerItemView extends FrameLayout {
    public PickerItemView(Context context) {
        super(context);
    }
}
