/*
 * Lets the user create an evaluation classification or edit an existing one by choosing which
 * evaluation types belong to it, split into a praise tab and an improvement tab. On first load the
 * fragment fetches the pool of unassigned types, then, when editing, fetches the types already in
 * this classification. Two grids show the selected ("now") and available ("all") types for the
 * current tab. Taps move items between the grids and drags reorder them, while four backing lists
 * mirror the adapters. Saving sends the selected type ids with a running sort order and closes the
 * screen on success.
 */
package com.brasavia.pptAssistant.evaluation

import android.annotation.SuppressLint
import android.text.InputFilter
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.res3.ColorRes2
import app.res3.LayoutIds
import app.res3.ViewIds
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.brasavia.pptAssistant.databinding.FragmentEvaluationCreateBinding
import com.brasavia.pptAssistant.evaluation.api.EvaluationAPI
import com.brasavia.pptAssistant.evaluation.dialog.EvaluationEventBus
import com.brasavia.pptAssistant.evaluation.edit.adapter.EvaluationCreateAdapter
import com.brasavia.pptAssistant.evaluation.edit.model.ClassifyType
import com.brasavia.pptAssistant.evaluation.edit.model.EvaluationBean
import com.brasavia.pptAssistant.utils.KeyboardHelper
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.getResColor
import com.drabelia.mkbase.ext.isJobActive
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.utils.InputUtils
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.ToastUtils
import kotlinx.coroutines.Job
import ui.binding.FragmentViewBinding

/**
 * Receives clicks for the title bar, the save button and the two tab labels through onClick.
 */
class EvaluationClassifyCreateFragment : BaseFragment(LayoutIds.fragment_evaluation_create), View.OnClickListener {
    companion object {
        /**
         * An empty classifyId puts the screen in create mode; any other value opens it for editing
         * that classification.
         */
        fun newInstance(classifyId: String, classifyName: String, isUnified: Boolean = false): EvaluationClassifyCreateFragment {
            return EvaluationClassifyCreateFragment().apply {
                arguments = bundleOf("classifyId" to classifyId, "classifyName" to classifyName, "isUnified" to isUnified)
            }
        }
    }

    /**
     * Holds the current load coroutine; in edit mode it is overwritten by the chained second load.
     */
    private var typeListJob: Job? = null
    /**
     * Checked at the start of saveOrModifyClassify so a second tap while a request is running does
     * nothing.
     */
    private var saveJob: Job? = null
    private var currentTab = 0// 0: 表扬, 1: 改进
    /**
     * Both adapters are lateinit and built in setupAdapters from initView, so they must exist
     * before any load result calls refreshAdapters.
     */
    private lateinit var mNowAdapter: EvaluationCreateAdapter
    private lateinit var mAllAdapter: EvaluationCreateAdapter
    private val binding by FragmentViewBinding(FragmentEvaluationCreateBinding::class.java, this)
    /**
     * A missing argument, or one of the wrong type, falls back to an empty string here and to
     * false for isUnified.
     */
    private val classifyId by lazy { arguments?.get("classifyId") as? String ?: "" }
    private val classifyName by lazy { arguments?.get("classifyName") as? String ?: "" }
    private val isUnified by lazy { arguments?.get("isUnified") as? Boolean ?: false }
    /**
     * These four lists hold the state of both tabs; the adapters only ever show the pair for
     * currentTab, and the lists are what gets counted and saved.
     */
    private var nowPraiseList = mutableListOf<EvaluationBean>()// 当前表扬列表
    private var nowImproveList = mutableListOf<EvaluationBean>()// 当前改进列表
    private var allPraiseList = mutableListOf<EvaluationBean>()// 所有表扬列表
    private var allImproveList = mutableListOf<EvaluationBean>()// 所有改进列表

    override fun initView() {
        binding.cvTitle.setListener(this)
        binding.tvSave.setOnClickListener(this)
        binding.tvPraise.setOnClickListener(this)
        binding.tvCriticism.setOnClickListener(this)
        // In edit mode the name is shown but cannot be focused; the 8-character limit is applied
        // only when creating.
        if (classifyId.isNotEmpty()) {
            binding.edtName.setText(classifyName)
            binding.edtName.isFocusable = false
            binding.cvTitle.setTitle("编辑指标分类")
        } else {
            binding.edtName.filters = arrayOf<InputFilter>(InputUtils.MaxLengthFilter(8))
            binding.edtName.isFocusable = true
            binding.cvTitle.setTitle("创建指标分类")
        }
        setupAdapters()
    }

    override fun lazyInit() {
        super.lazyInit()
        // An empty id requests the full pool first; the selected types are loaded afterwards by
        // the chained call.
        getTypeListInClassify("", 0)
    }

