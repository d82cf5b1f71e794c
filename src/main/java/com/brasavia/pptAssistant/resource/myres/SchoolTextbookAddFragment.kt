/*
 * A four-level cascading picker in which the user chooses a grade, then a subject, then an
 * edition, then a book. Each level is a grid list filled by a GET request that carries the codes
 * already selected in the levels above it. Clicking an item selects it and requests the next
 * level. When a request finishes, the sections up to that level are shown and the ones below are
 * hidden. The grade list loads on lazyInit and on pull-to-refresh. Confirming sends all four
 * selections to the insert endpoint, and the boolean given to newInstance decides whether a
 * success updates the shared CourseWareVM book cache or closes the page and posts a refresh
 * message.
 */
package com.brasavia.pptAssistant.resource.myres

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import api.ApiUrls as WebPath
import app.res3.ColorRes2
import app.res3.DimenRes2
import app.res3.LayoutIds
import app.res3.ViewIds
import com.brasavia.common.view.CommonEmptyView
import com.brasavia.common.view.decoration.GridSpaceDecoration
import com.brasavia.pptAssistant.courseware.viewmodel.CourseWareVM
import com.brasavia.pptAssistant.databinding.FragmentAddSchoolTextbookBinding
import com.brasavia.pptAssistant.main.user.feedback.FeedbackActivity
import com.brasavia.pptAssistant.resource.adapter.SchoolTextbookAddAdapter
import com.brasavia.pptAssistant.resource.utils.MyResHelper
import com.brasavia.pptAssistant.resourcelib.share_select.textbook.bean.ShareSchoolTextbookBean
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.colorOf
import com.drabelia.mkbase.ext.errorMessage
import com.drabelia.mkbase.ext.isNotDisposed
import com.drabelia.mkbase.ext.logError
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.utils.SpanUtils
import com.drabelia.mkbase.utils.ToastUtils
import com.rxjava.rxlife.life
import io.reactivex.disposables.Disposable
import session2.UserInfo
import ui.binding.FragmentViewBinding

/**
 * 添加校本教材 fragment
 */
