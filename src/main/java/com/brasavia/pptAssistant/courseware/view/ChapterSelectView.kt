/*
 * A vertical panel that shows a textbook's chapter tree and three tabs that switch MineVM.typeMode
 * between 0, 1 and 2. jump2Chapter is the entry point. It loads the book's catalogue over HTTP, or
 * reuses the one already shown when the book code matches cacheBean, then expands the tree down to
 * the cached chapter and selects it. setViewModels must run before any click or jump, because both
 * view models are lateinit. Tapping a chapter hands it to CourseWareVM, and tapping an item's
 * child view toggles that node open or closed.
 */
package com.brasavia.pptAssistant.courseware.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.courseware.adapter.ChapterAdapter
import com.brasavia.pptAssistant.courseware.dialog.SelectBookDialog
import com.brasavia.pptAssistant.courseware.viewmodel.CourseWareVM
import com.brasavia.pptAssistant.courseware.viewmodel.MineVM
import com.brasavia.pptAssistant.databinding.ViewBookSelectBinding
import com.brasavia.pptAssistant.resourcelib.share_select.school.bean.ShareSchoolCacheBean
import com.brasavia.pptAssistant.resourcelib.share_select.school.bean.ShareSchoolCatalogueBean
import com.drabelia.mkbase.ext.handleError
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.setVisibilityState
import com.drabelia.mkbase.ext.toColor
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.http.await
import api.ApiUrls

class ChapterSelectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {

    private lateinit var mimeVM: MineVM

    private lateinit var courseWareVM: CourseWareVM

    /**
     * Last chapter passed to jump2Chapter. Its bookCode decides whether the catalogue must be
     * fetched again.
     */
    private var cacheBean: ShareSchoolCacheBean? = null

    /**
     * Flat pre-order list of every catalogue node, nested ones included, so a chapter can be found
     * by code even while its parents are collapsed.
     */
    private val catalogueList = mutableListOf<ShareSchoolCatalogueBean>()

    /**
     * Built on the first tap of the select-book button.
     */
    private val selectBookDialog by lazy {
        SelectBookDialog(context, "选择教材")
    }

    private val chapterAdapter: ChapterAdapter = ChapterAdapter()

