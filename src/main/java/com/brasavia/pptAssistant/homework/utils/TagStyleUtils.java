/*
 * Static helpers that style a SuperTextView as a small tag for difficulty level, paper source or
 * type, and select or remove state. Each maps its input through a fixed table to text, text colour
 * and either stroke and fill colours or a corner drawable. The methods share no state. All but
 * setSelectTag return without doing anything when the view is null.
 */
package com.brasavia.pptAssistant.homework.utils;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.coorchice.library.SuperTextView;
import com.drabelia.mkbase.ext.ResourceExt;

import app.res3.ColorRes2;
import app.res3.DimenRes2;
import app.res3.DrawableIds;

public class TagStyleUtils {

    //    设置难易标签
    public static void setDifficultyTag(SuperTextView stvTag, int rate) {
        if (stvTag == null) {
            return;
        }
        // Levels 0 and 1 both show 容易, and 2 to 5 rise in difficulty. Any other value, such as 6
        // or -1, clears the text and paints text, stroke and fill all white.
        switch (rate) {
            case 1:
            case 0:
                stvTag.setTextColor(Color.parseColor("#68C23B"));
                stvTag.setText("容易");
                stvTag.setStrokeColor(Color.parseColor("#D5EEC8"));
                stvTag.setSolid(Color.parseColor("#F0F9EB"));
                break;
            case 2:
                stvTag.setTextColor(Color.parseColor("#56A5FF"));
                stvTag.setText("较易");
                stvTag.setStrokeColor(Color.parseColor("#CAE4FF"));
                stvTag.setSolid(Color.parseColor("#ECF5FF"));
                break;
            case 3:
                stvTag.setTextColor(Color.parseColor("#969B9F"));
                stvTag.setText("中等");
                stvTag.setStrokeColor(Color.parseColor("#E0E0E3"));
                stvTag.setSolid(Color.parseColor("#F4F4F5"));
                break;
            case 4:
                stvTag.setTextColor(Color.parseColor("#F4AB60"));
                stvTag.setText("较难");
                stvTag.setStrokeColor(Color.parseColor("#F7E5C8"));
                stvTag.setSolid(Color.parseColor("#FCF6EB"));
                break;
            case 5:
                stvTag.setTextColor(Color.parseColor("#F56D81"));
                stvTag.setText("困难");
                stvTag.setStrokeColor(Color.parseColor("#FCD6D6"));
                stvTag.setSolid(Color.parseColor("#FEF0F0"));
                break;
            default:
                stvTag.setTextColor(Color.parseColor("#ffffffff"));
                stvTag.setText("");
                stvTag.setStrokeColor(Color.parseColor("#ffffffff"));
                stvTag.setSolid(Color.parseColor("#ffffffff"));
                break;
        }
    }

