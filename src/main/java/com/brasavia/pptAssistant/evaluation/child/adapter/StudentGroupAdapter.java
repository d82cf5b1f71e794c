/*
 * Binds group rows for evaluation: each StudentGroupBean shows a title, member count, member text,
 * signed praise and criticism totals and a circular image. Selection is kept in each bean's
 * selected flag, which drives the root view's selected state and the checked icon; the icon's
 * visibility follows multiSelectMode. A just-applied evaluation shows a fading signed score once,
 * then the bean's temp is cleared and a Handler rebinds all rows a second later. selectAll,
 * getSelectedCount and getSelectedGroups all work by scanning mData for the flag.
 */
package com.brasavia.pptAssistant.evaluation.child.adapter;

import android.animation.ObjectAnimator;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasavia.pptAssistant.evaluation.EvaluationEmpty;
import com.brasavia.pptAssistant.evaluation.edit.model.EvaluationBean;
import com.brasavia.pptAssistant.evaluation.group.model.GroupEntity;
import com.brasavia.pptAssistant.evaluation.group.model.StudentGroupBean;
import com.drabelia.mkbase.ext.ResourceExt;

import java.util.ArrayList;
import java.util.List;

import app.res3.DrawableRes2;
import app.res3.DrawableIds;
import app.res3.LayoutIds;
import app.res3.ViewIds;

public class StudentGroupAdapter extends BaseQuickAdapter<StudentGroupBean, BaseViewHolder> {
    private boolean multiSelectMode;

    public StudentGroupAdapter(@Nullable List<StudentGroupBean> data) {
        super(LayoutIds.item_evaluation_student_group, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudentGroupBean item) {
        // Zero shows as "0" with no sign; otherwise criticism gets "-" and praise "+", so impro 3
        // gives "-3" and praise 0 gives "0".
        String impro_num = item.getImpro() == 0 ? "0" : "-" + item.getImpro();
        String praise_num = (item.getPraise() == 0 ? "0" : "+" + item.getPraise());
        helper.setText(ViewIds.tv_GroupName, item.getTitle());
        helper.setText(ViewIds.tv_goup_number, item.getStudent_count() + "人");
        helper.setText(ViewIds.tv_GroupMember, String.valueOf(item.getStudents()));//小组成员
        helper.setText(ViewIds.tv_criticism_num, impro_num);
        helper.setText(ViewIds.tv_praise_num, praise_num);

        ImageView iv_avatar = helper.getView(ViewIds.iv_avatar);
        Glide.with(mContext).load(item.getImg()).apply(new RequestOptions().circleCrop()).into(iv_avatar);

        // The root's selected state carries the selection into its background; clearAnimation
        // drops any animation left on a recycled view.
        helper.getView(ViewIds.cl_root).setSelected(item.isSelected());
        helper.getView(ViewIds.cl_root).clearAnimation();
        // The checked icon shows only in multi-select, but its drawable always follows the
        // selected flag.
        helper.setVisible(ViewIds.iv_isChecked, multiSelectMode);
        if (item.isSelected()) {
            helper.setBackgroundRes(ViewIds.iv_isChecked, DrawableIds.icon_choose_group);
        } else {
            helper.setBackgroundRes(ViewIds.iv_isChecked, DrawableIds.icon_unchoose_group);
        }

        TextView tv_add_score = helper.getView(ViewIds.tv_an_score);
        if (item.getTempEvaluation() != null) {
            tv_add_score.setVisibility(View.VISIBLE);
            new EvaluationEmpty();
            EvaluationBean bean = item.getTempEvaluation();
            // The sign comes from praise > 0 and the score is printed unchanged: blue for praise,
            // red otherwise.
            boolean isAdd = bean.getPraise() > 0;
            tv_add_score.setText((isAdd ? "+" : "-") + bean.getScore());
            if (isAdd) {
                tv_add_score.setTextColor(ResourceExt.parseColor("#2574FF"));
            } else {
                tv_add_score.setTextColor(ResourceExt.parseColor("#FF5454"));
            }
            ObjectAnimator animator = ObjectAnimator.ofFloat(tv_add_score, "alpha", 1f, 0f);
            animator.setDuration(2000);
            animator.start();
            helper.getView(ViewIds.cl_root).setSelected(item.isSelected());
            // Cleared so the label appears once; the next bind of this row takes the else branch.
            item.setTempEvaluation(null);
            //1s后刷新
            handler.postDelayed(refreshRunnable, 1000);
        } else {
            tv_add_score.setVisibility(View.GONE);
            // Without a pending evaluation, the root gets the selectable background drawable.
            helper.getView(ViewIds.cl_root).setBackground(mContext.getDrawable(DrawableRes2.evaluation_item_select_bg));
        }

    }

    /**
     * Used only to post refreshRunnable, on the looper of the thread that constructs the adapter.
     */
    Handler handler = new Handler(msg -> false);
    Runnable refreshRunnable = () -> refresh();

    private void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Every group row is set, with no exclusions, and then all rows are rebound.
     */
    public void selectAll(boolean isSelect) {
        for (StudentGroupBean item : mData) {
            item.setSelected(isSelect);
        }
        notifyDataSetChanged();
    }

    /**
     * Builds new GroupEntity objects that carry only the id, title and img of each selected group,
     * in adapter order.
     */
    public ArrayList<GroupEntity> getSelectedGroups() {
        ArrayList<GroupEntity> results = new ArrayList<>();
        for (StudentGroupBean item : mData) {
            if (item.isSelected()) {
                GroupEntity entity = new GroupEntity();
                entity.setId(item.getId());
                entity.setTitle(item.getTitle());
                entity.setImg(item.getImg());
                results.add(entity);
            }
        }
        return results;
    }

    public int getSelectedCount() {
        int count = 0;
        for (StudentGroupBean item : mData) {
            if (item.isSelected()) {
                count++;
            }
        }
        return count;
    }

    public boolean isMultiSelectMode() {
        return multiSelectMode;
    }

    /**
     * Full rebind so the checked icons appear or disappear.
     */
    public void setMultiSelectMode(boolean multiSelectMode) {
        this.multiSelectMode = multiSelectMode;
        notifyDataSetChanged();
    }

}
