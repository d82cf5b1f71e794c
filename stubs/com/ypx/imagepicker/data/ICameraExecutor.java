// Stands in for YImagePicker's ICameraExecutor: the camera launcher passed to a presenter hook.
package com.ypx.imagepicker.data;

public interface ICameraExecutor {
}
