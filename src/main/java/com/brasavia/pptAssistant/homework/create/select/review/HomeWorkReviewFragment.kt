/*
 * A fragment that shows review question pages in a tabbed pager and lets the user view and change
 * their textbook press for the current subject. After initView wires the views and builds the
 * pager, requestUserInfo fetches the saved press, shows it, and then preloads the press list into
 * a popup without showing it. Tapping the press row shows that popup, or fetches the list first
 * and then re-triggers the click. Choosing a different press calls updatePress, which on success
 * updates the label and asks the child pages to reload. Each request is guarded by its own
 * disposable, and all of them are cleared when the view is destroyed.
 */
package com.brasavia.pptAssistant.homework.create.select.review

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.brasavia.common.view.NoScrollViewPager
import com.brasavia.common.view.pop.TopRightPopup
import com.brasavia.pptAssistant.homework.create.HomeWorkLocalCache
import com.brasavia.pptAssistant.homework.create.chosen.ChosenQuestionFragment
import com.brasavia.pptAssistant.homework.create.select.response.PressListResponse
import com.brasavia.pptAssistant.homework.create.select.response.TikuUserInfoResponse
import com.brasavia.pptAssistant.homework.create.select.review.adapter.ReviewHomePagerAdapter
import com.brasavia.pptAssistant.homework.viewmodel.HomeWorkVM
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.utils.RxSchedulers
import com.drabelia.mkbase.utils.ToastUtils
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import app.pager2.PagerTitleAdapter
import app.popup.model.NestedPopBean
import app.res3.LayoutIds
import app.res3.ViewIds
import api.ApiUrls
import session2.UserInfo
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import razerdp.basepopup.BasePopupWindow
import java.util.Locale

class HomeWorkReviewFragment : BaseFragment(LayoutIds.fragment_home_work_review_home), View.OnClickListener {

    companion object Factory {
        /**
         * The flag is stored under the key that initView reads; without arguments, initView skips
         * the pager and indicator setup entirely.
         */
        fun createInstance(isEnglish: Boolean): HomeWorkReviewFragment = HomeWorkReviewFragment().apply {
            val bundle = Bundle()
            bundle.putBoolean("HOME_WORK_IS_ENGLISH", isEnglish)
            arguments = bundle
        }
    }

    /**
     * Collects every request subscription so onDestroyView can cancel them together; clear keeps
     * the container usable if the view is created again.
     */
    private val disposables = CompositeDisposable()

    //出版社textView
    private var tv_press: TextView? = null
    private var iv_press: ImageView? = null
    private var ll_press: View? = null
    private var tv_chosen: TextView? = null
    private var popup: TopRightPopup? = null

    /**
     * Each disposable also acts as an in-flight guard: its request method returns early while the
     * previous subscription is still undisposed.
     */
    private var userInfoDisposal: Disposable? = null
    private var pressListDisposal: Disposable? = null
    private var pressUpdateDisposal: Disposable? = null

