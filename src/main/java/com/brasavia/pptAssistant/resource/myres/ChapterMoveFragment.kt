/*
 * Lets the user pick a chapter in a textbook's catalogue and moves the resources whose ids were
 * passed in under that chapter. lazyInit takes the target book from the activity-scoped view
 * model, and loadBookCatalogue fetches its catalogue. collectCatalogueTree flattens the tree into
 * mList and links parents and children so the adapter can expand them, and expandToChapter then
 * opens the path to the book's saved chapter. Changing the book opens SelectBookFragment, and a
 * "refreshShare" message reloads from its cached book. Confirming runs moveCatalogue's two server
 * calls in order, updates the local proxies, then goes back.
 */
package com.brasavia.pptAssistant.resource.myres

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brasavia.pptAssistant.courseware.viewmodel.CourseWareVM
import com.brasavia.pptAssistant.databinding.FragmentMoveChapterBinding
import com.brasavia.pptAssistant.resource.adapter.ChapterAdapter
import com.brasavia.pptAssistant.resource.http.MyResourceAPI
import com.brasavia.pptAssistant.resource.http.ResCourseAPI
import com.brasavia.pptAssistant.resource.utils.MyResHelper
import com.brasavia.pptAssistant.resourcelib.share_select.school.bean.ShareSchoolCacheBean
import com.brasavia.pptAssistant.resourcelib.share_select.school.bean.ShareSchoolCatalogueBean
import com.brasavia.pptAssistant.resourcelib.share_select.textbook.bean.ShareSchoolTextbookBean
import com.brasavia.pptAssistant.resourcelib.utils.ClassRecordProxy
import com.brasavia.pptAssistant.resourcelib.utils.PPTResourceProxy
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.handleError
import com.drabelia.mkbase.ext.isJobActive
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.ToastUtils
import app.res3.LayoutIds
import app.res3.ViewIds
import ui.binding.FragmentViewBinding
import kotlinx.coroutines.Job

class ChapterMoveFragment : BaseFragment(LayoutIds.fragment_move_chapter), View.OnClickListener {
    private val binding: FragmentMoveChapterBinding by FragmentViewBinding(FragmentMoveChapterBinding::class.java,this)

    private lateinit var adapter: ChapterAdapter

    /**
     * job guards catalogue loading and job1 guards the move, so a repeated tap while one is
     * running is dropped rather than queued.
     */
    private var job: Job? = null
    private var job1: Job? = null

    //目录列表
    private val mList = mutableListOf<ShareSchoolCatalogueBean>()

    /**
     * Target book for the move; replaced in lazyInit and whenever a new book arrives through the
     * refresh message.
     */
    private var chapterCache: ShareSchoolCacheBean = ShareSchoolCacheBean()

    private val viewModel : CourseWareVM by activityViewModels()

    /**
     * Finds the saved chapter in the flat mList, then expands each ancestor named in its
     * slash-separated fullCode from root down. For "a/b/c", expanding a makes b visible, and so
     * on. The index is looked up again after every expand because expanding shifts adapter.data.
     * The last index found becomes the selection.
     */
    private fun expandToChapter(book: ShareSchoolCacheBean) {
        val bean = mList.firstOrNull { it.code == book.cataCode }
        bean?.let {
            val parentCode = it.fullCode ?: return
            var index = -1
            parentCode.split("/").forEach { chapterId ->
                index = adapter.data.indexOfFirst { it.code == chapterId }
                adapter.expand(index)
            }
            // If the final code wasn't found, selection falls back to position 0, the "全部" entry
            // added by loadBookCatalogue.
            index = if(index != -1) index else 0
            adapter.selectedId = adapter.data[index].id
        }
    }

    //目录递归转成列表
    private fun collectCatalogueTree(bean: ShareSchoolCatalogueBean) {
        mList.add(bean)
        if (bean.children.isEmpty()) {
            return
        }
        bean.children.forEach { childBean ->
            childBean.parentEntity = bean
            bean.addSubItem(childBean)
            collectCatalogueTree(childBean)
        }
    }

    //上次选择的课本及当前列表 回显到页面
    private fun loadBookCatalogue(book: ShareSchoolCacheBean) {
        // A second load while one runs is ignored, so the earlier book's result wins.
        if (job.isJobActive()) return
        job = viewLifecycleOwner.lifecycleScope.launchWithCatch(
            block = {
                binding.tvBookTitle.text = book.bookName
                val data = MyResourceAPI.getSchoolTextbookBookCatalogue2(book.bookCode)
                data.add(0, ShareSchoolCatalogueBean().apply {
                    // Synthetic "all" entry with an empty code; moveCatalogue sends it to the
                    // server as "0".
                    title = "全部"
                    code = ""
                })
                mList.clear()
                data.forEach {
                    collectCatalogueTree(it)
                }
                adapter.replaceData(data)
                if (book.cataCode.isNotEmpty()) {
                    expandToChapter(book)
                } else {
                    adapter.selectedId = ""
                }
            }, catchBlock = {
                handleError(it)
            }
        )
    }

