/*
 * Shows a fragment's list of evaluation metric categories, where the user can open, expand, rename
 * or delete a category and go to the create and edit screens. Loading is chained: lazyInit reads a
 * config flag through loadCommonCatch, and only then does setupList wire the list and start the
 * first load. Each load ends in showClassifyList, which rebuilds the rows and, through
 * updateAddView, sets canAdd, the flag that gates both add buttons. A rename, a delete or an
 * event-bus message reloads the list, and the loaded list is kept in metrics for the edit screens.
 */
package com.brasavia.pptAssistant.evaluation

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.popup.showCommonPopupFromFragment
import app.res3.DrawableIds
import app.res3.LayoutIds
import app.res3.ResourceStrings
import app.res3.ViewIds
import com.brasavia.common.view.showBottomSelect
import com.brasavia.pptAssistant.databinding.FragmentEvaluationClassifyBinding
import com.brasavia.pptAssistant.evaluation.api.EvaluationAPI
import com.brasavia.pptAssistant.evaluation.bean.MetricsBean
import com.brasavia.pptAssistant.evaluation.dialog.EvaluationEventBus
import com.brasavia.pptAssistant.evaluation.edit.EvaluationEditFragment
import com.brasavia.pptAssistant.evaluation.edit.adapter.EvaluationClassifyAdapter
import com.brasavia.pptAssistant.main.user.myclass.dialog.AddClassGroupDialog
import com.lxj.xpopup.core.BasePopupView
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.isJobActive
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.setGone
import com.drabelia.mkbase.ext.setVisible
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.ToastUtils
import session2.UserInfo
import ui.binding.FragmentViewBinding
import kotlinx.coroutines.Job
import org.json.JSONObject

//查看评价指标内容，可以新增、可以修改名字，也可以删除指定的分类
class EvaluationClassifyFragment : BaseFragment(LayoutIds.fragment_evaluation_classify),View.OnClickListener {

