/*
 * Adds a red-dot badge to the first tab title that PagerTitleAdapter builds. The wanted state
 * lives in showTip, so a title created later starts out right. tipView keeps the most recently
 * created dot, so showNewNoticeTip can change it in place.
 */
package com.brasavia.common.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.pager2.PagerTitleAdapter
import app.res3.DimenRes2
import app.res3.LayoutIds
import com.drabelia.mkbase.ext.dimenPx
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule

/**
 * Notice tabs; the first tab carries a red dot while a new notice is unseen.
 */
class NavigatorAdapter(viewPager: ViewPager, titles: Array<String>) : PagerTitleAdapter(viewPager, titles) {

    private var tipView: View? = null
    private var showTip = false

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val titleView = super.getTitleView(context, index)
        // Only the first tab gets a badge; the others are returned as built.
        if (index != 0) return titleView
        val dot = LayoutInflater.from(context).inflate(LayoutIds.layout_round_red_text, null)
        dot.minimumWidth = DimenRes2.dp_8.dimenPx()
        dot.minimumHeight = DimenRes2.dp_8.dimenPx()
        dot.visibility = if (showTip) View.VISIBLE else View.GONE
        // If the first title is built again, this replaces the older dot, which showNewNoticeTip
        // then no longer reaches.
        tipView = dot
        return BadgePagerTitleView(context).apply {
            innerPagerTitleView = titleView
            setBadgeView(dot)
            // Pins the dot to the top-right corner of the title content with no offset.
            xBadgeRule = BadgeRule(BadgeAnchor.CONTENT_RIGHT, 0)
            yBadgeRule = BadgeRule(BadgeAnchor.CONTENT_TOP, 0)
            // Keeps the dot when the tab is selected; only showNewNoticeTip hides it.
            isAutoCancelBadge = false
        }
    }

    fun showNewNoticeTip(show: Boolean) {
        showTip = show
        tipView?.visibility = if (show) View.VISIBLE else View.GONE
    }
}
