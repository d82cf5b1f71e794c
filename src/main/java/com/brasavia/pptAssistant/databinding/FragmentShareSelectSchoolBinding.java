/*
 * Turns the share-select school fragment layout into an object with eight typed fields. These
 * cover a textbook chooser, a tip panel, a refreshable catalogue list, three text views and a
 * bottom view. inflate and inflateView build the tree from LayoutIds.fragment_share_select_school
 * and hand the root to bind. bind finds each child in order. All must exist; if one does not, bind
 * throws at once. Field names differ from the ids they come from, so a maintainer must match them
 * through bind.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentShareSelectSchoolBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Taken from ViewIds.cl_choose_textbook.
     */
    @NonNull
    public final ConstraintLayout chooseTextbookLayout;

    /**
     * Taken from ViewIds.cl_tip.
     */
    @NonNull
    public final ConstraintLayout tipLayout;

    /**
     * Taken from ViewIds.mSwipeRefreshLayout.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * Taken from ViewIds.rv_catalogue.
     */
    @NonNull
    public final RecyclerView catalogueList;

    /**
     * Taken from ViewIds.tv_change_textbook.
     */
    @NonNull
    public final TextView changeTextbookText;

    /**
     * Taken from ViewIds.tv_send.
     */
    @NonNull
    public final TextView sendText;

    /**
     * Taken from ViewIds.tv_textbook_name.
     */
    @NonNull
    public final TextView textbookNameText;

    /**
     * This is typed as a plain View, so any view class with the id view_bottom passes the lookup.
     */
    @NonNull
    public final View bottomView;

    /**
     * The constructor is private, so bind is the only way to build an instance. It passes the
     * children in the same order they are declared.
     */
    private FragmentShareSelectSchoolBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout chooseTextbookLayout, @NonNull ConstraintLayout tipLayout,
            @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView catalogueList,
            @NonNull TextView changeTextbookText, @NonNull TextView sendText,
            @NonNull TextView textbookNameText, @NonNull View bottomView) {
        this.rootView = rootView;
        this.chooseTextbookLayout = chooseTextbookLayout;
        this.tipLayout = tipLayout;
        this.swipeRefresh = swipeRefresh;
        this.catalogueList = catalogueList;
        this.changeTextbookText = changeTextbookText;
        this.sendText = sendText;
        this.textbookNameText = textbookNameText;
        this.bottomView = bottomView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentShareSelectSchoolBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes are not turned into params, and the
        // view stays detached.
        return inflateView(inflater, null,false);
    }

    @NonNull
    public static FragmentShareSelectSchoolBinding inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attach) {
        // attachToRoot is always false here, and attach controls a separate addView. So attach
        // true with a null viewGroup throws.
        View view = inflater.inflate(LayoutIds.fragment_share_select_school, viewGroup, false);
        if (attach) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FragmentShareSelectSchoolBinding bind(@NonNull View rootView) {
        int id;
        // A break from any step jumps to the lookup failure below with id still holding the
        // failing view. The lookups run from cl_choose_textbook through view_bottom, and only the
        // first missing view is reported.
        missingId: {
            id = ViewIds.cl_choose_textbook;
            // The result is cast to the declared type, so a view of another class under this id
            // throws ClassCastException.
            ConstraintLayout chooseTextbookLayout = ViewBindings.findChildViewById(rootView, id);
            if (chooseTextbookLayout == null) {
                break missingId;
            }

            id = ViewIds.cl_tip;
            ConstraintLayout tipLayout = ViewBindings.findChildViewById(rootView, id);
            if (tipLayout == null) {
                break missingId;
            }

            id = ViewIds.mSwipeRefreshLayout;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = ViewIds.rv_catalogue;
            RecyclerView catalogueList = ViewBindings.findChildViewById(rootView, id);
            if (catalogueList == null) {
                break missingId;
            }

            id = ViewIds.tv_change_textbook;
            TextView changeTextbookText = ViewBindings.findChildViewById(rootView, id);
            if (changeTextbookText == null) {
                break missingId;
            }

            id = ViewIds.tv_send;
            TextView sendText = ViewBindings.findChildViewById(rootView, id);
            if (sendText == null) {
                break missingId;
            }

            id = ViewIds.tv_textbook_name;
            TextView textbookNameText = ViewBindings.findChildViewById(rootView, id);
            if (textbookNameText == null) {
                break missingId;
            }

            id = ViewIds.view_bottom;
            View bottomView = ViewBindings.findChildViewById(rootView, id);
            if (bottomView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast. The argument order must match the
            // constructor's parameter order.
            return new FragmentShareSelectSchoolBinding((ConstraintLayout) rootView,
                    chooseTextbookLayout, tipLayout, swipeRefresh, catalogueList, changeTextbookText,
                    sendText, textbookNameText, bottomView);
        }
        // Looks up the readable name of the id that failed, to put in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
