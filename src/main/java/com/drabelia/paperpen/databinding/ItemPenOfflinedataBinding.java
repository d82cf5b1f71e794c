/*
 * Binds the offline-data list item layout, a ConstraintLayout root containing an avatar image, a
 * progress bar, and title and upload texts. inflate builds the layout without attaching it, adds
 * it to a parent when asked, and hands the root to bind. bind fetches the four children by id,
 * avatar first. It either returns a binding holding them as final fields or throws a
 * NullPointerException with the name of the first id it did not find.
 */
package com.drabelia.paperpen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabelia.paperpen.IdRes2;
import com.drabelia.paperpen.LayoutResources;

public final class ItemPenOfflinedataBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final ProgressBar progressBar;

    @NonNull public final TextView titleText;

    @NonNull public final TextView uploadText;

    @NonNull public final ImageView stuAvatar;

    /**
     * The avatar comes first here, matching the lookup order in bind, and not the order in which
     * the fields are declared.
     */
    private ItemPenOfflinedataBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView stuAvatar, @NonNull ProgressBar progressBar,
            @NonNull TextView titleText, @NonNull TextView uploadText) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.uploadText = uploadText;
        this.stuAvatar = stuAvatar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPenOfflinedataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPenOfflinedataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the call return this layout's root rather than
        // parent; attaching happens separately below, and it needs a non-null parent.
        View root = inflater.inflate(LayoutResources.item_pen_offlinedata, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPenOfflinedataBinding bind(@NonNull View rootView) {
        // id carries the most recent id tried out of the labeled block, so the exception can name
        // the missing view.
        int id;
        missingId: {
            id = IdRes2.ivStuAvatar;
            ImageView stuAvatar = ViewBindings.findChildViewById(rootView, id);
            if (stuAvatar == null) {
                break missingId;
            }

            // Resolved by the same id-based child search as the others, so a ProgressBar nested at
            // any depth below the root is found.
            id = IdRes2.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = IdRes2.tvTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = IdRes2.tvUpload;
            TextView uploadText = ViewBindings.findChildViewById(rootView, id);
            if (uploadText == null) {
                break missingId;
            }

            // Every lookup succeeded by this point; the cast fails with a ClassCastException if
            // the layout root is not a ConstraintLayout.
            return new ItemPenOfflinedataBinding((ConstraintLayout) rootView, stuAvatar, progressBar,
                    titleText, uploadText);
        }
        // Example: if tvTitle is missing, the avatar and progress bar were already found, id
        // equals IdRes2.tvTitle, tvUpload is skipped, and the message names tvTitle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