    private fun moveCatalogue() {
        // Nothing happens without a selected chapter.
        val selectedNode = adapter.getSelectedItem() ?: return
        val book = chapterCache
        if (job1.isJobActive()) return
        //分两步执行 先保存文件夹目录 成功再保存资源
        job1 = viewLifecycleOwner.lifecycleScope.launchWithCatch(block = {
            //移动资源文件夹
            ResCourseAPI.moveResource2(resIds, cataCode)
            //保存教材信息到资源
            ResCourseAPI.saveResCatalog(resIds,
                GsonUtil.fromJson(book.gradeInfo, ShareSchoolTextbookBean::class.java)?.code,
                GsonUtil.fromJson(book.gradeInfo, ShareSchoolTextbookBean::class.java)?.name,
                GsonUtil.fromJson(book.subjectInfo, ShareSchoolTextbookBean::class.java)?.code,
                GsonUtil.fromJson(book.subjectInfo, ShareSchoolTextbookBean::class.java)?.name,
                GsonUtil.fromJson(book.editionInfo, ShareSchoolTextbookBean::class.java)?.code,
                GsonUtil.fromJson(book.editionInfo, ShareSchoolTextbookBean::class.java)?.name,
                book.bookCode,
                book.bookName,
                selectedNode.code.ifEmpty { "0" },
                selectedNode.title,
                viewModel.bookCache.value?.cataCode ?: "",
                if (book.bookCode == viewModel.bookCache.value?.bookCode) "" else (viewModel.bookCache.value?.bookCode
                    ?: "")
            )
            ToastUtils.show("移动成功")
            MyResHelper.postToast("move")
            // 反写到列表
            saveCatalogueToResources(selectedNode)
            _mActivity.onBackPressedSupport()
        }, catchBlock = {
            handleError(it)
        })
    }

    //反写到列表
    private fun saveCatalogueToResources(
        selectedNode: ShareSchoolCatalogueBean
    ) {
        // Built from chapterCache, the target book, with the chosen
        // chapter's code and title.
        val target = chapterCache
        // A fresh bean is built so the target book's fields are copied with the chosen chapter,
        // leaving chapterCache itself unchanged.
        val book =
            ShareSchoolCacheBean().apply {
                editionInfo = target.editionInfo
                bookName = target.bookName
                bookCode = target.bookCode
                gradeInfo = target.gradeInfo
                subjectInfo = target.subjectInfo
                fullName = target.fullName
                cataCode = selectedNode.code
                cataName = selectedNode.title
            }
        // resIds is a comma-separated list; every id gets the same JSON in both the PPT and
        // class-record proxies.
        resIds.split(",").forEach {
            PPTResourceProxy.updateBean(it, book.toJson())
            ClassRecordProxy.updateBean(it, book.toJson())
        }

    }

    //上个界面传递过来的资源id
    private var resIds = ""
    private var cataCode = "0"

    override fun initView() {
        // Falls back to an empty string when no arguments or key are present.
        resIds = arguments?.getString(KEY_RES_IDS, "") ?: ""
        binding.mChvMove.setListener(this)
        binding.tvChangeBook.setOnClickListener(this)
        adapter = ChapterAdapter()
        binding.rvCatalogue.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.rvCatalogue.adapter = adapter
        // A row click only changes the selection, while a child-view click toggles expansion at
        // that position.
        adapter.setOnItemClickListener { adapter, view, position ->
            (this.adapter.getItem(position) as? ShareSchoolCatalogueBean)?.let {
                this.adapter.selectedId = it.id
            }
        }
        adapter.setOnItemChildClickListener { adapter, view, position ->
            (this.adapter.getItem(position) as? ShareSchoolCatalogueBean)?.let {
                if(it.isExpanded) this.adapter.collapse(position) else this.adapter.expand(position)
            }
        }
    }

    override fun lazyInit() {
        super.lazyInit()
        viewModel.bookCache.value?.let {
            chapterCache = it
            loadBookCatalogue(it)
        }
        MyResHelper.toastMessage.observe(viewLifecycleOwner) {
            // Posting "" afterwards clears the message, so a later observer doesn't reload the
            // same book again.
            if (it == "refreshShare") {
                MyResHelper.postToast("")
                SelectBookFragment.getCachedBook()?.let {
                    chapterCache = it
                    loadBookCatalogue(chapterCache)
                }
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.iv_back -> _mActivity.onBackPressedSupport()
            ViewIds.tv_right-> {
                moveCatalogue()
            }
            ViewIds.tv_change_book -> {
                // The book chosen there comes back through the "refreshShare" observer in
                // lazyInit, which reads SelectBookFragment.getCachedBook().
                _mActivity.start(SelectBookFragment.newInstance(isShare = false, isOnlyChoose = true))
            }
        }
    }

    companion object {
        private const val KEY_RES_IDS = "KEY_RES_IDS"

        /**
         * ids is the comma-separated resource id string later split in saveCatalogueToResources.
         */
        fun newInstance(ids: String): ChapterMoveFragment {
            val args = Bundle()
            args.putString(KEY_RES_IDS, ids)
            val fragment = ChapterMoveFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
