/*
 * Binds fragment_scoring_exam_list, giving typed access to the views under its root
 * ConstraintLayout: a header, a public area with its icon, a guide area with its icon and text, a
 * refreshing list and a search view. inflateWithParent inflates the layout detached, attaches it
 * only when asked, and passes it to bind; inflate is the form without a parent. bind resolves the
 * eight children in a fixed order and builds the holder from all of them, or throws naming the
 * first absent ID. The field names differ from the layout IDs, so the ID behind each field can
 * only be seen in bind.
 */
package com.brasavia.pptAssistant.databinding;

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

import com.brasavia.common.view.CommonHeaderView;
import com.brasavia.common.view.recyclerview.RefreshRecyclerView;
import com.brasavia.pptAssistant.homework.view.HomeWorkSearchView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentScoringExamListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final CommonHeaderView header;

    @NonNull
    public final ConstraintLayout publicLayout;

    @NonNull
    public final ImageView publicIcon;

    @NonNull
    public final ImageView guideIcon;

    @NonNull
    public final ConstraintLayout guideLayout;

    @NonNull
    public final TextView guideText;

    @NonNull
    public final RefreshRecyclerView refreshRecycler;

    @NonNull
    public final HomeWorkSearchView searchView;

    /**
     * The parameter order matches the lookups in bind, and each parameter goes into the public
     * final field of the same name.
     */
    private FragmentScoringExamListBinding(@NonNull ConstraintLayout root,
                                           @NonNull CommonHeaderView header, @NonNull ConstraintLayout publicLayout,
                                           @NonNull ImageView publicIcon, @NonNull ImageView guideIcon,
                                           @NonNull ConstraintLayout guideLayout, @NonNull TextView guideText,
                                           @NonNull RefreshRecyclerView refreshRecycler,
                                           @NonNull HomeWorkSearchView searchView) {
        this.root = root;
        this.header = header;
        this.publicLayout = publicLayout;
        this.publicIcon = publicIcon;
        this.guideIcon = guideIcon;
        this.guideLayout = guideLayout;
        this.guideText = guideText;
        this.refreshRecycler = refreshRecycler;
        this.searchView = searchView;
    }

    @NonNull
    public static FragmentScoringExamListBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A null parent, as passed by inflate, means the root's layout attributes are not turned
        // into layout params.
        View view = inflater.inflate(LayoutIds.fragment_scoring_exam_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
      return bind(view);
    }

    @NonNull
    public static FragmentScoringExamListBinding bind(@NonNull View view) {
        // Leaving the block means a child view is missing; id holds the one that was not found.
        int id;
        missingId: {
            // Example: if chv_header is found but cl_public is not, id was last set to cl_public,
            // the block is left, and the message names cl_public; the later IDs are never looked
            // up.
            id = ViewIds.chv_header;
            CommonHeaderView header = ViewBindings.findChildViewById(view, id);
            if (header == null) {
                break missingId;
            }

            id = ViewIds.cl_public;
            ConstraintLayout publicLayout = ViewBindings.findChildViewById(view, id);
            if (publicLayout == null) {
                break missingId;
            }

            id = ViewIds.iv_public;
            ImageView publicIcon = ViewBindings.findChildViewById(view, id);
            if (publicIcon == null) {
                break missingId;
            }

            // guideIcon, guideLayout and guideText come from mGuideIcon, mGuideLayout and
            // mGuideText, and refreshRecycler below comes from mRefreshLayout; renaming one of
            // these IDs in the layout means changing the matching line here.
            id = ViewIds.mGuideIcon;
            ImageView guideIcon = ViewBindings.findChildViewById(view, id);
            if (guideIcon == null) {
                break missingId;
            }

            id = ViewIds.mGuideLayout;
            ConstraintLayout guideLayout = ViewBindings.findChildViewById(view, id);
            if (guideLayout == null) {
                break missingId;
            }

            id = ViewIds.mGuideText;
            TextView guideText = ViewBindings.findChildViewById(view, id);
            if (guideText == null) {
                break missingId;
            }

            id = ViewIds.mRefreshLayout;
            RefreshRecyclerView refreshRecycler = ViewBindings.findChildViewById(view, id);
            if (refreshRecycler == null) {
                break missingId;
            }

            id = ViewIds.sv_search;
            // findChildViewById casts without a check, so if the view under sv_search is not a
            // HomeWorkSearchView, this assignment throws ClassCastException rather than reporting
            // the ID as missing.
            HomeWorkSearchView searchView = ViewBindings.findChildViewById(view, id);
            if (searchView == null) {
                break missingId;
            }

            // Casting the root to ConstraintLayout throws ClassCastException if bind is handed a
            // view of another type.
            return new FragmentScoringExamListBinding((ConstraintLayout) view, header, publicLayout,
                    publicIcon, guideIcon, guideLayout, guideText, refreshRecycler, searchView);
        }
        // A missing view surfaces as a NullPointerException that carries the full resource name of
        // the first ID not found.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    @NonNull
    public static FragmentScoringExamListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
