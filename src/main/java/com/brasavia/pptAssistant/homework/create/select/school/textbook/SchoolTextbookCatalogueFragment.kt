/*
 * Loads a textbook's chapter catalogue from the server and shows it as an expandable tree, from
 * which a node can be opened to pick questions. lazyInit sets up the refreshable list, and each
 * refresh runs requestBookList. That request links the returned nodes into parent/child trees,
 * loads them, and then re-expands the node ids saved in HomeWorkLocalCache for this bookCode.
 * onDestroy writes the currently expanded ids back under the same bookCode. mAdapter is created in
 * initView and is used by every later step.
 */
package com.brasavia.pptAssistant.homework.create.select.school.textbook

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.brasavia.pptAssistant.R
import api.ApiUrls
import com.brasavia.pptAssistant.databinding.FragmentHomeWorkSchoolTextbookCatalogueBinding
import com.brasavia.pptAssistant.homework.create.HomeWorkLocalCache
import com.brasavia.pptAssistant.homework.create.choose.tiku.ChooseQuestionFragment
import com.brasavia.pptAssistant.homework.create.chosen.ChosenQuestionFragment
import com.brasavia.pptAssistant.homework.create.select.review.adapter.CommonExpandCatalogueAdapter
import com.brasavia.pptAssistant.homework.create.select.school.question.bean.ISelectableCatalogueBean
import com.brasavia.pptAssistant.homework.viewmodel.HomeWorkVM
import com.brasavia.pptAssistant.resourcelib.share_select.school.bean.ShareSchoolCatalogueBean
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.isJobActive
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.http.param.Parsers
import com.drabelia.mkbase.http.toMAwait
import rxhttp.toParser
import ui.binding.FragmentViewBinding
import kotlinx.coroutines.Job
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class SchoolTextbookCatalogueFragment : BaseFragment(R.layout.fragment_home_work_school_textbook_catalogue),
    View.OnClickListener {
    companion object {
        /**
         * Stores the three values under the same keys that the lazy properties below read back.
         */
        fun newInstance(bookCode: String,
                        bookName: String,
                        subjectId: String): SchoolTextbookCatalogueFragment {
            return SchoolTextbookCatalogueFragment().apply {
                arguments = Bundle().apply {
                    putString("HOME_WORK_SCHOOL_TEXTBOOK_ID", bookCode)
                    putString("HOME_WORK_SCHOOL_TEXTBOOK_NAME", bookName)
                    putString("HOME_WORK_TIKU_SUBJECT_ID", subjectId)
                }
            }
        }
    }

    private val binding by FragmentViewBinding(FragmentHomeWorkSchoolTextbookCatalogueBinding::class.java, this)

    /**
     * Resolved on first access; a missing or non-String argument throws IllegalArgumentException
     * at that moment rather than at creation.
     */
    private val bookCode: String by lazy {
        arguments?.get("HOME_WORK_SCHOOL_TEXTBOOK_ID") as? String
            ?: throw IllegalArgumentException("HOME_WORK_SCHOOL_TEXTBOOK_ID")
    }
    private val bookName: String by lazy {
        arguments?.get("HOME_WORK_SCHOOL_TEXTBOOK_NAME") as? String
            ?: throw IllegalArgumentException("HOME_WORK_SCHOOL_TEXTBOOK_NAME")
    }
    private val subjectId: String by lazy {
        arguments?.get("HOME_WORK_TIKU_SUBJECT_ID") as? String
            ?: throw IllegalArgumentException("HOME_WORK_TIKU_SUBJECT_ID")
    }

    /**
     * Activity-scoped, so addQuesModel is the same instance that other fragments of this activity
     * see.
     */
    private val homeWorkVM: HomeWorkVM by activityViewModels()

    private lateinit var mAdapter: CommonExpandCatalogueAdapter

    /**
     * Depth-first: each child gets a back-reference to its parent and is registered as a sub item,
     * so the adapter can expand and collapse it; leaf nodes return at once.
     */
    private fun bindChildren(bean: ShareSchoolCatalogueBean) {
        if (bean.children.isEmpty()) return
        bean.children.forEach {
            it.parentEntity = bean
            bean.addSubItem(it)
            bindChildren(it)
        }
    }

    private fun initRecyclerView() {
        binding.mRefreshRecyclerView.setAdapter(mAdapter, false)
            .setEmptyTip("没有获取到试卷目录")
            .onRefresh {
                requestBookList()
            }.refresh()
    }

    /**
     * Kept so that a refresh started while a request is still running is ignored by the
     * isJobActive check.
     */
    private var bookListJob: Job? = null

    @OptIn(ExperimentalStdlibApi::class)
    private fun requestBookList() {
        if (bookListJob.isJobActive()) return
        // Bound to the view lifecycle, so the request is cancelled when the view goes away; any
        // thrown error is shown on the list by the second lambda.
        bookListJob = viewLifecycleOwner.lifecycleScope.launchWithCatch({
            val http = MkHttp.factory.get(ApiUrls.getSchoolTextbookBookCatalogue())
                .checkParam("bookCode", bookCode)
            val parser = Parsers.wrapResponseParser<List<ShareSchoolCatalogueBean>>(
                typeOf<List<ShareSchoolCatalogueBean>>().javaType)
            // The first request type configured on the call is used
            val call = http.getParam()?.toParser(parser)?.toMAwait()
                ?: http.postFormParam()?.toParser(parser)?.toMAwait()
                ?: http.postJsonParam()?.toParser(parser)?.toMAwait()
                ?: throw IllegalStateException("请先使用get或postForm")
            // Children are linked before loadData so the tree exists when the rows bind, and
            // expansion is restored only after loadData because expandNodeById searches the
            // adapter's loaded rows.
            call.await().apply {
                forEach {
                    bindChildren(it)
                }
                binding.mRefreshRecyclerView.loadData(this)
                HomeWorkLocalCache.getSchoolCatalogueExpand(bookCode).forEach { id ->
                    expandNodeById(id)
                }
            }
        }, {
            binding.mRefreshRecyclerView.showError(it)
        })
    }

    /**
     * Only expanded nodes that have sub items are kept. The ids follow the order of the visible
     * rows, so a parent is always listed before its children.
     */
    private fun saveExpandedIds() {
        val expandedIds = mAdapter.data
            .map { it as ISelectableCatalogueBean }
            .filter { it.isExpanded && it.subItems.isNotEmpty() }
            .map { (it as ShareSchoolCatalogueBean).id }
        HomeWorkLocalCache.saveSchoolCatalogueExpand(bookCode, expandedIds)
    }

    /**
     * Searches only the rows visible now, so the parent-first order of the saved ids matters. For
     * example, with saved ids [A, B] and B a child of A, expanding A inserts B into the data, and
     * B can then be found and expanded.
     */
    private fun expandNodeById(id: String) {
        for (i in mAdapter.data.indices) {
            val item = mAdapter.getItem(i) as ShareSchoolCatalogueBean?
            if (item?.id == id && !item.subItems.isNullOrEmpty()) {
                mAdapter.expand(i)
                break
            }
        }
    }

    override fun initView() {
        binding.headerView.run {
            setTitle(bookName)
            setListener(this@SchoolTextbookCatalogueFragment)
        }
        binding.tvChosen.setOnClickListener(this)
        mAdapter = CommonExpandCatalogueAdapter(true)
        // Opening a node passes its showName and code, together with this book's bookCode and
        // subjectId.
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.getItem(position) as ShareSchoolCatalogueBean? ?: return@setOnItemClickListener
            _mActivity.start(ChooseQuestionFragment.newInstance(6, item.showName,
                item.code, "", bookCode, subjectId = subjectId))
        }
        // A child-view click toggles the row between expanded and collapsed instead of opening it.
        mAdapter.setOnItemChildClickListener { _, _, position ->
            val multiItemEntity = mAdapter.getItem(position) as ISelectableCatalogueBean? ?: return@setOnItemChildClickListener
            if (multiItemEntity.isExpanded) {
                mAdapter.collapse(position)
            } else {
                mAdapter.expand(position)
            }
        }
    }

    override fun lazyInit() {
        super.lazyInit()
        initRecyclerView()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> pop()
            R.id.tv_chosen -> {
                // Hands over the activity-shared addQuesModel, so the chosen list shows the
                // questions picked so far.
                _mActivity.start(ChosenQuestionFragment.newInstanceForAdd("104",
                    homeWorkVM.addQuesModel))
            }
        }
    }

    override fun onDestroy() {
        // Runs before super.onDestroy, while mAdapter still holds the rows whose expansion state
        // is saved.
        saveExpandedIds()
        super.onDestroy()
    }
}
