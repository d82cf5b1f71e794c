/*
 * Wraps an image-viewing dialog layout in typed fields: a ConstraintLayout root with a plain View,
 * a RecyclerView, a PhotoView, a TextView and three SuperTextViews. inflate and inflateWithParent
 * inflate the layout and pass its root to bind, which looks up the seven children by ID in a fixed
 * order. Only when every lookup succeeds does bind call the private constructor; otherwise it
 * throws a NullPointerException naming the first ID it could not find.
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

import com.coorchice.library.SuperTextView;
import com.github.chrisbanes.photoview.PhotoView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class DialogViewImagesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as plain View, so any view class under the divider ID is accepted.
     */
    @NonNull
    public final View dividerView;

    @NonNull
    public final RecyclerView imagesView;

    /**
     * The lookup's generic return is assigned to PhotoView, so the view under stu_image must be a
     * PhotoView or a subclass.
     */
    @NonNull
    public final PhotoView studentImageView;

    @NonNull
    public final TextView originalTextView;

    @NonNull
    public final SuperTextView closeView;

    @NonNull
    public final SuperTextView subAView;

    @NonNull
    public final SuperTextView subBView;

    /**
     * Only bind calls this, after all seven null checks, so each public field is non-null once an
     * instance exists.
     */
    private DialogViewImagesBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerView,
            @NonNull RecyclerView imagesView, @NonNull PhotoView studentImageView,
            @NonNull TextView originalTextView, @NonNull SuperTextView closeView,
            @NonNull SuperTextView subAView, @NonNull SuperTextView subBView) {
        this.rootView = rootView;
        this.dividerView = dividerView;
        this.imagesView = imagesView;
        this.studentImageView = studentImageView;
        this.originalTextView = originalTextView;
        this.closeView = closeView;
        this.subAView = subAView;
        this.subBView = subBView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogViewImagesBinding inflateWithParent(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so inflate returns the root itself, which bind needs; the parent only
        // supplies layout params until addView runs.
        View root = inflater.inflate(LayoutIds.dialog_view_images, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogViewImagesBinding bind(@NonNull View rootView) {
        // id is set just before each lookup and left alone once one fails, so the exception names
        // the first missing child; for example, if tv_close is absent, divider through
        // textViewOriginal are found, tv_sub_a and tv_sub_b are never searched, and the message
        // names tv_close.
        int id;
        id = ViewIds.divider;
        View dividerView = ViewBindings.findChildViewById(rootView, id);
        if (dividerView != null) {
            id = ViewIds.rc_images;
            RecyclerView imagesView = ViewBindings.findChildViewById(rootView, id);
            if (imagesView != null) {
                id = ViewIds.stu_image;
                PhotoView studentImageView = ViewBindings.findChildViewById(rootView, id);
                if (studentImageView != null) {
                    id = ViewIds.textViewOriginal;
                    TextView originalTextView = ViewBindings.findChildViewById(rootView, id);
                    if (originalTextView != null) {
                        id = ViewIds.tv_close;
                        SuperTextView closeView = ViewBindings.findChildViewById(rootView, id);
                        if (closeView != null) {
                            id = ViewIds.tv_sub_a;
                            SuperTextView subAView = ViewBindings.findChildViewById(rootView, id);
                            if (subAView != null) {
                                id = ViewIds.tv_sub_b;
                                SuperTextView subBView = ViewBindings.findChildViewById(rootView, id);
                                if (subBView != null) {
                                    // The layout's root element must be a ConstraintLayout, or
                                    // this cast throws ClassCastException before any binding is
                                    // returned.
                                    return new DialogViewImagesBinding((ConstraintLayout) rootView, dividerView, imagesView, studentImageView, originalTextView, closeView, subAView, subBView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its resource name so the message says which
        // view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogViewImagesBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is neither attached nor given container layout params; the
        // caller does both when it shows the dialog.
        return inflateWithParent(inflater, null, false);
    }
}
