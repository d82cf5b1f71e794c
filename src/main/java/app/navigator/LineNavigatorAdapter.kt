/*
 * Builds the tab titles for a pager navigator that draws a rounded line under the selected tab,
 * and wraps each title with a small red badge. The navigator calls getCount for the number of
 * tabs, getIndicator once for the line and getTitleView for each index. Each created title adds
 * its badge to badgeViews, and setBadgeCount later finds a badge there by page index. Titles must
 * therefore be created before any badge count is set.
 */
package app.navigator

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewpager.widget.ViewPager
import app.pager2.PagerTitleAdapter
import app.res3.ColorRes2
import app.res3.DimenRes2
import app.res3.LayoutIds
import com.brasavia.pptAssistant.homework.navigator.SizeChangePagerTitleView
import com.drabelia.mkbase.ext.colorInt
import com.drabelia.mkbase.ext.dpToPx
import com.drabelia.mkbase.ext.dimenPx
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule

/**
 * 底部的线
 */
class LineNavigatorAdapter(mViewPager: ViewPager,
                           titles: Array<String>)
    : PagerTitleAdapter(mViewPager, titles) {
    /**
     * One badge per created title, in creation order. setBadgeCount finds a page's badge by its
     * position here, so it assumes getTitleView ran once for each index, in order.
     */
    private val badgeViews = mutableListOf<TextView>()

    override fun getCount(): Int = titles.size

    /**
     * MODE_WRAP_CONTENT makes the line as wide as the selected title's content, and passing a
     * single color keeps the line the same color on every page.
     */
    override fun getIndicator(context: Context): IPagerIndicator = LinePagerIndicator(context).apply {
        setColors(ColorRes2.myMainColor.colorInt())
        mode = LinePagerIndicator.MODE_WRAP_CONTENT
        // The 2.5 dp height is converted to pixels because lineHeight is set in pixels.
        lineHeight = 2.5f.dpToPx().toFloat()
        roundRadius = DimenRes2.dp_2.dimenPx().toFloat()
    }

    override fun getTitleView(context: Context, index:Int): IPagerTitleView = SizeChangePagerTitleView(context,true).apply {
        setChangeBold(true)
        normalColor = context.resources.getColor(ColorRes2.text_black_6)
        selectedColor = context.resources.getColor(ColorRes2.text_black_3)
        text =titles[index]
        // The size is applied in PX because the dimenPx values are used as pixels, like the
        // padding below.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenRes2.sp_14.dimenPx().toFloat())
        selectedTextSize=DimenRes2.sp_15.dimenPx().toFloat()
        DimenRes2.dp_14.dimenPx().let {
            setPadding(it, paddingTop, it, paddingBottom)
        }
        setOnClickListener { view ->
            try {
                // A tap moves the pager to the tapped page when a pager is set, then passes the
                // index to the base class's selectPage.
                viewPager?.currentItem = index
                selectPage(index)
            } catch (e: Exception) {
            }
        }
    }.let { pagerTitleView ->
        val badgeView: AppCompatTextView = LayoutInflater.from(context).inflate(LayoutIds.layout_round_red_text, null) as AppCompatTextView
        // Hidden at first; setBadgeCount shows it only for a positive count.
        badgeView.visibility = View.GONE
        badgeView.width = DimenRes2.dp_12.dimenPx()
        badgeView.height = DimenRes2.dp_12.dimenPx()
        BadgePagerTitleView(context).apply {
            innerPagerTitleView = pagerTitleView
            setBadgeView(badgeView)
            xBadgeRule = BadgeRule(BadgeAnchor.CONTENT_RIGHT, 0)
            // The badge is anchored to the content's right edge and lifted 10 px above its top,
            // and auto-cancel is off so selecting the tab does not clear it.
            yBadgeRule = BadgeRule(BadgeAnchor.CONTENT_TOP, -10)
            isAutoCancelBadge = false

            badgeViews.add(badgeView)
        }
    }

  //设置角标数量
    fun setBadgeCount(pageIndex:Int, count:Int){
        // For example, a count of 7 gives "7", and 120 is replaced with "99+" below.
        var text="$count"
        if(count>99){
            text="99+"
        }
        // pageIndex must match a title already created, otherwise the lookup throws.
        badgeViews[pageIndex].apply {
            setText(text)
            gravity=Gravity.CENTER
            // Zero or negative counts hide the badge entirely.
            visibility=if(count>0) View.VISIBLE else View.GONE
        }
    }
}
