/*
 * Runs a four-step textbook picker in which subject, grade, edition and book each have their own
 * label and grid list. Picking an item at one level starts the request for the level below it. The
 * earlier result and the visibility of the lower levels are reset whenever a level reloads. A
 * saved selection passed in the arguments is read back after each load to preselect items and
 * continue down the chain. Confirming the choice uploads it as JSON, returns it to the caller as a
 * fragment result and closes the screen, whether or not the upload succeeds.
 */
package com.brasavia.pptAssistant.resourcelib.share_select.textbook

import android.app.Activity.RESULT_OK
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import api.ApiUrls as WebPath
import com.brasavia.pptAssistant.R.dimen as DimenIds
import app.res3.LayoutIds
import app.res3.ViewIds
import com.brasavia.common.view.CommonEmptyView
import com.brasavia.common.view.decoration.GridSpaceDecoration
import com.brasavia.pptAssistant.homework.commoncache.CommonCacheAPI
import com.brasavia.pptAssistant.main.user.feedback.FeedbackActivity
import com.brasavia.pptAssistant.fenlelio.FenleLioAPI
import com.brasavia.pptAssistant.fenlelio.FenleLioManger
import com.brasavia.pptAssistant.resourcelib.share_select.school.bean.ShareSchoolCacheBean
import com.brasavia.pptAssistant.resourcelib.share_select.textbook.bean.ShareSchoolTextbookBean
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.errorMessage
import com.drabelia.mkbase.ext.handleError
import com.drabelia.mkbase.ext.isNotDisposed
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.RxSchedulers
import com.drabelia.mkbase.utils.ToastUtils
import com.rxjava.rxlife.lifeOnMain
import com.rxjava.rxlife.life
import io.reactivex.disposables.Disposable

/**
 * Implements click and pull-to-refresh itself, so onClick and onRefresh are wired to views in
 * initView rather than through separate listener objects.
 */
