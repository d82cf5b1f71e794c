/*
 * Builds typed access to LayoutIds.fragment_micro_record_ppt, whose LinearLayout root holds a
 * RefreshRecyclerView and a CommonHeaderView. inflate delegates to bind, which returns a binding
 * only if both children are found and otherwise throws naming the missing id.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.CommonHeaderView;
import com.brasavia.common.view.recyclerview.RefreshRecyclerView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentMicroRecordPptBinding implements ViewBinding {
@NonNull
private final LinearLayout root;

@NonNull
public final RefreshRecyclerView mRefreshView;

@NonNull
public final CommonHeaderView rlTitle;

private FragmentMicroRecordPptBinding(@NonNull LinearLayout root,
@NonNull RefreshRecyclerView mRefreshView, @NonNull CommonHeaderView rlTitle) {
this.root = root;
this.mRefreshView = mRefreshView;
this.rlTitle = rlTitle;
}

@Override
@NonNull
public LinearLayout getRoot() {
return root;
}

@NonNull
public static FragmentMicroRecordPptBinding inflate(@NonNull LayoutInflater inflater) {
return inflate(inflater, null, false);
}

@NonNull
public static FragmentMicroRecordPptBinding inflate(@NonNull LayoutInflater inflater,
@Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_micro_record_ppt, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static FragmentMicroRecordPptBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
        // The field mRefreshView is read from the id mRefreshView. A field rename leaves the
        // lookup alone, but renaming the id in the layout breaks it.
        id = ViewIds.mRefreshView;
        RefreshRecyclerView mRefreshView  = ViewBindings.findChildViewById(rootView, id);
        if (mRefreshView  == null) { break missingId; }

        id = ViewIds.rl_title;
        CommonHeaderView rlTitle  = ViewBindings.findChildViewById(rootView, id);
        if (rlTitle  == null) { break missingId; }

        // The cast throws ClassCastException if the layout's outer element is not a LinearLayout.
        return new FragmentMicroRecordPptBinding((LinearLayout) rootView, mRefreshView , rlTitle
            );
    }
    // Reached only after a break, when id holds whichever of the two lookups returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
