/*
 * Shows one category's evaluation tags in a four-column grid, split into a praise tab and a
 * criticism tab, and lets the user reorder them by drag, delete them, or open a screen to add or
 * edit one. All tags from the server are kept in one shared list. The grid is refilled from the
 * entries whose praise value matches the current tab, followed by a trailing add entry while edit
 * mode is off. Loading runs in a coroutine tied to the view lifecycle. Deleting and saving the
 * order use Rx requests, and each is skipped while its previous request is still running. A new
 * drag order or a saved order is copied back into the shared list, so switching tabs keeps it.
 */
package com.brasavia.pptAssistant.evaluation.edit

import android.os.Bundle
import android.view.View
import androidx.annotation.Keep
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.brasavia.pptAssistant.databinding.FragmentEditEvaluationMainBinding
import com.brasavia.pptAssistant.evaluation.api.EvaluationAPI
import com.brasavia.pptAssistant.evaluation.dialog.EvaluationEventBus
import com.brasavia.pptAssistant.evaluation.edit.adapter.EvaluationEditAdapter
import com.brasavia.pptAssistant.evaluation.edit.model.EvaluationBean
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.handleError
import com.drabelia.mkbase.ext.isJobActive
import com.drabelia.mkbase.ext.isNotDisposed
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.resString
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.pointreport.model.PointNormal
import com.drabelia.mkbase.utils.AppContextHolder
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.RxSchedulers
import com.drabelia.mkbase.utils.ToastUtils
import com.rxjava.rxlife.life
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Job
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import api.ApiUrls
import app.pager2.PagerTitleAdapter
import app.popup.showCommonPopupFromFragment
import app.res3.LayoutIds
import app.res3.ResourceStrings
import app.res3.ViewIds
import session2.UserInfo
import ui.binding.FragmentViewBinding

/**
 * 描述：编辑评语列表
 */