    /**
     * Only text colour, text and the corner drawable are set here, never stroke or fill.
     */
    public static void setSourceTag(SuperTextView stvTag, String sourcetype, boolean isCustom, boolean isSmartPaper) {

        if (stvTag == null) {
            return;
        }
        // A Java switch on a null String throws NullPointerException, so null or empty becomes
        // "none", which lands in the default 自定义 branch.
        if (TextUtils.isEmpty(sourcetype)) {
            sourcetype = "none";
        }
        // isCustom is checked first, so a paper that is both custom and smart shows 个性化;
        // sourcetype is only consulted when both flags are false.
        if (isCustom) {
            stvTag.setTextColor(Color.parseColor("#A47CFF"));
            stvTag.setText("个性化");
            stvTag.setDrawable(DrawableIds.icon_leftup_violet);
        } else if (isSmartPaper) {
            stvTag.setTextColor(Color.parseColor("#A47CFF"));
            stvTag.setText("智能本");
            stvTag.setDrawable(DrawableIds.icon_leftup_violet);
        } else {

            // Codes 101 and 105 share the 同步 look, and any code not listed, for example "106",
            // shows 自定义 in blue.
            switch (sourcetype) {
                case "101":
                case "105":
                    stvTag.setTextColor(Color.parseColor("#68C23B"));
                    stvTag.setText("同步");
                    stvTag.setDrawable(DrawableIds.icon_leftup_green);
                    break;
                case "102":
                    stvTag.setTextColor(Color.parseColor("#A47CFF"));
                    stvTag.setText("复习");
                    stvTag.setDrawable(DrawableIds.icon_leftup_violet);
                    break;
                case "103":
                    stvTag.setTextColor(Color.parseColor("#F4AB60"));
                    stvTag.setText("题库");
                    stvTag.setDrawable(DrawableIds.icon_leftup_orange);
                    break;
                case "104":
                    stvTag.setTextColor(Color.parseColor("#4AD599"));
                    stvTag.setText("校本");
                    stvTag.setDrawable(DrawableIds.icon_leftup_lightgreen);
                    break;
                case "108":
                    stvTag.setTextColor(Color.parseColor("#4AD599"));
                    stvTag.setText("学科网");
                    stvTag.setDrawable(DrawableIds.icon_leftup_lightgreen);
                    break;
                case "-1":
                    stvTag.setTextColor(Color.parseColor("#56A5FF"));
                    stvTag.setText("答题卡");
                    stvTag.setDrawable(DrawableIds.icon_leftup_blue);
                    break;
                // 110 is the only red tag, and 112 is the only code with its own drawable, quben.
                case "110":
                    stvTag.setTextColor(Color.parseColor("#ff5340"));
                    stvTag.setText("强化");
                    stvTag.setDrawable(DrawableIds.icon_leftup_red);
                    break;
                case "114":
                    stvTag.setTextColor(Color.parseColor("#F4AB60"));
                    stvTag.setText("英语专项");
                    stvTag.setDrawable(DrawableIds.icon_leftup_orange);
                    break;
                case "112":
                    stvTag.setTextColor(Color.parseColor("#8E93FF"));
                    stvTag.setText("区本");
                    stvTag.setDrawable(DrawableIds.quben);
                    break;
                default:
                    stvTag.setTextColor(Color.parseColor("#56A5FF"));
                    stvTag.setText("自定义");
                    stvTag.setDrawable(DrawableIds.icon_leftup_blue);
                    break;
            }
        }


    }

