/*
 * Lets the user pick a textbook press for the current subject and hosts a tabbed pager of
 * question-selection pages. `initView` wires the clicks and the pager, then starts
 * `loadPressList`. That request fetches the press list, builds the popup, then calls
 * `getUserInfo`. `getUserInfo` reads the saved setting for the subject, fills in a default press
 * if needed, stores the setting in the shared `HomeWorkVM` and tells `JyeooChapterSelectFragment`
 * to reload its books. Picking a different press in the popup uploads the changed setting. Each
 * request is kept in its own `Disposable`, so a second call is ignored while the first is still
 * running.
 */
package com.brasavia.pptAssistant.homework.create.select.jyeoo

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.brasavia.common.view.NoScrollViewPager
import com.brasavia.common.view.pop.TopRightPopup
import com.brasavia.pptAssistant.homework.commoncache.CommonCacheAPI
import com.brasavia.pptAssistant.homework.commoncache.bean.JyeooConfigSaveBean
import com.brasavia.pptAssistant.homework.create.HomeWorkLocalCache
import com.brasavia.pptAssistant.homework.create.chosen.ChosenQuestionFragment
import com.brasavia.pptAssistant.homework.create.select.jyeoo.bean.JyeooPressListDataBean
import com.brasavia.pptAssistant.homework.create.select.jyeoo.chapter.JyeooChapterSelectFragment
import com.brasavia.pptAssistant.homework.viewmodel.HomeWorkVM
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.isNotDisposed
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.utils.RxSchedulers
import com.drabelia.mkbase.utils.ToastUtils
import com.drabelia.mkbase.view.CommonLoadView
import com.rxjava.rxlife.life
import io.reactivex.disposables.Disposable
import api.ApiUrls
import app.pager2.TitleNavigatorAdapter
import app.popup.model.NestedPopBean
import app.quiz.SubjectQuesTypeHelper
import app.res3.LayoutIds
import app.res3.ViewIds
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import razerdp.basepopup.BasePopupWindow
import session2.UserInfo
import java.util.Locale

/**
 * 功能：教也首页
 */
class HomeWorkJyeooHomeFragment : BaseFragment(LayoutIds.fragment_home_work_jyeoo_home), View.OnClickListener {

    /**
     * Builds the fragment with an empty arguments `Bundle`.
     */
    companion object {
        fun newInstance(): HomeWorkJyeooHomeFragment {
            return HomeWorkJyeooHomeFragment().apply {
                arguments = Bundle()
            }
        }
    }

    /**
     * Scoped to the host activity, so other fragments of that activity share this `HomeWorkVM`. It
     * supplies `currentSubjectId` and `addQuesModel` and holds `mJyeooSetting`.
     */
    private val viewModel: HomeWorkVM by activityViewModels()
    private var pressText: TextView? = null
    private var pressIcon: ImageView? = null
    private var chosenText: TextView? = null
    private var popup: TopRightPopup? = null
    private var pressLayout: View? = null
    /**
     * These three disposables let each request method ignore a repeat call while its earlier
     * request has not finished.
     */
    private var pressListDisposable: Disposable? = null
    private var updateDisposable: Disposable? = null
    private var userInfoDisposable: Disposable? = null

    /**
     * The views are looked up before `loadPressList` runs because its callbacks use `pressText`
     * and `pressLayout` with `!!`. If the pager or the indicator is missing, the method returns
     * early and the press list is never loaded.
     */
    override fun initView() {
        pressText = findViewById(ViewIds.tv_press)
        pressIcon = findViewById(ViewIds.iv_press)
        pressLayout = findViewById(ViewIds.ll_press)
        chosenText = findViewById(ViewIds.tv_chosen)
        val backView = findViewById<View>(ViewIds.iv_back)
        chosenText!!.setOnClickListener(this)
        pressLayout!!.setOnClickListener(this)
        backView?.setOnClickListener(this)
        val pager = findViewById<NoScrollViewPager>(ViewIds.viewPager) ?: return
        val pagerAdapter = HomeWorkJyeooHomeAdapter(childFragmentManager)
        pager.adapter = pagerAdapter
        pager.offscreenPageLimit = 2
        pager.setCanScroll(true)
        val magicIndicator = findViewById<MagicIndicator>(ViewIds.magic_indicator) ?: return
        val indicator = CommonNavigator(context)
        indicator.setAdjustMode(true)
        indicator.adapter = TitleNavigatorAdapter(
            pager,
            pagerAdapter.pageTitles
        )
        magicIndicator.navigator = indicator
        // Binds the indicator to the pager so tab taps and page changes stay in step.
        ViewPagerHelper.bind(magicIndicator, pager)
        loadPressList(false)
    }

