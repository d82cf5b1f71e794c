// Stands in for YImagePicker's MultiImagePickerActivity (only tested for by type; picking runs through the
// system picker).
package com.ypx.imagepicker.activity.multi;

import android.app.Activity;

public class MultiImagePickerActivity extends Activity {
}
