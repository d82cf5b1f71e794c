/*
 * Lets the user pick a textbook press for the current subject and shows a pager of child choosers
 * plus a button to preview chosen questions. initView wires the views, builds the pager and calls
 * requestUserInfo. requestUserInfo writes the saved press into the label and then calls
 * requestPressList(false), which builds the press popup. Picking a different press in the popup
 * calls updatePress. When that succeeds, the selected textbook id is cleared and the child
 * fragments reload. Each request has its own Disposable, which stops a second copy of that request
 * from starting while the first is still running.
 */
package com.brasavia.pptAssistant.homework.create.select.sync

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import api.ApiUrls
import app.pager2.PagerTitleAdapter
import app.popup.model.NestedPopBean
import app.res3.LayoutIds
import app.res3.ViewIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.brasavia.common.view.NoScrollViewPager
import com.brasavia.common.view.pop.TopRightPopup
import com.brasavia.pptAssistant.homework.create.HomeWorkLocalCache
import com.brasavia.pptAssistant.homework.create.chosen.ChosenQuestionFragment
import com.brasavia.pptAssistant.homework.create.select.response.PressListResponse
import com.brasavia.pptAssistant.homework.create.select.response.TikuUserInfoResponse
import com.brasavia.pptAssistant.homework.create.select.sync.adapter.SyncHomePagerAdapter
import com.brasavia.pptAssistant.homework.viewmodel.HomeWorkVM
import com.brasavia.pptAssistant.utils.schoolconfig.SchoolConfigHelper
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.utils.RxSchedulers
import com.drabelia.mkbase.utils.ToastUtils
import com.drabelia.mkbase.view.CommonLoadView
import com.rxjava.rxlife.RxLife
import io.reactivex.disposables.Disposable
import java.util.Locale
import razerdp.basepopup.BasePopupWindow
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import session2.UserInfo