    /**
     * 设置试卷类别标签
     *
     * @param stvTag
     * @param sourcetype      试卷来源
     * @param isCustom        是否自定义
     * @param isSmartPaper    是否智能本
     * @param smartPaperById  智能本卷子类型
     */
    public static void setTypeTag(SuperTextView stvTag, String sourcetype, boolean isCustom, boolean isSmartPaper, int smartPaperById) {

        if (stvTag == null) {
            return;
        }
        // Null or empty becomes "none" so the string switch below cannot throw and ends in the
        // default branch.
        if (TextUtils.isEmpty(sourcetype)) {
            sourcetype = "none";
        }
        // Same order as setSourceTag, but a smart paper is split by smartPaperById: 5 shows 试卷, 6
        // shows 智能本 and 7 shows 教辅本. A smart paper with any other id falls through to the
        // sourcetype table, so isSmartPaper true, id 8 and sourcetype "103" gives 题库.
        if (isCustom) {
            stvTag.setTextColor(Color.parseColor("#A47CFF"));
            stvTag.setText("个性化");
            stvTag.setDrawable(DrawableIds.icon_leftup_violet);
        } else if (isSmartPaper && smartPaperById == 5) {//试卷
            stvTag.setTextColor(Color.parseColor("#56A5FF"));
            stvTag.setText("试卷");
            stvTag.setDrawable(DrawableIds.icon_leftup_violet);
        } else if (isSmartPaper && smartPaperById == 6) {
            stvTag.setTextColor(Color.parseColor("#A47CFF"));
            stvTag.setText("智能本");
            stvTag.setDrawable(DrawableIds.icon_leftup_violet);
        } else if (isSmartPaper && smartPaperById == 7) {
            stvTag.setTextColor(Color.parseColor("#68C23B"));
            stvTag.setText("教辅本");
            stvTag.setDrawable(DrawableIds.icon_leftup_violet);
        } else {

            // This table repeats setSourceTag's code for code, so the two methods only stay in
            // agreement while both are edited together.
            switch (sourcetype) {
                case "101":
                case "105":
                    stvTag.setTextColor(Color.parseColor("#68C23B"));
                    stvTag.setText("同步");
                    stvTag.setDrawable(DrawableIds.icon_leftup_green);
                    break;
                case "102":
                    stvTag.setTextColor(Color.parseColor("#A47CFF"));
                    stvTag.setText("复习");
                    stvTag.setDrawable(DrawableIds.icon_leftup_violet);
                    break;
                case "103":
                    stvTag.setTextColor(Color.parseColor("#F4AB60"));
                    stvTag.setText("题库");
                    stvTag.setDrawable(DrawableIds.icon_leftup_orange);
                    break;
                case "104":
                    stvTag.setTextColor(Color.parseColor("#4AD599"));
                    stvTag.setText("校本");
                    stvTag.setDrawable(DrawableIds.icon_leftup_lightgreen);
                    break;
                case "108":
                    stvTag.setTextColor(Color.parseColor("#4AD599"));
                    stvTag.setText("学科网");
                    stvTag.setDrawable(DrawableIds.icon_leftup_lightgreen);
                    break;
                case "-1":
                    stvTag.setTextColor(Color.parseColor("#56A5FF"));
                    stvTag.setText("答题卡");
                    stvTag.setDrawable(DrawableIds.icon_leftup_blue);
                    break;
                case "110":
                    stvTag.setTextColor(Color.parseColor("#ff5340"));
                    stvTag.setText("强化");
                    stvTag.setDrawable(DrawableIds.icon_leftup_red);
                    break;
                case "114":
                    stvTag.setTextColor(Color.parseColor("#F4AB60"));
                    stvTag.setText("英语专项");
                    stvTag.setDrawable(DrawableIds.icon_leftup_orange);
                    break;
                case "112":
                    stvTag.setTextColor(Color.parseColor("#8E93FF"));
                    stvTag.setText("区本");
                    stvTag.setDrawable(DrawableIds.quben);
                    break;
                default:
                    stvTag.setTextColor(Color.parseColor("#56A5FF"));
                    stvTag.setText("自定义");
                    stvTag.setDrawable(DrawableIds.icon_leftup_blue);
                    break;
            }
        }


    }