    /**
     * Passing this as parent attaches the inflated layout directly to the panel.
     */
    private val binding = ViewBookSelectBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
        setBackgroundColor(Color.WHITE)
        binding.catalogueList.setAdapter(chapterAdapter)
        chapterAdapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
        chapterAdapter.setOnItemChildClickListener { adapter, view, position ->
            onItemChildClick(adapter, view, position)
        }
        binding.clTopBook.setOnClickListener(this)
        binding.stvSelectBook.setOnClickListener(this)
        binding.stvMyNetDisc.setOnClickListener(this)
        binding.stvStudyTopic.setOnClickListener(this)
        // The topic tab starts hidden; setStudyItemsVisible can show it.
        binding.stvStudyTopic.visibility = View.GONE
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        chapterAdapter.getItem(position)?.let {
            courseWareVM.saveCommonCatch(it)
        }
    }

    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The child click toggles only the tapped node, collapsing it if open and expanding it
        // otherwise.
        val item = chapterAdapter.getItem(position) ?: return
        if (item.isExpanded) {
            chapterAdapter.collapse(position)
        } else {
            chapterAdapter.expand(position)
        }
    }

    /**
     * 逐级展开目录并选中目标章节
     */
    private fun expandToChapter(bean: ShareSchoolCacheBean) {
        // The lookup uses the flat list rather than the adapter data, because the target may sit
        // inside collapsed parents.
        val catalogue = catalogueList.find { it.code == bean.cataCode } ?: return
        val fullCode = catalogue.fullCode ?: return
        val codes = fullCode.split("/")
        var index = 0
        // Each path code is looked up in the adapter's current visible data and expanded. Opening
        // one level makes its children visible so the next code can be found: for "A/B/C", A is
        // expanded, then B, then C.
        codes.forEach {
            index = chapterAdapter.data.indexOfFirst { d ->
                d.code == it
            }
            chapterAdapter.expand(index)
        }
        // index holds the position of the last path code; if it was not found, selection falls
        // back to row 0.
        val pos = if (index == -1) 0 else index
        chapterAdapter.setSelectedPosition(pos)
    }

    /**
     * 多级目录展开
     */
    private fun flattenCatalogue(catalogue: ShareSchoolCatalogueBean) {
        // 平级目录
        catalogueList.add(catalogue)
        // Children get a back-reference to their parent and are registered as sub-items, so the
        // adapter can expand them. Recursion continues through every level.
        if (catalogue.children.isEmpty()) return
        catalogue.children.forEach {
            // 多级目录
            it.parentEntity = catalogue
            catalogue.addSubItem(it)
            flattenCatalogue(it)
        }
    }

    /**
     * 获取书籍目录
     */
    private suspend fun getBookCatalogue(bean: ShareSchoolCacheBean) {
        val list = MkHttp.get(ApiUrls.getSchoolTextbookBookCatalogue())
            .add("bookCode", bean.bookCode)
            .await<List<ShareSchoolCatalogueBean>>()
        val mList = list.toMutableList()
        // A synthetic "全部" entry with an empty code always occupies row 0.
        val all = ShareSchoolCatalogueBean().apply {
            title = "全部"
            code = ""
        }
        mList.add(0, all)
        // The flat list is rebuilt from scratch for each book, while the adapter receives only the
        // top-level nodes.
        catalogueList.clear()
        mList.forEach {
            flattenCatalogue(it)
        }
        chapterAdapter.replaceData(mList)
        // An empty cataCode means no chapter to open, so the tree stays collapsed.
        if (bean.cataCode.isNotEmpty()) {
            expandToChapter(bean)
        }
    }

    fun setViewModels(mimeVM: MineVM, courseWareVM: CourseWareVM) {
        this.mimeVM = mimeVM
        this.courseWareVM = courseWareVM
    }

    fun showAllResources() {
        binding.stvMyNetDisc.setDrawable(R.drawable.icon_school_blue)
        binding.stvMyNetDisc.setText("全部资源")
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.cl_top_book -> {
                // A value is posted only when the mode actually changes; 0 is the book mode, and a
                // null value also counts as a change.
                val value = mimeVM.typeMode.value
                if (value == null || value != 0) {
                    mimeVM.typeMode.postValue(0)
                }
            }
            R.id.stv_select_book -> {
                selectBookDialog.showWithFiles()
            }
            R.id.stv_study_topic -> {
                val value = mimeVM.typeMode.value
                if (value == null || value != 1) {
                    mimeVM.typeMode.postValue(1)
                }
            }
            R.id.stv_my_net_disc -> {
                val value = mimeVM.typeMode.value
                if (value == null || value != 2) {
                    mimeVM.typeMode.postValue(2)
                }
            }
        }
    }

    /**
     * 跳转到指定教材章节
     */
    fun jump2Chapter(chapter: ShareSchoolCacheBean) {
        // Without a lifecycle owner, for example when the view is detached, the jump is silently
        // dropped.
        val lifecycleOwner = findViewTreeLifecycleOwner() ?: return
        lifecycleOwner.lifecycleScope.launchWithCatch(
            {
                val data = chapterAdapter.data
                // The existing tree is reused only when it is non-empty and belongs to the same
                // book.
                if (data.isNotEmpty() && cacheBean?.bookCode == chapter.bookCode) {
                    expandToChapter(chapter)
                } else {
                    getBookCatalogue(chapter)
                }
                // The cache, title and mode 0 are updated only after loading succeeds, since a
                // failure skips straight to handleError.
                cacheBean = chapter
                binding.bookTitle.text = chapter.bookName
                mimeVM.typeMode.postValue(0)
            }, {
                it.handleError()
            }
        )
    }

    /**
     * 控制专题与网盘页签的显示
     */
    fun setStudyItemsVisible(visible: Boolean) {
        binding.stvStudyTopic.setVisibilityState(visible)
        binding.stvMyNetDisc.setVisibilityState(visible)
    }

    fun setLeftPanelVisible(bol: Boolean) {
        binding.viewLeftLine.setVisibilityState(bol)
        // The top book header is tinted only while the left panel is shown.
        binding.clTopBook.setBackgroundColor(if (bol) "#33D9E9F6".toColor() else Color.TRANSPARENT)
    }

}
