/*
 * Binds student rows for an evaluation list. Each StudentEntity becomes a name, an avatar, a
 * praise/improvement badge, a row of five rank icons and, after a new evaluation, a fading score
 * label. One row can be a whole-class entry (isAllClass): it gets a fixed class cover, no rank
 * icons and no checkbox, and updateAllClassTotal rebuilds its counts from the other rows. Every
 * bind reads the multiSelectMode flag, so setMultiSelectMode rebinds all rows, while selection
 * itself lives in each entity's selected flag, which the selection helpers scan across mData. A
 * shared Handler posts a full refresh one second after a score label is shown.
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
import com.coorchice.library.SuperTextView;
import com.brasavia.pptAssistant.evaluation.edit.model.EvaluationBean;
import com.brasavia.pptAssistant.evaluation.group.model.StudentEntity;
import com.drabelia.mkbase.ext.ResourceExt;

import java.util.ArrayList;
import java.util.List;

import app.res3.ColorRes2;
import app.res3.DrawableRes2;
import app.res3.DrawableIds;
import app.res3.LayoutIds;
import app.res3.ViewIds;

public class StudentEvaAdapter extends BaseQuickAdapter<StudentEntity, BaseViewHolder> {

    /**
     * Read by convert, bindScoreViews and bindStarViews on every bind; change it only through
     * setMultiSelectMode so visible rows are rebound.
     */
    private boolean multiSelectMode;

    public StudentEvaAdapter(@Nullable List<StudentEntity> data) {
        // Every row uses the same item layout; the whole-class entry is told apart at bind time,
        // not by a separate view type.
        super(LayoutIds.item_evaluation_student_new, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudentEntity item) {
        helper.setText(ViewIds.tv_name, item.getRealname());
        // Score badge and rank icons are bound first; each helper sets visibility in both branches
        // so a recycled holder never keeps another row's state.
        bindScoreViews(helper, item);
        bindStarViews(helper, item);

        ImageView iv_avatar = helper.getView(ViewIds.iv_avatar);
        // The whole-class row always shows the bundled class cover; other rows load the entity's
        // avatar, both cropped to a circle.
        if (item.isAllClass()) Glide.with(mContext).load(DrawableIds.icon_class_cover).apply(
                new RequestOptions().circleCrop()).into(iv_avatar);
        else Glide.with(mContext).load(item.getAvatar()).apply(new RequestOptions().circleCrop()).into(iv_avatar);

        ImageView iv_choose = helper.getView(ViewIds.iv_choose);
        View viewBg = helper.getView(ViewIds.view_bg);
        // Outside multi-select every row shows the common ring; in multi-select only a selected,
        // non-whole-class row shows the highlight ring and all others hide it.
        if (!multiSelectMode) {
            viewBg.setVisibility(View.VISIBLE);
            viewBg.setBackgroundResource(DrawableRes2.circle_eva_common_bg);
        } else {
            if (!item.isAllClass() && item.isSelected()) {
                viewBg.setVisibility(View.VISIBLE);
                viewBg.setBackgroundResource(DrawableRes2.circle_eva_bg);
            } else {
                viewBg.setVisibility(View.GONE);
            }
        }

        // The checkbox appears only in multi-select and never for the whole-class row, which
        // selectAll also leaves untouched.
        if (multiSelectMode && !(item.isAllClass())) {
            iv_choose.setVisibility(View.VISIBLE);
            iv_choose.setSelected(item.isSelected());
        } else {
            iv_choose.setVisibility(View.GONE);
        }

        // add 动画
        TextView tv_add_score = helper.getView(ViewIds.tv_an_score);
        // tempEvaluation holds a just-applied evaluation; the whole-class row never shows it.
        EvaluationBean temp = item.getTempEvaluation();
        if (temp != null && !item.isAllClass()) {
            tv_add_score.setVisibility(View.VISIBLE);
            // The sign comes from praise alone: praise 0 with score 3 shows "-3" in red, praise 1
            // with score 3 shows "+3" in blue.
            boolean isAdd = temp.getPraise() > 0;
            if (isAdd) {
                tv_add_score.setTextColor(ResourceExt.parseColor("#2574FF"));
                tv_add_score.setText("+" + temp.getScore());
            } else {
                tv_add_score.setTextColor(ResourceExt.parseColor("#FF5454"));
                tv_add_score.setText("-" + temp.getScore());
            }
            // Fades the label from opaque to transparent over two seconds.
            ObjectAnimator animator = ObjectAnimator.ofFloat(tv_add_score, "alpha", 1f, 0f);
            animator.setDuration(2000);
            animator.start();
            // Clearing the temp evaluation sends the next bind of this row down the hidden branch,
            // so each evaluation's label is shown once.
            item.setTempEvaluation(null);
            //1s后刷新
            handler.postDelayed(refreshRunnable, 1000);
        } else {
            tv_add_score.setVisibility(View.GONE);
        }
    }

    /**
     * Built with a callback that returns false; it is only used for postDelayed and is bound to
     * the looper of the thread that constructs the adapter.
     */
    Handler handler = new Handler(msg -> false);
    /**
     * Kept as one instance so every post schedules the same runnable.
     */
    Runnable refreshRunnable = () -> refresh();

    private void refresh() {
        // Rebinds every row; with the temp evaluations already cleared, their score labels take
        // the hidden branch.
        notifyDataSetChanged();
    }

    /**
     * Maps a rank level to the icon for position index (1 to 5). level1 picks the icon family, one
     * per block of five levels, and level2 how many positions are lit within the block, 0 meaning
     * the whole block. Level 7: level1 = ceil(1.4) = 2 and level2 = 2, so indices 1 and 2 get
     * icon_yueliang and 3 to 5 icon_yueliang_un. Level 10: level2 = 0, so all five get
     * icon_yueliang. Level 0 gives all icon_xingxing_un; level 21 hits the default and all show
     * icon_xiaoguan.
     */
    private int getStarIcon(StudentEntity entity, int index) {
        int type = 0;
        int level = getScoreLevel(entity);
        int level1 = (int) Math.ceil(level / 5.0);
        int level2 = level % 5;
        switch (level1) {
            case 0:
                type = 0;
                break;
            case 1:
                if (level2 != 0 && index > level2) type = 0;
                else type = 1;
                break;
            case 2:
                if (level2 != 0 && index > level2) type = 2;
                else type = 3;
                break;
            case 3:
                if (level2 != 0 && index > level2) type = 4;
                else type = 5;
                break;
            case 4:
                if (level2 != 0 && index > level2) type = 6;
                else type = 7;
                break;
            default:
                type = 7;
                break;
        }
        // Each family has a lit and an unlit drawable: even types are unlit, odd types lit.
        switch (type) {
            case 0:
                return DrawableIds.icon_xingxing_un;
            case 1:
                return DrawableIds.icon_xingxing;
            case 2:
                return DrawableIds.icon_yueliang_un;
            case 3:
                return DrawableIds.icon_yueliang;
            case 4:
                return DrawableIds.icon_taiyang_un;
            case 5:
                return DrawableIds.icon_taiyang;
            case 6:
                return DrawableIds.icon_xiaoguan_un;
            case 7:
                return DrawableIds.icon_xiaoguan;
            default:
                return 0;
        }
    }

    /**
     * Turns the net score (praise minus improvement) into a level from 0 to 21, using contiguous
     * bands that grow wider: 1-4 is 1, 5-10 is 2, 11-17 is 3, up to 266-289 as 20. Net 12 gives 3.
     * Net 0 or a negative net matches no band and stays 0, and anything above 289 falls to the
     * last branch and gives 21.
     */
    private int getScoreLevel(StudentEntity entity) {
        int level = 0;
        int score = entity.getPraise() - entity.getImpro();
        int pScore = score;
        // The do/while(true) runs once and serves only as a block to break out of; the trailing
        // break ends it when no band matches.
        do {
            if (pScore >= 1 && pScore <= 4) {
                level = 1;
                break;
            }
            if (pScore >= 5 && pScore <= 10) {
                level = 2;
                break;
            }
            if (pScore >= 11 && pScore <= 17) {
                level = 3;
                break;
            }
            if (pScore >= 18 && pScore <= 25) {
                level = 4;
                break;
            } else if (pScore >= 26 && pScore <= 34) {
                level = 5;
                break;
            } else if (pScore >= 35 && pScore <= 44) {
                level = 6;
                break;
            } else if (pScore >= 45 && pScore <= 55) {
                level = 7;
                break;
            } else if (pScore >= 56 && pScore <= 67) {
                level = 8;
                break;
            } else if (pScore >= 68 && pScore <= 80) {
                level = 9;
                break;
            } else if (pScore >= 81 && pScore <= 94) {
                level = 10;
                break;
            } else if (pScore >= 95 && pScore <= 109) {
                level = 11;
                break;
            } else if (pScore >= 110 && pScore <= 125) {
                level = 12;
                break;
            } else if (pScore >= 126 && pScore <= 142) {
                level = 13;
                break;
            } else if (pScore >= 143 && pScore <= 160) {
                level = 14;
                break;
            } else if (pScore >= 161 && pScore <= 179) {
                level = 15;
                break;
            } else if (pScore >= 180 && pScore <= 199) {
                level = 16;
                break;
            } else if (pScore >= 200 && pScore <= 220) {
                level = 17;
                break;
            } else if (pScore >= 221 && pScore <= 242) {
                level = 18;
                break;
            } else if (pScore >= 243 && pScore <= 265) {
                level = 19;
                break;
            } else if (pScore >= 266 && pScore <= 289) {
                level = 20;
                break;
            } else if (pScore > 89) {
                level = 21;
                break;
            }
            break;
        } while (true);
        return level;
    }

    /**
     * Rank icons are hidden in multi-select and for the whole-class row. Otherwise each of the
     * five views gets getStarIcon for its position, so getScoreLevel runs five times per bind.
     */
    private void bindStarViews(BaseViewHolder helper, StudentEntity item) {
        if (multiSelectMode || item.isAllClass()) {
            helper.setGone(ViewIds.group_eva, false);
        } else {
            helper.setGone(ViewIds.group_eva, true);
            helper.setBackgroundRes(ViewIds.view_1, getStarIcon(item, 1)).setBackgroundRes(
                    ViewIds.view_2,
                    getStarIcon(item, 2)).setBackgroundRes(ViewIds.view_3,
                    getStarIcon(item, 3)).setBackgroundRes(ViewIds.view_4,
                    getStarIcon(item, 4)).setBackgroundRes(ViewIds.view_5, getStarIcon(item, 5));
        }
    }

    /**
     * Chooses between two split counters and a single badge, hiding all three in multi-select.
     * When both praise and improvement are above zero, left shows praise and right improvement.
     * Otherwise the single badge shows 0 on the null colour, the praise count in blue, or the
     * improvement count in red.
     */
    private void bindScoreViews(BaseViewHolder helper, StudentEntity item) {
        //多选模式时，隐藏评价数控件
        if (multiSelectMode) {
            helper.setGone(ViewIds.tv_eva_left,
                    false).setGone(ViewIds.tv_eva_right,
                    false).setGone(ViewIds.stv_eva, false);
        } else {
            if (item.getPraise() > 0 && item.getImpro() > 0) {
                helper.setGone(ViewIds.tv_eva_left,
                        true).setGone(ViewIds.tv_eva_right,
                        true).setGone(ViewIds.stv_eva, false).setText(ViewIds.tv_eva_left,
                        String.valueOf(item.getPraise())).setText(ViewIds.tv_eva_right,
                        String.valueOf(item.getImpro()));
            } else {
                helper.setGone(ViewIds.tv_eva_left,
                        false).setGone(ViewIds.tv_eva_right,
                        false).setGone(ViewIds.stv_eva, true);
                SuperTextView stv_eva = helper.getView(ViewIds.stv_eva);
                if (item.getPraise() == 0 && item.getImpro() == 0) {
                    stv_eva.setText("0");
                    stv_eva.setSolid(mContext.getResources().getColor(ColorRes2.eva_null));
                    stv_eva.setTextColor(ResourceExt.getColor(ColorRes2.white));
                } else if (item.getImpro() == 0) {
                    stv_eva.setText(String.valueOf(item.getPraise()));
                    stv_eva.setSolid(mContext.getResources().getColor(ColorRes2.eva_praise));
                    stv_eva.setTextColor(ResourceExt.parseColor("#2574FF"));
                } else if (item.getPraise() == 0) {
                    stv_eva.setText(String.valueOf(item.getImpro()));
                    stv_eva.setSolid(mContext.getResources().getColor(ColorRes2.eva_impro));
                    stv_eva.setTextColor(ResourceExt.parseColor("#FF5454"));
                }
            }
        }
    }

    /**
     * Returns a new list of every row except the whole-class entry, in adapter order; the entity
     * objects are the same ones held in mData.
     */
    public ArrayList<StudentEntity> getNonAllClassStudents() {
        ArrayList<StudentEntity> students = new ArrayList<>();
        for (StudentEntity item : mData) {
            if (!item.isAllClass()) {
                students.add(item);
            }
        }
        return students;
    }

    /**
     * Sets the selected flag on every student row, leaves the whole-class row untouched, then
     * rebinds all rows so rings and checkboxes follow.
     */
    public void selectAll(boolean isSelect) {
        for (StudentEntity item : mData) {
            if (!item.isAllClass() && !item.isAllClass()) {
                item.setSelected(isSelect);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Unlike selectAll, this method and getSelectedCount test only the flag, so they include any
     * row whose flag is set.
     */
    public ArrayList<StudentEntity> getSelectedStudents() {
        ArrayList<StudentEntity> results = new ArrayList<>();
        for (StudentEntity item : mData) {
            if (item.isSelected()) {
                results.add(item);
            }
        }
        return results;
    }

    public int getSelectedCount() {
        int count = 0;
        for (StudentEntity item : mData) {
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
     * True only when every non-whole-class row is selected and at least one row is selected. An
     * empty list, or one holding only an unselected whole-class row, gives false. The result is
     * boxed from a primitive, so it is never null.
     */
    public Boolean isAllSelected() {
        boolean allSel = false;
        for (StudentEntity item : mData) {
            if (!item.isSelected() && !item.isAllClass()) {
                return false;
            }
            if (item.isSelected()) {
                allSel = true;
            }
        }
        return allSel;
    }

    /**
     * Works only when the whole-class row sits at index 0. It sums praise and improvement over all
     * other rows into that row (rows with 3/1 and 2/0 give 5/1), then rebinds just that row. Does
     * nothing on an empty list or when row 0 is a student.
     */
    public void updateAllClassTotal() {
        if (mData.size() > 0 && mData.get(0).isAllClass()) {
            int p = 0, i = 0;
            for (StudentEntity item : mData) {
                if (!item.isAllClass()) {
                    p += item.getPraise();
                    i += item.getImpro();
                }
            }
            mData.get(0).setPraise(p);
            mData.get(0).setImpro(i);
            notifyItemChanged(0);
        }
    }

    /**
     * Every bind reads the flag, so all rows are rebound to switch badges, icons, rings and
     * checkboxes.
     */
    public void setMultiSelectMode(boolean multiSelectMode) {
        this.multiSelectMode = multiSelectMode;
        notifyDataSetChanged();
    }
}
