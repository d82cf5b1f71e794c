/*
 * Binds the unbind-pen layout, a ConstraintLayout with two title texts and two dot views, to an
 * object with one final field per view. The root itself is also exposed as contentLayout, so
 * getRoot and contentLayout return the same object. inflate builds the layout unattached,
 * optionally adds it to the parent, and passes the root to bind. bind looks up the four children
 * by id and throws a NullPointerException naming the first id it cannot find.
 */
package com.drabelia.paperpen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabelia.paperpen.IdRes2;
import com.drabelia.paperpen.LayoutResources;

public final class LayoutUnBindPenBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;

    /**
     * The same instance as rootView, so a change made through either reference affects the same
     * view.
     */
    @NonNull public final ConstraintLayout contentLayout;

    @NonNull public final View dot1;

    @NonNull public final View dot2;

    @NonNull public final TextView titleText1;

    @NonNull public final TextView titleText2;

    private LayoutUnBindPenBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout contentLayout, @NonNull TextView titleText1,
            @NonNull TextView titleText2, @NonNull View dot1, @NonNull View dot2) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.titleText1 = titleText1;
        this.titleText2 = titleText2;
        this.dot1 = dot1;
        this.dot2 = dot2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutUnBindPenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutUnBindPenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns this layout's root instead of parent, which matters because
        // bind casts it to ConstraintLayout; attaching later requires a non-null parent.
        View root = inflater.inflate(LayoutResources.layout_un_bind_pen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutUnBindPenBinding bind(@NonNull View rootView) {
        // Keeps the failing id after a break, for the error message.
        int id;
        missingId: {
            // The root view doubles as the content layout.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            // ViewBindings.findChildViewById searches only below the root, which is why the root
            // is cast above instead of being looked up. A root that is not a ConstraintLayout
            // throws a ClassCastException there, before any lookup.
            id = IdRes2.tv_un_bind_pen_title1;
            TextView titleText1 = ViewBindings.findChildViewById(rootView, id);
            if (titleText1 == null) {
                break missingId;
            }

            id = IdRes2.tv_un_bind_pen_title2;
            TextView titleText2 = ViewBindings.findChildViewById(rootView, id);
            if (titleText2 == null) {
                break missingId;
            }

            // The dots are checked after both titles, so a layout missing a title and a dot
            // reports the title.
            id = IdRes2.view_dot1;
            View dot1 = ViewBindings.findChildViewById(rootView, id);
            if (dot1 == null) {
                break missingId;
            }

            id = IdRes2.view_dot2;
            View dot2 = ViewBindings.findChildViewById(rootView, id);
            if (dot2 == null) {
                break missingId;
            }

            // Both the first and second arguments are the same root object.
            return new LayoutUnBindPenBinding((ConstraintLayout) rootView, contentLayout, titleText1,
                    titleText2, dot1, dot2);
        }
        // Example: without view_dot2, the block breaks with id equal to IdRes2.view_dot2 after
        // three successful lookups, and the message names view_dot2.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
