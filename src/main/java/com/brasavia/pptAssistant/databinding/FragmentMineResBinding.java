/*
 * Builds typed access to LayoutIds.fragment_mine_res, a ConstraintLayout root with three custom
 * views from the courseware package. inflate turns the layout resource into a tree and passes it
 * to bind. bind finds the three children in order and hands them to the private constructor, or
 * throws a NullPointerException naming the first id it could not find.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.pptAssistant.courseware.view.ChapterSelectView;
import com.brasavia.pptAssistant.courseware.view.NetDiscView;
import com.brasavia.pptAssistant.courseware.view.ResourceFileView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentMineResBinding implements ViewBinding {
@NonNull
private final ConstraintLayout root;

/**
 * All three views are required, so the binding cannot be built when only some of them are present.
 * Any layout bound through this class must contain every one of these ids.
 */
@NonNull
public final ChapterSelectView mChapterSelectView;

@NonNull
public final NetDiscView mNetDiscView;

@NonNull
public final ResourceFileView mResourceFileView;

private FragmentMineResBinding(@NonNull ConstraintLayout root,
@NonNull ChapterSelectView mChapterSelectView, @NonNull NetDiscView mNetDiscView,
@NonNull ResourceFileView mResourceFileView) {
this.root = root;
this.mChapterSelectView = mChapterSelectView;
this.mNetDiscView = mNetDiscView;
this.mResourceFileView = mResourceFileView;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
return root;
}

@NonNull
public static FragmentMineResBinding inflate(@NonNull LayoutInflater inflater) {
return inflate(inflater, null, false);
}

@NonNull
public static FragmentMineResBinding inflate(@NonNull LayoutInflater inflater,
@Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and parent is null, the call reaches parent.addView and throws
    // NullPointerException.
    View root = inflater.inflate(LayoutIds.fragment_mine_res, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static FragmentMineResBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
        // Each field is read from an id spelled exactly like it. Renaming the field does not
        // change the lookup, but renaming the id in the layout does.
        id = ViewIds.mChapterSelectView;
        ChapterSelectView mChapterSelectView  = ViewBindings.findChildViewById(rootView, id);
        if (mChapterSelectView  == null) { break missingId; }

        id = ViewIds.mNetDiscView;
        NetDiscView mNetDiscView  = ViewBindings.findChildViewById(rootView, id);
        if (mNetDiscView  == null) { break missingId; }

        id = ViewIds.mResourceFileView;
        ResourceFileView mResourceFileView  = ViewBindings.findChildViewById(rootView, id);
        if (mResourceFileView  == null) { break missingId; }

        // Casts to ConstraintLayout because the root field has that type; a different root element
        // throws ClassCastException.
        return new FragmentMineResBinding((ConstraintLayout) rootView, mChapterSelectView ,
            mNetDiscView , mResourceFileView );
    }
    // id still holds the lookup that failed, so the message names that view's resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
