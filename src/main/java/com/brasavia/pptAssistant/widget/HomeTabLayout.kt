/*
 * Builds a horizontal bar of equally weighted tabs from a list of ThemeAppModel.
 * setHomeTabBarTheme removes and re-inflates every tab and carries the old selection over by
 * package name. It finishes with selectTab, which notifies the listener and toggles isSelected on
 * the icon and text views. Those views are kept in two SparseArrays keyed by tab position. A bar
 * with an odd number of tabs greater than one uses a centre layout for its middle tab. The
 * listener should be set before setHomeTabBarTheme so that it receives the initial selection.
 */
package com.brasavia.pptAssistant.widget

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.util.forEach
import res.DimenRes
import res.DrawableRes
import app.res3.LayoutIds
import app.res3.ViewIds
import com.brasavia.common.utils.ScreenConfig
import com.brasavia.pptAssistant.themeapp.ThemeAppId
import com.brasavia.pptAssistant.themeapp.model.ThemeAppModel

/**
 * 首页Tab页
 */
class HomeTabLayout : LinearLayout {

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private var tabSelectListener: OnTabSelectListener? = null
    private var appModels: List<ThemeAppModel>? = null
    /**
     * Index into appModels. After an empty list it stays -1 until the next non-empty list arrives.
     */
    private var selectTab: Int = 0
    /**
     * Keyed by tab position. append replaces an existing entry with the same key.
     */
    private val tabIcons = SparseArray<View>()
    private val tabNames = SparseArray<View>()

    /**
     * Binds the centre tab. Both its click target and its image area select the tab, and the icon
     * is fixed.
     */
    private fun setTabViewIconAndText(
        position: Int,
        itemView: View,
        model: ThemeAppModel
    ) {
        //tab点击
        val clickTarget = itemView.findViewById<View>(ViewIds.v_click_target)
        val imageTarget = itemView.findViewById<View>(ViewIds.rl_image)
        val tabIcon = itemView.findViewById<ImageView>(ViewIds.iv_tab)
        val tabText = itemView.findViewById<TextView>(ViewIds.tv_tab)
        tabIcon.setImageResource(DrawableRes.home_bottom_class)
        tabText.text = model.appName
        tabIcons.append(position, tabIcon)
        tabNames.append(position, tabText)
        clickTarget.setOnClickListener {
            //tab点击，防连续点击
            if (selectTab == position) return@setOnClickListener
            selectTab = position
            selectTab(position)
        }
        imageTarget.setOnClickListener {
            //tab点击，防连续点击
            if (selectTab == position) return@setOnClickListener
            selectTab = position
            selectTab(position)
        }
    }

    private fun setTabViewIconAndText2(
        position: Int,
        itemView: View,
        model: ThemeAppModel
    ) {
        //tab点击
        itemView.setOnClickListener {
            //tab点击，防连续点击
            if (selectTab == position) return@setOnClickListener
            selectTab = position
            selectTab(position)
        }
        val tabIcon = itemView.findViewById<ImageView>(ViewIds.iv_tab)
        val tabText = itemView.findViewById<TextView>(ViewIds.tv_tab)
        // The home app gets its own icon, and every other app shares the user icon.
        if (model.appPackageName == ThemeAppId.home.id) {
            tabIcon.setImageResource(DrawableRes.home_bottom_teach)
        } else {
            tabIcon.setImageResource(DrawableRes.home_bottom_user)
        }
        tabText.text = model.appName
        tabIcons.append(position, tabIcon)
        tabNames.append(position, tabText)
    }

    /**
     * Marks only the views whose key equals pos as selected, and clears all the others.
     */
    private fun updateTabSelected(pos: Int) {
        tabIcons.forEach { key, view ->
            view.isSelected = key == pos
        }
        tabNames.forEach { key, view ->
            view.isSelected = key == pos
        }
    }

    /**
     * 是否包含appId
     */
    fun hasAppId(appId: String): Boolean {
        val models = appModels ?: return false
        return models.any { it.appPackageName == appId }
    }

