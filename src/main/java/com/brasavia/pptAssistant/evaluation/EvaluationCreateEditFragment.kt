/*
 * Builds a screen that creates or edits an evaluation classify: a name, a parent metrics entry
 * chosen from a dialog, and praise and criticism items picked from a grid. Arguments from
 * newInstance drive initView, which fills the title, the name and the parent found in the metrics
 * list. lazyInit then loads the items, splits them into praiseData and criticismData, and
 * switchTab hands the active list to the adapter. Grid taps flip isSelect on those same bean
 * objects, so saveOrModifyClassify reads the selections straight from both lists before it calls
 * the API and pops back.
 */
package com.brasavia.pptAssistant.evaluation

import android.annotation.SuppressLint
import android.text.InputFilter
import android.view.View
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.common.utils.DeviceUtils
import com.brasavia.pptAssistant.databinding.FragmentEvaCreateEditBinding
import com.brasavia.pptAssistant.evaluation.api.EvaluationAPI
import com.brasavia.pptAssistant.evaluation.bean.MetricsBean
import com.brasavia.pptAssistant.evaluation.dialog.EvaluationEventBus
import com.brasavia.pptAssistant.evaluation.dialog.MetricsSelectDialog
import com.brasavia.pptAssistant.evaluation.edit.model.ClassifyType
import com.brasavia.pptAssistant.evaluation.edit.model.EvaluationBean
import com.brasavia.pptAssistant.utils.KeyboardHelper
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.getColorValue
import com.drabelia.mkbase.ext.isJobActive
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.setGone
import com.drabelia.mkbase.ext.setVisible
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.utils.InputUtils
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.ToastUtils
import app.popup.showCommonPopupFromFragment
import app.res3.ColorRes2
import app.res3.DrawableIds
import app.res3.LayoutIds
import app.res3.ViewIds
import ui.binding.FragmentViewBinding
import kotlinx.coroutines.Job

class EvaluationCreateEditFragment : BaseFragment(LayoutIds.fragment_eva_create_edit), View.OnClickListener {

    private val binding by FragmentViewBinding(FragmentEvaCreateEditBinding::class.java, this)

    /**
     * An empty classifyId means create mode and any other value means edit mode; a null argument
     * also ends up as "" because the safe cast fails on null.
     */
    private val classifyId: String by lazy {
        arguments?.get("classifyId") as? String ?: ""
    }

    private val classifyName: String by lazy {
        arguments?.get("classifyName") as? String ?: ""
    }

    /**
     * Metrics tree passed in by newInstance; each entry's children are searched for classifyId to
     * find the current parent.
     */
    private val list: ArrayList<MetricsBean> by lazy {
        arguments?.get("list") as? ArrayList<MetricsBean> ?: arrayListOf()
    }

    /**
     * When true, the name field, grid taps and the parent picker are all locked.
     */
    private val isUnified: Boolean by lazy {
        arguments?.get("isUnified") as? Boolean ?: false
    }

    /**
     * Only read when isUnified is true, to decide whether the delete title is shown.
     */
    private val isDyLeader: Boolean by lazy {
        arguments?.get("CLASS_LIST_ISDYLEADER") as? Boolean ?: false
    }

    /**
     * Each job guards its own action, so a repeated tap while the job is active starts no second
     * request.
     */
    private var typeListJob: Job? = null
    private var saveJob: Job? = null
    private var deleteJob: Job? = null

    private lateinit var mAdapter: EvaCreateEditAdapter

    // 评价指标选择弹窗
    private var dialog: MetricsSelectDialog? = null

    // 当前选中的 tab 下标
    private var tabIndex = 0
    /**
     * Both lists hold the same bean objects the adapter shows after replaceData, so a toggle in
     * the grid is seen here at save time.
     */
    private val praiseData = mutableListOf<EvaluationBean>()
    private val criticismData = mutableListOf<EvaluationBean>()
    /**
     * Parent chosen now; oldSelectedMetricsId keeps the parent found at start so saving can tell
     * whether it changed.
     */
    private var selectedMetricsId = ""
    private var oldSelectedMetricsId = ""
    /**
     * typeIds already attached to this classify when loaded; taps on these items are ignored, so
     * they stay selected.
     */
    private val hasExistTypeIdSet = mutableSetOf<String>()

