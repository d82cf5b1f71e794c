/*
 * Shows a paged list of school textbooks that can be filtered by grade, subject and a search
 * keyword, and opens a textbook's catalogue when a row is tapped. The first refresh of the list
 * fetches the grade and subject tag lists and builds both filter popups, then requests the books.
 * Later refreshes request the books directly, using selectedGrade, selectedSubject and keyword.
 * Two jobs make a new request a no-op while one of the same kind is still running, so every filter
 * change cancels bookListJob before refreshing. initView must run before lazyInit, because
 * initRecyclerView reads the mAdapter that initView assigns.
 */
package com.brasavia.pptAssistant.homework.create.select.school.textbook

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import api.ApiUrls
import app.popup.model.NestedPopBean
import app.res3.LayoutIds
import app.res3.ViewIds
import com.brasavia.pptAssistant.databinding.FragmentHomeWorkSchoolTextbookBinding
import com.brasavia.pptAssistant.homework.create.HomeWorkLocalCache
import com.brasavia.pptAssistant.homework.create.chosen.ChosenQuestionFragment
import com.brasavia.pptAssistant.homework.create.select.school.textbook.bean.SchoolSubjectBean
import com.brasavia.pptAssistant.homework.create.select.school.textbook.bean.SchoolSuitPaperTagBean
import com.brasavia.pptAssistant.homework.create.select.school.textbook.bean.SchoolTextbookListBean
import com.brasavia.pptAssistant.homework.view.HomeWorkSearchView
import com.brasavia.pptAssistant.homework.view.tagSelectPopup.TagSelectPopupView
import com.brasavia.pptAssistant.homework.viewmodel.HomeWorkVM
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.isJobActive
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.setGone
import com.drabelia.mkbase.ext.setVisible
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.http.PageList
import com.drabelia.mkbase.http.param.wrapResponseParser
import com.drabelia.mkbase.http.toMAwait
import rxhttp.toAwait
import kotlinx.coroutines.Job
import razerdp.basepopup.BasePopupWindow
import ui.binding.FragmentViewBinding
import java.util.Locale
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * des:学校教材
 */
