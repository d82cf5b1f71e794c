/*
 * Drives a cascading picker for subject, grade, edition, book and chapter, where each level's list
 * comes from an HTTP request filtered by the levels above it. Loading starts at setChapterHidden,
 * and each successful load calls the next level's loader: subjects, then grades, then editions,
 * then books, then chapters. Each level preselects the entry saved in the view model's bookCache,
 * falling back to the first entry. A click on a level reloads only the levels below it. Each level
 * keeps its own Disposable, and every request is bound to this view's lifecycle through life(this,
 * true).
 */
package com.brasavia.pptAssistant.courseware.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.courseware.adapter.ChapterAdapter
import com.brasavia.pptAssistant.courseware.viewmodel.CourseWareVM
import com.brasavia.pptAssistant.databinding.LayoutSelectBookBinding
import com.brasavia.pptAssistant.homework.create.select.school.textbook.bean.SchoolSubjectBean
import com.brasavia.pptAssistant.resourcelib.share_select.school.bean.ShareSchoolCacheBean
import com.brasavia.pptAssistant.resourcelib.share_select.school.bean.ShareSchoolCatalogueBean
import com.brasavia.pptAssistant.resourcelib.share_select.textbook.bean.ShareSchoolTextbookBean
import com.drabelia.mkbase.ext.isNotDisposed
import com.drabelia.mkbase.ext.parseColor
import com.drabelia.mkbase.ext.setVisibilityState
import com.drabelia.mkbase.ext.toggleVisibility
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.utils.GsonUtil
import com.rxjava.rxlife.life
import io.reactivex.disposables.Disposable
import api.ApiUrls as WebPath

/**
 * Needs setCourseWareVM before setChapterHidden, because every success callback reads the lateinit
 * courseWareVM.
 */
