// Stands in for MagicIndicator's ColorTransitionPagerTitleView: a title text whose colour moves between the
// normal and the selected colour as its page is left or entered.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import indicator.PagerTitleView;

public class ColorTransitionPagerTitleView extends AppCompatTextView implements PagerTitleView {
    /** The selected colour. */
    protected int mSelectedColor = Color.BLACK;
    /** The normal colour. */
    protected int mNormalColor = Color.GRAY;

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
    }

    public int getSelectedColor() {
        return mSelectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
    }

    public int getNormalColor() {
        return mNormalColor;
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
    }

    /**
     * Unlike the library's ColorTransitionPagerTitleView, which leaves onSelected and onDeselected
     * empty and sets the colour only in onEnter and onLeave, this stub also sets the full colour
     * in those two methods.
     */
    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(mNormalColor);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor(blend(mNormalColor, mSelectedColor, enterPercent));
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(mSelectedColor);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        setTextColor(blend(mSelectedColor, mNormalColor, leavePercent));
    }

    private static int blend(int from, int to, float fraction) {
        int alpha = (int) (Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * fraction);
        int red = (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * fraction);
        int green = (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * fraction);
        int blue = (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * fraction);
        return Color.argb(alpha, red, green, blue);
    }
}