    private fun getTypeListInClassify(id: String, praise: Int) {
        typeListJob = launchWithCatch(viewLifecycleOwner.lifecycleScope, {
            val list = EvaluationAPI.getTypeListInClassify(id, praise)
            LogUtils.info("getTypeListInClassify", list.toJson())
            // Pool phase: items that already carry a classifyId are skipped. praise == 1 goes to
            // praise and any other value to improvement, so 2 unassigned praise items, 1
            // unassigned improvement item and 2 assigned items give lists of sizes 2 and 1.
            if (id.isEmpty()) {
                allPraiseList.clear()
                allImproveList.clear()
                list.forEach {
                    if (it.classifyId.isEmpty()) {
                        if (it.praise == 1) {
                            allPraiseList.add(it)
                        } else {
                            allImproveList.add(it)
                        }
                    }
                }
                // The second request is started from inside this coroutine, and the grids refresh
                // only after it returns, so the pool is never shown without the selection.
                if (classifyId.isNotEmpty()) {
                    getTypeListInClassify(classifyId, 0)
                } else {
                    refreshAdapters()
                }
            } else {
                // Selected phase: every returned item is kept whatever its classifyId, split only
                // by the praise flag.
                nowPraiseList.clear()
                nowImproveList.clear()
                list.forEach {
                    if (it.praise == 1) {
                        nowPraiseList.add(it)
                    } else {
                        nowImproveList.add(it)
                    }
                }
                refreshAdapters()
            }
        }, {
            // On failure the lists keep whatever they held before.
            ToastUtils.showError(it)
        })
    }

