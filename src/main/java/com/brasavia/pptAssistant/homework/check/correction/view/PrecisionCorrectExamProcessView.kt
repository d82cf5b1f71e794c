/*
 * Shows per-question marking-progress statistics for one assignment. showProcessView stores the
 * question context and requests statistics for the question, workId and teaType, along with the
 * signed-in user's school and user id. A non-null result goes to showStatistics, which shows the
 * content area and fills the RecyclerView through ProcessAdapter. Each row's open action starts an
 * in-app browser page built from the stored teaType and workId plus that row's own quesId. Only
 * one request is tracked at a time, in disposable.
 */
package com.brasavia.pptAssistant.homework.check.correction.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls as WebPath
import app.res3.LayoutIds
import app.res3.ViewIds
import com.brasavia.browser.MKBrowserActivity
import com.brasavia.pptAssistant.databinding.LayoutPrecisionCorrectProcessBinding
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectProcessStatisticEntity
import com.drabelia.mkbase.ext.isNotDisposed
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.utils.RxSchedulers
import com.rxjava.rxlife.life
import io.reactivex.disposables.Disposable
import session2.UserInfo

/**
 * 精准批改-单个题目统计
 *
 */
class PrecisionCorrectExamProcessView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: LayoutPrecisionCorrectProcessBinding =
        LayoutPrecisionCorrectProcessBinding.inflate(LayoutInflater.from(context), this)

    private val adapter = ProcessAdapter()
    /**
     * Handle of the latest statistics request; showProcessView replaces it on every call and uses
     * it to cancel the previous request.
     */
    private var disposable: Disposable? = null
    private var quesTitle:String="";
    private var quesId:String="";
    private var workId:String="";
    private var questionNumber:Int = 1;
    private var teaType:Int = 1;

    init {
        binding.processList.layoutManager = LinearLayoutManager(context)
        binding.processList.adapter = adapter
    }

    /**
     * The fields are stored before the in-flight check, so openProcess uses the latest workId and
     * teaType.
     */
    fun showProcessView(questionNumber: Int,quesTitle:String,quesId:String,workId:String,teaType:Int) {
        this.questionNumber= questionNumber;
        this.quesTitle=quesTitle;
        this.quesId=quesId;
        this.workId=workId;
        this.teaType=teaType;



        // While an earlier request is still running, it is cancelled so only the latest question's
        // result gets shown.
        if (isNotDisposed(disposable)){
            disposable?.dispose()
        }
        // The request shows a loading indicator while it runs and is bound to this view through
        // rxlife's life(this); errors are only printed, and the current rows stay as they were.
        disposable =getCorrectQuesPrcess(quesId,workId,teaType)
            .compose(RxSchedulers.showLoading())
            .life(this)
            .subscribe({
             // A null result is dropped, so the earlier rows and the content visibility stay
             // unchanged.
             it ?: return@subscribe
                showStatistics(it)
           },
            {
                it.printStackTrace()
            })
    }
    /**
     * Sends schoolId and correctId from UserInfo together with the given quesId, workId and
     * teaType, parses the reply as HwCorrectProcessStatisticEntity, and applies switchSchedulers
     * before the caller adds its loading transformer.
     */
    private   fun getCorrectQuesPrcess( quesId:String,workId:String,  teaType:Int) =
        MkHttp.get(WebPath.getCorrectQueStatistic())
            .checkParam("schoolId", UserInfo.getSchoolId())
            .checkParam("workId",workId)
            .checkParam("correctId", UserInfo.getUserId())
            .checkParam("quesId",quesId)
            .checkParam("teaType",teaType)
            .asResponse2(HwCorrectProcessStatisticEntity::class.java)
            .compose(RxSchedulers.switchSchedulers())

     /**
      * quesId comes from the clicked row, while teaType and workId come from the fields, so every
      * row opens the curve page for the assignment from the last showProcessView call.
      */
     private fun openProcess(quesId: String) {
          val url = "${WebPath.getRegionHost()}/studentlearning/reviewCurve?teaType=$teaType" +
                  "&quesId=$quesId" +
                  "&workId=$workId" +
                  "&token=${UserInfo.getToken()}" +
                  "&userId=${UserInfo.getUserId()}" +
                  "&schoolId=${UserInfo.getSchoolId()}"
        // The browser opens with its navigation bar and web title hidden, openTencentX5 turned
        // off, and a fixed title meaning marking curve.
        MKBrowserActivity.start(context, url) {
            it.showNav = false
            it.showWebTitle = false
            it.openTencentX5 = false
            it.title = "阅卷曲线"
        }
    }
      private fun showStatistics(data: HwCorrectProcessStatisticEntity) {
            binding.contentLayout.visibility = View.VISIBLE
        // setItems replaces the whole list, so an empty list clears the table while the content
        // area stays visible.
        adapter.setItems(data.list)
    }

    inner class ProcessAdapter : RecyclerView.Adapter<ProcessViewHolder>() {

        private var items: List<HwCorrectProcessStatisticEntity.QuestionStatistic> = emptyList()

        /**
         * The list is assigned directly and notifyDataSetChanged rebinds every row, with no
         * per-item diffing.
         */
        fun setItems(data: List<HwCorrectProcessStatisticEntity.QuestionStatistic>) {
            items = data
            notifyDataSetChanged()
        }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProcessViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(LayoutIds.item_precision_correct_process, parent, false)
            return ProcessViewHolder(view)
        }

        override fun onBindViewHolder(holder: ProcessViewHolder, position: Int) {
            holder.bind(items[position])
        }
    }

    /**
     * Looks up the row's six text views once per inflated item, so bind only sets text and the
     * click handler.
     */
    inner class ProcessViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val numberView: TextView = itemView.findViewById(ViewIds.tv_num)
        private val typeView: TextView = itemView.findViewById(ViewIds.tv_type)
        private val totalView: TextView = itemView.findViewById(ViewIds.tv_total)
        private val averageView: TextView = itemView.findViewById(ViewIds.tv_total_aver)
        private val myAverageView: TextView = itemView.findViewById(ViewIds.tv_total_my_aver)
        private val openView: TextView = itemView.findViewById(ViewIds.tv_open)

        fun bind(item: HwCorrectProcessStatisticEntity.QuestionStatistic) {
            numberView.text = item.quesName
            // assignType values 1 to 4 map to the even, dynamic-even, quota and per-class labels;
            // any other value, including 0, falls through to the efficiency-first label.
            val typeText = when (item.assignType) {
                1 -> "平均分配"
                2 -> "动态平均"
                3 -> "定量分配"
                4 -> "按班分配"
                else -> "效率优先"
            }
            typeView.text = typeText
            // overall is shown with a percent sign appended, so 75 becomes "75%".
            totalView.text = "${item.overall}%"
            // Each average falls back to a dash only when its string form is empty; otherwise the
            // value is printed as it is.
            averageView.text = if (item.quesAverageScore.toString().isEmpty()) "-" else "${item.quesAverageScore}"
            myAverageView.text = if (item.averageScore.toString().isNotEmpty()) "${item.averageScore}" else "-"
            // The listener is set again on every bind, so a recycled holder opens the quesId of
            // the row it shows now.
            openView.setOnClickListener { openProcess(item.quesId) }
        }
    }
}
