// Stands in for YImagePicker's PickerItemAdapter (only a parameter type of a presenter hook here).
package com.ypx.imagepicker.adapter;

public class PickerItemAdapter {
}