    override fun initView() {
        tv_press = findViewById<TextView?>(ViewIds.tv_press)
        iv_press = findViewById<ImageView>(ViewIds.iv_press)
        ll_press = findViewById<View?>(ViewIds.ll_press)
        tv_chosen = findViewById<TextView?>(ViewIds.tv_chosen)
        // If any of these views is missing, the method returns and every listener and pager step
        // after that point is skipped.
        val tvTitle = findViewById<View>(ViewIds.tv_title) ?: return
        val ivBack = findViewById<View>(ViewIds.iv_back) ?: return
        val viewPager = findViewById<NoScrollViewPager>(ViewIds.viewPager)?.apply {
            setCanScroll(true)
        } ?: return
        tv_chosen?.setOnClickListener(this)
        ll_press?.setOnClickListener(this)
        ivBack.setOnClickListener(this)
        val magicIndicator = findViewById<MagicIndicator>(ViewIds.mMagicIndicator) ?: return
        // When isEnglish is true, the tab indicator is hidden and a plain title is shown instead;
        // the adapter also receives the flag when it builds its pages.
        arguments?.let {
            val isEnglish: Boolean = it.getBoolean("HOME_WORK_IS_ENGLISH")
            magicIndicator.visibility = if (isEnglish) View.GONE else View.VISIBLE
            tvTitle.visibility = if (isEnglish) View.VISIBLE else View.GONE
            val pagerAdapter = ReviewHomePagerAdapter(childFragmentManager, isEnglish)
            viewPager.adapter = pagerAdapter
            val commonNavigator = CommonNavigator(requireContext())
            commonNavigator.adapter = PagerTitleAdapter(viewPager, pagerAdapter.getTitles())
            magicIndicator.navigator = commonNavigator
            PagerTitleAdapter.bind(magicIndicator, viewPager)
        }
        // Starts the chain user info → press list, so the popup is usually ready before the first
        // tap.
        requestUserInfo()
    }

    /**
     * 请求出版档列表数据
     */
    private fun requestPressList(isShow: Boolean) {
        if (pressListDisposal != null && !pressListDisposal!!.isDisposed) {
            return
        }
        // Reset before the request so isPressLoaded reports false until a list has arrived and the
        // popup is built.
        isNeedUpdate = false
        pressListDisposal = MkHttp.factory
            .create(ApiUrls.getUserPress())
            .checkParam("userId", UserInfo.getUserId())
            .checkParam("subjectId", viewModel.currentSubjectId)
            .asClass(PressListResponse::class.java)
            .compose(RxSchedulers.main())
            .subscribe(
                { s ->
                    if (s != null) {
                        showPressPopup(s.data.textbook_vers, isShow)
                        isNeedUpdate = true
                    }
                }
            ) { throwable ->
                ToastUtils.show("获取出版社列表失败 ${throwable.message}")
            }
        disposables.add(pressListDisposal!!)
    }

