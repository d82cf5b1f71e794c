/*
 * Lets the user pick a chapter from a topic's catalogue tree and returns the choice to the
 * fragment that opened it. initView wires the header, confirm button and list, then starts the
 * catalogue load. The load puts an extra "全部" entry first, links every child as a sub-item and
 * fills the adapter. The code then finds the path to the node whose id equals the topic code,
 * expands it and selects its end. Row taps record the row's id under its rank, and confirm sends
 * the five rank ids and the selected name back.
 */
package com.brasavia.pptAssistant.resource.schoolres

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.courseware.adapter.TopicChapterAdapter
import com.brasavia.pptAssistant.courseware.model.TopicBean.Catalogue
import com.brasavia.pptAssistant.courseware.utils.HttpProxy
import com.brasavia.pptAssistant.databinding.FragmentResChapterBinding
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.isJobActive
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.setGone
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.ToastUtils
import kotlinx.coroutines.Job
import ui.binding.FragmentViewBinding
import android.view.View.OnClickListener

/**
 * @description:专题资源--选择目录
 */
class TopicChapterFragment : BaseFragment(R.layout.fragment_res_chapter), OnClickListener {
    /**
     * The id and code are kept in the arguments, so each instance keeps its own values.
     */
    companion object {
        fun newInstance(
            id: String,
            code: String,
            name: String
        ): TopicChapterFragment {
            // The three values go under fixed keys that the getters below and initView read back.
            val bundle = Bundle().apply {
                putString("KEY_TOPIC_ID", id)
                putString("KEY_TOPIC_CODE", code)
                putString("KEY_TOPIC_NAME", name)
            }
            return TopicChapterFragment().apply {
                arguments = bundle
            }
        }
    }

    private val binding by FragmentViewBinding(FragmentResChapterBinding::class.java, this)
    /**
     * The getter reads the arguments on every access and falls back to an empty string when the
     * key or the arguments are missing.
     */
    private val topicId: String get() = arguments?.getString("KEY_TOPIC_ID") ?: ""
    private val topicCode: String get() = arguments?.getString("KEY_TOPIC_CODE") ?: ""
    private lateinit var mAdapter: TopicChapterAdapter
    private var catalogueJob: Job? = null
    /**
     * At most one of these five holds an id after a row tap, namely the one matching the tapped
     * row's rank.
     */
    private var rank1Id = ""
    private var rank2Id = ""
    private var rank3Id = ""
    private var rank4Id = ""
    private var rank5Id = ""
    /**
     * Holds the ids from a root down to the matched node, in that order, while and after
     * collectPathTo runs.
     */
    private var checkedIds = mutableListOf<String>()

    //递归添加子目录
    private fun addChildItems(catalogue: Catalogue) {
        // Each child is attached as a sub-item and then recursed into, so every nested level can
        // be shown by expand.
        if (catalogue.getChilds().isEmpty()) return
        catalogue.getChilds().forEach {
            it.isSelected = false
            catalogue.addSubItem(it)
            addChildItems(it)
        }
    }

    //查找当前专题对应的目录结构
    private fun expandToTopic(list: List<Catalogue>) {
        // Clearing first keeps ids from an earlier search out of the path.
        checkedIds.clear()
        for (catalogue in list) {
            val found = collectPathTo(topicCode, catalogue)
            if (found) {
                // The search stops at the first root whose subtree holds the match, and only then
                // is a row selected.
                selectTopicItem()
                break
            }
        }
    }

    //获取专题目录
    private fun loadThematicCatalogue() {
        // A load already running is not started again.
        if (isJobActive(catalogueJob)) return
        mAdapter.resetSelection()
        // The job is tied to the view lifecycle, so it ends with the view; the second lambda gets
        // any failure from either request.
        catalogueJob = viewLifecycleOwner.lifecycleScope.launchWithCatch({
            HttpProxy.addThematicView(topicId)
            val list = HttpProxy.queryThematicCatalogues(topicId).toMutableList()
            val c1 = Catalogue().apply {
                catalogueName = "全部"
                id = ""
            }
            // Inserting at index 0 makes the "全部" entry the first row and the fallback target of
            // selectTopicItem.
            list.add(0, c1)
            list.forEach {
                //递归添加子目录到parent中
                it.isSelected = false//默认不选中
                addChildItems(it)
            }
            LogUtils.iTag("getThematicCatalogue", list.toJson())
            mAdapter.replaceData(list)
            //等数据加载完成
            expandToTopic(mAdapter.data)
        }, {
            LogUtils.iTag("error:", it.toJson())
            ToastUtils.showThrowable(it)
        })
    }

