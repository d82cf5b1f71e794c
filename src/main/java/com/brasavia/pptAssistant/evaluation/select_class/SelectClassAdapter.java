/*
 * Lists classes with a name, a student count, a circular cover image and an evaluation label whose
 * clicks go to the adapter's child-click listener, showing a grade heading only where a new grade
 * starts.
 */
package com.brasavia.pptAssistant.evaluation.select_class;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasavia.pptAssistant.main.user.myclass.entity.ClassEntity;

import java.util.List;

import app.res3.DrawableIds;
import app.res3.LayoutIds;
import app.res3.ViewIds;

public class SelectClassAdapter extends BaseQuickAdapter<ClassEntity, BaseViewHolder> {
    public SelectClassAdapter(@Nullable List<ClassEntity> data) {
        super(LayoutIds.item_evaluation_class_new, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassEntity item) {
        int i = helper.getAdapterPosition();
        // The heading is visible (setGone with true) at position 0 or when the grade name differs
        // from the previous row's. For grades [G1, G1, G2], headings show at rows 0 and 2, so data
        // must be grouped by grade to avoid repeated headings.
        helper.setGone(ViewIds.tv_grade_name, i != 0 && !getData().get(i).getGradename().equals(getData().get(i - 1).getGradename()) || i == 0);
        helper.setText(ViewIds.tv_class_name, item.getFullName())
                .setText(ViewIds.tv_grade_name, item.getGradename())
                .setText(ViewIds.tv_class_count, item.getStudent_count() + "人")
                .addOnClickListener(ViewIds.tv_stu_evaluation);
        ImageView imageView = helper.getView(ViewIds.iv_icon);
        // Every row loads the same drawable resource, cropped to a circle by Glide.
        Glide.with(mContext).load(DrawableIds.icon_class_cover).apply(new RequestOptions().circleCrop()).into(imageView);
    }
}