class ShareSchoolTextbookFragment : BaseFragment(LayoutIds.fragment_share_select_school_textbook),
    View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Stays null if the layout has no swipe layout, so every use goes through a safe call.
     */
    private var refreshLayout: SwipeRefreshLayout? = null

    /**
     * The four adapters are created in initView and must not be touched before it runs; each keeps
     * its own single selected item.
     */
    private lateinit var gradeAdapter: SchoolTextbookAdapter
    private lateinit var subjectAdapter: SchoolTextbookAdapter
    private lateinit var publishAdapter: SchoolTextbookAdapter
    private lateinit var bookAdapter: SchoolTextbookAdapter

    /**
     * There is one handle per request level, so a new load at one level cancels only that level's
     * previous call and leaves the levels above it running.
     */
    private var gradeDisposable: Disposable? = null
    private var subjectDisposable: Disposable? = null
    private var publishDisposable: Disposable? = null
    private var bookDisposable: Disposable? = null
    private var saveDisposable: Disposable? = null

    // Previously saved selection, used to preselect each level after loading
    private val cacheBean by lazy {
        // Reads the argument written by newInstance; a missing argument or one of another type
        // gives null, which turns off all cache-driven preselection.
        arguments?.get("KEY_COMMON_CACHE") as? ShareSchoolCacheBean
    }
    /**
     * Each array pairs a level's tag label with its list so one setViewsVisible call shows or
     * hides the whole level.
     */
    private lateinit var gradeViews: Array<View>
    private lateinit var subjectViews: Array<View>
    private lateinit var publishViews: Array<View>
    private lateinit var bookViews: Array<View>

    override fun initView() {
        // A missing list view ends setup here, before any adapter or listener is created.
        val rvGrade = findViewById<RecyclerView>(ViewIds.rv_grade) ?: return
        val rvSubject = findViewById<RecyclerView>(ViewIds.rv_subject) ?: return
        val rvPublish = findViewById<RecyclerView>(ViewIds.rv_publish) ?: return
        val rvBook = findViewById<RecyclerView>(ViewIds.rv_book) ?: return
        val tvGradeTag = findViewById<View>(ViewIds.tv_grade_tag)!!
        gradeViews = arrayOf(tvGradeTag, rvGrade)
        val tvSubjectTag = findViewById<View>(ViewIds.tv_subject_tag)!!
        subjectViews = arrayOf(tvSubjectTag, rvSubject)
        val tvPublishTag = findViewById<View>(ViewIds.tv_publish_tag)!!
        publishViews = arrayOf(tvPublishTag, rvPublish)
        val tvBookTag = findViewById<View>(ViewIds.tv_book_tag)!!
        bookViews = arrayOf(tvBookTag, rvBook)

        findViewById<View>(ViewIds.tv_sure)?.setOnClickListener(this)
        findViewById<View>(ViewIds.iv_back)?.setOnClickListener(this)
        findViewById<View>(ViewIds.tv_right)?.setOnClickListener(this)

        // Subject, grade and edition show three items per row, while books get a full-width single
        // column.
        rvGrade.layoutManager = GridLayoutManager(requireContext(), 3)
        rvSubject.layoutManager = GridLayoutManager(requireContext(), 3)
        rvPublish.layoutManager = GridLayoutManager(requireContext(), 3)
        rvBook.layoutManager = GridLayoutManager(requireContext(), 1)

        rvGrade.addItemDecoration(GridSpaceDecoration().setHorizontalSpaceRes(DimenIds.dp_16).setVerticalSpaceRes(DimenIds.dp_12))
        rvSubject.addItemDecoration(GridSpaceDecoration().setHorizontalSpaceRes(DimenIds.dp_16).setVerticalSpaceRes(DimenIds.dp_12))
        rvPublish.addItemDecoration(GridSpaceDecoration().setHorizontalSpaceRes(DimenIds.dp_16).setVerticalSpaceRes(DimenIds.dp_12))
        rvBook.addItemDecoration(GridSpaceDecoration().setHorizontalSpaceRes(DimenIds.dp_16).setVerticalSpaceRes(DimenIds.dp_12))

        gradeAdapter = SchoolTextbookAdapter()
        subjectAdapter = SchoolTextbookAdapter()
        publishAdapter = SchoolTextbookAdapter()
        bookAdapter = SchoolTextbookAdapter()

        gradeAdapter.bindToRecyclerView(rvGrade)
        subjectAdapter.bindToRecyclerView(rvSubject)
        publishAdapter.bindToRecyclerView(rvPublish)
        bookAdapter.bindToRecyclerView(rvBook)

        refreshLayout = findViewById(ViewIds.mSwipeRefreshLayout)
        refreshLayout?.setOnRefreshListener(this)

        // The selection changes before the request. If an earlier grade request is still running,
        // requestGrades cancels it and loads grades for the newly picked subject.
        subjectAdapter.setOnItemClickListener { _, _, position ->
            val bean = subjectAdapter.getItem(position) ?: return@setOnItemClickListener
            subjectAdapter.selectPosition(position)
            requestGrades(bean.phase)
        }
        // Grade and edition are both needed for the edition request, so the subject's current
        // selection is read again here instead of being stored.
        gradeAdapter.setOnItemClickListener { _, _, position ->
            gradeAdapter.getItem(position) ?: return@setOnItemClickListener
            gradeAdapter.selectPosition(position)
            requestEditions(gradeAdapter.selectedCode, subjectAdapter.selectedCode)
        }
        // Picking an edition needs all three selections above it, which are read from the adapters
        // at click time.
        publishAdapter.setOnItemClickListener { _, _, position ->
            publishAdapter.getItem(position) ?: return@setOnItemClickListener
            publishAdapter.selectPosition(position)
            requestBooks(
                gradeAdapter.selectedCode,
                subjectAdapter.selectedCode,
                publishAdapter.selectedCode
            )
        }
        // A book pick triggers no request; the confirm button later reads this selection.
        bookAdapter.setOnItemClickListener { _, _, position ->
            bookAdapter.getItem(position) ?: return@setOnItemClickListener
            bookAdapter.selectPosition(position)
        }
        // Each adapter gets a blank empty view up front so an empty list shows no leftover message
        // before the first load.
        showEmptyView(gradeAdapter, null)
        showEmptyView(subjectAdapter, null)
        showEmptyView(publishAdapter, null)
        showEmptyView(bookAdapter, null)
    }

    /**
     * Loading starts only when the fragment is first lazily initialised, not in initView.
     */
    override fun lazyInit() {
        super.lazyInit()
        requestSubjects()
    }

    // Subject -> grade -> edition -> book; each level reloads and clears the ones below it
    private fun requestSubjects() {
        // If a subject load is still running, a second call, for example from a pull-to-refresh,
        // is dropped rather than restarted.
        if (subjectDisposable.isNotDisposed()) return
        // Joins every known subject id with commas, so ids "a" and "b" become "a,b".
        val subjectIds =
            FenleLioManger.subjectListLiveData.value?.allSubjectList?.joinToString(",") {
                it.subjectId
            } ?: run {
                refreshLayout?.isRefreshing = false
                return
            }
        subjectDisposable =
            FenleLioAPI.getSubjectSortByIds2(subjectIds)
                .map {
                    // Copies phase onto each bean because requestGrades later filters grades by
                    // the chosen subject's phase.
                    it.map { model ->
                        ShareSchoolTextbookBean(model.subjectCode, model.subjectName, model.id).apply {
                            phase = model.phase
                        }
                    }
                }
                .compose(RxSchedulers.applySchedulers())
                .doFinally {
                    // Runs on success and on error, so the spinner always stops and only the
                    // subject level stays visible after a reload.
                    refreshLayout?.isRefreshing = false
                    setViewsVisible(true, *subjectViews)
                    setViewsVisible(false, *gradeViews)
                    setViewsVisible(false, *publishViews)
                    setViewsVisible(false, *bookViews)
                }
                .lifeOnMain(this)
                .subscribe({ list ->
                    subjectAdapter.replaceData(list)
                    // Clears the lower levels before preselecting, so lists from an earlier
                    // subject cannot stay on screen.
                    gradeAdapter.replaceData(mutableListOf())
                    publishAdapter.replaceData(mutableListOf())
                    bookAdapter.replaceData(mutableListOf())
                    showEmptyView(subjectAdapter, null)
                    // The saved subject is stored as JSON; only its code is used to find the
                    // matching item in the new list.
                    val selectSubject =
                        GsonUtil.fromJson(cacheBean?.subjectInfo, ShareSchoolTextbookBean::class.java)
                    if (selectSubject != null) {
                        subjectAdapter.selectByCode(selectSubject.code)
                    }
                    // When nothing is selected, the chain stops here and the grade level stays
                    // hidden.
                    val bean = subjectAdapter.getSelectedBean() ?: return@subscribe
                    requestGrades(bean.phase)
                }, {
                    showEmptyView(subjectAdapter, it)
                })
    }

    private fun requestGrades(phase: Int) {
        // Cancels an earlier grade request so a slow reply for a previously clicked subject cannot
        // overwrite this one.
        gradeDisposable?.dispose()
        gradeDisposable =
            MkHttp.get(WebPath.listGrade())
                .asList(ShareSchoolTextbookBean::class.java)
                .doFinally {
                    setViewsVisible(true, *gradeViews)
                    setViewsVisible(false, *publishViews)
                    setViewsVisible(false, *bookViews)
                }
                .life(this)
                .subscribe({ list ->
                    gradeAdapter.replaceData(list.filter {
                        // The full grade list is filtered on the client: with phase 2, only grades
                        // whose phase is 2 are kept.
                        it.phase == phase
                    })
                    publishAdapter.replaceData(mutableListOf())
                    bookAdapter.replaceData(mutableListOf())
                    showEmptyView(gradeAdapter, null)
                    // Without a saved selection, the chain waits for the user to pick a grade.
                    if (cacheBean == null) return@subscribe
                    val selectGrade =
                        GsonUtil.fromJson(cacheBean?.gradeInfo, ShareSchoolTextbookBean::class.java)
                    if (selectGrade != null) {
                        gradeAdapter.selectByCode(selectGrade.code)
                    }
                    // Continues to editions only if the saved grade code matched an item in the
                    // filtered list.
                    if (!TextUtils.isEmpty(gradeAdapter.selectedCode)) {
                        requestEditions(gradeAdapter.selectedCode, subjectAdapter.selectedCode)
                    }
                }, {
                    showEmptyView(gradeAdapter, it)
                })
    }

    private fun requestEditions(gradeCode: String, subjectCode: String) {
        // Cancels an earlier edition request so only the latest grade and subject pair fills the
        // list.
        publishDisposable?.dispose()
        publishDisposable =
            MkHttp.get(WebPath.listEdition())
                .checkParam("gradeCode", gradeCode)
                .checkParam("subjectCode", subjectCode)
                .asList(ShareSchoolTextbookBean::class.java)
                .doFinally {
                    setViewsVisible(true, *publishViews)
                    setViewsVisible(false, *bookViews)
                }
                .life(this)
                .subscribe({ list ->
                    publishAdapter.replaceData(list)
                    bookAdapter.replaceData(mutableListOf())
                    showEmptyView(publishAdapter, null)
                    if (cacheBean == null) return@subscribe
                    val selectEdition =
                        GsonUtil.fromJson(cacheBean?.editionInfo, ShareSchoolTextbookBean::class.java)
                    if (selectEdition != null) {
                        publishAdapter.selectByCode(selectEdition.code)
                    }
                    // As with grades, only a saved edition that was found in the new list triggers
                    // the book request.
                    if (!TextUtils.isEmpty(publishAdapter.selectedCode)) {
                        requestBooks(
                            gradeAdapter.selectedCode,
                            subjectAdapter.selectedCode,
                            publishAdapter.selectedCode
                        )
                    }
                }, {
                    showEmptyView(publishAdapter, it)
                })
    }

    private fun requestBooks(gradeCode: String, subjectCode: String, publishCode: String) {
        // Cancels an earlier book request so a reply for an older edition cannot replace the
        // current list.
        bookDisposable?.dispose()
        bookDisposable =
            MkHttp.get(WebPath.getSchoolBookList())
                .checkParam("gradeCode", gradeCode)
                .checkParam("subjectCode", subjectCode)
                .checkParam("editionCode", publishCode)
                .checkParam("userId", "")
                .checkParam("type", "2")
                .asList(ShareSchoolTextbookBean::class.java)
                .doFinally {
                    setViewsVisible(true, *bookViews)
                }
                .life(this)
                .subscribe({ list ->
                    bookAdapter.replaceData(list)
                    showEmptyView(bookAdapter, null)
                    // Preselects the saved book by code; a null cache passes null to selectByCode.
                    bookAdapter.selectByCode(cacheBean?.bookCode)
                }, {
                    showEmptyView(bookAdapter, it)
                })
    }

    private fun saveCacheAndFinish(bean: ShareSchoolCacheBean) {
        // Ignores repeat confirm taps while an upload is still running.
        if (saveDisposable.isNotDisposed()) return
        saveDisposable =
            CommonCacheAPI.uploadCommonCache(
                "113",
                bean.toJson()
            )
                .compose(RxSchedulers.applySchedulers())
                .doFinally {
                    // The result is set and the fragment popped in doFinally, so the caller
                    // receives the selection even when the upload fails.
                    val bundle = Bundle().apply {
                        putParcelable("KEY_TEXTBOOK_SELECTED", bean)
                    }
                    setFragmentResult(RESULT_OK, bundle)
                    pop()
                }
                .subscribe({ }) { throwable ->
                    handleError(throwable)
                }
    }

    /**
     * A new empty view is made on every call, with a blank tip for an empty result or the error's
     * message after a failed load.
     */
    private fun showEmptyView(adapter: SchoolTextbookAdapter?, e: Throwable?) {
        val emptyView = CommonEmptyView(requireContext())
        if (e == null) {
            emptyView.setTipText("", false)
        } else {
            emptyView.setTipText(errorMessage(e), false)
        }
        adapter?.emptyView = emptyView
    }

    /**
     * GONE rather than INVISIBLE, so hidden levels take no space and the visible ones move up.
     */
    private fun setViewsVisible(visible: Boolean, vararg views: View) {
        views.forEach {
            it.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.iv_back -> pop()
            ViewIds.tv_sure -> {
                // Confirming needs a selected book; without one, only a toast is shown and nothing
                // is saved.
                if (TextUtils.isEmpty(bookAdapter.selectedCode)) {
                    ToastUtils.show("请先选择教材")
                    return
                }
                // Builds a new bean that shadows the cached property; its JSON fields use the same
                // format the request methods parse when preselecting next time.
                val cacheBean = ShareSchoolCacheBean()
                cacheBean.gradeInfo = gradeAdapter.selectedJson
                cacheBean.subjectInfo = subjectAdapter.selectedJson
                cacheBean.editionInfo = publishAdapter.selectedJson
                val bookBean = bookAdapter.getSelectedBean()
                if (bookBean != null) {
                    cacheBean.bookCode = bookBean.code
                    cacheBean.bookName = bookBean.name
                }
                saveCacheAndFinish(cacheBean)
            }
            ViewIds.tv_right -> FeedbackActivity.start(requireContext())
        }
    }

    /**
     * Reloads from the subject level down, which also clears and hides every level below it.
     */
    override fun onRefresh() {
        requestSubjects()
    }

    companion object {
        /**
         * A null cache bean is allowed and leaves the picker with no preselection.
         */
        fun newInstance(cacheBean: ShareSchoolCacheBean?): ShareSchoolTextbookFragment {
            val args = Bundle()
            args.putParcelable("KEY_COMMON_CACHE", cacheBean)
            val fragment = ShareSchoolTextbookFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