    override fun initView() {
        binding.llEvaClassify.visibility = View.VISIBLE
        binding.llEvaClassify.setOnClickListener(this)
        binding.cvTitle.setListener(this)
        binding.tvSave.setOnClickListener(this)
        binding.tvPraise.setOnClickListener(this)
        binding.tvCriticism.setOnClickListener(this)
        if (classifyId.isNotEmpty()) {
            binding.edtName.setText(classifyName)
            binding.edtName.isFocusable = true
            binding.cvTitle.setTitle("编辑指标")
            binding.cvTitle.setRightTitle("删除指标")
            binding.cvTitle.setRightTitleVisible(true)
            // Scans every child of every metrics entry; if several match, the last one wins, and
            // if none match, the parent stays empty.
            list.forEach { metrics ->
                metrics.children.forEach { second ->
                    if (second.id == classifyId) {
                        binding.tvEvaluationClassify.text = metrics.title
                        selectedMetricsId = metrics.id
                        oldSelectedMetricsId = metrics.id
                    }
                }
            }
        } else {
            // Only create mode applies the filters: at most 8 characters and no emoji.
            binding.edtName.filters = arrayOf<InputFilter>(InputUtils.MaxLengthFilter(8), InputUtils.EmojiInputFilter())
            binding.edtName.isFocusable = true
            binding.cvTitle.setTitle("添加指标")
            binding.cvTitle.setRightTitleVisible(false)
        }
        // Unified mode overrides the right title set above, showing delete only when isDyLeader is
        // true.
        if (isUnified) {
            if (isDyLeader) {
                binding.cvTitle.setRightTitleVisible(true)
                binding.cvTitle.setRightTitle("删除指标")
            } else {
                binding.cvTitle.setRightTitleVisible(false)
            }
        }
        binding.edtName.isEnabled = !isUnified

        setupRecycler()
    }

    override fun lazyInit() {
        super.lazyInit()
        getTypeListInClassify()
    }

    @SuppressLint("SetTextI18n")
    private fun getTypeListInClassify() {
        if (typeListJob.isJobActive()) {
            return
        }
        // After sorting the items it resets to the praise tab; switchTab labels only the active
        // tab, so the criticism count is written separately at the end.
        typeListJob = viewLifecycleOwner.lifecycleScope.launchWithCatch(block = {
            val type = if (isUnified) 2 else 1
            val dataBeans = EvaluationAPI.getTypeListInClassify("", 0, -1, 3)
            LogUtils.logInfo("getTypeListInClassify", dataBeans.toJson())

            praiseData.clear()
            criticismData.clear()
            dataBeans.forEach {
                // Items already in this classify come in preselected and locked; praise == 1 sends
                // an item to the praise tab, and any other value sends it to criticism.
                if (classifyId.isNotEmpty() && it.classifyId == classifyId) {
                    it.isSelect = true
                    if (it.praise == 1) {
                        praiseData.add(it)
                    } else {
                        criticismData.add(it)
                    }
                    hasExistTypeIdSet.add(it.typeId)
                } else if ((it.classifyId.isEmpty() || it.classifyId == "-1") && type == it.sourceType) {
                    it.isSelect = false
                    if (it.praise == 1) {
                        praiseData.add(it)
                    } else {
                        criticismData.add(it)
                    }
                }
            }
            tabIndex = 0
            switchTab()
            binding.tvCriticism.text = "改进(${criticismData.count { data -> data.isSelect }})"
        }, catchBlock = {
            ToastUtils.showError(it)
        })
    }

    private fun setupRecycler() {
        mAdapter = EvaCreateEditAdapter(mutableListOf())
        // Four items per row.
        binding.rvList.layoutManager = GridLayoutManager(context, 4)
        binding.rvList.adapter = mAdapter
        // Ignores taps in unified mode and on preloaded items; any other tap flips the item,
        // redraws just that cell and recounts the active tab.
        mAdapter.setOnItemClickListener { _, _, pos ->
            if (isUnified) return@setOnItemClickListener //校级不可调整
            val item = mAdapter.getItem(pos) ?: return@setOnItemClickListener
            if (!hasExistTypeIdSet.contains(item.typeId)) {
                item.isSelect = !item.isSelect
                mAdapter.notifyItemChanged(pos)
                updateTabCount()
            }
        }
    }

