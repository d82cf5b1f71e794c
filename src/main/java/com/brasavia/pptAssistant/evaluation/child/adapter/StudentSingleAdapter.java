/*
 * Binds one student per list row: name, praise and improvement counts, a circle-cropped avatar
 * loaded through Glide, and the row's selected state. When the bound student carries a temporary
 * evaluation, the row shows its signed score with red or blue foregrounds. It then clears that
 * evaluation so it is shown only once, and posts clearTask through handler one second later.
 * Otherwise the row uses the normal foregrounds.
 */
package com.brasavia.pptAssistant.evaluation.child.adapter;

import android.os.Handler;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasavia.pptAssistant.evaluation.EvaluationEmpty;
import com.brasavia.pptAssistant.evaluation.edit.model.EvaluationBean;
import com.brasavia.pptAssistant.evaluation.group.model.StudentEntity;

import app.res3.ColorRes2;
import app.res3.DrawableRes2;
import app.res3.ViewIds;

/**
 * 单个学生
 */
public class StudentSingleAdapter extends BaseQuickAdapter<StudentEntity, BaseViewHolder> {

    /**
     * Posted by convert 1000 ms after a temporary evaluation is drawn; convert dereferences both
     * this field and handler, so both must be assigned before any item with a temporary evaluation
     * is bound.
     */
    Runnable clearTask;

    Handler handler;

    protected StudentSingleAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder holder, StudentEntity item) {
        holder.setText(ViewIds.tv_name, item.getRealname());
        holder.setText(ViewIds.tv_praise_num, String.valueOf(item.getPraise()));
        holder.setText(ViewIds.tv_criticism_num, String.valueOf(item.getImpro()));

        ImageView imageView = (ImageView) holder.getView(ViewIds.iv_avatar);

        Glide.with(mContext)
                .load(item.getAvatar())
                .apply(new RequestOptions().circleCrop())
                .into(imageView);

        // Selection is read from the StudentEntity on every bind, so a recycled row takes its
        // selected state from the data rather than from its previous student.
        holder.getView(ViewIds.cl_root).setSelected(item.isSelected());

        FrameLayout flBottom = (FrameLayout) holder.getView(ViewIds.fl_bottom);
        FrameLayout flTop = (FrameLayout) holder.getView(ViewIds.fl_top);

        if (null != item.getTempEvaluation()) {
            new EvaluationEmpty();
            boolean isPraise = false;
            EvaluationBean evaluationBean = item.getTempEvaluation();
            // Any praise value above zero counts as praise, and zero or below counts as criticism;
            // for example praise 1 with score 3 shows "+3" in red, while praise 0 with score 2
            // shows "-2" in blue.
            if (evaluationBean.getPraise() > 0) isPraise = true;


            holder.setText(ViewIds.tv_score, (isPraise ? "+" : "-") + evaluationBean.getScore());

            if (isPraise) {
                holder.setTextColor(ViewIds.tv_score, mContext.getResources().getColor(ColorRes2.text_red));
                flTop.setForeground(mContext.getDrawable(DrawableRes2.evaluation_item_select_fg_red_round));
                flBottom.setForeground(mContext.getDrawable(DrawableRes2.evaluation_item_select_fg_red));
            } else {
                holder.setTextColor(ViewIds.tv_score, mContext.getResources().getColor(ColorRes2.text_blue));
                flTop.setForeground(mContext.getDrawable(DrawableRes2.evaluation_item_select_fg_blue_round));
                flBottom.setForeground(mContext.getDrawable(DrawableRes2.evaluation_item_select_fg_blue));
            }

            // Clearing the evaluation here means the next bind of this row takes the else branch
            // and restores the normal foregrounds.
            item.setTempEvaluation(null);

            handler.postDelayed(clearTask, 1000);
        } else {
            flTop.setForeground(mContext.getDrawable(DrawableRes2.evaluation_item_select_fg_normal_round));
            flBottom.setForeground(mContext.getDrawable(DrawableRes2.evaluation_item_select_fg_normal));
        }
    }
}
