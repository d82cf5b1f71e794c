/*
 * Lets the user pick a subject page and a textbook press for that subject, keeping the chosen
 * subject in an activity-scoped HomeWorkVM shared with other screens. Page changes write the
 * subject id into the view model, and its observer caches the subject, asks the server to update
 * the press and refreshes the chosen-question count. A successful press update sets the label,
 * clears the stored textbook id, reloads the press list into a popup and tells the current
 * subject's chapter page to reload its textbooks. Two disposables keep at most one press-list
 * request and one press-update request running at a time.
 */
package com.brasavia.pptAssistant.homework.create.select.primary

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.viewpager.widget.ViewPager
import com.brasavia.common.view.CustomRadioGroup
import com.brasavia.common.view.NoScrollViewPager
import com.brasavia.common.view.pop.TopRightPopup
import com.brasavia.pptAssistant.homework.create.HomeWorkLocalCache
import com.brasavia.pptAssistant.homework.create.chosen.ChosenQuestionFragment
import com.brasavia.pptAssistant.homework.create.select.response.PressListResponse
import com.brasavia.pptAssistant.homework.create.select.sync.SyncChapterChooseFragment
import com.brasavia.pptAssistant.homework.create.select.sync.SyncTextbookStore
import com.brasavia.pptAssistant.homework.create.select.sync.adapter.SyncHomePagerAdapter
import com.brasavia.pptAssistant.homework.viewmodel.HomeWorkVM
import com.brasavia.pptAssistant.utils.schoolconfig.SchoolConfigHelper
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.isNotDisposed
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.utils.RxSchedulers
import com.drabelia.mkbase.utils.ToastUtils
import com.drabelia.mkbase.view.CommonLoadView
import com.rxjava.rxlife.RxLife
import api.ApiUrls
import app.quiz.TiKuHelper
import app.popup.model.NestedPopBean
import app.res3.LayoutIds
import app.res3.ViewIds
import session2.UserInfo
import io.reactivex.disposables.Disposable
import java.util.Locale
import razerdp.basepopup.BasePopupWindow

class HomeWorkPrimaryFragment : BaseFragment(), View.OnClickListener {

    companion object {
        fun newInstance(): HomeWorkPrimaryFragment = HomeWorkPrimaryFragment().apply {
            arguments = Bundle()
        }
    }

    private var pressText: TextView? = null
    private var pressImage: ImageView? = null
    private var pressLayout: View? = null
    private var chosenText: TextView? = null
    private var subjectGroup: CustomRadioGroup? = null
    private var pressPopup: TopRightPopup? = null
    /**
     * Kept so getPressList can return early while a list request is still running.
     */
    private var pressListDisposable: Disposable? = null
    private var updatePressDisposable: Disposable? = null
    /**
     * Set false when a list request starts and true only after a successful response.
     */
    var pressLoaded: Boolean = false
    private lateinit var pagerAdapter: SyncHomePagerAdapter
    private lateinit var viewPager: NoScrollViewPager

    private val homeWorkVM: HomeWorkVM by activityViewModels()

    override fun getLayoutId(): Int = LayoutIds.fragment_home_work_sync_primary

