/*
 * Holds typed references to the seven required views of the
 * LayoutResources.fragment_pen_offlinedata_upload layout under a LinearLayout root: a header, a
 * ProgressBar, a RecyclerView and four TextViews. inflate and inflateWithParent inflate the layout
 * and then call bind, which can also be used on a view that is already inflated. bind resolves
 * each IdRes2 id in turn and calls the private constructor only once all seven are non-null, so
 * every public field is set. A missing view ends bind with a NullPointerException that carries the
 * resource name of that id.
 */
package com.drabelia.paperpen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.CommonHeaderView;
import com.drabelia.paperpen.IdRes2;
import com.drabelia.paperpen.LayoutResources;

/**
 * 离线数据上传界面
 */
public final class FragmentPenOfflinedataUploadBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final CommonHeaderView clHeader;

    /**
     * Looked up by IdRes2.offLineDataProgress, whose capitalisation differs from this field's
     * name. Renaming either side means updating bind to match.
     */
    @NonNull
    public final ProgressBar offlineDataProgress;

    /**
     * Only bound as a RecyclerView here; this class sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView rvDeviceList;

    @NonNull
    public final TextView tvDataNum;

    @NonNull
    public final TextView tvDataSize;

    @NonNull
    public final TextView tvDataTip;

    @NonNull
    public final TextView tvDataUpload;

    private FragmentPenOfflinedataUploadBinding(@NonNull LinearLayout rootLayout,
                                                @NonNull CommonHeaderView clHeader,
                                                @NonNull ProgressBar offlineDataProgress,
                                                @NonNull RecyclerView rvDeviceList,
                                                @NonNull TextView tvDataNum, @NonNull TextView tvDataSize,
                                                @NonNull TextView tvDataTip,
                                                @NonNull TextView tvDataUpload) {
        this.rootLayout = rootLayout;
        this.clHeader = clHeader;
        this.offlineDataProgress = offlineDataProgress;
        this.rvDeviceList = rvDeviceList;
        this.tvDataNum = tvDataNum;
        this.tvDataSize = tvDataSize;
        this.tvDataTip = tvDataTip;
        this.tvDataUpload = tvDataUpload;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentPenOfflinedataUploadBinding inflateWithParent(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean addToParent) {
        // Inflating with attachToRoot false makes inflate return the inflated root rather than
        // parent, which is what bind casts. Attaching is left to the addToParent branch, which
        // needs a non-null parent.
        View root = inflater.inflate(LayoutResources.fragment_pen_offlinedata_upload, parent, false);
        if (addToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPenOfflinedataUploadBinding bind(@NonNull View rootView) {
        // Leaving the block early keeps id set to the first view that was not found.
        int id;
        // Each step overwrites id before its lookup, so a break leaves the id of the failed
        // lookup. For example, with the header and ProgressBar found but rv_device_list absent,
        // the message names IdRes2.rv_device_list and the four TextView lookups are skipped.
        missingId: {
            id = IdRes2.cl_header;
            CommonHeaderView clHeader = ViewBindings.findChildViewById(rootView, id);
            if (clHeader == null) {
                break missingId;
            }

            id = IdRes2.offLineDataProgress;
            ProgressBar offlineDataProgress = ViewBindings.findChildViewById(rootView, id);
            if (offlineDataProgress == null) {
                break missingId;
            }

            id = IdRes2.rv_device_list;
            RecyclerView rvDeviceList = ViewBindings.findChildViewById(rootView, id);
            if (rvDeviceList == null) {
                break missingId;
            }

            id = IdRes2.tvDataNum;
            TextView tvDataNum = ViewBindings.findChildViewById(rootView, id);
            if (tvDataNum == null) {
                break missingId;
            }

            id = IdRes2.tvDataSize;
            TextView tvDataSize = ViewBindings.findChildViewById(rootView, id);
            if (tvDataSize == null) {
                break missingId;
            }

            id = IdRes2.tvDataTip;
            TextView tvDataTip = ViewBindings.findChildViewById(rootView, id);
            if (tvDataTip == null) {
                break missingId;
            }

            id = IdRes2.tvDataUpload;
            TextView tvDataUpload = ViewBindings.findChildViewById(rootView, id);
            if (tvDataUpload == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order. Swapping two same-typed
            // TextViews such as tvDataNum and tvDataSize would still compile, so their positions
            // have to be checked by hand.
            return new FragmentPenOfflinedataUploadBinding((LinearLayout) rootView, clHeader,
                    offlineDataProgress, rvDeviceList, tvDataNum, tvDataSize, tvDataTip,
                    tvDataUpload);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentPenOfflinedataUploadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }
}
