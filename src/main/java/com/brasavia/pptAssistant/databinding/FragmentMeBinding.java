/*
 * Builds typed access to LayoutIds.fragment_me. inflate loads the layout, and bind checks for two
 * children, a RecyclerView and a CommonHeaderView. It returns a binding that holds both of them
 * plus the LinearLayout root, or throws with the resource name of the first id it could not find.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.CommonHeaderView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentMeBinding implements ViewBinding {
@NonNull
private final LinearLayout root;

@NonNull
public final RecyclerView recyclerView;

@NonNull
public final CommonHeaderView rlTitle;

private FragmentMeBinding(@NonNull LinearLayout root, @NonNull RecyclerView recyclerView,
@NonNull CommonHeaderView rlTitle) {
this.root = root;
this.recyclerView = recyclerView;
this.rlTitle = rlTitle;
}

@Override
@NonNull
public LinearLayout getRoot() {
return root;
}

@NonNull
public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
return inflate(inflater, null, false);
}

@NonNull
public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
@Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the same inflate-then-attach sequence as the other bindings: the parent only supplies
    // layout params, and attachToParent with a null parent throws at addView.
    View root = inflater.inflate(LayoutIds.fragment_me, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static FragmentMeBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
        id = ViewIds.recyclerView;
        RecyclerView recyclerView  = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView  == null) { break missingId; }

        // The field rlTitle is read from the id rl_title1, not rl_title. Renaming the field does
        // not change the lookup, but renaming the id in the layout does.
        id = ViewIds.rl_title1;
        CommonHeaderView rlTitle  = ViewBindings.findChildViewById(rootView, id);
        if (rlTitle  == null) { break missingId; }

        // The cast throws ClassCastException if rootView is not a LinearLayout.
        return new FragmentMeBinding((LinearLayout) rootView, recyclerView , rlTitle );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
