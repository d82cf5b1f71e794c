/*
 * Binds student rows for an evaluation list: each StudentEntity becomes a name, a circular avatar,
 * a praise/improvement badge, five rank icons derived from the net score, and a fading score label
 * after a new evaluation. A row flagged isAllClass uses a fixed class cover and never shows rank
 * icons, a checkbox, the highlight ring or a score label. multiSelectMode hides rank icons, shows
 * checkboxes and switches rings, while the score badges stay visible in both modes. A Handler
 * rebinds all rows one second after any score label is shown. Selection state is only read from
 * the entities here, never changed.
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

import java.util.List;

import app.res3.ColorRes2;
import app.res3.DrawableRes2;
import app.res3.DrawableIds;
import app.res3.LayoutIds;
import app.res3.ViewIds;

public class StudentEvaGroupAdapter extends BaseQuickAdapter<StudentEntity, BaseViewHolder> {
    /**
     * Read by convert and bindStarViews; set it through setMultiSelectMode so rows are rebound.
     */
    private boolean multiSelectMode;

    public StudentEvaGroupAdapter(@Nullable List<StudentEntity> data) {
        super(LayoutIds.item_evaluation_student_new, data);
    }

    /**
     * Places the net score (praise minus improvement) into contiguous bands from 1 to 289, giving
     * levels 1 to 20; for example, net 30 falls in 26-34 and gives 5. Zero or negative stays 0,
     * and values above 289 reach the last branch and give 21.
     */
    private int getScoreLevel(StudentEntity entity) {
        int level = 0;
        int score = entity.getPraise() - entity.getImpro();
        int pScore = score;
        // Single-pass loop used only so each matching band can break out; the final break stops it
        // when none match.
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
     * level1 = ceil(level / 5) picks the icon family and level2 = level % 5 the number of lit
     * positions in it, 0 meaning all five. Level 13: level1 = 3 and level2 = 3, so indices 1 to 3
     * get icon_taiyang and 4 and 5 icon_taiyang_un. Level 15 lights all five icon_taiyang, level 0
     * gives all icon_xingxing_un, and level 21 reaches the default, all icon_xiaoguan.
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
        // Even types are the unlit drawable of a family, odd types the lit one.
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

    @Override
    protected void convert(BaseViewHolder helper, StudentEntity item) {
        // Each branch below sets visibility both ways, since a recycled holder keeps whatever the
        // previous row left.
        helper.setText(ViewIds.tv_name, item.getRealname());
        bindScoreViews(helper, item);
        bindStarViews(helper, item);

        ImageView iv_avatar = helper.getView(ViewIds.iv_avatar);
        // Class cover for the whole-class row, the entity avatar otherwise; both are
        // circle-cropped.
        if (item.isAllClass()) Glide.with(mContext).load(DrawableIds.icon_class_cover).apply(
                new RequestOptions().circleCrop()).into(iv_avatar);
        else Glide.with(mContext).load(item.getAvatar()).apply(new RequestOptions().circleCrop()).into(iv_avatar);

        ImageView iv_choose = helper.getView(ViewIds.iv_choose);
        View viewBg = helper.getView(ViewIds.view_bg);
        // Common ring on every row outside multi-select; in multi-select only a selected student
        // row keeps the highlight ring.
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

        // The checkbox state mirrors the entity flag; the whole-class row never gets one.
        if (multiSelectMode && !(item.isAllClass())) {
            iv_choose.setVisibility(View.VISIBLE);
            iv_choose.setSelected(item.isSelected());
        } else {
            iv_choose.setVisibility(View.GONE);
        }

        // add 动画
        TextView tv_add_score = helper.getView(ViewIds.tv_an_score);
        EvaluationBean temp = item.getTempEvaluation();
        // Blue "+score" when the temp evaluation has praise above zero, otherwise red "-score";
        // the score value itself is printed unchanged.
        if (temp != null && !item.isAllClass()) {
            tv_add_score.setVisibility(View.VISIBLE);
            boolean isAdd = temp.getPraise() > 0;
            if (isAdd) {
                tv_add_score.setTextColor(ResourceExt.parseColor("#2574FF"));
                tv_add_score.setText("+" + temp.getScore());
            } else {
                tv_add_score.setTextColor(ResourceExt.parseColor("#FF5454"));
                tv_add_score.setText("-" + temp.getScore());
            }
            // Two-second fade of the label from opaque to transparent.
            ObjectAnimator animator = ObjectAnimator.ofFloat(tv_add_score, "alpha", 1f, 0f);
            animator.setDuration(2000);
            animator.start();
            // Cleared so the evaluation is shown once; a later bind of this row takes the hidden
            // branch.
            item.setTempEvaluation(null);
            //1s后刷新
            handler.postDelayed(refreshRunnable, 1000);
        } else {
            tv_add_score.setVisibility(View.GONE);
        }
    }

    /**
     * The callback returns false and the handler is used only to post refreshRunnable, on the
     * looper of the thread that constructs the adapter.
     */
    Handler handler = new Handler(msg -> false);
    Runnable refreshRunnable = () -> refresh();

    /**
     * Full rebind, run by the delayed post after a score label appears.
     */
    private void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Rank icons are hidden in multi-select and for the whole-class row; otherwise each of the
     * five views gets getStarIcon for its index.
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
     * Independent of multiSelectMode. When both counts are above zero, the split left/right
     * counters show. Otherwise the single badge shows 0 on the null colour, the praise count in
     * blue, or the improvement count in red.
     */
    private void bindScoreViews(BaseViewHolder helper, StudentEntity item) {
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

    /**
     * Rebinds every row because convert and bindStarViews read the flag.
     */
    public void setMultiSelectMode(boolean multiSelectMode) {
        this.multiSelectMode = multiSelectMode;
        notifyDataSetChanged();
    }
}