class EvaluationEditFragment : BaseFragment(LayoutIds.fragment_edit_evaluation_main),
    View.OnClickListener {
    private val binding: FragmentEditEvaluationMainBinding by FragmentViewBinding(
        FragmentEditEvaluationMainBinding::class.java,
        this
    )
    /**
     * Created in initView, and every other method uses it, so initView must run before any of
     * them.
     */
    private lateinit var adapter: EvaluationEditAdapter
    /**
     * Holds the running request so that a second tap while one is in flight is ignored.
     */
    private var deleteDisposable: Disposable? = null
    private var saveDisposable: Disposable? = null
    /**
     * Kept so loadEvaluations can skip a call while an earlier load is still active.
     */
    private var listJob: Job? = null
    private var praiseType = 0 //当前显示的数据类别 1：好评；-1：差评
    private var selectMode = false //评语选取模式
    /**
     * Holds tags of both kinds and is the source refreshList filters from.
     */
    private val evaluations = mutableListOf<EvaluationBean>()
    /**
     * Sent with the list request and passed to the add/edit screen.
     */
    private var typeId = ""

    override fun initView() {
        // getInt gives 0 when only the key is missing; the fallback 1 applies only when there are
        // no arguments at all.
        praiseType = arguments?.getInt("PRAISE_TYPE") ?: 1
        typeId = arguments?.getString("TYPE_ID") ?: ""
        selectMode = arguments?.getBoolean("TYPE_SELECT") ?: false
        binding.header.setListener(this)
        binding.saveText.setOnClickListener(this)
        adapter = EvaluationEditAdapter(arrayListOf()).apply {
            binding.evaluationList.layoutManager = GridLayoutManager(context, 4)
            binding.evaluationList.adapter = this
            setUseRightBg(praiseType == 1)
            setOnItemChildClickListener { adapter, view, position ->
                onItemChildClick(adapter, view, position)
            }
        }
        // The custom callback lets drops be refused before the base check runs.
        val mCallback = EvaDragAndSwipeCallback(adapter)
        val mItemTouchHelper = ItemTouchHelper(mCallback)
        mItemTouchHelper.attachToRecyclerView(binding.evaluationList)
        adapter.apply {
            // A drag is started from each item's icon view.
            enableDragItem(mItemTouchHelper, ViewIds.img_evaluation_icon, true)
            setOnItemDragListener(object : OnItemDragListener {
                override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                    // Outside edit mode the add entry sits at the end; removing it during the drag
                    // keeps it out of the reordering.
                    if (!adapter.getEditMode()) {
                        removeAddItem()
                    }
                }

                override fun onItemDragMoving(
                    source: RecyclerView.ViewHolder,
                    from: Int,
                    target: RecyclerView.ViewHolder,
                    to: Int
                ) {
                }

                override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                    if (!adapter.getEditMode()) {
                        addAddItem()
                    }
                    // Only the current tab's entries are replaced by the grid's new order, and the
                    // other tab's entries stay as they were.
                    evaluations.removeAll { it.praise == praiseType }

                    evaluations.addAll(adapter.data)
                }

            })
        }
        binding.magicIndicator.apply {
            val navigator = CommonNavigator(requireContext())
            navigator.adjustMode = true
            val titles = arrayOf(
                getString(ResourceStrings.evaluation_praise),
                getString(ResourceStrings.evaluation_criticism)
            )
            val adapter = PagerTitleAdapter(titles).apply {
                addPageSelectListener { index ->
                    onTabSelected(index)
                }
            }
            navigator.adapter = adapter
            setNavigator(navigator)
            PagerTitleAdapter.bindIndicator(this, adapter)
            // Moves the indicator to the tab for the initial praiseType: 1 gives index 0, and any
            // other value gives index 1.
            onPageSelected(if (praiseType == 1) 0 else 1)
        }
    }

    override fun lazyInit() {
        super.lazyInit()
        loadEvaluations()
        // LiveData replays its last value to a new observer, so posting an empty string after
        // reloading stops a stale message from causing another reload.
        EvaluationEventBus.messageLiveData.observe(viewLifecycleOwner) {
            if ((it as String).isNotEmpty()) {
                loadEvaluations()
                EvaluationEventBus.postMessage("")
            }
        }
    }

    /**
     * 加载评语数据
     */
    private fun loadEvaluations() {
        // Dropping an overlapping call stops two loads from clearing and refilling the shared list
        // at the same time.
        if (listJob.isJobActive()) {
            return
        }
        listJob = viewLifecycleOwner.lifecycleScope.launchWithCatch(
            {
                // Select mode sends sign -1 and type 3, otherwise 1 and 0; the second argument is
                // always 0.
                val sign = if (selectMode) -1 else 1
                val type = if (selectMode) 3 else 0
                val data = EvaluationAPI.getTypeListInClassify(typeId, 0, sign, type)
                // Both tabs' data are replaced before the current tab is redrawn.
                evaluations.clear()
                evaluations.addAll(data)
                refreshList()
            }, {
                ToastUtils.showError(it)
            })
    }

    /**
     * 列表item点击事件
     */
    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val quickAdapter: EvaluationEditAdapter = this.adapter
        // Returns early when no item exists at that position.
        val bean = quickAdapter.getItem(position) ?: return
        when (view.id) {
            ViewIds.img_delete -> {
                showCommonPopupFromFragment(content = "确定删除该行为标签吗？",
                    onConfirm = { deleteEvaluation(bean, position) })
            }
            else -> {
                if (quickAdapter.getEditMode()) {//编辑模式不可以点击添加或编辑按钮
                    return
                }
                // The add entry opens the add screen with a new bean preset to the current tab.
                if (bean.isAdd) {
                    val item = EvaluationBean().apply {
                        title = AppContextHolder.getApp()
                            .getString(if (praiseType == 1) ResourceStrings.evaluation_add_new_praise else ResourceStrings.evaluation_add_new_criticism)
                        action = "add"
                        icon = ""
                        praise = praiseType
                        sourceType = if (selectMode) 2 else 1//修改来源跟添加来源
                    }
                    start(EvaluationAddOrEditFragment.newInstance(item, typeId))
                    // The tracking code sent depends on which tab is shown.
                    val pt = if (praiseType == 1) {
                        "0035"
                    } else {
                        "0036"
                    }
                    PointNormal.save(pt)
                } else {
                    // Only entries whose targetType is 0 can be edited, and clicks on any other
                    // entry do nothing.
                    if (bean.targetType != 0) return
                    // The bean shown in the grid is changed in place before it is handed to the
                    // edit screen.
                    bean.action = "update"
                    bean.title = "编辑标签"
                    start(EvaluationAddOrEditFragment.newInstance(bean, typeId))
                }
            }
        }
    }

    /**
     * 分类tab切换
     */
    private fun onTabSelected(position: Int) {
        // Index 0 maps to 1, and any other index maps to -1.
        praiseType = if (position == 0) 1 else -1
        adapter.setUseRightBg(position == 0)
        refreshList()
    }

    /**
     * 根据分类刷新列表数据
     */
    private fun refreshList() {
        // For example, praise values [1, 1, -1] with praiseType -1 leave one item, and the add
        // entry is then appended if edit mode is off.
        val filter = evaluations.filter { it.praise == praiseType }
        adapter.replaceData(filter)
        if (!adapter.getEditMode()) {
            addAddItem()
        }
    }

    /**
     * 添加列表末尾添加item
     */
    private fun addAddItem() {
        // The add entry is recognised by isAdd; only its title is set.
        adapter.addData(EvaluationBean().apply {
            title = "添加"
            isAdd = true
        })
    }

    /**
     * 删除列表末尾添加item
     */
    private fun removeAddItem() {
        // Assumes the add entry is the last item; an empty grid is left as it is.
        if (adapter.data.size > 0) {
            adapter.remove(adapter.data.size - 1)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.iv_back -> pop()
            ViewIds.tv_right -> {
                // Passes the current mode, so setEditMode works as a toggle: true leaves edit mode
                // and false enters it.
                setEditMode(adapter.getEditMode())
            }
            ViewIds.tv_save -> {
                saveOrder()
            }
        }
    }

    /**
     * 设置编辑模式
     */
    private fun setEditMode(editMode: Boolean) {
        // Leaving edit mode puts the add entry back and switches the header label back to edit.
        if (editMode) {
            addAddItem()
            binding.header.setRightTitle(resString(ResourceStrings.common_edit))
            adapter.setEditMode(false)
        } else {
            // Entering edit mode removes the add entry so it is not shown with the delete
            // controls, and the header then offers cancel.
            removeAddItem()
            binding.header.setRightTitle(resString(ResourceStrings.common_cancel))
            adapter.setEditMode(true)
        }
    }

    /**
     * 保存排序
     */
    private fun saveOrder() {
        if (saveDisposable.isNotDisposed()) {
            return
        }
        // sort is the position among real entries: a grid of [A, B, add] sends [{0, A.typeId}, {1,
        // B.typeId}].
        val data = adapter.data.filter { !it.isAdd }.mapIndexed { index, bean ->
            EvaluationSortEntity(
                index,
                bean.typeId
            )
        }
        val userId = UserInfo.getUserId()
        val json = GsonUtil.toJson(data)
        saveDisposable = MkHttp.postForm(ApiUrls.updateSort()).checkParam("userid", userId)
            .checkParam("jsonData", json).asResponse(Any::class.java)
            .compose(RxSchedulers.showLoading())
            .life(this).subscribe(
                {
                    // The shared list takes the saved order, and edit mode is then left if it is
                    // on.
                    evaluations.removeAll { it.praise == praiseType }
                    evaluations.addAll(adapter.data)
                    ToastUtils.show("保存成功")
                    if (adapter.getEditMode()) {
                        setEditMode(true)
                    }
                }, {
                    ToastUtils.show("保存失败:${it.message}")
                }
            )
    }

    override fun onNewBundle(args: Bundle) {
        super.onNewBundle(args)
        // A reload happens only when the incoming bundle carries the refresh flag set to true.
        if (args.getBoolean("REFRESH_EVALUATION", false)) {
            loadEvaluations()
        }
    }

    /**
     * 删除评语
     */
    private fun deleteEvaluation(bean: EvaluationBean, position: Int) {
        // A delete tap is ignored while an earlier delete request is still running.
        if (deleteDisposable.isNotDisposed()) {
            return
        }
        deleteDisposable =
            MkHttp.get(ApiUrls.deleteEvaType()).checkParam("id", bean.typeId)
                .checkParam("userid", UserInfo.getUserId()).asResponse(
                    Any::class.java
                )
                .life(this@EvaluationEditFragment).subscribe(
                    { onDeleteSuccess(position, bean, it) }, { handleError(it) }
                )
    }

    private fun onDeleteSuccess(
        position: Int,
        bean: EvaluationBean,
        it: Any
    ) {
        // Uses the position captured when the delete icon was tapped.
        adapter.remove(position)
        evaluations.remove(bean)
        // Records a tracking event carrying the deleted tag's name.
        PointNormal.save("0043") {
            dy_data =
                mapOf("delevaluate" to bean.name)
        }
    }

    /**
     * Wraps the library's drag callback and refuses every drop while dropEnabled is false;
     * otherwise the base class decides.
     */
    class EvaDragAndSwipeCallback(adapter: BaseItemDraggableAdapter<*, *>) :
        ItemDragAndSwipeCallback(adapter) {
        private var dropEnabled = true

        override fun canDropOver(
            recyclerView: RecyclerView,
            current: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            if (!dropEnabled) {
                return false
            }
            return super.canDropOver(recyclerView, current, target)
        }
    }

    /**
     * Keep stops code shrinking from renaming these fields, whose names Gson writes as the JSON
     * keys.
     */
    @Keep
    private class EvaluationSortEntity(var sort: Int, var id: String)

    companion object {
        /**
         * The bundle keys match the ones initView reads.
         */
        fun newInstance(
            praiseType: Int,
            typeId: String,
            selectMode: Boolean
        ): EvaluationEditFragment {
            val fragment = EvaluationEditFragment()
            fragment.arguments = bundleOf(
                "PRAISE_TYPE" to praiseType, "TYPE_ID" to typeId, "TYPE_SELECT" to selectMode
            )
            return fragment
        }
    }
}