    /**
     * 获取选中的tab
     */
    fun getSelectTab() = selectTab

    fun selectTab(pos: Int) {
        selectTab = pos
        // A position past the end is still stored, but it sends no callback and changes no view.
        // For example, with 3 models, pos 3 is only recorded.
        if (pos >= (appModels?.size ?: 0)) {
            return
        }
        val model = appModels?.get(pos)
        tabSelectListener?.onTabSelected(model)
        updateTabSelected(pos)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // After detaching, both arrays are empty, so selection no longer updates any view until
        // the bar is rebuilt.
        tabNames.clear()
        tabIcons.clear()
    }

    fun setHomeTabBarTheme(models: List<ThemeAppModel>?) {
        removeAllViews()
        // With no models the bar is emptied and the listener receives null.
        if (models.isNullOrEmpty()) {
            appModels = null
            selectTab = -1
            tabSelectListener?.onTabSelected(null)
            tabNames.clear()
            tabIcons.clear()
            return
        }
        // Only on the first fill in pad mode: the lecture tab is selected by default when it
        // exists.
        if (appModels == null && ScreenConfig.isPadMode()) {
            //默认讲课模式
            val listIndex =
                models.indexOfFirst { it.appPackageName == ThemeAppId.lecture.id }
            if (listIndex != -1) {
                selectTab = listIndex
            }
        }
        // The previously selected model is looked up in the old list. It is skipped when there was
        // no old list.
        val selectedModel = appModels?.withIndex()?.find { it.index == selectTab }?.value
        if (selectedModel != null) {
            //通过id找到index替换
            val listIndex =
                models.indexOfFirst { it.appPackageName == selectedModel.appPackageName }
            // The same package keeps its selection at its new index. If the package is gone, the
            // next index wraps around; for example, selectTab 2 with 3 new models gives (2+1)%3 =
            // 0.
            selectTab = if (listIndex != -1) {
                listIndex
            } else {
                (selectTab + 1) % models.size
            }
        }
        // Recovers from the -1 left by an empty list.
        if (selectTab == -1) {
            selectTab = 0
        }

        val h = resources.getDimensionPixelSize(DimenRes.dp_49)
        appModels = models
        var centerViewPos = -1
        // A single tab uses the normal layout, with no centre tab.
        if (models.size == 1) {
            //只包含1个item
            val params =
                LayoutParams(0, h)
            params.weight = 1f
            val itemView = View.inflate(context, LayoutIds.item_home_tab_layout, null)
            this.addView(itemView, params)
            setTabViewIconAndText2(0, itemView, models[0])
        } else if (models.size and 1 == 1) {//如果包含奇数个 有一个item在正中间
            centerViewPos = models.size / 2
            models.forEachIndexed { index, themeAppModel ->
                if (index == centerViewPos) {
                    val params =
                        LayoutParams(0, LayoutParams.WRAP_CONTENT)
                    params.weight = 1f
                    val itemView =
                        View.inflate(context, LayoutIds.item_home_tab_center_layout, null)
                    this.addView(itemView, params)
                    setTabViewIconAndText(index, itemView, themeAppModel)
                } else {
                    val params =
                        LayoutParams(0, h)
                    params.weight = 1f
                    val itemView = View.inflate(context, LayoutIds.item_home_tab_layout, null)
                    this.addView(itemView, params)
                    setTabViewIconAndText2(index, itemView, themeAppModel)
                }
            }
        } else {
            models.forEachIndexed { index, themeAppModel ->
                val params =
                    LayoutParams(0, h)
                params.weight = 1f
                val itemView = View.inflate(context, LayoutIds.item_home_tab_layout, null)
                this.addView(itemView, params)
                setTabViewIconAndText2(index, itemView, themeAppModel)
            }
        }

        // Always notifies the listener, even when the index did not change.
        selectTab(selectTab)
    }

    fun setHomeTabClickListener(listener: OnTabSelectListener) {
        tabSelectListener = listener
    }

    interface OnTabSelectListener {
        fun onTabSelected(model: ThemeAppModel?)
    }
}
