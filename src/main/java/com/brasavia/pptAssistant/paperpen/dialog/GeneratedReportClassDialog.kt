/*
 * Shows a list of sent homework entities, one row per class, and opens a report for the chosen
 * row. A caller builds the dialog with Builder, which fills the fields before the dialog is shown;
 * initView then binds the adapter to that list. Tapping a row's report button stamps fixed type
 * values on that entity and stores it in the activity-scoped HomeWorkVM. It then pushes
 * HomeWorkReportFragment onto the top activity and finally calls the optional OnReportListener.
 */
package com.brasavia.pptAssistant.paperpen.dialog

import android.view.View
import androidx.fragment.app.activityViewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.common.view.CommonEmptyView
import com.brasavia.pptAssistant.databinding.DialogGeneratedReportClassBinding
import com.brasavia.pptAssistant.homework.check.report.HomeWorkReportFragment
import com.brasavia.pptAssistant.homework.entity.HomeWorkSentEntity
import com.brasavia.pptAssistant.homework.viewmodel.HomeWorkVM
import com.drabelia.mkbase.base.BaseDialogFragment
import com.drabelia.mkbase.utils.ActivityHolder
import com.weikaiyun.fragmentation.SupportActivity
import app.res3.LayoutIds
import app.res3.ViewIds
import ui.binding.FragmentViewBinding

class GeneratedReportClassDialog : BaseDialogFragment(LayoutIds.dialog_generated_report_class),
    View.OnClickListener {

    companion object

    private val binding: DialogGeneratedReportClassBinding by FragmentViewBinding(
        DialogGeneratedReportClassBinding::class.java,
        this
    )

    //-----------------------生成报告相关----------------------------//
    private val viewModel: HomeWorkVM by activityViewModels()
    /**
     * Only the Builder fills this, so a dialog the system recreates without the Builder keeps the
     * empty initial list and shows no rows.
     */
    private var sendEntities: List<HomeWorkSentEntity> = ArrayList()
    private var bookId: String = ""
    private var sendType: Int = 0
    private var classIndex: Int = 0

    /**
     * Copies its arguments onto a new dialog inside apply; anything left out keeps the defaults ""
     * and 0.
     */
    class Builder(
        private val list: List<HomeWorkSentEntity>,
        private val bookId: String = "",
        private val sendType: Int = 0,
        private val classIndex: Int = 0
    ) {
        fun build(): GeneratedReportClassDialog {
            return GeneratedReportClassDialog().apply {
                this.bookId = this@Builder.bookId
                this.sendType = this@Builder.sendType
                this.classIndex = this@Builder.classIndex
                sendEntities = list
            }
        }
    }

    interface OnReportListener {
        fun onReported()
    }

    /**
     * Called after the report fragment has been started, so the listener runs once navigation has
     * been requested.
     */
    private var listener: OnReportListener? = null

    fun setListener(listener: OnReportListener?) {
        this.listener = listener
    }

    private lateinit var mAdapter: ReportClassAdapter
    /**
     * Requires mAdapter to be set first because it is lateinit; the safe call on emptyView skips
     * the retry while it is null.
     */
    private fun refreshAdapter() {
        mAdapter.replaceData(sendEntities)
        emptyView?.performRetry()
    }

    private var emptyView: CommonEmptyView? = null
    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // getItem gives null for a position outside the data, and the click is then ignored.
        val entity = mAdapter.getItem(position) ?: return
        when (view.id) {
            ViewIds.tv_report -> {
                // These writes change the entity object in place, so the same object held in
                // sendEntities carries the new values afterwards.
                entity.firstType = 6
                entity.hwtype = 1
                entity.hwtypecode = "104"
                // Stored before the fragment is started, so the value is already in the shared
                // view model when the report screen is built.
                viewModel.sendEntity = entity
                (ActivityHolder.getTopActivity() as SupportActivity).start(HomeWorkReportFragment.newInstance())
                listener?.onReported()
            }
        }
    }

    override fun initView() {
        dialog!!.setCanceledOnTouchOutside(false)
        binding.ivClose.setOnClickListener(this)
        binding.tvLookReport.setOnClickListener(this)
        // The adapter is created and assigned before refreshAdapter runs below, which reads the
        // lateinit field.
        mAdapter = ReportClassAdapter().apply {
            setOnItemChildClickListener { adapter, view, position ->
                onItemChildClick(adapter, view, position)
            }
        }
        mAdapter.bindToRecyclerView(binding.rvClassList)
        refreshAdapter()

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            ViewIds.iv_close -> this.dismiss()
        }
    }

    /**
     * Adding tv_report as a child click view is what routes its taps to onItemChildClick; a null
     * class-name field prints as "null" in the template.
     */
    class ReportClassAdapter :
        BaseQuickAdapter<HomeWorkSentEntity, BaseViewHolder>(LayoutIds.item_class_choose) {
        override fun convert(helper: BaseViewHolder, item: HomeWorkSentEntity?) {
            helper.setText(ViewIds.tv_title, item?.title).setText(
                ViewIds.tv_class_names,
                "接收班级：${item?.classnames}"
            ).addOnClickListener(ViewIds.tv_report)
        }
    }
}
