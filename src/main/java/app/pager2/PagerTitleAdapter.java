/*
 * MagicIndicator navigator adapter that draws one title per string and a line indicator in
 * colorRes. A title click goes to selectPage, which moves whichever of viewPager and viewPager2 is
 * set and then notifies the PageSelectListeners. Constructors that take a ViewPager set
 * suppressScroll to true, and titles-only ones set it to false; the flag is passed to every title
 * and indicator view. No constructor sets viewPager2, so selectPage moves one only if that
 * protected field is assigned elsewhere. bind connects an indicator to a ViewPager through
 * ViewPagerHelper, while bindIndicator forwards the adapter's own selections to an indicator.
 */
package app.pager2;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.brasavia.pptAssistant.homework.navigator.CommonLinePagerIndicator;
import com.brasavia.pptAssistant.homework.navigator.SizeChangePagerTitleView;
import com.drabelia.mkbase.ext.ResourceExt;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import app.res3.AttrRes2;
import app.res3.ColorRes2;
import app.res3.DimenRes2;

public class PagerTitleAdapter extends CommonNavigatorAdapter {

    protected String[] titles;
    protected ViewPager2 viewPager2;

    @Nullable
    protected ViewPager viewPager;

    protected boolean suppressScroll;

    /**
     * Created on the first addPageSelectListener; null means there are no listeners.
     */
    private List<PageSelectListener> listeners;

    /**
     * Read each time getIndicator runs, so setColorRes affects only indicators created afterwards.
     */
    @ColorRes
    private int colorRes = ColorRes2.myMainColor;



    /**
     * A pixel value, applied with COMPLEX_UNIT_PX in getTitleView.
     */
    private float textSize = ResourceExt.getDimension(DimenRes2.sp_14);

    public PagerTitleAdapter(@Nullable ViewPager viewPager,
            String[] titles) {
        this.titles = titles;
        this.viewPager = viewPager;
        suppressScroll = true;
    }

    public PagerTitleAdapter(@Nullable ViewPager viewPager, String[] titles, float textSize) {
        this.titles = titles;
        this.viewPager = viewPager;
        this.textSize = textSize;
        suppressScroll = true;
    }

    public PagerTitleAdapter(String[] titles){
        this.titles = titles;
        suppressScroll = false;
    }

    public PagerTitleAdapter(String[] titles, float textSize){
        this.titles = titles;
        this.textSize = textSize;
        suppressScroll = false;
    }


    public static void bind(MagicIndicator indicator, ViewPager view){
        ViewPagerHelper.bind(indicator,view);
    }

    public static void bindIndicator(MagicIndicator indicator, PagerTitleAdapter adapter){
        // Every selection made through the adapter is forwarded to indicator.onPageSelected with the page
        // index.
        adapter.addPageSelectListener(indicator::onPageSelected);
    }


    @Override
    public int getCount() {
        // titles must be non-null; every constructor stores it without a check.
        return titles.length;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        CommonLinePagerIndicator wrapIndicator = new CommonLinePagerIndicator(context,suppressScroll);
        wrapIndicator.setColors(context.getResources().getColor(colorRes));
        wrapIndicator.setMode(1);
        wrapIndicator.setLineHeight(ResourceExt.getDimension(DimenRes2.dp_3));
        wrapIndicator.setRoundRadius(ResourceExt.getDimension(DimenRes2.dp_2));

        return wrapIndicator;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        SizeChangePagerTitleView wrapTitleView = new SizeChangePagerTitleView(context,suppressScroll);
        wrapTitleView.setNormalColor(context.getResources().getColor(ColorRes2.text_black_6));
        // The selected title takes the theme's colorPrimary, not colorRes, so it can differ from
        // the indicator line.
        wrapTitleView.setSelectedColor(ResourceExt.getAttrColor(context,AttrRes2.colorPrimary));
        wrapTitleView.setText(titles[index]);
        wrapTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        wrapTitleView.setOnClickListener(view -> onTitleClick(index,view));
        return wrapTitleView;
    }

    private void onTitleClick(int index, View view) {
        try {
           // Exceptions from the pagers or from listeners are swallowed; a throwing listener stops
           // the rest of that round.
           selectPage(index);
        } catch (Exception e) {

        }
    }

    public void addPageSelectListener(PageSelectListener listener){
        if (listeners == null)
            listeners = new ArrayList<PageSelectListener>();
        // Duplicates are kept, so a listener added twice is called twice; there is no removal
        // method.
        listeners.add(listener);
    }

    protected void notifyListeners(int index){
        if (listeners == null)
            return;
        // The size is read once, so a listener added during notification is not called in that
        // round.
        int size = listeners.size();
         for (int i = 0;i< size;i++){
            PageSelectListener selectListener = listeners.get(i);
             // Null entries are skipped.
             if (selectListener != null)
                 selectListener.onPageSelected(index);
         }
    }

    public void selectPage(int index){
        // Both pagers move if both are set, and listeners are notified even when neither is.
        if (viewPager != null){
            viewPager.setCurrentItem(index);
        }

        if (viewPager2 != null){
            viewPager2.setCurrentItem(index);
        }

        notifyListeners(index);
    }

    public void setColorRes(@ColorRes int color) {
        this.colorRes = color;
    }

    public interface PageSelectListener{
        void onPageSelected(int pos);

    }
}
