// Stands in for YImagePicker's PickerUiProvider (obfuscated r9.b_2): makes the picker's views (a picker
// controller, b folder item, c item, d preview controller, e crop controller, f bottom bar).
package r9;

import android.content.Context;

import com.ypx.imagepicker.views.base.PickerControllerView;
import com.ypx.imagepicker.views.base.PickerFolderItemView;
import com.ypx.imagepicker.views.base.PickerItemView;
import com.ypx.imagepicker.views.base.PreviewControllerView;
import com.ypx.imagepicker.views.base.SingleCropControllerView;
import com.ypx.imagepicker.views.wx.WXItemView;

public class b_2 {
    public PickerControllerView a(Context context) {
        return new PickerControllerView(context);
    }

    public PickerFolderItemView b(Context context) {
        return new PickerFolderItemView(context);
    }

    public PickerItemView c(Context context) {
        return new WXItemView(context);
    }

    public PreviewControllerView d(Context context) {
        return new PreviewControllerView(context);
    }

    public SingleCropControllerView e(Context context) {
        return new SingleCropControllerView(context);
    }

    public PickerControllerView f(Context context) {
        return new PickerControllerView(context);
    }
}
