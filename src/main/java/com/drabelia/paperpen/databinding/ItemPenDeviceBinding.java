/*
 * Binds the pen-device list item layout, whose ConstraintLayout root holds a pen icon and texts
 * for bind status, MAC and name, to an object with one final field per view. inflate creates the
 * layout and passes its root to bind. bind resolves the four children by id in a fixed order and
 * throws a NullPointerException naming the first one missing.
 */
package com.drabelia.paperpen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabelia.paperpen.IdRes2;
import com.drabelia.paperpen.LayoutResources;

public final class ItemPenDeviceBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final TextView bindStatus;

    @NonNull public final TextView penMac;

    @NonNull public final TextView penName;

    @NonNull public final ImageView penIcon;

    /**
     * The parameter order, icon first, differs from the field declaration order; bind passes its
     * arguments in this parameter order, so reordering either side means changing the other.
     */
    private ItemPenDeviceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView penIcon,
            @NonNull TextView bindStatus, @NonNull TextView penMac, @NonNull TextView penName) {
        this.rootView = rootView;
        this.bindStatus = bindStatus;
        this.penMac = penMac;
        this.penName = penName;
        this.penIcon = penIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPenDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPenDeviceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the item root itself, not parent, and
        // bind searches the right tree. With attachToParent true, parent must be non-null for
        // addView.
        View root = inflater.inflate(LayoutResources.item_pen_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPenDeviceBinding bind(@NonNull View rootView) {
        // After a break, id still holds the id that was not found, and the error message reports
        // that id.
        int id;
        missingId: {
            id = IdRes2.iv_pen_icon;
            ImageView penIcon = ViewBindings.findChildViewById(rootView, id);
            if (penIcon == null) {
                break missingId;
            }

            id = IdRes2.stv_bind;
            TextView bindStatus = ViewBindings.findChildViewById(rootView, id);
            if (bindStatus == null) {
                break missingId;
            }

            id = IdRes2.tv_pen_mac;
            TextView penMac = ViewBindings.findChildViewById(rootView, id);
            if (penMac == null) {
                break missingId;
            }

            id = IdRes2.tv_pen_name;
            TextView penName = ViewBindings.findChildViewById(rootView, id);
            if (penName == null) {
                break missingId;
            }

            // Runs only if all four lookups succeeded; a root that is not a ConstraintLayout fails
            // this cast with a ClassCastException.
            return new ItemPenDeviceBinding((ConstraintLayout) rootView, penIcon, bindStatus, penMac,
                    penName);
        }
        // Example: a layout without tv_pen_mac breaks with id equal to IdRes2.tv_pen_mac,
        // tv_pen_name is never looked up, and the message names tv_pen_mac.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