    /**
     * Always returns true, so the back press is consumed. The fragment is popped only when a
     * previous fragment exists.
     */
    override fun onBackPressedSupport(): Boolean {
        if (preFragment != null) {
            pop()
        }
        return true
    }

    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.iv_back -> {
                _mActivity.onBackPressedSupport()
            }
            ViewIds.ll_press -> {
                // When the popup exists, the arrow is turned 180 degrees and the popup is shown
                // under the press row. When it does not exist yet, `loadPressList(true)` builds it
                // and then clicks this row again to show it.
                popup?.run {
                    pressIcon!!.rotation = 180f
                    showPopupWindow(pressLayout)
                } ?: loadPressList(true)
            }
            ViewIds.tv_chosen -> {
                _mActivity.start(
                    ChosenQuestionFragment.newInstanceForAdd("103", viewModel.addQuesModel)
                )
            }
        }
    }

    /**
     * 加载出版社信息
     */
    fun loadPressList(show: Boolean) {
        // Returns while an earlier press-list request is still running.
        if (isNotDisposed(pressListDisposable)) {
            return
        }
        setLoading(true)
        pressListDisposable = MkHttp.get(ApiUrls.getEditions())
            .checkParam("userId", UserInfo.getUserId())
            .checkParam("subjectId", viewModel.currentSubjectId)
            .asList(JyeooPressListDataBean::class.java)
            .life(this)
            .subscribe({ list ->
                createPressPopup(list, show)
                getUserInfo(list)
            }, {
                ToastUtils.show("获取出版社列表失败 " + it.message)
                setLoading(false)
            })
    }

    /**
     * 获取出版社数据 下载参数
     */
    private fun getUserInfo(list: List<JyeooPressListDataBean>) {
        if (isNotDisposed(userInfoDisposable)) {
            return
        }
        userInfoDisposable = CommonCacheAPI
            .requestJyeooSetting(SubjectQuesTypeHelper.buildSubjectKey(viewModel.currentSubjectId))
            .compose(RxSchedulers.switchSchedulers())
            .life(this)
            .subscribe({
                // When no press is saved, the first press in the list becomes the default. With an
                // empty list, `publish` stays null and the label is set to null.
                if (it.publish == null && list.isNotEmpty()) {
                    it.publish = JyeooConfigSaveBean.PublishBean(list[0].code.toString(), list[0].publishName)
                }
                pressText!!.text = it.publish?.name
                viewModel.mJyeooSetting = it
                notifyChapterFragment()
            }, {
                // Dismisses the popup on failure.
                popup?.dismiss()
                setLoading(false)
                ToastUtils.show("获取出版社信息失败 ${it.message}")
            })
    }

    /**
     * 加载出版社弹框
     */
    private fun createPressPopup(list: List<JyeooPressListDataBean>, show: Boolean) {
        val popupData = ArrayList<NestedPopBean>().apply {
            for (data in list) {
                add(NestedPopBean(data.publishName, data.code.toString()))
            }
        }
        popup = TopRightPopup(
            this,
            { _, _, position ->
                if (!TextUtils.isEmpty(pressText!!.text.toString())
                    && TextUtils.equals(popupData[position].itemName, pressText!!.text.toString())
                ) {
                    popup!!.dismiss()
                    return@TopRightPopup
                }
                updatePress(popupData[position].itemValue as String, popupData[position].itemName)
            },
            popupData
        )
        popup!!.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                pressIcon!!.rotation = 0f
            }
        })
        if (show) {
            // `performClick` goes back through `onClick`, which now finds the popup and shows it.
            pressLayout!!.performClick()
        }
    }

    /**
     * 保存选中的出版社
     */
    private fun updatePress(pid: String, name: String) {
        // Only one upload runs at a time; taps made while one is in flight do nothing.
        val disposable = updateDisposable
        if (disposable == null || disposable.isDisposed) {
            setLoading(true)
            val config = viewModel.mJyeooSetting
            // Without a loaded setting there is nothing to update, so the user is asked to retry.
            if (config == null) {
                setLoading(false)
                ToastUtils.show("未获取到出版社信息，请重试")
                return
            }
            val oldPublish = config.publish
            // The setting is changed before the upload, and the failure branch restores
            // `oldPublish`. For example, with press A saved and B tapped, a failed upload puts A
            // back and the label keeps showing A.
            config.publish = JyeooConfigSaveBean.PublishBean(pid, name)
            val key = SubjectQuesTypeHelper.buildSubjectKey(viewModel.currentSubjectId)
            updateDisposable = CommonCacheAPI.uploadCommonCache(key, config.toJson())
                .compose(RxSchedulers.switchSchedulers())
                .doFinally {
                    popup?.dismiss()
                }
                .life(this)
                .subscribe({
                    pressText!!.text = name
                    viewModel.mJyeooSetting = config
                    notifyChapterFragment()
                }, {
                    config.publish = oldPublish
                    setLoading(false)
                    ToastUtils.show("更新出版社失败 ${it.message}")
                })
        }
    }

    private fun notifyChapterFragment() {
        // Uses `false` as the argument to `loadBooks`. Nothing happens if that child fragment has
        // not been created.
        findChildFragment(JyeooChapterSelectFragment::class.java)?.loadBooks(false)
    }

    override fun onVisible() {
        super.onVisible()
        updateChosenCount()
    }

    private fun updateChosenCount() {
        // Counts the locally cached questions under the key "103", the same key passed to
        // `ChosenQuestionFragment`.
        val count = HomeWorkLocalCache.getQuesList("103").size
        if (count == 0) {
            chosenText!!.visibility = View.GONE
        } else {
            chosenText!!.visibility = View.VISIBLE
            // For example, a count of 3 shows "预览已选题(3)".
            chosenText!!.text = String.format(Locale.CHINA, "预览已选题(%d)", count)
        }
    }

    private fun setLoading(show: Boolean) {
        if (show) {
            CommonLoadView.show()
        } else {
            CommonLoadView.dismissAll()
        }
    }

    /**
     * Closes any loading view and the popup so that neither stays on screen after the fragment is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        CommonLoadView.dismissAll()
        popup?.dismiss()
    }
}
