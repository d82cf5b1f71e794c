// Stands in for YImagePicker's PickerFolderItemView: a view of the picker's own screens, which the system picker replaces here.
package com.ypx.imagepicker.views.base;

import android.content.Context;
import android.widget.FrameLayout;

public class PickerFolderItemView extends FrameLayout {
    public PickerFolderItemView(Context context) {
        super(context);
    }
}