@OptIn(ExperimentalStdlibApi::class)
class SchoolTextbookFragment : BaseFragment(LayoutIds.fragment_home_work_school_textbook), View.OnClickListener,
    HomeWorkSearchView.SearchListener {

    companion object {
        /**
         * The title is stored under a key that titleDelegate reads back, so the fragment has to be
         * created through this factory.
         */
        fun newInstance(title: String): SchoolTextbookFragment =
            SchoolTextbookFragment().apply {
                arguments = bundleOf("HOMEWORK_SCHOOL_TITLE" to title)
            }
    }

    private val binding: FragmentHomeWorkSchoolTextbookBinding by FragmentViewBinding(
        FragmentHomeWorkSchoolTextbookBinding::class.java,
        this
    )

    private val viewModel: HomeWorkVM by activityViewModels()

    /**
     * Read once, on first use; requireNotNull throws if the argument is missing or is not a
     * String.
     */
    private val titleDelegate: String by lazy {
        val value = arguments?.get("HOMEWORK_SCHOOL_TITLE") as? String
        requireNotNull(value) { "HOMEWORK_SCHOOL_TITLE" }
    }

    /**
     * Stay null until the tag lists have loaded. The refresh callback and onClick treat a null
     * popup as "tags not fetched yet".
     */
    private var gradePopup: TagSelectPopupView? = null
    private var subjectPopup: TagSelectPopupView? = null

    /**
     * Kept so each request method can skip a call while its job is active, and so filter or search
     * changes can cancel a stale list request.
     */
    private var bookTagJob: Job? = null
    private var bookListJob: Job? = null

    /**
     * A null selection is sent to the server the same way as the leading "all" entry: an empty
     * code.
     */
    private var selectedGrade: NestedPopBean? = null
    private var selectedSubject: NestedPopBean? = null

    /**
     * An empty list means not fetched yet. requestBookTag only downloads a list while it is still
     * empty, so a retry reuses whatever already loaded.
     */
    private var gradeList: List<SchoolSuitPaperTagBean> = arrayListOf()
    private var subjectList: List<SchoolSuitPaperTagBean> = arrayListOf()

    private var keyword: String = ""

    private lateinit var mAdapter: SchoolTextbookListAdapter

    /**
     * defaultSubjectCode preselects the subject on the first build. subjectCode is the code used
     * in the latest list request and is forwarded to the catalogue screen.
     */
    private var defaultSubjectCode: String = ""
    private var subjectCode: String = ""

    /**
     * Puts an "all grades" entry with an empty code at index 0, so three grades become four items
     * and the real grades sit at indices 1 to 3.
     */
    private fun showGradePopup(list: List<SchoolSuitPaperTagBean>, show: Boolean) {
        val gradeList = arrayListOf<NestedPopBean>()
        gradeList.add(NestedPopBean("全部年级", ""))
        list.forEach {
            gradeList.add(NestedPopBean(it.name, it.code))
        }
        // Rebuilding asks the previous popup for its index, which keeps the user's choice; on the
        // first build there is no popup yet, so index 0 is used.
        val selectedIndex = gradePopup?.findSelectedIndex(gradeList) ?: 0
        val popView = TagSelectPopupView(this, gradeList, selectedIndex)
        // The job is cancelled first; otherwise the isJobActive guard in sendBookListRequest could
        // drop the request that the refresh starts.
        popView.setOnItemClickListener { _, _, position ->
            binding.gradeTag.setTagText(gradeList[position].itemName)
            selectedGrade = gradeList[position]
            popView.dismiss()
            bookListJob?.cancel()
            binding.mRefreshRecyclerView.refresh()
        }
        popView.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {

            override fun onDismiss() {
                binding.gradeTag.setTagImgRotation(0f)
            }
        })
        gradePopup = popView
        // The tag label is set even when the popup is not opened, so the bar always shows the
        // current choice.
        binding.gradeTag.setTagText(gradeList[selectedIndex].itemName)
        // performClick goes through onClick, so the popup opens by the same path as a user tap now
        // that gradePopup is set.
        if (show) {
            binding.gradeTag.performClick()
        }
    }

    private fun showSubjectPopup(list: List<SchoolSuitPaperTagBean>, show: Boolean) {
        val subjectList = arrayListOf<NestedPopBean>()
        subjectList.add(NestedPopBean("全部学科", ""))
        list.forEach {
            subjectList.add(NestedPopBean(it.name, it.code))
        }
        // Only on the first build, the entry whose code equals defaultSubjectCode is preselected.
        // The loop does not break, so the last match wins.
        var selectedIndex = -1
        if (subjectPopup == null) {
            subjectList.forEachIndexed { index, value ->
                if (value.itemValue == defaultSubjectCode) {
                    selectedSubject = value
                    selectedIndex = index
                }
            }
        }

        // With no match, index 0 is shown but selectedSubject stays null, which still sends an
        // empty subject code, the same as "all subjects".
        if (subjectPopup == null) {
            if (selectedIndex == -1) {
                selectedIndex = 0
            }
        } else {
            selectedIndex = subjectPopup!!.findSelectedIndex(subjectList)
        }

        val popView = TagSelectPopupView(this, subjectList, selectedIndex)
        popView.setOnItemClickListener { _, _, position ->
            binding.subjectTag.setTagText(subjectList[position].itemName)
            selectedSubject = subjectList[position]
            popView.dismiss()
            bookListJob?.cancel()
            binding.mRefreshRecyclerView.refresh()
        }
        popView.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {

            override fun onDismiss() {
                binding.subjectTag.setTagImgRotation(0f)
            }
        })
        subjectPopup = popView
        binding.subjectTag.setTagText(subjectList[selectedIndex].itemName)
        if (show) {
            binding.subjectTag.performClick()
        }
    }

    /**
     * Until both popups exist, a refresh fetches the tags first, and requestBookTag then loads the
     * books. The trailing refresh() starts this first load.
     */
    private fun initRecyclerView() {
        binding.mRefreshRecyclerView.setAdapter(this.mAdapter).setEmptyTip("没有获取到试卷目录").setOnRefreshCallback {
            if (gradePopup == null || subjectPopup == null) {
                requestBookTag(showSubject = false, showGrade = false)
            } else {
                sendBookListRequest(selectedGrade, selectedSubject)
            }
        }.refresh()
    }

    private fun requestBookTag(showSubject: Boolean, showGrade: Boolean) {
        if (bookTagJob.isJobActive()) {
            return
        }

        // All three requests are prepared before any is awaited. Each chain tries the no-body,
        // then form, then JSON parameter form, and throws if none is set.
        bookTagJob = viewLifecycleOwner.lifecycleScope.launchWithCatch({
            val gradeHttp = MkHttp.factory.create(ApiUrls.getSchoolPaperGrade())
            val subjectHttp = MkHttp.factory.create(ApiUrls.getAllSubjectList())
            val paperSubjectHttp = MkHttp.factory.create(ApiUrls.getSchoolPaperSubject())

            // 按已设置的请求参数类型依次尝试，均未设置时抛出异常
            val gradeAwait = gradeHttp.noBodyParam()
                ?.toAwait(wrapResponseParser<List<SchoolSuitPaperTagBean>>(typeOf<List<SchoolSuitPaperTagBean>>().javaType))
                ?.toMAwait()
                ?: gradeHttp.formParam
                    ?.toAwait(wrapResponseParser<List<SchoolSuitPaperTagBean>>(typeOf<List<SchoolSuitPaperTagBean>>().javaType))
                    ?.toMAwait()
                ?: gradeHttp.jsonParam
                    ?.toAwait(wrapResponseParser<List<SchoolSuitPaperTagBean>>(typeOf<List<SchoolSuitPaperTagBean>>().javaType))
                    ?.toMAwait()
                ?: throw IllegalStateException("请先使用get或postForm")

            val subjectAwait = subjectHttp.noBodyParam()
                ?.toAwait(wrapResponseParser<List<SchoolSubjectBean>>(typeOf<List<SchoolSubjectBean>>().javaType))
                ?.toMAwait()
                ?: subjectHttp.formParam
                    ?.toAwait(wrapResponseParser<List<SchoolSubjectBean>>(typeOf<List<SchoolSubjectBean>>().javaType))
                    ?.toMAwait()
                ?: subjectHttp.jsonParam
                    ?.toAwait(wrapResponseParser<List<SchoolSubjectBean>>(typeOf<List<SchoolSubjectBean>>().javaType))
                    ?.toMAwait()
                ?: throw IllegalStateException("请先使用get或postForm")

            val paperSubjectAwait = paperSubjectHttp.noBodyParam()
                ?.toAwait(wrapResponseParser<List<SchoolSuitPaperTagBean>>(typeOf<List<SchoolSuitPaperTagBean>>().javaType))
                ?.toMAwait()
                ?: paperSubjectHttp.formParam
                    ?.toAwait(wrapResponseParser<List<SchoolSuitPaperTagBean>>(typeOf<List<SchoolSuitPaperTagBean>>().javaType))
                    ?.toMAwait()
                ?: paperSubjectHttp.jsonParam
                    ?.toAwait(wrapResponseParser<List<SchoolSuitPaperTagBean>>(typeOf<List<SchoolSuitPaperTagBean>>().javaType))
                    ?.toMAwait()
                ?: throw IllegalStateException("请先使用get或postForm")

            // The full subject list is used only to map the view model's current subject id to a
            // subject_code. The popup itself lists the paper-subject results.
            if (gradeList.isEmpty()) {
                gradeList = gradeAwait.await()
            }

            if (subjectList.isEmpty()) {
                val subjects = subjectAwait.await()
                val currentSubjectId = viewModel.getCurrentSubjectId()
                // Ids are compared as strings. If no subject matches, the default code stays empty
                // and the popup falls back to index 0.
                val subject = subjects.find { it.id.toString() == currentSubjectId }
                defaultSubjectCode = subject?.subject_code ?: ""

                subjectList = paperSubjectAwait.await()
            }

            // The subject popup is built first because it can set selectedSubject from the default
            // code, and the book request below reads that value.
            showSubjectPopup(subjectList, showSubject)
            showGradePopup(gradeList, showGrade)
            sendBookListRequest(selectedGrade, selectedSubject)

        }, {
            // On failure both popups stay null, so the next refresh retries the tag requests.
            binding.mRefreshRecyclerView.showError(it)
        })
    }

    private fun sendBookListRequest(selectGrade: NestedPopBean?, selectSubject: NestedPopBean?) {
        // Returns silently while a request is running. Callers that change filters cancel the job
        // before calling this.
        if (bookListJob.isJobActive()) {
            return
        }

        // Stored outside the coroutine so that a row tap passes the subject code the shown list
        // was loaded with.
        subjectCode = if (selectSubject == null) "" else selectSubject.itemValue
        bookListJob = viewLifecycleOwner.lifecycleScope.launchWithCatch({
            // Page and limit come from the refresh view. A null grade is sent as an empty
            // gradeCode.
            val http = MkHttp.factory.create(ApiUrls.findAllQuestionSchoolBook())
                .checkParam("page", binding.mRefreshRecyclerView.page)
                .checkParam("limit", binding.mRefreshRecyclerView.limit)
                .checkParam("subjectCode", subjectCode)
                .checkParam("gradeCode", if (selectGrade != null) "" + selectGrade.itemValue else "")
                .checkParam("keyWord", keyword)
                .checkParam("type", "1")
                .checkParam("isOpenQues", "1")
            val pageAwait = http.noBodyParam()
                ?.toAwait(wrapResponseParser<PageList<SchoolTextbookListBean>>(typeOf<PageList<SchoolTextbookListBean>>().javaType))
                ?.toMAwait()
                ?: http.formParam
                    ?.toAwait(wrapResponseParser<PageList<SchoolTextbookListBean>>(typeOf<PageList<SchoolTextbookListBean>>().javaType))
                    ?.toMAwait()
                ?: http.jsonParam
                    ?.toAwait(wrapResponseParser<PageList<SchoolTextbookListBean>>(typeOf<PageList<SchoolTextbookListBean>>().javaType))
                    ?.toMAwait()
                ?: throw IllegalStateException("请先使用get或postForm")
            val page = pageAwait.await()
            val rows = page.rows
            // initView hides the tag bar and tip; they appear only after a list load succeeds.
            binding.llTag.setVisible()
            binding.clTip.setVisible()
            binding.mRefreshRecyclerView.loadData(rows)

        }, {
            binding.mRefreshRecyclerView.showError(it)
        })
    }

    /**
     * A new keyword cancels any running list request and reloads through the refresh callback.
     */
    override fun onSearch(search: String) {
        hideSoftInput()
        keyword = search
        bookListJob?.cancel()
        binding.mRefreshRecyclerView.refresh()
    }

    override fun initView() {
        binding.headerView.setTitle(titleDelegate)
        binding.headerView.setListener(this)
        binding.tvChosen.setOnClickListener(this)
        binding.gradeTag.setOnClickListener(this)
        binding.subjectTag.setOnClickListener(this)
        binding.llTag.setGone()
        binding.clTip.setGone()
        binding.iconSearch.setOnClickListener(this)
        binding.mSearchBar.setSearchListener(this)

        // The click handler ignores positions with no item, and opens the catalogue with the
        // book's code, name and current subject code.
        val listAdapter = SchoolTextbookListAdapter()
        listAdapter.setOnItemClickListener { _, _, position ->
            val item = listAdapter.getItem(position) ?: return@setOnItemClickListener
            _mActivity.start(SchoolTextbookCatalogueFragment.newInstance(item.bookCode, item.bookName, subjectCode))
        }
        // Assigned here because initRecyclerView, run from lazyInit, passes mAdapter to the
        // refresh view.
        this.mAdapter = listAdapter
    }

    override fun lazyInit() {
        super.lazyInit()
        initRecyclerView()
    }

    /**
     * Closing the search bar clears both the input and the stored keyword, then reloads the list
     * without a keyword filter.
     */
    override fun onCancel() {
        hideSoftInput()
        binding.mSearchBar.setGone()
        binding.mSearchBar.edtInput.setText("")
        keyword = ""
        bookListJob?.cancel()
        binding.mRefreshRecyclerView.refresh()
    }

    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.iv_back -> {
                _mActivity.onBackPressedSupport()
            }
            // If the popup exists, it opens and the arrow turns 180 degrees; its dismiss listener
            // turns it back to 0. Otherwise the tags are fetched with the matching show flag, so
            // the popup opens once they arrive.
            ViewIds.ll_subject -> {
                if (subjectPopup != null) {
                    subjectPopup!!.showPopupWindow(binding.subjectTag)
                    binding.subjectTag.setTagImgRotation(180f)
                } else {
                    requestBookTag(showSubject = true, showGrade = false)
                }
            }
            ViewIds.ll_grade -> {
                if (gradePopup != null) {
                    gradePopup!!.showPopupWindow(binding.gradeTag)
                    binding.gradeTag.setTagImgRotation(180f)
                } else {
                    requestBookTag(showSubject = false, showGrade = true)
                }
            }
            ViewIds.iv_icon_search -> {
                binding.mSearchBar.setVisible()
                showSoftInput(binding.mSearchBar.edtInput)
            }
            ViewIds.tv_chosen -> {
                // The same "104" key is used by onVisible to count the selected questions.
                start(ChosenQuestionFragment.newInstanceForAdd("104", viewModel.addQuesModel))
            }
        }
    }

    override fun onInvisible() {
        super.onInvisible()
        hideSoftInput()
    }

    /**
     * Recounts the cached selection each time the screen becomes visible, hiding the preview
     * button when the count is zero.
     */
    override fun onVisible() {
        super.onVisible()
        val size = HomeWorkLocalCache.getQuesList("104").size
        binding.tvChosen.visibility = if (size == 0) View.GONE else View.VISIBLE
        binding.tvChosen.text = String.format(Locale.CHINA, "预览已选题(%d)", size)
    }

}
