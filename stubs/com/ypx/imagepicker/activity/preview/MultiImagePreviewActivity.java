// Stands in for YImagePicker's MultiImagePreviewActivity (only tested for by type).
package com.ypx.imagepicker.activity.preview;

import android.app.Activity;

public class MultiImagePreviewActivity extends Activity {
}
