/*
 * Binds the LayoutResources.fragment_pen_search layout, a LinearLayout root, to typed fields. This
 * includes a nested LayoutUnBindPenBinding for the view found under IdRes2.cl_un_bind_pen_tip2.
 * inflate and inflateWithParent inflate the layout and call bind. bind finds each required view by
 * IdRes2 id, binds the nested part through LayoutUnBindPenBinding.bind, and builds the instance
 * only when all lookups succeed; otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package com.drabelia.paperpen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.CommonHeaderView;
import com.drabelia.paperpen.IdRes2;
import com.drabelia.paperpen.LayoutResources;

/**
 * 设备搜索界面
 */
public final class FragmentPenSearchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final ConstraintLayout clHavePen;

    @NonNull
    public final CommonHeaderView clHeader;

    /**
     * Its root is the view found under IdRes2.cl_un_bind_pen_tip2, not under an id matching this
     * field's name.
     */
    @NonNull
    public final LayoutUnBindPenBinding unBindPenTip;

    @NonNull
    public final RecyclerView rvDeviceList;

    private FragmentPenSearchBinding(@NonNull LinearLayout rootLayout,
                                     @NonNull ConstraintLayout clHavePen,
                                     @NonNull CommonHeaderView clHeader,
                                     @NonNull LayoutUnBindPenBinding unBindPenTip,
                                     @NonNull RecyclerView rvDeviceList) {
        this.rootLayout = rootLayout;
        this.clHavePen = clHavePen;
        this.clHeader = clHeader;
        this.unBindPenTip = unBindPenTip;
        this.rvDeviceList = rvDeviceList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentPenSearchBinding inflateWithParent(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent,
                                                             boolean addToParent) {
        // attachToRoot false makes inflate return the layout's own root for bind. A true
        // addToParent requires a non-null parent for addView.
        View root = inflater.inflate(LayoutResources.fragment_pen_search, parent, false);
        if (addToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPenSearchBinding bind(@NonNull View rootView) {
        // Leaving the block early keeps id set to the first view that was not found.
        int id;
        missingId: {
            id = IdRes2.cl_have_pen;
            ConstraintLayout clHavePen = ViewBindings.findChildViewById(rootView, id);
            if (clHavePen == null) {
                break missingId;
            }

            id = IdRes2.cl_header;
            CommonHeaderView clHeader = ViewBindings.findChildViewById(rootView, id);
            if (clHeader == null) {
                break missingId;
            }

            id = IdRes2.cl_un_bind_pen_tip2;
            // Looked up as a plain View and null-checked first, so an absent container produces
            // the same missing-id message as the other views.
            View unBindPen = ViewBindings.findChildViewById(rootView, id);
            if (unBindPen == null) {
                break missingId;
            }
            // Any exception thrown by the nested bind is not caught here, so it propagates as is
            // and bypasses this method's missing-id message.
            LayoutUnBindPenBinding unBindPenTip = LayoutUnBindPenBinding.bind(unBindPen);

            id = IdRes2.rv_device_list;
            RecyclerView rvDeviceList = ViewBindings.findChildViewById(rootView, id);
            if (rvDeviceList == null) {
                break missingId;
            }

            // The root cast needs a LinearLayout; with a root of another class this line throws
            // ClassCastException after every lookup has already succeeded.
            return new FragmentPenSearchBinding((LinearLayout) rootView, clHavePen, clHeader,
                    unBindPenTip, rvDeviceList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentPenSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }
}