class SchoolTextbookAddFragment :
    BaseFragment(LayoutIds.fragment_add_school_textbook), View.OnClickListener,
    SwipeRefreshLayout.OnRefreshListener {

    companion object {
        /**
         * Shared by every instance; insertTextbook reads this fragment's own flag from its
         * arguments instead.
         */
        private var saveToCache = false

        /**
         * The flag is stored both in the companion and in the fragment's arguments Bundle, and
         * Android restores arguments when it recreates a fragment.
         */
        fun newInstance(save: Boolean = false): SchoolTextbookAddFragment {
            saveToCache = save
            val bundle = Bundle()
            bundle.putBoolean("saveToCache", save)
            val fragment = SchoolTextbookAddFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private var refreshLayout: SwipeRefreshLayout? = null

    /**
     * There is one handle per level plus one for the insert. A handle for which isNotDisposed is
     * true marks a request still in flight, and the request methods use it to drop or cancel
     * repeated calls.
     */
    private var gradeRequest: Disposable? = null
    private var subjectRequest: Disposable? = null
    private var publishRequest: Disposable? = null
    private var bookRequest: Disposable? = null
    private var insertRequest: Disposable? = null

    /**
     * Each array pairs a level's title tag with its RecyclerView, so showOrHide can show or hide a
     * whole section in one call. They are assigned in initView, so they must not be read before it
     * runs.
     */
    private lateinit var gradeViews: Array<View>
    private lateinit var subjectViews: Array<View>
    private lateinit var publishViews: Array<View>
    private lateinit var bookViews: Array<View>

    /**
     * Each adapter tracks its own selection. Their selectedCode and selectedName values are the
     * parameters for the next level's request and for the insert.
     */
    private var gradeAdapter = SchoolTextbookAddAdapter()
    private var subjectAdapter = SchoolTextbookAddAdapter()
    private var publishAdapter = SchoolTextbookAddAdapter()
    private var bookAdapter = SchoolTextbookAddAdapter()

    private val binding by FragmentViewBinding(FragmentAddSchoolTextbookBinding::class.java, this)

    private val courseWareViewModel: CourseWareVM by activityViewModels()

    /**
     * Only sets up views and listeners here; no request starts until lazyInit.
     */
    override fun initView() {
        binding.rlTitle.setTitle("添加教材")
        binding.rlTitle.setRightTitle("确定")
        binding.rlTitle.setListener(this)

        binding.swipeRefreshLayout.setOnRefreshListener(this)
        binding.tvFeedback.setOnClickListener(this)

        gradeViews = arrayOf(binding.tvGradeTag, binding.rvGrade)
        subjectViews = arrayOf(binding.tvSubjectTag, binding.rvSubject)
        publishViews = arrayOf(binding.tvPublishTag, binding.rvPublish)
        bookViews = arrayOf(binding.tvBookTag, binding.rvBook)

        // init 分割线
        binding.rvGrade.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.rvSubject.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.rvPublish.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.rvBook.layoutManager = GridLayoutManager(requireContext(), 1)

        binding.rvGrade.addItemDecoration(
            GridSpaceDecoration().setHorizontalSpaceRes(DimenRes2.dp_16).setVerticalSpaceRes(DimenRes2.dp_12)
        )
        binding.rvSubject.addItemDecoration(
            GridSpaceDecoration().setHorizontalSpaceRes(DimenRes2.dp_16).setVerticalSpaceRes(DimenRes2.dp_12)
        )
        binding.rvPublish.addItemDecoration(
            GridSpaceDecoration().setHorizontalSpaceRes(DimenRes2.dp_16).setVerticalSpaceRes(DimenRes2.dp_12)
        )
        binding.rvBook.addItemDecoration(
            GridSpaceDecoration().setHorizontalSpaceRes(DimenRes2.dp_16).setVerticalSpaceRes(DimenRes2.dp_12)
        )

        gradeAdapter.bindToRecyclerView(binding.rvGrade)
        subjectAdapter.bindToRecyclerView(binding.rvSubject)
        publishAdapter.bindToRecyclerView(binding.rvPublish)
        bookAdapter.bindToRecyclerView(binding.rvBook)

        // Positions with no item are ignored. The item's code is read before selectItem and passed
        // straight to the subject request.
        gradeAdapter.setOnItemClickListener { _, _, position ->
            val selectedItem = gradeAdapter.getItem(position) ?: return@setOnItemClickListener
            gradeAdapter.selectItem(position)
            requestSubjectList(selectedItem.code)
        }
        // selectItem runs before the request so that subjectAdapter.selectedCode already holds the
        // clicked subject when it is read.
        subjectAdapter.setOnItemClickListener { _, _, position ->
            subjectAdapter.selectItem(position)
            requestEditionList(gradeAdapter.selectedCode, subjectAdapter.selectedCode)
        }
        publishAdapter.setOnItemClickListener { _, _, position ->
            publishAdapter.selectItem(position)
            requestBookList(
                gradeAdapter.selectedCode,
                subjectAdapter.selectedCode,
                publishAdapter.selectedCode
            )
        }
        // Selecting a book only marks it; nothing is sent until the confirm button is pressed.
        bookAdapter.setOnItemClickListener { _, _, position ->
            bookAdapter.selectItem(position)
        }
        // The whole TextView is the click target for feedback, and only the second appended span
        // is tinted with the main color.
        SpanUtils.with(binding.tvFeedback)
            .append("没有找到教材？请点击")
            .append("反馈")
            .setForegroundColor(colorOf(ColorRes2.myMainColor))
            .create()

        // Each list gets a no-data empty view before any response arrives.
        showEmptyView(gradeAdapter, null)
        showEmptyView(subjectAdapter, null)
        showEmptyView(publishAdapter, null)
        showEmptyView(bookAdapter, null)
    }

    /**
     * The first grade request is made here rather than in initView.
     */
    override fun lazyInit() {
        super.lazyInit()
        requestGradeList()
    }

    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.iv_back -> pop()
            // An empty selectedCode on the book adapter counts as no selection, so the insert
            // needs a chosen book.
            ViewIds.tv_right -> {
                if (TextUtils.isEmpty(bookAdapter.selectedCode)) {
                    ToastUtils.show("请先选择教材")
                    return
                }
                insertTextbook()
            }
            ViewIds.tv_feedback -> FeedbackActivity.start(requireContext())
        }
    }

    /**
     * The spinner is stopped at once and the grade list reloads without it. If a grade request is
     * still running, requestGradeList returns and the refresh has no further effect.
     */
    override fun onRefresh() {
        binding.swipeRefreshLayout.isRefreshing = false
        requestGradeList()
    }

    /**
     * 添加完成后更新本地缓存
     */
    private fun updateCourseCache() {
        // Grade, subject and edition are each stored as a code/name map serialized to JSON, and
        // the catalog is reset to the whole-book entry with an empty cataCode. Only when bookCache
        // holds a value is changeCommonCatch called and the page popped; otherwise nothing happens
        // and the page stays open.
        val editionInfo = hashMapOf(
            "code" to publishAdapter.selectedCode,
            "name" to publishAdapter.selectedName
        )
        val subjectInfo = hashMapOf("code" to subjectAdapter.selectedCode, "name" to subjectAdapter.selectedName)
        val gradeInfo = hashMapOf("code" to gradeAdapter.selectedCode, "name" to gradeAdapter.selectedName)
        courseWareViewModel.bookCache.value?.also {
            it.bookCode = bookAdapter.selectedCode
            it.bookName = bookAdapter.selectedName
            it.cataCode = ""
            it.editionInfo = editionInfo.toJson()
            it.subjectInfo = subjectInfo.toJson()
            it.gradeInfo = gradeInfo.toJson()
            it.cataName = "全部"
            it.fullName = "全部"
        }?.apply {
            courseWareViewModel.changeCommonCatch(this)
            pop()
        }
    }

    // 初始化无学年数据，需要先请求年级列表数据
    private fun requestGradeList() {
        // A second call while a grade request is running is ignored.
        if (gradeRequest.isNotDisposed()) {
            return
        }
        gradeRequest = MkHttp.get(WebPath.listGrade())
            .checkParam("schoolId", "")
            .asList(ShareSchoolTextbookBean::class.java)
            .doFinally {
                refreshLayout?.isRefreshing = false
                showOrHide(true, *gradeViews)
                showOrHide(false, *subjectViews)
                showOrHide(false, *publishViews)
                showOrHide(false, *bookViews)
            }
            .life(this)
            .subscribe({
                gradeAdapter.replaceData(it)
                subjectAdapter.replaceData(ArrayList())
                publishAdapter.replaceData(ArrayList())
                bookAdapter.replaceData(ArrayList())
                showEmptyView(gradeAdapter, null)

            }, {
                // On failure the grade items already shown are kept, and the error message
                // replaces the empty view's text.
                showEmptyView(gradeAdapter, it)
            })
    }

    /**
     * 根据选择的年级id(gradeCode)，请求对应的学科list的数据
     */
    private fun requestSubjectList(gradeCode: String) {
        // While a subject request is in flight, a click on another grade cancels it and requests
        // the subjects of the new grade.
        if (subjectRequest.isNotDisposed()) {
            subjectRequest?.dispose()
        }
        subjectRequest = MkHttp.get(WebPath.listSubjects())
            .checkParam("gradeCode", gradeCode)
            .asList(ShareSchoolTextbookBean::class.java)
            .doFinally {
                showOrHide(true, *subjectViews)
                showOrHide(false, *publishViews)
                showOrHide(false, *bookViews)
            }
            .life(this)
            .subscribe({
                subjectAdapter.replaceData(it)
                publishAdapter.replaceData(ArrayList())
                bookAdapter.replaceData(ArrayList())
                showEmptyView(subjectAdapter, null)
            }, {
                // Unlike the edition and book levels, a failed subject request also clears every
                // lower list, so no stale choices remain under a grade that failed to load.
                subjectAdapter.replaceData(ArrayList())
                publishAdapter.replaceData(ArrayList())
                bookAdapter.replaceData(ArrayList())
                showEmptyView(subjectAdapter, it)
            })

    }

    private fun requestEditionList(gradeCode: String, subjectId: String) {
        // While an edition request is running, further subject clicks are ignored and not queued,
        // so the editions shown belong to the subject that started the running request.
        if (publishRequest.isNotDisposed()) {
            return
        }
        publishRequest = MkHttp.get(WebPath.listEdition())
            .checkParam("gradeCode", gradeCode)
            .checkParam("subjectCode", subjectId)
            .asList(ShareSchoolTextbookBean::class.java)
            .doFinally {
                showOrHide(true, *publishViews)
                showOrHide(false, *bookViews)
            }.life(this)
            .subscribe({
                publishAdapter.replaceData(it)
                bookAdapter.replaceData(ArrayList())
                showEmptyView(publishAdapter, null)
            }, {
                showEmptyView(publishAdapter, it)
            })

    }

    private fun requestBookList(gradeCode: String, subjectId: String, editionCode: String) {
        if (bookRequest.isNotDisposed()) {
            return
        }
        // The request carries the three selected codes together with the fixed userId and type
        // parameters written here.
        bookRequest = MkHttp.get(WebPath.getSchoolBookList())
            .checkParam("gradeCode", gradeCode)
            .checkParam("subjectCode", subjectId)
            .checkParam("editionCode", editionCode)
            .checkParam("userId", "")
            .checkParam("type", "2")
            .asList(ShareSchoolTextbookBean::class.java)
            .doFinally {
                // Books are the last level, so there is no lower section left to hide.
                showOrHide(true, *bookViews)
            }
            .life(this)
            .subscribe({
                bookAdapter.replaceData(it)
                showEmptyView(bookAdapter, null)
            }, {
                showEmptyView(bookAdapter, it)
            })
    }

    private fun insertTextbook() {
        if (insertRequest.isNotDisposed()) {
            return
        }
        // The user id and the code and name of each of the four selections are sent. The response
        // body is read as Any and is not used beyond marking success.
        insertRequest = MkHttp.get(WebPath.insertUserbook())
            .checkParam("userId", UserInfo.getUserId())
            .checkParam("gradeCode", gradeAdapter.selectedCode)
            .checkParam("gradeName", gradeAdapter.selectedName)
            .checkParam("subjectCode", subjectAdapter.selectedCode)
            .checkParam("subjectName", subjectAdapter.selectedName)
            .checkParam("editionCode", publishAdapter.selectedCode)
            .checkParam("editionName", publishAdapter.selectedName)
            .checkParam("bookCode", bookAdapter.selectedCode)
            .checkParam("bookName", bookAdapter.selectedName)
            .asResponse2(Any::class.java)
            .life(this)
            .subscribe({
                // If the arguments are missing or lack the flag, the result is not true, and the
                // else branch closes the page and posts "refreshList" through MyResHelper.
                if (arguments?.getBoolean("saveToCache") == true) {
                    updateCourseCache()
                } else {
                    pop()
                    MyResHelper.postToast("refreshList")
                }
            }, {
                // A failed insert is logged and its message shown, and the page stays open with
                // its selections kept.
                logError(it)
                ToastUtils.show(it.errorMessage())
            })
    }

    /**
     * Each call builds a new CommonEmptyView. With a null error it shows the no-data text with
     * true, otherwise the error message with false. A null adapter leaves everything unchanged.
     */
    private fun showEmptyView(adapter: SchoolTextbookAddAdapter?, e: Throwable?) {
        val emptyView = CommonEmptyView(requireContext())
        if (e == null) {
            emptyView.setTipText("暂无数据", true)
        } else {
            emptyView.setTipText(e.errorMessage(), false)
        }
        adapter?.emptyView = emptyView
    }

    /**
     * GONE is used rather than INVISIBLE, so hidden sections take up no layout space.
     */
    private fun showOrHide(isShow: Boolean, vararg views: View) {
        views.forEach {
            it.visibility = if (isShow) View.VISIBLE else View.GONE
        }
    }
}
