/*
 * Binds the activity_x5_main layout under a LinearLayout root. It holds navigation controls (back,
 * forward, home, exit, go), a URL EditText, a log TextView, a progress bar, and the toolbar,
 * navigation and web-view container layouts. Both inflate overloads end in bind, which resolves
 * the eleven children in a fixed order and throws NullPointerException at the first missing one,
 * so a constructed binding holds non-null references to all of them. Every field comes from an id
 * ending in 1, such as btnBack1 or webView1.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

/**
 * ActivityX5Main 的 ViewBinding 类
 */
public final class ActivityX5MainBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * Back, exit, forward and home are declared as TextView, and only goButton is a Button. The
     * declared type is what callers can use without a cast.
     */
    @NonNull
    public final TextView backButton;

    @NonNull
    public final TextView exitButton;

    @NonNull
    public final TextView forwardButton;

    @NonNull
    public final Button goButton;

    @NonNull
    public final TextView homeButton;

    @NonNull
    public final EditText urlEdit;

    @NonNull
    public final TextView logView;

    @NonNull
    public final LinearLayout navigationBar;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final LinearLayout toolbar;

    /**
     * Typed as FrameLayout and bound from webView1, so this field is a container and holds no web
     * view reference itself. Anything shown there is a child of this frame.
     */
    @NonNull
    public final FrameLayout webViewContainer;

    /**
     * Private. Only bind calls it, after every argument has passed its null check.
     */
    private ActivityX5MainBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView backButton,
            @NonNull TextView exitButton,
            @NonNull TextView forwardButton,
            @NonNull Button goButton,
            @NonNull TextView homeButton,
            @NonNull EditText urlEdit,
            @NonNull TextView logView,
            @NonNull LinearLayout navigationBar,
            @NonNull ProgressBar progressBar,
            @NonNull LinearLayout toolbar,
            @NonNull FrameLayout webViewContainer) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.exitButton = exitButton;
        this.forwardButton = forwardButton;
        this.goButton = goButton;
        this.homeButton = homeButton;
        this.urlEdit = urlEdit;
        this.logView = logView;
        this.navigationBar = navigationBar;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.webViewContainer = webViewContainer;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityX5MainBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and false: the root is created detached, with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityX5MainBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching, then adds the root manually when asked. A true
        // attachToParent with a null parent throws at addView.
        View root = inflater.inflate(LayoutIds.activity_x5_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityX5MainBinding bind(@NonNull View rootView) {
        // One id variable is reused across the eleven lookups, so the exception message always
        // names the id that failed.
        int id;

        id = ViewIds.btnBack1;
        TextView backButton = ViewBindings.findChildViewById(rootView, id);
        if (backButton == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = ViewIds.btnExit1;
        TextView exitButton = ViewBindings.findChildViewById(rootView, id);
        if (exitButton == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = ViewIds.btnForward1;
        TextView forwardButton = ViewBindings.findChildViewById(rootView, id);
        if (forwardButton == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // findChildViewById returns its result as the declared type. A view under btnGo1 that is
        // not a Button therefore throws ClassCastException at this assignment, before the null
        // check.
        id = ViewIds.btnGo1;
        Button goButton = ViewBindings.findChildViewById(rootView, id);
        if (goButton == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = ViewIds.btnHome1;
        TextView homeButton = ViewBindings.findChildViewById(rootView, id);
        if (homeButton == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = ViewIds.editUrl1;
        EditText urlEdit = ViewBindings.findChildViewById(rootView, id);
        if (urlEdit == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = ViewIds.logView1;
        TextView logView = ViewBindings.findChildViewById(rootView, id);
        if (logView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // navigationBar and toolbar are both LinearLayouts, resolved from navigation1 and toolbar1
        // respectively.
        id = ViewIds.navigation1;
        LinearLayout navigationBar = ViewBindings.findChildViewById(rootView, id);
        if (navigationBar == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = ViewIds.progressBar1;
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = ViewIds.toolbar1;
        LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = ViewIds.webView1;
        FrameLayout webViewContainer = ViewBindings.findChildViewById(rootView, id);
        if (webViewContainer == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // The root is cast to LinearLayout last, after every lookup has passed. A root of another
        // type throws ClassCastException here.
        return new ActivityX5MainBinding(
                (LinearLayout) rootView,
                backButton,
                exitButton,
                forwardButton,
                goButton,
                homeButton,
                urlEdit,
                logView,
                navigationBar,
                progressBar,
                toolbar,
                webViewContainer);
    }
}