class SelectBookView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * The four picker levels share one adapter type, and each adapter tracks its selection as a
     * position rather than an item.
     */
    val mGradeAdapter = SelectBookAdapter()
    val mSubjectAdapter = SelectBookAdapter()
    val mPublishAdapter = SelectBookAdapter()
    val mBookAdapter = SelectBookAdapter()
    val mChapterAdapter = ChapterAdapter()
    /**
     * Flat list of every catalogue node at every depth, so a cached chapter code can be found even
     * when it is not a top-level row.
     */
    private val allChapters = mutableListOf<ShareSchoolCatalogueBean>()

    private lateinit var courseWareVM: CourseWareVM
    private var errorCallback: ((String?) -> Unit)? = null

    /**
     * One handle per level lets a reload of that level cancel its own pending request without
     * touching the others.
     */
    private var bookDisposable: Disposable? = null
    private var subjectDisposable: Disposable? = null
    private var publishDisposable: Disposable? = null
    private var gradeDisposable: Disposable? = null
    private var chapterDisposable: Disposable? = null

    private var chapterHidden = true

    private val binding: LayoutSelectBookBinding =
        LayoutSelectBookBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Picking a subject reloads grades, and that load then cascades down to editions, books
        // and chapters.
        mSubjectAdapter.setOnItemClickListener { adapter, view, position ->
            mSubjectAdapter.getItem(position) ?: return@setOnItemClickListener
            mSubjectAdapter.setSelectedPosition(position)
            getGradeRequest()
        }
        mGradeAdapter.setOnItemClickListener { adapter, view, position ->
            mGradeAdapter.getItem(position) ?: return@setOnItemClickListener
            mGradeAdapter.setSelectedPosition(position)
            getPublishRequest()
        }
        mPublishAdapter.setOnItemClickListener { adapter, view, position ->
            mPublishAdapter.getItem(position) ?: return@setOnItemClickListener
            mPublishAdapter.setSelectedPosition(position)
            getBookRequest()
        }
        // Picking a book shows its name, toggles the book panel (closing it when it is open) and
        // loads that book's chapters.
        mBookAdapter.setOnItemClickListener { adapter, view, position ->
            mBookAdapter.getItem(position) ?: return@setOnItemClickListener
            mBookAdapter.setSelectedPosition(position)
            updateBookText()
            toggleBookGroup()
            getChapterList()
        }
        mChapterAdapter.setOnItemClickListener { adapter, view, position ->
            mChapterAdapter.getItem(position) ?: return@setOnItemClickListener
            mChapterAdapter.setSelectedPosition(position)
            updateChapterText()
            toggleChapterSearch()
            toggleChapterSearch()
        }
        // A child-view click expands or collapses that chapter row in place, leaving the selection
        // unchanged.
        mChapterAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = mChapterAdapter.getItem(position) ?: return@setOnItemChildClickListener
            if (item.isExpanded) {
                mChapterAdapter.collapse(position)
            } else {
                mChapterAdapter.expand(position)
            }
        }

        binding.subjectList.adapter = mSubjectAdapter
        binding.gradeList.adapter = mGradeAdapter
        binding.publishList.adapter = mPublishAdapter
        binding.bookList.adapter = mBookAdapter
        binding.rvChapterSearch.adapter = mChapterAdapter

        binding.stvSelectBookResult.setOnClickListener(this)
        binding.stvSelectChapterResult.setOnClickListener(this)
    }

    // Expands every level on the cached chapter's path and selects the last one found.
    private fun selectChapterFromCache(bookChapter: ShareSchoolCacheBean) {
        // Searches allChapters rather than the adapter data, because the cached node may sit below
        // collapsed parents.
        val rootCatalogue =
            allChapters.firstOrNull { it.code == bookChapter.cataCode } ?: return

        if (rootCatalogue.fullCode == null) {
            return
        }

        // fullCode lists the codes from root to node. For "A/B/C", A is expanded first so that B
        // becomes a row in the adapter data, then B so that C appears. The order of the loop
        // therefore matters, and selectedPosition ends on the last code's row.
        val allLinks = rootCatalogue.fullCode!!.split("/")
        var selectedPosition = 0
        allLinks.forEach {
            selectedPosition = mChapterAdapter.data.indexOfFirst { i -> i.code == it }
            mChapterAdapter.expand(selectedPosition)
        }
        mChapterAdapter.setSelectedPosition(if (selectedPosition == -1) 0 else selectedPosition)
    }

    /**
     * Walks the tree depth-first, parent before children, adding every node to allChapters. It
     * also links each child to its parent and registers it as a sub-item so the adapter can expand
     * it. A root R with children C1 and C2 gives R, C1, its descendants, then C2.
     */
    private fun addChapter(bean: ShareSchoolCatalogueBean) {
        allChapters.add(bean)
        if (bean.children.isEmpty()) {
            return
        }
        bean.children.forEach {
            it.parentEntity = bean
            bean.addSubItem(it)
            addChapter(it)
        }
    }

    private fun getBookRequest() {
        // A request still in flight is for an older selection: it is dropped, so only the load for
        // the current selection fills the list.
        bookDisposable?.dispose()
        // Clearing first keeps the previous selection's books from showing while the new list
        // loads.
        mBookAdapter.clearAll()

        bookDisposable = MkHttp.get(WebPath.getSchoolBookList())
            .checkParam("gradeCode", mGradeAdapter.selectedItem?.code)
            .checkParam("subjectCode", mSubjectAdapter.selectedItem?.code)
            .checkParam("editionCode", mPublishAdapter.selectedItem?.code)
            .checkParam("userId", "")
            .checkParam("type", "2")
            .asList(ShareSchoolTextbookBean::class.java)
            .life(this, true)
            .subscribe({
                mBookAdapter.replaceData(it)
                // selectItem matches on code only, so a placeholder bean holding just the cached
                // code is enough. If the code is not in the list, the selection stays at 0, the
                // value clearAll set.
                courseWareVM.bookCache.value?.bookCode?.let {
                    mBookAdapter.selectItem(ShareSchoolTextbookBean(it, "", "0"))
                }
                // Chapters depend on the selected book, so they are reloaded once the book list
                // and its selection are settled.
                getChapterList()
                updateBookText()
            }, {})
    }

    private fun getChapterList() {
        chapterDisposable?.dispose()

        mChapterAdapter.clearAll()

        chapterDisposable = MkHttp.get(WebPath.getSchoolTextbookBookCatalogue())
            .checkParam("bookCode", mBookAdapter.selectedItem?.code)
            .asList(ShareSchoolCatalogueBean::class.java)
            .map {
                // Each response rebuilds allChapters from scratch, so nodes of the previously
                // loaded book are not kept.
                allChapters.clear()
                it.forEach(::addChapter)
                it
            }
            .life(this, true)
            .subscribe({
                // Only the top-level nodes go into the adapter; deeper nodes appear when their
                // parent is expanded.
                mChapterAdapter.replaceData(it)
                courseWareVM.bookCache.value?.let { cache ->
                    selectChapterFromCache(cache)
                }
                updateChapterText()
            }, {})
    }

    private fun getGradeRequest() {
        gradeDisposable?.dispose()
        mGradeAdapter.clearAll()
        mPublishAdapter.clearAll()
        mBookAdapter.clearAll()
        gradeDisposable = MkHttp.get(WebPath.listGrade())
            .asList(ShareSchoolTextbookBean::class.java)
            .life(this, true)
            .subscribe({
                mGradeAdapter.replaceData(it)
                // The cached grade is stored as a JSON string and parsed back into a bean only to
                // read its code for matching.
                courseWareVM.bookCache.value?.gradeInfo?.let { g ->
                    GsonUtil.fromJson(g, ShareSchoolTextbookBean::class.java)?.let(mGradeAdapter::selectItem)
                }
                // The edition list is filtered by the grade, so it loads only after the grade
                // selection is settled.
                getPublishRequest()
            }, {})
    }

    private fun getPublishRequest() {
        publishDisposable?.dispose()
        mPublishAdapter.clearAll()
        mBookAdapter.clearAll()
        publishDisposable = MkHttp.get(WebPath.listEdition())
            .checkParam("gradeCode", mGradeAdapter.selectedItem?.code)
            .checkParam("subjectCode", mSubjectAdapter.selectedItem?.code)
            .asList(ShareSchoolTextbookBean::class.java)
            .life(this, true)
            .subscribe({
                mPublishAdapter.replaceData(it)
                // The cached edition is restored the same way as the grade, then the cascade moves
                // on to books.
                courseWareVM.bookCache.value?.editionInfo?.let { p ->
                    GsonUtil.fromJson(p, ShareSchoolTextbookBean::class.java)?.let(mPublishAdapter::selectItem)
                }
                getBookRequest()
            }, {})
    }

    private fun getSubjectRequest() {
        // Unlike the other loaders, this one keeps a request already in flight and returns, rather
        // than cancelling and restarting it.
        if (subjectDisposable.isNotDisposed()) {
            return
        }
        mSubjectAdapter.clearAll()
        mGradeAdapter.clearAll()
        mPublishAdapter.clearAll()
        mBookAdapter.clearAll()
        subjectDisposable = MkHttp.get(WebPath.getSchoolSubjectList())
            .asList(SchoolSubjectBean::class.java)
            .map {
                // Subject beans are converted to the shared type as code, name and id string, so
                // every level can use SelectBookAdapter.
                it.map { s ->
                    ShareSchoolTextbookBean(s.subject_code, s.subject_name, s.id.toString())
                }
            }
            .doOnNext {
                // A subject code of "UNKNOWN" makes the stream fail, sending it to the error
                // handler below instead of filling the list.
                if (it.any { s -> s.code == "UNKNOWN" }) {
                    throw Throwable("获取学科失败，请完善学科信息后重试")
                }
            }
            .life(this, true)
            .subscribe({
                mSubjectAdapter.replaceData(it)
                courseWareVM.bookCache.value?.subjectInfo?.let { s ->
                    GsonUtil.fromJson(s, ShareSchoolTextbookBean::class.java)?.let(mSubjectAdapter::selectItem)
                }
                getGradeRequest()
            }, {
                // Only the subject load reports errors, both to the view model and to the optional
                // callback; the other loaders ignore failures.
                courseWareVM.errorData.value = it.message
                errorCallback?.invoke(it.message)
            })
    }


    private fun toggleBookGroup() {
        // The arrow drawable rotates 180 degrees while the panel is shown and returns to 0 degrees
        // when it is hidden.
        binding.groupBook.toggleVisibility()
        binding.stvSelectBookResult
            .setDrawableRotate(if (binding.groupBook.isVisible) 180f else 0f)
    }

    private fun toggleChapterSearch() {
        binding.rvChapterSearch.toggleVisibility()
        binding.stvSelectChapterResult
            .setDrawableRotate(if (binding.rvChapterSearch.isVisible) 180f else 0f)
    }

    @SuppressLint("SetTextI18n")
    private fun updateBookText() {
        val simpleInfo = mBookAdapter.selectedItem
        // The list has a single element, so the text is just the selected book's name.
        binding.stvSelectBookResult.text =
            listOf(simpleInfo?.name).joinToString("/")
    }

    private fun updateChapterText() {
        val chapter = mChapterAdapter.selectedItem
        // With no selection, or no fullTitle, the text is cleared to an empty string.
        binding.stvSelectChapterResult.text = chapter?.fullTitle ?: ""

    }


    fun setCourseWareVM(schoolResVM: CourseWareVM) {
        courseWareVM = schoolResVM
    }

    /**
     * Shows or hides the chapter result view, then starts the whole cascade from subjects.
     */
    fun setChapterHidden(hidden: Boolean) {
        chapterHidden = hidden
        binding.stvSelectChapterResult.setVisibilityState(!hidden)
        getSubjectRequest()
    }

    /**
     * Tapping a result view toggles the panel it belongs to.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.stv_select_book_result -> {
                toggleBookGroup()
            }
            R.id.stv_select_chapter_result -> {
                toggleChapterSearch()
            }
        }
    }

    fun setErrorCallback(errorCallback: (String?) -> Unit) {
        this.errorCallback = errorCallback
    }

    /**
     * Single-selection list for one picker level; the selected row is drawn with a tinted
     * background.
     */
    class SelectBookAdapter :
        BaseQuickAdapter<ShareSchoolTextbookBean, BaseViewHolder>(R.layout.item_select_school_book) {
        /**
         * Starts at 0, so after a load the first entry counts as selected unless a cached value
         * matches another entry.
         */
        private var selectedPosition = 0
        private var selectedBean: ShareSchoolTextbookBean? =
            ShareSchoolTextbookBean("", "", "0")

        /**
         * Clearing also resets the selection to 0 and redraws, so selectedItem is null until new
         * data arrives.
         */
        fun clearAll() {
            data.clear()
            setSelectedPosition(0)
        }

        override fun convert(helper: BaseViewHolder, item: ShareSchoolTextbookBean) {
            helper.setText(R.id.tv_name, item.name)
                .getView<SuperTextView>(R.id.tv_name)
                .setSolid(
                    if (selectedPosition == helper.adapterPosition) parseColor("#1A1093FF") else 0
                )
        }

        val selectedItem: ShareSchoolTextbookBean?
            get() = data.getOrNull(selectedPosition)

        fun setSelectedPosition(position: Int) {
            selectedPosition = position
            // Redraws every row so the tint moves from the old selected row to the new one.
            this.notifyDataSetChanged()
        }

        fun selectItem(item: ShareSchoolTextbookBean?) {
            // Matching is by code alone; when nothing matches, the current selection is left
            // unchanged.
            val position = data.indexOfFirst { it.code == item?.code }
            if (position == -1) {
                return
            }
            setSelectedPosition(position)
            selectedBean = item
        }
    }

}
