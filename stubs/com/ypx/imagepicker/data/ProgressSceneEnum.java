// Stands in for YImagePicker's ProgressSceneEnum: why a progress dialog shows.
package com.ypx.imagepicker.data;

public enum ProgressSceneEnum {
    loadMediaItem, crop
}
