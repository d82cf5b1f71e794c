// Stands in for YImagePicker's PickerUiProvider: makes the picker's views (bottom bar, folder item, item,
// preview controller, crop controller, title bar).
package com.ypx.imagepicker.views;

import android.content.Context;

import com.ypx.imagepicker.views.base.PickerControllerView;
import com.ypx.imagepicker.views.base.PickerFolderItemView;
import com.ypx.imagepicker.views.base.PickerItemView;
import com.ypx.imagepicker.views.base.PreviewControllerView;
import com.ypx.imagepicker.views.base.SingleCropControllerView;
import com.ypx.imagepicker.views.wx.WXItemView;

/**
 * Unlike YImagePicker, whose default provider returns WeChat-style views from all six getters,
 * only getItemView does so here; the other five return bare empty frames.
 */
public class PickerUiProvider {
    public PickerControllerView getBottomBar(Context context) {
        return new PickerControllerView(context);
    }

    public PickerFolderItemView getFolderItemView(Context context) {
        return new PickerFolderItemView(context);
    }

    public PickerItemView getItemView(Context context) {
        return new WXItemView(context);
    }

    public PreviewControllerView getPreviewControllerView(Context context) {
        return new PreviewControllerView(context);
    }

    public SingleCropControllerView getSingleCropControllerView(Context context) {
        return new SingleCropControllerView(context);
    }

    public PickerControllerView getTitleBar(Context context) {
        return new PickerControllerView(context);
    }
}