    override fun initView() {
        pressText = findViewById<TextView>(ViewIds.tv_press)
        pressImage = findViewById<ImageView>(ViewIds.iv_press)
        pressLayout = findViewById<View>(ViewIds.ll_press)
        chosenText = findViewById<TextView>(ViewIds.tv_chosen)
        subjectGroup = findViewById<CustomRadioGroup>(ViewIds.mCBG_subject)
        pressLayout!!.setOnClickListener(this)
        chosenText!!.setOnClickListener(this)
        findViewById<View>(ViewIds.iv_back)?.setOnClickListener(this)
        // If the pager view is missing, initView returns here and the subject id is never set or
        // observed.
        viewPager = findViewById<NoScrollViewPager>(ViewIds.viewPager)?.apply {
            setCanScroll(true)
            pagerAdapter = SyncHomePagerAdapter(childFragmentManager, SchoolConfigHelper.isSetting020Enabled, true)
            adapter = pagerAdapter
            subjectGroup!!.setupWithViewPager(this)
            addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    // Turns the pager index into a subject id, so the observer below runs on every
                    // page change.
                    homeWorkVM.primarySubjectId.value = TiKuHelper.getSubjectIdAt(position)
                }
            })
        } ?: return
        // Must be set before anything reads primarySubjectId, whose getter throws on a null value.
        homeWorkVM.primarySubjectId.value = TiKuHelper.subjects[0].subjectId
        homeWorkVM.primarySubjectId.observe(this) {
            HomeWorkLocalCache.setSubject(it)
            // Sends an empty testbook for the newly selected subject; the label then shows the
            // first version the server returns.
            updatePress("")
            updateChosenCount()
        }
    }

    private val primarySubjectId: String
        get() = homeWorkVM.primarySubjectId.value!!

    // FragmentPagerAdapter tags its pages as "android:switcher:<pagerId>:<itemId>"
    private fun findPagerFragment(position: Int) =
            childFragmentManager.findFragmentByTag("android:switcher:${ViewIds.viewPager}:${pagerAdapter.getItemId(position)}")

    /**
     * Does nothing if that page's fragment has not been created yet or is not a
     * SyncChapterChooseFragment.
     */
    private fun refreshChapter(position: Int) {
        (findPagerFragment(position) as? SyncChapterChooseFragment)?.requestTextbooks(false)
    }

    private fun getPressList(showPopupDirectly: Boolean) {
        if (pressListDisposable.isNotDisposed()) return
        pressLoaded = false
        // The loading view is hidden in doFinally whether the request succeeds or fails, but this
        // method never shows it itself.
        pressListDisposable = MkHttp.newRequest(ApiUrls.getUserPress())
                .checkParam("userId", UserInfo.getUserId())
                .checkParam("subjectId", primarySubjectId)
                .asClass(PressListResponse::class.java)
                .compose(RxSchedulers.main())
                .doFinally { setLoadingVisible(false) }
                .`as`(RxLife.`as`(this))
                .subscribe({
                    pressLoaded = true
                    // The popup is rebuilt from the fresh list on every successful load.
                    buildPressPopup(it.data.textbook_vers, showPopupDirectly)
                }, {
                    ToastUtils.show("获取出版社列表失败")
                })
    }

    private fun buildPressPopup(dataList: MutableList<String>, showPopupDirectly: Boolean) {
        val datas: MutableList<NestedPopBean> = mutableListOf()
        dataList.forEach {
            datas.add(NestedPopBean(it))
        }
        pressPopup = TopRightPopup(this, { _, _, position ->
            onPressItemClick(datas, position)
        }, datas).apply {
            // Resets the arrow, which onClick turned 180 degrees when the popup opened.
            setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                override fun onDismiss() {
                    pressImage!!.rotation = 0f
                }
            })
        }
        if (showPopupDirectly) {
            // By now pressPopup is set, so the click goes to the branch in onClick that opens the
            // popup.
            pressLayout!!.performClick()
        }
    }

    private fun onPressItemClick(dataList: MutableList<NestedPopBean>, position: Int) {
        // Picking the press already shown in the label only closes the popup and sends no request.
        if (!TextUtils.isEmpty(pressText!!.text.toString()) && dataList[position].itemName == pressText!!.text.toString()) {
            pressPopup!!.dismiss()
            return
        }
        updatePress(dataList[position].itemName)
    }

    fun updatePress(testbook: String) {
        // While an update is still running, a new choice is ignored.
        if (updatePressDisposable.isNotDisposed()) return
        setLoadingVisible(true)
        updatePressDisposable = MkHttp.newRequest(ApiUrls.updateUserPress())
                .checkParam("userId", UserInfo.getUserId())
                .checkParam("testbook", testbook)
                .checkParam("subjectId", primarySubjectId)
                .asClass(PressListResponse::class.java)
                .compose(RxSchedulers.main())
                .`as`(RxLife.`as`(this))
                .subscribe({
                    pressPopup?.dismiss()
                    // The label takes the first entry of the returned version list.
                    pressText!!.text = it.data.textbook_vers[0]
                    SyncTextbookStore.setSelectedTextbookId("")
                    // Reloads the press list without opening it; its doFinally hides the loading
                    // view shown above.
                    getPressList(false)
                    // Finds the pager position of the current subject so only that subject's
                    // chapter page reloads.
                    refreshChapter(TiKuHelper.indexOfSubject(primarySubjectId))
                }, {
                    pressPopup?.dismiss()
                    setLoadingVisible(false)
                    ToastUtils.show("更新出版社失败")
                })
    }

    fun updateChosenCount() {
        // Counts the questions cached under the key "105", the same key passed to
        // ChosenQuestionFragment in onClick.
        val questionCount = HomeWorkLocalCache.getQuesList("105").size
        if (questionCount == 0) {
            chosenText!!.visibility = View.GONE
        } else {
            chosenText!!.visibility = View.VISIBLE
            // For example, 3 cached questions give the text 预览已选题(3).
            chosenText!!.text = String.format(Locale.CHINA, "预览已选题(%d)", questionCount)
        }
    }

    private fun setLoadingVisible(visible: Boolean) {
        if (visible) {
            CommonLoadView.show()
        } else {
            CommonLoadView.dismissAll()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.iv_back -> _mActivity.onBackPressedSupport()

            ViewIds.ll_press -> {
                if (pressPopup != null) {
                    // A popup left over from an earlier load is shown at once. Without one, the
                    // list is loaded first and then opened.
                    pressImage!!.rotation = 180f
                    pressPopup!!.showPopupWindow(pressLayout)
                } else {
                    getPressList(true)
                }
            }

            ViewIds.tv_chosen -> {
                // Opens the chosen-question screen with the view model's addQuesModel.
                _mActivity.start(ChosenQuestionFragment.newInstanceForAdd("105", homeWorkVM.addQuesModel))
            }
        }
    }

    /**
     * Pops only when there is a previous fragment, but always returns true, so the back press is
     * consumed either way.
     */
    override fun onBackPressedSupport(): Boolean {
        preFragment?.let {
            pop()
        }
        return true
    }

}
