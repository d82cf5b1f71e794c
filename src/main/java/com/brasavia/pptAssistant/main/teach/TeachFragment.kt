/*
 * Home teaching page built as one grid of mixed rows: a welcome row, the theme sections with their
 * apps, and a closing bottom row. AppThemeHelper.homeSectionsLiveData drives the list, and each
 * emission rebuilds the list in full through applyThemeSections.
 * TeachFragmentViewModel.unreadLiveData drives the badge on the list. Both sources are refreshed
 * each time the page becomes visible, and a tap opens a theme app through ThemeOpenApp.
 */
package com.brasavia.pptAssistant.main.teach

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.brasavia.pptAssistant.databinding.FragmentTeachBinding
import com.brasavia.pptAssistant.main.teach.adapter.TeachHomeAdapter
import com.brasavia.pptAssistant.themeapp.AppThemeHelper
import com.brasavia.pptAssistant.themeapp.ThemeAppId
import com.brasavia.pptAssistant.themeapp.ThemeItemEntityType
import com.brasavia.pptAssistant.themeapp.ThemeOpenApp
import com.brasavia.pptAssistant.themeapp.ThemeSectionId
import com.brasavia.pptAssistant.themeapp.model.ThemeAppModel
import com.brasavia.pptAssistant.themeapp.model.ThemeSectionModel
import com.drabelia.mkbase.base.BaseFragment
import org.greenrobot.eventbus.EventBus
import app.res3.LayoutIds
import model.status.GotoScanMsg
import ui.binding.FragmentViewBinding

/**
 * 首页(教学)：欢迎栏、轮播和主题下发的应用
 */
class TeachFragment : BaseFragment(LayoutIds.fragment_teach), BaseQuickAdapter.OnItemClickListener,
    TeachHomeAdapter.OnScanListener {

    private val binding: FragmentTeachBinding by FragmentViewBinding(FragmentTeachBinding::class.java, this)

    private var adapter: TeachHomeAdapter? = null

    override fun initView() {
        adapter = TeachHomeAdapter(arrayListOf())
        // Main apps take a quarter of the row, msg and second apps half, every other row the whole width.
        val layoutManager = GridLayoutManager(activity, 4)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // The lookup runs on the adapter's view types. While the adapter is still null, every
            // position falls back to the full width of 4, so four main apps share a row and two
            // msg or second apps share a row.
            override fun getSpanSize(position: Int): Int = when (adapter?.getItemViewType(position)) {
                ThemeItemEntityType.Main.ordinal -> 1
                ThemeItemEntityType.Msg.ordinal, ThemeItemEntityType.Second.ordinal -> 2
                else -> 4
            }
        }
        binding.rvFunction.layoutManager = layoutManager
        binding.rvFunction.addItemDecoration(TeachFuncItemDecoration())
        binding.rvFunction.adapter = adapter
        adapter?.onItemClickListener = this
        adapter?.setOnScanListener(this)
        // Observed with the fragment as owner, so every theme update rebuilds the whole list from
        // scratch.
        AppThemeHelper.homeSectionsLiveData.observe(this) {
            applyThemeSections(it)
        }
        TeachFragmentViewModel.unreadLiveData.observe(this) {
            // A count of zero or less gives an empty string, which the adapter receives in place
            // of a number.
            adapter?.setBadgeText(if (it.unReadCount > 0) it.unReadCount.toString() else "")
        }
    }

    // 欢迎栏在最前，底部栏在最后，中间按主题分组：分组本身一行（轮播或标题），其后是分组内的应用
    private fun applyThemeSections(sections: List<ThemeSectionModel>) {
        val dataList = mutableListOf<MultiItemEntity>()
        // The welcome row is a blank app model marked only by the welcome id in appPackageName;
        // onItemClick and refreshWelcome both depend on it staying first.
        dataList.add(ThemeAppModel().apply { appPackageName = ThemeAppId.welcome.id })
        sections.forEach { section ->
            dataList.add(section)
            // A banner section is shown as a single row, so its apps are not added as separate
            // grid items.
            if (section.itemType != ThemeItemEntityType.Banner.ordinal) dataList.addAll(section.apps)
        }
        // The bottom row is marked by the bottom section id, not by a package name.
        dataList.add(ThemeAppModel().apply { sectionId = ThemeSectionId.bottom.id })
        adapter?.setNewData(dataList)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val model = adapter.data[position] as? ThemeAppModel ?: return
        // The welcome and bottom rows are placeholders; tapping them does nothing, and only real
        // app models are opened.
        if (model.appPackageName == ThemeAppId.welcome.id || model.sectionId == ThemeSectionId.bottom.id) return
        ThemeOpenApp.open(_mActivity, model)
    }

    // 扫码在上课页进行
    override fun onScanClick() {
        EventBus.getDefault().post(GotoScanMsg(false))
    }

    fun refreshWelcome() {
        // Position 0 is always the welcome row, because applyThemeSections puts it there.
        adapter?.notifyItemChanged(0)
    }

    override fun onVisible() {
        super.onVisible()
        // Theme apps and the unread count are re-requested on every visibility change; the results
        // arrive through the LiveData observed in initView.
        AppThemeHelper.updateThemeAndApp()
        TeachFragmentViewModel.refreshUnread()
    }

    companion object {
        fun newInstance(): TeachFragment = TeachFragment()
    }
}
