/*
 * Renders each Image as a grid cell with its thumbnail, a selection icon, a masking overlay whose
 * alpha reflects selection, and an optional video duration label. BaseQuickAdapter inflates the
 * item layout passed to the constructor and calls convert on every bind.
 */
package com.brasavia.imageselector.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasavia.imageselector.DrawableRes2;
import com.brasavia.imageselector.IdRes2;
import com.brasavia.imageselector.ImageSelectorDrawables;
import com.brasavia.imageselector.ImageSelectorLayouts;
import com.brasavia.imageselector.entry.Image;
import com.drabelia.mkbase.utils.TimeUtils;

public class ImageAdapter extends BaseQuickAdapter<Image, BaseViewHolder> {

    /**
     * Fixed at construction, so every cell either shows or hides its duration label.
     */
    private final boolean showDuration;

    public ImageAdapter(boolean showDuration) {
        super(ImageSelectorLayouts.adapter_images_item);
        this.showDuration = showDuration;
    }

    @Override
    protected void convert(BaseViewHolder helper, Image item) {
        ImageView imageView = helper.getView(IdRes2.iv_image);
        Glide.with(mContext).load(item.getPath()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).into(imageView);
        // Both branches set the icon and the mask alpha, so a recycled cell never keeps the
        // previous item's state. A selected item gets alpha 0.5 and an unselected one gets 0.2.
        if (item.isSelected()) {
            helper.setImageResource(IdRes2.iv_select, ImageSelectorDrawables.icon_select)
                    .setAlpha(IdRes2.iv_masking, 0.5f);
        } else {
            helper.setImageResource(IdRes2.iv_select, DrawableRes2.icon_image_un_select)
                    .setAlpha(IdRes2.iv_masking, 0.2f);
        }
        TextView textView = helper.getView(IdRes2.tv_video_duration);
        if (showDuration) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(TimeUtils.formatDuration(item.getVideoDuration()));
        } else {
            textView.setVisibility(View.GONE);
        }
    }
}
