/*
 * Binds the fragment_resource_upload_list layout, a ConstraintLayout with a RecyclerView, a
 * CommonHeaderView and two TextViews, to final fields. inflate creates the tree and passes it to
 * bind. bind checks the four ids in a fixed order and throws with the first missing one, so every
 * field of a returned binding is set.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.CommonHeaderView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

/**
 * 资源上传
 */
public final class FragmentResourceUploadListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * rlTitle is a CommonHeaderView; the lookup casts to that type, so a view of another class at
     * rl_title fails with ClassCastException.
     */
    @NonNull
    public final CommonHeaderView rlTitle;

    @NonNull
    public final TextView tvFailCount;

    @NonNull
    public final TextView tvUploadCount;

    private FragmentResourceUploadListBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull CommonHeaderView rlTitle,
            @NonNull TextView tvFailCount, @NonNull TextView tvUploadCount) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.rlTitle = rlTitle;
        this.tvFailCount = tvFailCount;
        this.tvUploadCount = tvUploadCount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentResourceUploadListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentResourceUploadListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies matching LayoutParams; with attachToRoot false the inflater
        // returns the layout root, and the addView below does any attaching.
        View root = inflater.inflate(LayoutIds.fragment_resource_upload_list, parent, false);
        // parent must be non-null when attachToParent is true, because it is used without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentResourceUploadListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The RecyclerView is found under the id mRecyclerView, while its field is named
            // recyclerView.
            id = ViewIds.mRecyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ViewIds.rl_title;
            CommonHeaderView rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }

            id = ViewIds.tv_fail_count;
            TextView tvFailCount = ViewBindings.findChildViewById(rootView, id);
            if (tvFailCount == null) {
                break missingId;
            }

            id = ViewIds.tv_upload_count;
            TextView tvUploadCount = ViewBindings.findChildViewById(rootView, id);
            if (tvUploadCount == null) {
                break missingId;
            }

            // Reached only when all four lookups return views; the cast requires the root to be a
            // ConstraintLayout.
            return new FragmentResourceUploadListBinding((ConstraintLayout) rootView, recyclerView,
                    rlTitle, tvFailCount, tvUploadCount);
        }
        // id still holds the lookup that failed, so if tv_fail_count is missing the message names
        // tv_fail_count even when tv_upload_count is missing too.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