    /**
     * Example: a rank-3 row with id "c7" leaves rank3Id as "c7" and the other four empty. A rank
     * outside 1 to 5 clears all five.
     */
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        val catalogue = mAdapter.getItem(i) ?: return
        rank1Id = if (catalogue.rank == 1) catalogue.id else ""
        rank2Id = if (catalogue.rank == 2) catalogue.id else ""
        rank3Id = if (catalogue.rank == 3) catalogue.id else ""
        rank4Id = if (catalogue.rank == 4) catalogue.id else ""
        rank5Id = if (catalogue.rank == 5) catalogue.id else ""
        mAdapter.selectedId = catalogue.id
    }

    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        val catalogue = mAdapter.getItem(i) ?: return
        if (catalogue.isExpanded) {
            mAdapter.collapse(i)//收起节点
        } else {
            mAdapter.expand(i)//展开节点
        }
    }

    //查找当前节点
    private fun selectTopicItem() {
        // Ids are expanded from the root down, so each expansion puts the next id's row into the
        // data before it is looked up. The index left at the end is the matched node's row.
        var index = -1
        checkedIds.forEach { id ->
            index = mAdapter.data.indexOfFirst {
                it.id == id
            }
            mAdapter.expand(index)
        }
        // If the path was empty, the first row, "全部", is selected.
        val targetIndex = if (index == -1) 0 else index
        val targetCData = mAdapter.data[targetIndex]
        mAdapter.selectedId = targetCData.id
        // This call sets the rank ids the same way a tap would.
        onItemClick(mAdapter, binding.rvCatalogue, targetIndex)
    }

    //递归查找当前专题节点，并将其所有的父节点添加
    private fun collectPathTo(code: String, catalogue: Catalogue): Boolean {
        // The id is pushed on entry and removed again when neither it nor any descendant matches.
        // Only the path to a match is left.
        checkedIds.add(catalogue.id)
        if (catalogue.id == code) return true
        if (catalogue.getChilds().isNotEmpty()) {
            var found = false
            catalogue.getChilds().forEach { c ->
                found = collectPathTo(code, c)
                // The match returns at once, so its ids stay in checkedIds.
                if (found) return true
            }
            if (!found) {
                checkedIds.remove(catalogue.id)
            }
        } else {
            checkedIds.remove(catalogue.id)
        }
        return false
    }

    override fun initView() {
        val topicName = arguments?.getString("KEY_TOPIC_NAME")
        with(binding) {
            tvConfirm.setOnClickListener(this@TopicChapterFragment)
            mChvChapter.setListener(this@TopicChapterFragment)
            mChvChapter.setRightTitle("")
            mChvChapter.setTitle(topicName)
        }
        mAdapter = TopicChapterAdapter().apply {
            // The header's right-hand title is cleared and the separate right-title view is
            // hidden.
            chapterFlag = false
            setOnItemClickListener { adapter, view, i ->
                onItemClick(adapter, view, i)
            }
            setOnItemChildClickListener { adapter, view, i ->
                onItemChildClick(adapter, view, i)
            }
        }
        with(binding.rvCatalogue) {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = mAdapter
        }
        binding.tvRightTitle.setGone()
        loadThematicCatalogue()//获取专题目录
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_confirm -> {
                // Confirm does nothing until a row is selected.
                val catalogue = mAdapter.findSelected() ?: return
                setFragmentResult(Activity.RESULT_OK, Bundle().apply {
                    putString(
                        "KEY_SELECT_CHAPTER",
                        "$rank1Id,$rank2Id,$rank3Id,$rank4Id,$rank5Id,${catalogue.catalogueName}"
                    )
                })
                // The result is set before pop so the caller receives it when this fragment
                // closes.
                pop()
            }
            R.id.iv_back -> {
                _mActivity.onBackPressedSupport()
            }
            else -> {}
        }
    }
}
