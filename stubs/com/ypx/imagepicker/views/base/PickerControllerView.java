// Stands in for YImagePicker's PickerControllerView: a view of the picker's own screens, which the system picker replaces here.
package com.ypx.imagepicker.views.base;

import android.content.Context;
import android.widget.FrameLayout;

public class PickerControllerView extends FrameLayout {
    public PickerControllerView(Context context) {
        super(context);
    }
}