    // 更新 Tab 标题上的选中数量
    @SuppressLint("SetTextI18n")
    private fun updateTabCount() {
        // selectedCount counts the adapter's current data, which is only the active tab's list, so
        // only that tab's label is updated.
        when (tabIndex) {
            0 -> binding.tvPraise.text = "表扬(${mAdapter.selectedCount()})"
            1 -> binding.tvCriticism.text = "改进(${mAdapter.selectedCount()})"
        }
    }

    /** 提交分类名并保存选中的项目到指标库 */
    private fun saveOrModifyClassify() {
        // The keyboard is hidden even when the call returns early.
        KeyboardHelper.hideKeyboard(binding.edtName)
        if (saveJob.isJobActive()) return

        val value = binding.edtName.text.toString()
        // Only an empty name is rejected; a name of spaces passes.
        if (value.isEmpty()) {
            ToastUtils.showToast("请输入评价分类名称")
            return
        }
        // Proceeds when editing an existing classify (id not empty and not "-1") or when a parent
        // is chosen; creating without a parent only shows a toast.
        if ((classifyId.isNotEmpty() && classifyId != "-1") || selectedMetricsId.isNotEmpty()) {
            saveJob = viewLifecycleOwner.lifecycleScope.launchWithCatch(block = {
                val list = arrayListOf<ClassifyType>()
                var sort = 1
                praiseData.forEach {
                    // Sort numbers run across both lists, praise first: two selected praise items
                    // and one criticism item get sorts 1, 2 and 3.
                    if (it.isSelect) {
                        list.add(ClassifyType().apply {
                            typeId = it.typeId
                            this.sort = sort++
                        })
                    }
                }
                criticismData.forEach {
                    if (it.isSelect) {
                        list.add(ClassifyType().apply {
                            typeId = it.typeId
                            this.sort = sort++
                        })
                    }
                }
                if (classifyId.isEmpty() || classifyId == "-1") {
                    // Create mode sends the name, the selected items as JSON and the parent in one
                    // call.
                    EvaluationAPI.addClassify2(value, list.toJson(), selectedMetricsId)
                } else {
                    // The rename and parent call is made only when the name or parent changed, but
                    // the item list is always rewritten afterwards.
                    if (classifyName != value || oldSelectedMetricsId != selectedMetricsId) {
                        EvaluationAPI.modifyClassify2(classifyId, value, selectedMetricsId)
                    }
                    EvaluationAPI.batchModifyType2(classifyId, list.toJson())
                }
                _mActivity.onBackPressed()
            }, catchBlock = {
                ToastUtils.showError(it)
            })
        } else {
            ToastUtils.showToast("新增标签请选择所属一级标签")
        }
    }

    private fun showMetricsDialog(list: List<MetricsBean>) {
        // Any open dialog is closed first; an empty list then shows nothing.
        if (dialog?.isShowing == true) {
            dialog?.dismiss()
        }
        if (list.isEmpty()) return
        dialog = MetricsSelectDialog(requireContext(), {
            onMetricsSelected(it)
        }, list)
        dialog?.show()
        // Set after show so the dialog marks the current parent.
        dialog?.setSelectedId(selectedMetricsId)
    }

    private fun onMetricsSelected(metrics: MetricsBean) {
        // Only updates the local choice and label; nothing is sent until save.
        selectedMetricsId = metrics.id
        binding.tvEvaluationClassify.text = metrics.title
    }

    /** 切换 TAB 显示，并替换列表数据 */
    private fun switchTab() {
        // Sets the active label colour and indicator, then swaps the adapter's data to that tab's
        // list.
        when (tabIndex) {
            0 -> {
                binding.tvPraise.setTextColor(getColorValue(ColorRes2.main_eva))
                binding.tvCriticism.setTextColor(getColorValue(ColorRes2.text_black_6))
                binding.viewPraise.setVisible()
                binding.viewCriticism.setGone()
                mAdapter.replaceData(praiseData)
            }

            1 -> {
                binding.tvPraise.setTextColor(getColorValue(ColorRes2.text_black_6))
                binding.tvCriticism.setTextColor(getColorValue(ColorRes2.main_eva))
                binding.viewPraise.setGone()
                binding.viewCriticism.setVisible()
                mAdapter.replaceData(criticismData)
            }
        }
        updateTabCount()
    }