class HomeWorkSyncFragment : BaseFragment(LayoutIds.fragment_home_work_sync_home),
    View.OnClickListener {
    /**
     * Attaches an empty arguments Bundle. This matters because initView only sets up the pager
     * inside arguments?.apply, so a fragment with null arguments would get no pager adapter.
     */
    companion object Factory {
        fun newInstance(): HomeWorkSyncFragment {
            val args = Bundle()
            val fragment = HomeWorkSyncFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private var mTvPress: TextView? = null
    private var mIvPress: ImageView? = null
    private var mTvChosen: TextView? = null
    private var mLlPress: View? = null
    private var mPopup: TopRightPopup? = null
    /**
     * This field and the next two guard their requests: a new call starts only when the field is
     * null or already disposed.
     */
    private var mPressListDisposable: Disposable? = null
    private var mUpdatePressDisposable: Disposable? = null
    private var mLoadUserInfoDisposable: Disposable? = null
    /**
     * Set to false when a press-list request starts and set to true only when a non-null response
     * arrives.
     */
    private var mIsPressListLoaded = false
    private val mViewModel: HomeWorkVM by activityViewModels()

    /**
     * Builds a new popup on every call and replaces mPopup. The dismiss listener undoes the 180°
     * arrow rotation that onClick applies.
     */
    private fun showPressPopup(data: List<String>, isShowPop: Boolean) {
        val popBeans = data.map { NestedPopBean(it) }
        mPopup = TopRightPopup(
            this, { adapter, _, position ->
                onPressItemSelected(popBeans, adapter, position)
            }, popBeans
        )
        mPopup!!.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                mIvPress!!.rotation = 0f
            }
        })
        if (isShowPop) {
            // The simulated click goes through onClick, which now finds mPopup non-null and opens
            // the popup.
            mLlPress!!.performClick()
        }
    }

    private fun onPressItemSelected(
        data: List<NestedPopBean>,
        adapter: BaseQuickAdapter<*, *>,
        position: Int
    ) {
        // Updates the press when the label is empty or names another press. With the label at "A",
        // picking "B" calls updatePress("B"), while picking "A" again only closes the popup.
        if (TextUtils.isEmpty(mTvPress!!.text.toString()) || data[position].name != mTvPress!!.text.toString()) {
            updatePress(data[position].name)
        } else {
            // same press picked again: just close the popup
            mPopup!!.dismiss()
        }
    }

    private fun resetChildFragments() {
        // The ?. calls skip any child fragment that is not found. The suit chooser also drops its
        // selection before reloading.
        findChildFragment(SyncChapterChooseFragment::class.java)?.requestTextbooks(false)
        findChildFragment(SyncSuitChooseFragment::class.java)?.apply {
            clearSelection()
            requestBooks(false)
        }
    }

    private fun updateChosenCount() {
        // Counts the cached questions under key "101", the same key that onClick passes to
        // ChosenQuestionFragment.
        val selectedCount = HomeWorkLocalCache.getQuesList("101").size
        if (selectedCount == 0) {
            mTvChosen!!.visibility = View.GONE
        } else {
            mTvChosen!!.visibility = View.VISIBLE
            // With 3 cached questions the text becomes "预览已选题(3)". Locale.CHINA fixes how the
            // number is formatted.
            mTvChosen!!.text = "预览已选题" + String.format(Locale.CHINA, "(%d)", selectedCount)
        }
    }

    private fun requestPressList(isShowPop: Boolean) {
        if (mPressListDisposable == null || mPressListDisposable!!.isDisposed) {
            mIsPressListLoaded = false
            mPressListDisposable = MkHttp.create(ApiUrls.getUserPress())
                .checkParam("userId", UserInfo.getUserId())
                .checkParam("subjectId", mViewModel.currentSubjectId)
                .asClass(PressListResponse::class.java)
                .compose(RxSchedulers.main())
                .doFinally { this.setLoadingVisible(false) }
                .`as`(RxLife.`as`(this))
                .subscribe({
                    if (null != it) {
                        mIsPressListLoaded = true
                        // Reloading the list replaces the popup. After this point, the press-row
                        // click shows the popup instead of fetching the list again.
                        showPressPopup(it.data.textbook_vers, isShowPop)
                    }
                }, { ToastUtils.show("获取出版社列表失败") })
        }
    }

    private fun updatePress(press: String) {
        if (mUpdatePressDisposable == null || mUpdatePressDisposable!!.isDisposed) {
            setLoadingVisible(true)
            mUpdatePressDisposable = MkHttp.create(ApiUrls.updateUserPress())
                .checkParam("userId", UserInfo.getUserId())
                .checkParam("testbook", press)
                .checkParam("subjectId", mViewModel.currentSubjectId)
                .asClass(PressListResponse::class.java)
                .compose(RxSchedulers.main())
                .`as`(RxLife.`as`(this))
                .subscribe({
                    mPopup?.dismiss()
                    mTvPress!!.text = press
                    // Clears the selected textbook before the children reload, so that a textbook
                    // from the old press is not kept.
                    SyncTextbookStore.setSelectedTextbookId("")
                    resetChildFragments()
                }, {
                    // On failure the label keeps the old press and the child fragments are not
                    // reset.
                    mPopup?.dismiss()
                    setLoadingVisible(false)
                    ToastUtils.show("更新出版社失败")
                })
        }
    }

    private fun setLoadingVisible(isShow: Boolean) {
        if (isShow) {
            CommonLoadView.show()
        } else {
            CommonLoadView.dismissAll()
        }
    }

    /**
     * Reports whether the last press-list request returned a non-null response.
     */
    fun isPressListLoaded(): Boolean {
        return mIsPressListLoaded
    }

    /**
     * On success, sets the label from texbook_ver and chains into requestPressList(false). The
     * loader stays visible until that list request finishes. On error, it closes the popup and
     * hides the loader.
     */
    fun requestUserInfo() {
        if (mLoadUserInfoDisposable == null || mLoadUserInfoDisposable!!.isDisposed) {
            setLoadingVisible(true)
            mLoadUserInfoDisposable = MkHttp.create(ApiUrls.getTikuUserInfo())
                .checkParam("userId", UserInfo.getUserId())
                .checkParam("subjectId", mViewModel.currentSubjectId)
                .asClass(TikuUserInfoResponse::class.java)
                .compose(RxSchedulers.main())
                .`as`(RxLife.`as`(this))
                .subscribe({
                    mTvPress!!.text = it!!.data.texbook_ver
                    requestPressList(false)
                }, {
                    mPopup?.dismiss()
                    setLoadingVisible(false)
                })
        }
    }

    override fun initView() {
        mTvPress = findViewById(ViewIds.tv_press)
        mIvPress = findViewById(ViewIds.iv_press)
        mLlPress = findViewById(ViewIds.ll_press)
        mTvChosen = findViewById(ViewIds.tv_chosen)
        // If the title view, indicator or pager is missing, the rest of the setup is skipped,
        // including requestUserInfo.
        val tvTitle = findViewById<View>(ViewIds.tv_title) ?: return

        mLlPress!!.setOnClickListener(this)
        mTvChosen!!.setOnClickListener(this)
        findViewById<View>(ViewIds.iv_back)?.setOnClickListener(this)

        val magicIndicator: MagicIndicator = findViewById(ViewIds.mMagicIndicator) ?: return
        val viewPager: NoScrollViewPager = findViewById(ViewIds.viewPager) ?: return
        viewPager.setCanScroll(true)
        // One flag drives the layout. The pager adapter receives it, and when it is true the tab
        // indicator is shown and the plain title hidden. When it is false, the reverse happens.
        val is20 = SchoolConfigHelper.isSetting020Enabled
        arguments?.apply {
            val adapter = SyncHomePagerAdapter(childFragmentManager, is20, false)
            viewPager.adapter = adapter
            val commonNavigator = CommonNavigator(requireContext())
            commonNavigator.adapter =
                PagerTitleAdapter(viewPager, adapter.titles)
            magicIndicator.navigator = commonNavigator
            PagerTitleAdapter.bind(magicIndicator, viewPager)
        }

        magicIndicator.visibility = if (is20) View.VISIBLE else View.GONE
        tvTitle.visibility = if (is20) View.GONE else View.VISIBLE
        // Starts the chain user info → press list, which fills the press label and prepares the
        // popup.
        requestUserInfo()//加载用户
    }


    /**
     * Runs each time the fragment becomes visible. This way the count reflects questions added or
     * removed in ChosenQuestionFragment after returning.
     */
    override fun onVisible() {
        super.onVisible()
        updateChosenCount()
    }

    /**
     * Always returns true, so back is consumed here. The fragment pops only when a previous
     * fragment exists.
     */
    override fun onBackPressedSupport(): Boolean {
        if (preFragment != null) {
            pop()
        }
        return true
    }

    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.iv_back -> _mActivity.onBackPressedSupport()
            // If no popup exists yet, the first click fetches the list with isShowPop true. The
            // popup then opens through performClick once the list loads.
            ViewIds.ll_press -> if (null != mPopup) {
                mIvPress!!.rotation = 180f
                mPopup!!.showPopupWindow(mLlPress)
            } else {
                requestPressList(true)
            }
            // Opens the preview using the shared cache key "101" and the view model's
            // addQuesModel.
            ViewIds.tv_chosen -> _mActivity.start(
                ChosenQuestionFragment.newInstanceForAdd(
                    "101",
                    mViewModel.addQuesModel
                )
            )
        }
    }
}