    /**
     * Builds a new popup each time, replacing any earlier one; dataSet is captured so the click
     * handler can read names by position.
     */
    private fun showPressPopup(list: List<String>, isShow: Boolean) {
        val listData: ArrayList<NestedPopBean> = ArrayList()
        list?.forEach { item ->
            listData.add(NestedPopBean(item))
        }
        val dataSet: ArrayList<NestedPopBean> = listData
        popup = TopRightPopup(this, object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                onPressItemSelected(dataSet, adapter, view, position)
            }
        }, listData)
        popup?.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                // Undoes the 180° arrow rotation applied in onClick when the popup is shown.
                iv_press!!.setRotation(0f)
            }
        })
        // True only when the user tapped before any popup existed; performClick goes back through
        // onClick, which now finds the popup and shows it.
        if (isShow) {
            ll_press!!.performClick()
        }
    }

    private fun onPressItemSelected(dataSet: ArrayList<NestedPopBean>, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Sends an update only if the label is empty or names a different press. With the label
        // showing "A", tapping "A" just dismisses the popup, while tapping "B" calls
        // updatePress("B").
        if (TextUtils.isEmpty(tv_press!!.text.toString()) || !TextUtils.equals(dataSet[position].name, tv_press!!.text.toString())) {
            updatePress(dataSet[position].name)
        } else popup!!.dismiss()
    }

    /**
     * @param testbook 出版社名称
     */
    private fun updatePress(testbook: String) {
        if (pressUpdateDisposal != null && !pressUpdateDisposal!!.isDisposed) {
            return
        }
        pressUpdateDisposal = MkHttp.factory
            .create(ApiUrls.updateUserPress())
            .checkParam("userId", UserInfo.getUserId())
            .checkParam("testbook", testbook)
            .checkParam("subjectId", viewModel.currentSubjectId)
            .asClass(PressListResponse::class.java)
            .compose(RxSchedulers.main())
            .subscribe(
                { s ->
                    popup?.dismiss()
                    // The label changes only after the server accepts the update; on failure the
                    // old name stays.
                    tv_press!!.text = testbook
                    // After the change, the knowledge page refetches its list, and the suit paper
                    // page resets before requesting its tags again.
                    val reviewKnowledge: ReviewKnowledgeFragment? =
                        findChildFragment(ReviewKnowledgeFragment::class.java)
                    val reviewSuitPaper: ReviewSuitPaperFragment? =
                        findChildFragment(ReviewSuitPaperFragment::class.java)
                    reviewKnowledge?.requestKnowledgeList()
                    if (reviewSuitPaper != null) {
                        reviewSuitPaper.resetState()
                        reviewSuitPaper.requestTags(false, false, false)
                    }
                }
            ) { throwable ->
                popup?.dismiss()
                ToastUtils.show("更新出版社失败")
            }
        disposables.add(pressUpdateDisposal!!)
    }

    /**
     * Becomes true once a press list has loaded and its popup has been built; exposed through
     * isPressLoaded.
     */
    private var isNeedUpdate: Boolean = false
    fun isPressLoaded(): Boolean = isNeedUpdate

    /**
     * Scoped to the activity, so currentSubjectId and addQuesModel reflect the host activity's
     * shared state.
     */
    private val viewModel: HomeWorkVM by activityViewModels()

    fun refreshChosenCount() {
        // Counts cached questions under key "102", the same key passed to ChosenQuestionFragment.
        // With 3 cached, the button reads "预览已选题(3)"; with 0, it is hidden.
        val count = HomeWorkLocalCache.getQuesList("102").size
        if (count == 0) {
            tv_chosen!!.visibility = View.GONE
        } else {
            tv_chosen!!.visibility = View.VISIBLE
            tv_chosen!!.text = String.format(Locale.CHINA, "预览已选题(%d)", count)
        }
    }

    /**
     * 请求用户信息
     */
    fun requestUserInfo() {
        if (userInfoDisposal != null && !userInfoDisposal!!.isDisposed) {
            return
        }
        userInfoDisposal = MkHttp.factory
            .create(ApiUrls.getTikuUserInfo())
            .checkParam("userId", UserInfo.getUserId())
            .checkParam("subjectId", viewModel.currentSubjectId)
            .asClass(TikuUserInfoResponse::class.java)
            .compose(RxSchedulers.main())
            .subscribe(
                { s ->
                    tv_press!!.text = s?.data?.texbook_ver
                    // Preloads with isShow false so the popup exists but stays hidden until the
                    // row is tapped.
                    requestPressList(false)
                }
            ) { t -> }
        disposables.add(userInfoDisposal!!)
    }

    override fun onBackPressedSupport(): Boolean {
        // Pops only when there is a previous fragment; the method returns true either way, so the
        // back event is always consumed here.
        if (preFragment != null) {
            pop()
        }
        return true
    }

    override fun onClick(v: View) {
        val viewId = v.id
        if (viewId == ViewIds.iv_back) {
            _mActivity.onBackPressedSupport()
        } else if (viewId == ViewIds.ll_press) {
            // With an existing popup, the arrow is rotated and the popup is shown anchored to the
            // row; otherwise the list is fetched with isShow true.
            if (popup != null) {
                iv_press!!.setRotation(180f)
                popup!!.showPopupWindow(ll_press)
            } else {
                requestPressList(true)
            }
        } else if (viewId == ViewIds.tv_chosen) {
            _mActivity.start(ChosenQuestionFragment.newInstanceForAdd("102", viewModel.addQuesModel))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels pending requests so their callbacks do not reach the views after they are
        // destroyed.
        disposables.clear()
    }

    override fun onVisible() {
        super.onVisible()
        // Recounts each time the fragment becomes visible, for example on returning from the
        // chosen-question screen.
        refreshChosenCount()
    }
}
