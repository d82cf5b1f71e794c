/*
 * Shows the metric list passed in through newInstance as a two-column grid and highlights the
 * top-level metric whose children contain the preselected id. Tapping a non-header item opens a
 * MetricsSelectDialog that lists that item's children. Picking a child records its id, highlights
 * its parent, posts the child to EvaluationEventBus.metricsLiveData and leaves the screen. typeId
 * holds the chosen child id and seeds the dialog's selection each time the dialog opens.
 */
package com.brasavia.pptAssistant.evaluation.edit

import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ui.binding.FragmentViewBinding
import com.brasavia.common.view.decoration.GridSpaceDecoration
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.databinding.FragmentEvaluationEvatypeBinding
import com.brasavia.pptAssistant.evaluation.bean.MetricsBean
import com.brasavia.pptAssistant.evaluation.dialog.EvaluationEventBus
import com.brasavia.pptAssistant.evaluation.dialog.MetricsSelectDialog
import com.brasavia.pptAssistant.evaluation.edit.adapter.EvaTypeAdapter
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.dimenPx
import com.drabelia.mkbase.utils.ToastUtils

class EvaTypeChooseFragment : BaseFragment(R.layout.fragment_evaluation_evatype),
    View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    private val binding: FragmentEvaluationEvatypeBinding by FragmentViewBinding(
        FragmentEvaluationEvatypeBinding::class.java,
        this
    )
    private lateinit var mAdapter: EvaTypeAdapter

    /**
     * Id of the chosen second-level metric; it starts from the "TYPE_ID" argument and is replaced
     * when a child is picked in the dialog.
     */
    private var typeId: String = ""
    /**
     * Id of the top-level metric that owns typeId; it stays empty when no child matches.
     */
    private var selectId: String = ""
    private var list: MutableList<MetricsBean> = mutableListOf()
    private var dialog: MetricsSelectDialog? = null

    companion object {
        fun newInstance(list: MutableList<MetricsBean>, id: String) =
            EvaTypeChooseFragment().apply {
                // These keys must match the ones initView reads back.
                arguments = bundleOf("TYPE_ID" to id, "list" to list)
            }
    }

    override fun initView() {
        binding.cvTitle.setListener(this)
        binding.mSwipeRefreshLayout.setOnRefreshListener(this)
        mAdapter = EvaTypeAdapter(mutableListOf())
        // Header rows ignore taps, so only real metrics open the children dialog.
        mAdapter.setOnItemClickListener { _, _, position ->
            mAdapter.getItem(position)?.let {
                if(!it.isHeader)
                    showChildrenDialog(it)
            }
        }
        binding.rvClassifyList.layoutManager = GridLayoutManager(requireContext(), 2)
        
        val hSpace=dimenPx(R.dimen.dp_0)
        val vSpace=dimenPx(R.dimen.dp_20)

        binding.rvClassifyList.addItemDecoration(
            GridSpaceDecoration(hSpace, vSpace, hSpace, hSpace, hSpace, hSpace)
        )
        binding.rvClassifyList.adapter = mAdapter

        // A missing argument yields an empty grid instead of a crash.
        list = arguments?.getParcelableArrayList("list") ?: mutableListOf()
        typeId = arguments?.getString("TYPE_ID").orEmpty()
        mAdapter.replaceData(list)

        // return@forEach only ends the inner lambda, so every parent is still scanned; if several
        // parents own a child with typeId, the last one becomes selectId. For example, if typeId
        // matches a child of the second parent, selectId becomes that parent's id.
        list.forEach { typeBean ->
            typeBean.children.forEach {
                if (it.id == typeId) {
                    selectId = typeBean.id
                    mAdapter.setSelectedId(selectId)
                    return@forEach
                }
            }
        }
    }

    override fun onClick(view: View?) {
        if(view?.id == R.id.iv_back){
            _mActivity.onBackPressed()
        }
    }

    override fun onRefresh() {
        // Only stops the spinner; nothing is reloaded.
        binding.mSwipeRefreshLayout.isRefreshing = false

    }

    /**
     * 弹出二级指标列表选中弹框
     */
    private fun showChildrenDialog(bean: MetricsBean) {
        // Any open dialog is dismissed first, so at most one children dialog is shown at a time.
        if (dialog?.isShowing == true) {
            dialog?.dismiss()
        }
        // A parent with no children shows a toast and opens no dialog.
        if(bean.children.isEmpty()){
            ToastUtils.showShort("暂无数据 请先添加二级指标哦~")
            return
        }

        dialog = MetricsSelectDialog(requireContext(), { metrics: MetricsBean ->
            typeId = metrics.id
            // The id is updated before posting, so the dialog and adapter reflect the pick before
            // the screen closes.
            dialog?.setSelectedId(typeId)
            mAdapter.setSelectedId(bean.id)
            mAdapter.notifyDataSetChanged()
            // postValue delivers the metric asynchronously on the main thread to any observer of
            // the shared LiveData.
            EvaluationEventBus.metricsLiveData.postValue(metrics)
            _mActivity.onBackPressed()
        }, bean.children)
        dialog?.show()
        // The current child id is applied after show, so the previously chosen child appears
        // selected when the dialog reopens.
        dialog?.setSelectedId(typeId)
    }
}
