// Stands in for YImagePicker's ImageItem: one picked image or video (path is a content uri or a file path;
// cropUrl the cropped file when cropping ran).
package com.ypx.imagepicker.bean;

import android.net.Uri;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String path;
    public String cropUrl;
    public String mimeType;

    public Uri getUri() {
        if (path == null || !path.startsWith("content://")) return null;
        return Uri.parse(path);
    }
}
