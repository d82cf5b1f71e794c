/*
 * Binds the item_audio_play_view layout, whose children are placed straight into a caller-supplied
 * parent instead of under a root of their own. inflate adds the layout's views to the parent and
 * then binds the parent itself, so getRoot returns that parent. bind finds a CircleProgressView
 * and two ImageViews by ID and throws NullPointerException naming the first one missing. There is
 * no parentless inflate, since the views need a container to live in.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

import com.brasavia.common.view.CircleProgressView;

public final class ItemAudioPlayViewBinding implements ViewBinding {
    /**
     * This is the container holding the bound children, not a view from this layout. bind keeps it
     * as a plain View without a cast.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final CircleProgressView cpPlaying;

    @NonNull
    public final ImageView imgAudioPlay;

    @NonNull
    public final ImageView imgAudioStop;

    private ItemAudioPlayViewBinding(@NonNull View rootView, @NonNull CircleProgressView cpPlaying,
            @NonNull ImageView imgAudioPlay, @NonNull ImageView imgAudioStop) {
        this.rootView = rootView;
        this.cpPlaying = cpPlaying;
        this.imgAudioPlay = imgAudioPlay;
        this.imgAudioStop = imgAudioStop;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAudioPlayViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate with a non-null root attaches the inflated views directly to
        // parent.
        inflater.inflate(LayoutIds.item_audio_play_view, parent);
        // The lookups search parent's children in order, so an earlier child of parent carrying
        // one of these IDs would be returned instead of the newly inflated view.
        return ItemAudioPlayViewBinding.bind(parent);
    }

    @NonNull
    public static ItemAudioPlayViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ViewIds.cp_playing;
            CircleProgressView cpPlaying = ViewBindings.findChildViewById(rootView, id);
            if (cpPlaying == null) {
                break missingId;
            }

            id = ViewIds.img_audio_play;
            ImageView imgAudioPlay = ViewBindings.findChildViewById(rootView, id);
            if (imgAudioPlay == null) {
                break missingId;
            }

            id = ViewIds.img_audio_stop;
            ImageView imgAudioStop = ViewBindings.findChildViewById(rootView, id);
            if (imgAudioStop == null) {
                break missingId;
            }

            return new ItemAudioPlayViewBinding(rootView, cpPlaying, imgAudioPlay, imgAudioStop);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