    private fun setupAdapters() {
        mNowAdapter = EvaluationCreateAdapter(mutableListOf())
        binding.rvNow.layoutManager = GridLayoutManager(context, 4)
        binding.rvNow.adapter = mNowAdapter
        mNowAdapter.setEditing(true)
        mNowAdapter.setOnItemChildClickListener { _, view, position ->
            if (isUnified) {
                ToastUtils.show("统一指标不可修改")
                return@setOnItemChildClickListener
            }
            when (view?.id) {
                // The delete icon and the item body both move the item to the other grid.
                ViewIds.img_delete, ViewIds.cl_body -> moveFromNowToAll(position)
            }
        }
        //移动排序
        val itemDragAndSwipeCallback = ItemDragAndSwipeCallback(mNowAdapter)
        val itemTouchHelper = ItemTouchHelper(itemDragAndSwipeCallback)
        itemTouchHelper.attachToRecyclerView(binding.rvNow)
        // Dragging is started from the item's icon view.
        mNowAdapter.enableDragItem(itemTouchHelper, ViewIds.img_evaluation_icon, true)
        mNowAdapter.setOnItemDragListener(object : OnItemDragListener {
            override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder, pos: Int) {}
            override fun onItemDragMoving(source: RecyclerView.ViewHolder, from: Int, target: RecyclerView.ViewHolder, to: Int) {}
            // Copies the adapter's new order back into the current tab's list, so the sort numbers
            // sent on save follow the dragged order.
            override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                when (currentTab) {
                    0 -> nowPraiseList = mNowAdapter.data.toMutableList()
                    1 -> nowImproveList = mNowAdapter.data.toMutableList()
                }
            }
        })

        mAllAdapter = EvaluationCreateAdapter(mutableListOf())
        binding.rvAll.layoutManager = GridLayoutManager(context, 4)
        binding.rvAll.adapter = mAllAdapter
        mAllAdapter.setEditing(false)
        mAllAdapter.setOnItemChildClickListener { _, view, position ->
            if (isUnified) {
                ToastUtils.show("统一指标不可修改")
                return@setOnItemChildClickListener
            }
            when (view?.id) {
                ViewIds.img_delete, ViewIds.cl_body -> moveFromAllToNow(position)
            }
        }
        //移动排序
        val allDragAndSwipeCallback = ItemDragAndSwipeCallback(mAllAdapter)
        val itemTouchHelper2 = ItemTouchHelper(allDragAndSwipeCallback)
        itemTouchHelper2.attachToRecyclerView(binding.rvAll)
        mAllAdapter.enableDragItem(itemTouchHelper2, ViewIds.img_evaluation_icon, true)
        mAllAdapter.setOnItemDragListener(object : OnItemDragListener {
            override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder, pos: Int) {}
            override fun onItemDragMoving(source: RecyclerView.ViewHolder, from: Int, target: RecyclerView.ViewHolder, to: Int) {}
            override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, to: Int) {
                when (currentTab) {
                    0 -> allPraiseList = mAllAdapter.data.toMutableList()
                    1 -> allImproveList = mAllAdapter.data.toMutableList()
                }
            }
        })
    }

    private fun moveFromNowToAll(position: Int) {
        val item = mNowAdapter.getItem(position) ?: return
        // Read before addData so it equals the index where the appended item lands, for example 3
        // when the pool already holds 3 items.
        val pos = mAllAdapter.data.size
        mNowAdapter.remove(position)
        mNowAdapter.notifyItemRemoved(position)
        mAllAdapter.addData(item)
        mAllAdapter.notifyItemInserted(pos)
        when (currentTab) {
            0 -> {
                // Removing by the same position relies on the backing list and the adapter data
                // matching index for index.
                nowPraiseList.removeAt(position)
                allPraiseList.add(item)
            }

            1 -> {
                nowImproveList.removeAt(position)
                allImproveList.add(item)
            }
        }
        updateCounts()
    }

    /**
     * Mirror of moveFromNowToAll: the item leaves the pool grid and is appended to the end of the
     * selected grid.
     */
    private fun moveFromAllToNow(position: Int) {
        val item = mAllAdapter.getItem(position) ?: return
        // Captured before the insert, this is the new last index used for the insert notification.
        val pos = mNowAdapter.data.size
        mAllAdapter.remove(position)
        mAllAdapter.notifyItemRemoved(position)
        mNowAdapter.addData(item)
        mNowAdapter.notifyItemInserted(pos)
        when (currentTab) {
            0 -> {
                allPraiseList.removeAt(position)
                nowPraiseList.add(item)
            }

            1 -> {
                allImproveList.removeAt(position)
                nowImproveList.add(item)
            }
        }
        updateCounts()
    }

    /**
     * Called after each load and each tab switch to swap both grids to the current tab's pair.
     */
    private fun refreshAdapters() {
        when (currentTab) {
            0 -> {
                mAllAdapter.replaceData(allPraiseList)
                mNowAdapter.replaceData(nowPraiseList)
            }

            1 -> {
                mAllAdapter.replaceData(allImproveList)
                mNowAdapter.replaceData(nowImproveList)
            }
        }
        // Updates the tab labels even on a switch, because the lists may have changed on another
        // tab.
        updateCounts()
    }

    @SuppressLint("SetTextI18n")
    private fun updateCounts() {
        // Both labels always show the selected counts of both tabs, not just the visible one.
        binding.tvPraise.text = "表扬(${nowPraiseList.size})"
        binding.tvCriticism.text = "改进(${nowImproveList.size})"
    }

    private fun saveOrModifyClassify() {
        KeyboardHelper.hideKeyboard(binding.edtName)
        // The keyboard is hidden before this check, so a blocked repeat tap still closes the
        // keyboard.
        if (saveJob.isJobActive()) return
        if (binding.edtName.text.toString().isEmpty()) {
            ToastUtils.show("请输入评价分类名称")
            return
        }
        // Both tabs need at least one selected type, and each empty case shows its own message.
        if (nowPraiseList.size == 0) {
            ToastUtils.show("请设置表扬标签")
            return
        }
        if (nowImproveList.size == 0) {
            ToastUtils.show("请设置改进标签")
            return
        }
        saveJob = launchWithCatch(viewLifecycleOwner.lifecycleScope, {
            // The index runs across both loops: 2 praise and 3 improvement items get sorts 1, 2,
            // then 3, 4, 5.
            var index = 1
            val list = ArrayList<ClassifyType>()
            for (item in nowPraiseList) {
                val data = ClassifyType()
                data.typeId = item.typeId
                data.sort = index++
                list.add(data)
            }
            for (item in nowImproveList) {
                val data = ClassifyType()
                data.typeId = item.typeId
                data.sort = index++
                list.add(data)
            }
            LogUtils.info("list", list.toJson())
            // An id of "-1" is also handled as create. Create sends the name with the list, while
            // edit sends only the id and the list.
            if (classifyId.isEmpty() || classifyId == "-1") {
                EvaluationAPI.addClassify2(binding.edtName.text.toString(), list.toJson())
            } else {
                EvaluationAPI.batchModifyType2(classifyId, list.toJson())
            }
            // The screen closes only after the request succeeds. On failure the error is shown and
            // the user stays on the page.
            _mActivity.onBackPressed()
        }, {
            ToastUtils.showError(it)
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            ViewIds.iv_back -> _mActivity.onBackPressed()
            ViewIds.tv_save -> {
                saveOrModifyClassify()
            }

            ViewIds.tv_praise -> {
                // Tapping the tab that is already active does nothing. Otherwise the labels are
                // recoloured and the grids are swapped to the other tab's lists.
                if (currentTab == 0) return
                binding.tvPraise.setTextColor(getResColor(ColorRes2.myMainColor))
                binding.tvCriticism.setTextColor(getResColor(ColorRes2.text_black_6))
                currentTab = 0
                refreshAdapters()
            }

            ViewIds.tv_criticism -> {
                if (currentTab == 1) return
                binding.tvPraise.setTextColor(getResColor(ColorRes2.text_black_6))
                binding.tvCriticism.setTextColor(getResColor(ColorRes2.myMainColor))
                currentTab = 1
                refreshAdapters()
            }
        }
    }

    /**
     * Runs on every destroy, saved or not, so listeners of the "classifyManager" message are
     * notified even when the user backs out.
     */
    override fun onDestroy() {
        super.onDestroy()
        KeyboardHelper.hideKeyboard(binding.edtName)
        EvaluationEventBus.postMessage("classifyManager")
    }
}
