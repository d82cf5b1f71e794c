/*
 * Title adapter variant whose title views switch to bold, use fixed normal and selected colours,
 * and keep one text size in both states. A click moves the ViewPager, if one was given, and
 * notifies the page-select listeners directly instead of calling selectPage, so a ViewPager2 is
 * not moved. Its own textSize field is used because the parent's field is private.
 */
package app.pager2;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.brasavia.pptAssistant.homework.navigator.SizeChangePagerTitleView;
import com.drabelia.mkbase.ext.ResourceExt;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import app.res3.ColorRes2;
import app.res3.DimenRes2;

public class CorrectExamCallback extends PagerTitleAdapter{

    /**
     * Separate from the parent's private field; only the three-argument constructor sets both
     * copies.
     */
    private float textSize = ResourceExt.getDimension(DimenRes2.sp_14);

    public CorrectExamCallback(@Nullable  ViewPager viewPager,
            String[] titles) {
        super(viewPager, titles);
    }

    public CorrectExamCallback(@Nullable ViewPager viewPageion,
            String[] titles, float textSize) {
        super(viewPageion, titles, textSize);
        this.textSize = textSize;
    }

    /**
     * This leaves viewPager null and suppressScroll false, so a click only notifies listeners.
     */
    public CorrectExamCallback(String[] titles){
        super(titles);
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        SizeChangePagerTitleView wrapTitleView = new SizeChangePagerTitleView(context,suppressScroll);
        wrapTitleView.setChangeBold(true);
        wrapTitleView.setNormalColor(context.getResources().getColor(ColorRes2.text_black_6));
        wrapTitleView.setSelectedColor(context.getResources().getColor(ColorRes2.text_black_3));
        wrapTitleView.setText(titles[index]);
        wrapTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        // Selected size equals the normal size.
        wrapTitleView.setSelectedTextSize(textSize);
        wrapTitleView.setOnClickListener(view -> onTitleClick(index,view));
        return wrapTitleView;
    }

    private void onTitleClick(int index, View view) {
        // Exceptions from moving the pager or from a listener are swallowed; a throwing listener
        // stops the ones after it in that round.
        try {
            if (viewPager != null)
                viewPager.setCurrentItem(index);
            notifyListeners(index);
        } catch (Exception e) {

        }
    }
}
