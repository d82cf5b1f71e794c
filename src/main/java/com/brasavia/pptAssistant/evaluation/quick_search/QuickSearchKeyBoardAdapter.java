/*
 * Binds a character list to keyboard key views, showing each key enabled only while its character
 * is in an enabled set that callers replace, extend or shrink. A '0' at the last data position is
 * drawn as the delete key instead, with its own colours and icon, and it is always enabled. Every
 * change to the enabled set redraws the whole list.
 */
package com.brasavia.pptAssistant.evaluation.quick_search;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabelia.mkbase.ext.ResourceExt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.res3.ColorRes2;
import app.res3.DimenRes2;
import app.res3.DrawableIds;
import app.res3.DrawableRes2;
import app.res3.LayoutIds;
import app.res3.ViewIds;

/**
 * 快速搜索拼音键盘adapter
 * */
public class QuickSearchKeyBoardAdapter extends BaseQuickAdapter<Character, BaseViewHolder> {

    /**
     * Characters whose keys render enabled; any character not here is disabled. It may hold
     * duplicates because enableChars appends without checking.
     */
    private List<Character> enabledChars = new ArrayList<>();

    public QuickSearchKeyBoardAdapter(List<Character> data) {
        super(LayoutIds.item_keyboard, data);
    }

    public void enableChars(Character...chars){
        this.enabledChars.addAll(Arrays.asList(chars));
        notifyDataSetChanged();
    }

    public void setEnabledChars(List<Character> chars){
        this.enabledChars.clear();
        this.enabledChars.addAll(chars);
        notifyDataSetChanged();
    }


    /**
     * removeAll drops every occurrence, so duplicates added by enableChars are all cleared at
     * once.
     */
    public void disableChars(Character...chars){
        this.enabledChars.removeAll(Arrays.asList(chars));
        notifyDataSetChanged();
    }

    @Override
    @SuppressLint("ResourceType")
    protected void convert(BaseViewHolder helper, Character item) {
        TextView tvChar = helper.getView(ViewIds.tv_char);
        RelativeLayout rlChar = helper.getView(ViewIds.rl_char);
        // Only a '0' at the last position counts as delete; a '0' anywhere else is an ordinary
        // key. The delete key ignores enabledChars.
        if (helper.getAdapterPosition() == mData.size()-1 && item.equals('0')){
            //回删按钮
            tvChar.setTextColor(ContextCompat.getColor(mContext, ColorRes2.keyboard_btn_text));
            rlChar.setBackgroundColor(mContext.getResources().getColor(ColorRes2.keyboard_btn_bg));
            tvChar.setText("回删");
            Drawable drawable = ResourceExt.getDrawable( DrawableIds.pingjia_keyboard_delete);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set here from
            // the dp_26 and dp_15 dimensions.
            drawable.setBounds(0,0,ResourceExt.getDimensionPixelSize(DimenRes2.dp_26),ResourceExt.getDimensionPixelSize(DimenRes2.dp_15));
            tvChar.setCompoundDrawables(null,drawable,null,null);
            tvChar.setCompoundDrawablePadding(ResourceExt.getDimensionPixelSize(DimenRes2.dp_12));
            rlChar.setEnabled(true);
            tvChar.setEnabled(true);
        }else{
            //普通按钮
            tvChar.setTextColor(mContext.getResources().getColorStateList(DrawableRes2.keyboard_text));
            rlChar.setBackgroundResource(DrawableRes2.keyboard_char_bg);
            tvChar.setText(String.valueOf(item));
            if (enabledChars.contains(item)){
                rlChar.setEnabled(true);
                tvChar.setEnabled(true);
            }else{
                rlChar.setEnabled(false);
                tvChar.setEnabled(false);
            }
            tvChar.setCompoundDrawables(null,null,null,null);
        }
    }
}
