/*
 * Supplies the full-size pages of the preview pager, loading each Image path as a bitmap into the
 * preview view without disk caching.
 */
package com.brasavia.imageselector.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasavia.imageselector.IdRes2;
import com.brasavia.imageselector.entry.Image;

import java.util.List;

public class ImagePagerAdapter extends BaseQuickAdapter<Image, BaseViewHolder> {

    public ImagePagerAdapter(int layoutResId, @Nullable List<Image> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Image item) {
        // The tag holds the adapter position. PreviewFragment reads it back from the snapped view
        // to know which image is on screen.
        helper.itemView.setTag(helper.getAdapterPosition());
        ImageView imageView = helper.getView(IdRes2.img_preview);
        Glide.with(mContext).asBitmap().load(item.getPath()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).into(imageView);
    }
}
