/*
 * Wraps the pen-track screen layout, a ConstraintLayout holding a header, previous and next image
 * buttons, a progress seek bar, a speed text and a TouchView, in an object whose public final
 * fields point at those views. Callers get an instance from inflate, which builds the layout and
 * hands its root to bind, or by calling bind directly on a view already inflated from this layout.
 * bind looks up each child by id in a fixed order and throws a NullPointerException naming the
 * first id it cannot find.
 */
package com.drabelia.paperpen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.CommonHeaderView;
import com.brasavia.common.view.graffiti2.TouchView;
import com.drabelia.paperpen.IdRes2;
import com.drabelia.paperpen.LayoutResources;

public final class FragmentPenTrackBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which the ViewBinding interface requires.
     */
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final CommonHeaderView header;

    @NonNull public final ImageView nextButton;

    @NonNull public final ImageView preButton;

    @NonNull public final SeekBar progressSeekBar;

    @NonNull public final TextView speedText;

    @NonNull public final TouchView touchView;

    private FragmentPenTrackBinding(@NonNull ConstraintLayout rootView,
            @NonNull CommonHeaderView header, @NonNull ImageView nextButton,
            @NonNull ImageView preButton, @NonNull SeekBar progressSeekBar,
            @NonNull TextView speedText, @NonNull TouchView touchView) {
        this.rootView = rootView;
        this.header = header;
        this.nextButton = nextButton;
        this.preButton = preButton;
        this.progressSeekBar = progressSeekBar;
        this.speedText = speedText;
        this.touchView = touchView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPenTrackBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container to build layout params from, so the root's
        // layout_ attributes are not applied; use the three-argument form when a parent is known.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPenTrackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so that inflate returns the layout's own root rather than
        // parent, which is the view bind must search. Passing parent still lets the inflater build
        // layout params. When attachToParent is true the view is added here afterwards, so parent
        // must then be non-null.
        View root = inflater.inflate(LayoutResources.fragment_pen_track, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPenTrackBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the id whose
        // lookup failed.
        int id;
        missingId: {
            id = IdRes2.cl_header;
            CommonHeaderView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = IdRes2.img_next;
            ImageView nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            id = IdRes2.img_pre;
            ImageView preButton = ViewBindings.findChildViewById(rootView, id);
            if (preButton == null) {
                break missingId;
            }

            id = IdRes2.seekbar_pro;
            SeekBar progressSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (progressSeekBar == null) {
                break missingId;
            }

            id = IdRes2.seekbar_speed;
            TextView speedText = ViewBindings.findChildViewById(rootView, id);
            if (speedText == null) {
                break missingId;
            }

            id = IdRes2.touchView;
            TouchView touchView = ViewBindings.findChildViewById(rootView, id);
            if (touchView == null) {
                break missingId;
            }

            // Reached only when all six lookups found a view; the cast requires the layout's root
            // element to be a ConstraintLayout, or a ClassCastException is thrown.
            return new FragmentPenTrackBinding((ConstraintLayout) rootView, header, nextButton,
                    preButton, progressSeekBar, speedText, touchView);
        }
        // Example: if img_next is absent, the block breaks with id equal to IdRes2.img_next,
        // img_pre and the later ids are never looked up, and the message ends with that id's
        // resource name in the form package:id/img_next.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