    //    设置难易标签
    public static void setDifficultyByRate(SuperTextView stvTag, float rate) {
        if (stvTag == null) {
            return;
        }
        int rateInt = 5;
        // At 0.01 or below the view is hidden, but the method goes on, so the hidden tag is still
        // styled as 难; this method never sets the view visible.
        if (rate <= 0.01) {
            stvTag.setVisibility(View.GONE);
        }
        // Lower bounds sit just under each fifth (0.799, 0.599, 0.399, 0.199), so a value such as
        // 0.7999 already counts in the top bucket. For example, 0.85 gives 1 (易), 0.7 gives 2, 0.5
        // gives 3 and 0.3 gives 4, while 0.1, or anything above 1.01 such as 1.5, gives 5 (难).
        if (rate >= 0.799 && rate <= 1.01) {
            rateInt = 1;
        } else if (rate >= 0.599 && rate < 0.799) {
            rateInt = 2;
        } else if (rate >= 0.399 && rate < 0.599) {
            rateInt = 3;
        } else if (rate >= 0.199 && rate < 0.399) {
            rateInt = 4;
        } else {
            rateInt = 5;
        }
        // Same colours as setDifficultyTag, but the end levels read 易 and 难 instead of 容易 and 困难.
        switch (rateInt) {
            case 1:
                stvTag.setTextColor(Color.parseColor("#68C23B"));
                stvTag.setText("易");
                stvTag.setStrokeColor(Color.parseColor("#D5EEC8"));
                stvTag.setSolid(Color.parseColor("#F0F9EB"));
                break;
            case 2:
                stvTag.setTextColor(Color.parseColor("#56A5FF"));
                stvTag.setText("较易");
                stvTag.setStrokeColor(Color.parseColor("#CAE4FF"));
                stvTag.setSolid(Color.parseColor("#ECF5FF"));
                break;
            case 3:
                stvTag.setTextColor(Color.parseColor("#969B9F"));
                stvTag.setText("中等");
                stvTag.setStrokeColor(Color.parseColor("#E0E0E3"));
                stvTag.setSolid(Color.parseColor("#F4F4F5"));
                break;
            case 4:
                stvTag.setTextColor(Color.parseColor("#F4AB60"));
                stvTag.setText("较难");
                stvTag.setStrokeColor(Color.parseColor("#F7E5C8"));
                stvTag.setSolid(Color.parseColor("#FCF6EB"));
                break;
            case 5:
                stvTag.setTextColor(Color.parseColor("#F56D81"));
                stvTag.setText("难");
                stvTag.setStrokeColor(Color.parseColor("#FCD6D6"));
                stvTag.setSolid(Color.parseColor("#FEF0F0"));
                break;
            default:
                stvTag.setTextColor(Color.parseColor("#ffffffff"));
                stvTag.setText("");
                stvTag.setStrokeColor(Color.parseColor("#ffffffff"));
                stvTag.setSolid(Color.parseColor("#ffffffff"));
                break;
        }
    }

    /**
     * Unlike the other helpers there is no null check, so the view passed in must not be null.
     */
    public static void setSelectTag(SuperTextView mStvTag, boolean selected) {
        // Selected shows 移除 as an outlined tag, with white fill and main-colour text and stroke.
        // Unselected shows 选入 filled with the main colour and white text.
        if (selected) {
            mStvTag.setTextColor(mStvTag.getResources().getColor(ColorRes2.myMainColor));
            mStvTag.setSolid(mStvTag.getResources().getColor(ColorRes2.text_white));
            mStvTag.setStrokeColor(mStvTag.getResources().getColor(ColorRes2.myMainColor));
            mStvTag.setText("移除");
            Drawable drawableLeft = mStvTag.getResources().getDrawable(DrawableIds.icon_reduce);
            // setCompoundDrawables draws with the bounds set here, not the drawable's own size, so
            // the reduce icon is drawn 10 dp wide and 1 dp tall, a flat bar.
            drawableLeft.setBounds(0, 0, ResourceExt.getDimensionPixelSize(DimenRes2.dp_10),
                    ResourceExt.getDimensionPixelSize(DimenRes2.dp_1));
            mStvTag.setCompoundDrawables(drawableLeft, null, null, null);
        } else {
            mStvTag.setTextColor(mStvTag.getResources().getColor(ColorRes2.text_white));
            mStvTag.setSolid(mStvTag.getResources().getColor(ColorRes2.myMainColor));
            mStvTag.setStrokeColor(mStvTag.getResources().getColor(ColorRes2.myMainColor));
            mStvTag.setText("选入");
            Drawable drawableLeft = mStvTag.getResources().getDrawable(DrawableIds.icon_add_n);
            // The add icon gets a 10 by 10 dp square under the same rule.
            drawableLeft.setBounds(0, 0, ResourceExt.getDimensionPixelSize(DimenRes2.dp_10),
                    ResourceExt.getDimensionPixelSize(DimenRes2.dp_10));
            mStvTag.setCompoundDrawables(drawableLeft, null, null, null);
        }
    }
}