    /**
     * The parameter shadows the property with the same name; the screen pops back only after the
     * delete call returns without error.
     */
    private fun deleteClassify(classifyId: String) {
        if (deleteJob.isJobActive()) return
        deleteJob = viewLifecycleOwner.lifecycleScope.launchWithCatch(block = {
            EvaluationAPI.deleteClassify2(classifyId)
            _mActivity.onBackPressed()
        }, catchBlock = {
            ToastUtils.showError(it)
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            ViewIds.iv_back -> {
                _mActivity.onBackPressed()
            }

            ViewIds.tv_save -> {
                saveOrModifyClassify()
            }

            ViewIds.tv_praise -> {
                if (tabIndex != 0) {
                    tabIndex = 0
                    switchTab()
                }
            }

            ViewIds.tv_criticism -> {
                if (tabIndex != 1) {
                    tabIndex = 1
                    switchTab()
                }
            }

            ViewIds.tv_right -> {
                // Deletion runs only after the popup is confirmed; its text warns that all
                // behaviour tags under the classify go too.
                this.showCommonPopupFromFragment(content = "删除指标将同步删除该指标下的全部行为标签，确定删除吗？") {
                    deleteClassify(classifyId)
                }
            }

            ViewIds.ll_eva_classfiy -> {
                // Skips the tap when DeviceUtils.isWithinInterval(1000L) returns true, before the
                // unified check.
                if (DeviceUtils.isWithinInterval(1000L)) {
                    return
                }
                if (isUnified) {
                    ToastUtils.showToast("不支持调整校级所属指标")
                    return
                }
                showMetricsDialog(list)
            }
        }
    }

    /**
     * Grid adapter where each cell hides its score, shows the choose mark and loads a
     * circle-cropped icon.
     */
    class EvaCreateEditAdapter(data: MutableList<EvaluationBean>) :
        BaseQuickAdapter<EvaluationBean, BaseViewHolder>(LayoutIds.item_eva_dialog, data) {

        override fun convert(helper: BaseViewHolder, item: EvaluationBean) {
            helper.setVisible(ViewIds.tv_evaluation_score, false)
                    .setVisible(ViewIds.iv_choose, true)
                    .setText(ViewIds.tv_evaluation_name, item.name)
                    .setText(ViewIds.tv_evaluation_score, "${item.score}")

            // Add items get the fixed add drawable and keep whatever choose background the cell
            // already had.
            if (item.isAdd) {
                Glide.with(mContext)
                    .load(DrawableIds.pingjia_edit_add)
                    .apply(RequestOptions().circleCrop())
                    .into(helper.getView<ImageView>(ViewIds.img_evaluation_icon))
            } else {
                // Selection is shown by swapping the choose mark's background between icon_xz and
                // icon_wxz.
                helper.setBackgroundRes(
                    ViewIds.iv_choose, if (item.isSelect) DrawableIds.icon_xz else DrawableIds.icon_wxz
                )

                Glide.with(mContext)
                    .load(item.icon)
                    .apply(RequestOptions().circleCrop())
                    .into(helper.getView<ImageView>(ViewIds.img_evaluation_icon))
            }
        }

        // 统计当前列表被选中的条目数
        fun selectedCount() = data.count { it.isSelect }
    }

    override fun onDestroy() {
        KeyboardHelper.hideKeyboard(binding.edtName)
        // Posts "classifyManager" on every destroy, whether or not anything was saved.
        EvaluationEventBus.postMessage("classifyManager")
        super.onDestroy()
    }

    companion object {
        fun newInstance(
            classifyId: String?,
            classifyName: String?,
            isUnified: Boolean,
            isDyLeader: Boolean,
            list: List<MetricsBean>
        ): EvaluationCreateEditFragment {
            val fragment = EvaluationCreateEditFragment()
            // Arguments are read back through lazy properties, so they must be set before the
            // fragment first reads them.
            val bundle = bundleOf(
                "classifyId" to classifyId,
                "classifyName" to classifyName,
                "isUnified" to isUnified,
                "CLASS_LIST_ISDYLEADER" to isDyLeader,
                "list" to list
            )
            fragment.arguments = bundle
            return fragment
        }
    }
}
