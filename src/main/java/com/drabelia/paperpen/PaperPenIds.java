/*
 * Copies view ids from com.brasavia.pptAssistant.R into static int fields of this package, each
 * field carrying the same name as its id.
 */
package com.drabelia.paperpen;

import com.brasavia.pptAssistant.R;

/**
 * The fields reference R.id by name, so removing one of these ids from the layouts breaks
 * compilation here.
 */
public final class PaperPenIds {
    public static final int cl_downtime = R.id.cl_downtime;
    public static final int cl_pen_memory = R.id.cl_pen_memory;
    public static final int cl_pen_time = R.id.cl_pen_time;
    public static final int cl_usinghelper = R.id.cl_usinghelper;
    public static final int iv_back = R.id.iv_back;
    public static final int progressBar = R.id.progressBar;
    public static final int scroll_view = R.id.scroll_view;
    public static final int tvTitle = R.id.tvTitle;
    public static final int tvUpload = R.id.tvUpload;
    public static final int tv_cancel = R.id.tv_cancel;
    public static final int tv_pen_memory = R.id.tv_pen_memory;
    public static final int tv_sure = R.id.tv_sure;
    public static final int tv_unbind_pen = R.id.tv_unbind_pen;
}