    companion object{
        /**
         * Stores the flag under the same key that isDyLeader reads back.
         */
        fun create2(isDyLeader: Boolean): EvaluationClassifyFragment {
            return EvaluationClassifyFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("CLASS_LIST_ISDYLEADER", isDyLeader)
                }
            }
        }
    }

    private val binding:FragmentEvaluationClassifyBinding by FragmentViewBinding(FragmentEvaluationClassifyBinding::class.java, this)

    /**
     * Holds the running list load so that isJobActive can skip a second load while one is in
     * flight.
     */
    private var userClassifyJob: Job? = null

    private lateinit var adapter: EvaluationClassifyAdapter

    /**
     * Stays false until the config is read, so adding stays disabled if that read fails.
     */
    private var isAllowTeaSelf = false

    private var bottomPopup: BasePopupView? = null

    private var modifyJob: Job? = null

    private var deleteJob: Job? = null

    /**
     * Only updateAddView writes this, and both add clicks in onClick check it.
     */
    private var canAdd = false

    /**
     * Falls back to false when there are no arguments or the stored value is not a Boolean.
     */
    private val isDyLeader by lazy {
        arguments?.get("CLASS_LIST_ISDYLEADER") as? Boolean ?: false
    }

    /**
     * Holds the raw list from the last load, which is handed to EvaluationCreateEditFragment.
     */
    private var metrics: List<MetricsBean> = arrayListOf()

    /**
     * Caps the personal tags: with 3 of them, 5 - 3 = 2 > 0, so adding is still allowed if
     * teachers may create tags.
     */
    private val maxClassifyCount = 5

    /**
     * Runs only after the config load, so isAllowTeaSelf is known before the first list is drawn;
     * the refresh handler loads the list.
     */
    private fun setupList() {
        binding.rvClassifyList.setLayoutManager(LinearLayoutManager(requireContext()))
            .setAdapter(adapter)
            .setEmptyTip("")
            .onRefresh { requestUserClassifyList() }
            .setLoadMoreEndAllowed(false)
            .refresh()

        //收到分类管理消息后刷新列表
        EvaluationEventBus.messageLiveData.observe(viewLifecycleOwner) {
            if ("classifyManager" == it) {
                requestUserClassifyList()
                // Clears the message so that a later observer does not get "classifyManager" again
                // and reload a second time.
                EvaluationEventBus.postMessage("")
            }
        }
    }

    //读取是否允许教师自建标签的配置，完成后初始化列表
    private fun loadCommonCatch() {
        // setupList is passed as the last block, after the work block and the error block.
        viewLifecycleOwner.lifecycleScope.launchWithCatch({
            val catchStr= EvaluationAPI.getCommonCatchList2("606")
            LogUtils.infoTag("commonCatchDeal",catchStr)
            val obj = JSONObject(catchStr.toJson())
            // A missing catch_list means teachers may create tags. If catch_list is present, its
            // string is parsed again as JSON, and a missing isAllowTeaSelf key throws, which leads
            // to the error block.
            isAllowTeaSelf = (obj.has("catch_list")).let { bool ->
                if (bool) {
                    JSONObject(obj.getString("catch_list")).getBoolean("isAllowTeaSelf")
                } else {
                    true
                }
            }
        }, {
            LogUtils.errorTag("commonCatchDeal error", it.toJson())
        }) {
            setupList()
        }
    }

    private fun requestDeleteClassify(id: String) {
        // Ignores repeated delete requests while one is still running; on success the list
        // reloads.
        if (deleteJob.isJobActive()) return
        deleteJob = viewLifecycleOwner.lifecycleScope.launchWithCatch({
            EvaluationAPI.deleteClassify2(id)
            requestUserClassifyList()
        }, {
            ToastUtils.showError(it)
        })
    }

    //递归设置标签层级
    private fun setRankRecursively(item: MetricsBean, rank: Int) {
        // Ranks start at the given value and rise by one per level: a category is rank 1, its tags
        // rank 2, their children rank 3. Each child is also cleared of selection and registered as
        // a sub-item of its parent for expand and collapse.
        item.rank = rank
        item.children.forEach { child ->
            child.isSelected = false
            item.addSubItem(child)
            setRankRecursively(child, rank + 1)
        }
    }

    //请求评价标签列表
    private fun requestUserClassifyList() {
        // Skips the call if a load is already running, so pull-to-refresh and event messages do
        // not stack requests.
        if (userClassifyJob.isJobActive()) return
        userClassifyJob = viewLifecycleOwner.lifecycleScope.launchWithCatch({
            val userId = UserInfo.getUserId()
            EvaluationAPI.getSchoolMetrics2(userId).let {
                showClassifyList(it)
            }
        }, {
            // A failed load shows the error both in the list view and as a toast.
            binding.rvClassifyList.showError(it)
            ToastUtils.showError(it)
        })
    }

    //展示评价分类列表
    private fun showClassifyList(list: List<MetricsBean>) {
        binding.rvClassifyList.setRefreshing(false)
        metrics = list
        // With no categories, the adapter is cleared and adding depends only on the teacher
        // config.
        if (list.isEmpty()) {
            binding.clEmpty.visibility = View.VISIBLE
            adapter.replaceData(arrayListOf())
            updateAddView(isAllowTeaSelf)
        } else {
            binding.clEmpty.visibility = View.GONE
            val listNew = arrayListOf<MetricsBean>()
            // 计算个人标签数量和总好评/待改进数
            var personalTagCount = 0
            var totalPraiseCount = 0
            var totalImproveCount = 0

            list.forEach { item ->
                item.children.forEach { child ->
                    child.initEvaCount()
                    // Only children of targetType 0 that have a non-empty id count toward the
                    // personal tag limit.
                    if (child.targetType == 0) {
                        if (child.id.isNotEmpty()) personalTagCount++
                        child.praiseCount
                        child.improveCount

                        // 添加最外层的0类型标签
                        val tag0 = child.clone() as MetricsBean
                        tag0.rank = 1
                        listNew.add(tag0)
                    }
                }
                // 计算父级好评/待改进数
                item.initEvaCount()
                setRankRecursively(item, 1) // 递归设置所有层级
                // The "全部标签" row shows these sums of every category's praise and improve counts.
                totalPraiseCount += item.praiseCount
                totalImproveCount += item.improveCount
            }
            // Adding needs both free room under maxClassifyCount and teacher creation allowed.
            updateAddView(maxClassifyCount - personalTagCount > 0 && isAllowTeaSelf)

            // The row order is a header, the summary row with targetType 1, then the categories as
            // returned.
            val data = arrayListOf<MetricsBean>()
            // 添加标题项
            data.add(MetricsBean().apply {
                isHeader = true
                title = "评价指标"
            })

            // 添加“全部标签”项，统计信息在此处展示
            data.add(MetricsBean().apply {
                isHeader = false
                title = "全部标签"
                praiseCount = totalPraiseCount
                improveCount = totalImproveCount
                targetType = 1
            })
            // 添加分类列表
            data.addAll(list)
            adapter.replaceData(data)
        }
    }

    /**
     * Headers ignore clicks. Rows with an empty id open EvaluationEditFragment, rank 1 rows whose
     * targetType is not 0 expand or collapse, and all other rows open
     * EvaluationCreateEditFragment.
     */
    private fun onItemClick(position: Int) {
        val item = adapter.getItem(position)?:return
        if (item.isHeader)
            return
        if (item.id.isEmpty()) {
            _mActivity.start(EvaluationEditFragment.newInstance(1, item.id, item.targetType == 1))
        } else if (item.rank == 1 && item.targetType != 0) {
            if (item.isExpanded) {
                adapter.collapse(position)
            } else {
                adapter.expand(position)
            }
        } else {
            _mActivity.start(EvaluationCreateEditFragment.newInstance(item.id, item.title, item.targetType == 1 , isDyLeader = isDyLeader, list = metrics))
        }
    }

    private fun onItemChildClick(position: Int, viewId: Int) {
        val item = adapter.getItem(position)?:return
        // Only the more icon reacts; other child views in the row do nothing.
        if (viewId == ViewIds.img_more) {
            showItemMenu(item)
        }
    }

    private fun requestModifyName(id: String, title: String) {
        if (modifyJob.isJobActive()) return
        modifyJob = viewLifecycleOwner.lifecycleScope.launchWithCatch({
            EvaluationAPI.modifyClassify2(id, title)
            requestUserClassifyList()
        }, {
            ToastUtils.showError(it)
        })
    }

    /**
     * When adding is not allowed, the text and icon turn grey. If teachers may not create tags the
     * notice appears, otherwise the limit is reached and the whole add area is hidden.
     */
    private fun updateAddView(isAllow: Boolean) {
        if (isAllow) {
            canAdd = true
            binding.clAdd.setVisible()
            binding.tvAdd.setTextColor(Color.parseColor("#11CAAF"))
            binding.ivAdd.setBackgroundResource(DrawableIds.icon_kedianji)
            binding.tvAddNotice.setGone()
        } else {
            canAdd = false
            binding.tvAdd.setTextColor(Color.parseColor("#9B9B9B"))
            binding.ivAdd.setBackgroundResource(DrawableIds.icon_bkdianji)
            if (!isAllowTeaSelf) {
                binding.tvAddNotice.setVisible()
            } else {
                binding.clAdd.setGone()
            }
        }
    }

    private fun showAddClassGroupDialog(type: String, id: String, name: String) {
        val dialog = AddClassGroupDialog(type, name)
        // On confirm, the new name goes to requestModifyName together with the item's id.
        dialog.listener = object : AddClassGroupDialog.GroupNameListener {
            override fun onConfirm(name: String) {
                requestModifyName(id, name)
            }
        }
        dialog.show(_mActivity.supportFragmentManager, "AddClassGroupDialog")
    }

    private fun showItemMenu(bean: MetricsBean) {
        val items = mutableListOf<Int>().apply {
            add(ResourceStrings.modify_name)
            add(ResourceStrings.class_group_delete)
        }
        // Closes any menu that is still open, so only one bottom menu shows at a time.
        bottomPopup?.dismiss()
        bottomPopup = requireContext().showBottomSelect(resIds = items) { _, item ->
            when (item) {
                // The callback gives the chosen text, so each branch matches against the resolved
                // string of its resource id.
                getString(ResourceStrings.modify_name) -> {
                    showAddClassGroupDialog("修改分类名称", bean.id, bean.title)
                }

                getString(ResourceStrings.class_group_delete) -> {
                    // The delete request is sent only after the user confirms this popup.
                    showCommonPopupFromFragment(
                        content = "删除评价分类后，好评榜、评价均不能使用该评价分类，确定删除当前评价分类吗？"
                    ) {
                        requestDeleteClassify(bean.id)
                    }
                }
            }
        }
    }

    override fun initView() {
        binding.cvTitle.setListener(this)
        binding.createClassify.setOnClickListener(this)
        // The adapter must exist before setupList runs, since setupList attaches this lateinit
        // field.
        adapter = EvaluationClassifyAdapter(arrayListOf()).apply {
            setOnItemClickListener { _, _, position -> onItemClick(position) }
            setOnItemChildClickListener { _, view, position -> onItemChildClick(position, view.id) }
        }
        binding.clAdd.setOnClickListener(this)
    }

    override fun lazyInit() {
        super.lazyInit()
        // Starts the chain that first reads the config and then sets up and loads the list.
        loadCommonCatch()
    }

    override fun onClick(view: View?) {
        when(view?.id){
            ViewIds.iv_back->{
                _mActivity.onBackPressed()
            }
            ViewIds.create_classify->{
                // Nothing happens while canAdd is false, even though the view stays clickable.
                if (canAdd) {
                    _mActivity.start(EvaluationClassifyCreateFragment.newInstance("", ""))
                }
            }
            ViewIds.cl_add->{
                if (canAdd){
                    _mActivity.start(EvaluationCreateEditFragment.newInstance("", "", false, isDyLeader, list = metrics))
                }
            }
        }
    }

}
