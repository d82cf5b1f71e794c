// Stands in for YImagePicker's SingleCropControllerView: a view of the picker's own screens, which the system picker replaces here.
package com.ypx.imagepicker.views.base;

import android.content.Context;
import android.widget.FrameLayout;

public class SingleCropControllerView extends FrameLayout {
    public SingleCropControllerView(Context context) {
        super(context);
    }
}
