/*
 * Copies layout resource ids from com.brasavia.pptAssistant.R into static int fields of this
 * package, each field carrying the same name as its layout.
 */
package com.drabelia.paperpen;

import com.brasavia.pptAssistant.R;

/**
 * Holds only constants; because the fields reference R.layout by name, removing or renaming one of
 * these layouts breaks compilation here rather than failing a lookup at runtime.
 */
public final class LayoutResources {
    public static final int fragment_pen_correct = R.layout.fragment_pen_correct;
    public static final int fragment_pen_image = R.layout.fragment_pen_image;
    public static final int fragment_pen_offlinedata_upload = R.layout.fragment_pen_offlinedata_upload;
    public static final int fragment_pen_search = R.layout.fragment_pen_search;
    public static final int fragment_pen_setting = R.layout.fragment_pen_setting;
    public static final int fragment_pen_track = R.layout.fragment_pen_track;
    public static final int item_pen_device = R.layout.item_pen_device;
    public static final int item_pen_offlinedata = R.layout.item_pen_offlinedata;
    public static final int layout_pen_shutdown_time_dialog = R.layout.layout_pen_shutdown_time_dialog;
    public static final int layout_un_bind_pen = R.layout.layout_un_bind_pen;
}
