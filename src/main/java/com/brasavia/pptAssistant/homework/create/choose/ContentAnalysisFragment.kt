/*
 * Shows an analysis of a homework's questions in four sections: question types, a difficulty pie
 * chart, a per-question detail table and a knowledge-point table. All figures are fixed values
 * built inside loadAnalysisData. That method runs both from observeData and from a
 * pull-to-refresh. It redraws the chart, hands each list to its adapter and then stops the refresh
 * spinner. initView must run first, because the load reads the lateinit adapters and empty views
 * it creates. Clicks on the two "more" labels expand or collapse the matching lists.
 */
package com.brasavia.pptAssistant.homework.create.choose

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.brasavia.common.view.CommonEmptyView
import com.brasavia.pptAssistant.databinding.FragmentContentAnalysisBinding
import com.brasavia.pptAssistant.homework.create.choose.adapter.DetailAdapter
import com.brasavia.pptAssistant.homework.create.choose.adapter.KnowledgePointAdapter
import com.brasavia.pptAssistant.homework.create.choose.adapter.TypeAdapter
import com.brasavia.pptAssistant.homework.create.choose.bean.AnalysisBean
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import app.chart.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.setVisibilityState
import app.res3.LayoutIds
import app.res3.ViewIds
import ui.binding.FragmentViewBinding

/**
 *功能描述：题目分析
 */
class ContentAnalysisFragment :
    BaseFragment(LayoutIds.fragment_content_analysis),
    View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    companion object {
        /**
         * Builds the fragment with an empty arguments Bundle, so nothing is passed in through
         * arguments.
         */
        fun create(): ContentAnalysisFragment {
            val args = Bundle()
            val fragment = ContentAnalysisFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The view binding comes from the FragmentViewBinding delegate; every view access in this
     * class goes through it.
     */
    private val binding: FragmentContentAnalysisBinding by FragmentViewBinding(FragmentContentAnalysisBinding::class.java, this)
    private lateinit var mTypeAdapter: TypeAdapter
    private lateinit var mDetailAdapter: DetailAdapter
    private lateinit var mPointAdapter: KnowledgePointAdapter

    /**
     * Placeholder views that each adapter shows when its list is empty; initView creates them with
     * section-specific messages.
     */
    private lateinit var mTypeCmv: CommonEmptyView
    private lateinit var mDetailCmv: CommonEmptyView
    private lateinit var mPointCmv: CommonEmptyView

    /**
     * 加载数据
     */
    private fun loadAnalysisData() {
        // The pie chart is rebuilt on every load, so a refresh replaces its data instead of
        // appending to it.
        setupPieChart()
        //  题型分析数据
        val datas_type: MutableList<AnalysisBean.Type> = arrayListOf()
        datas_type.add(AnalysisBean.Type().apply {
            typeName = "单选题"
            typeNumber = 1
            proportion = "10%"
        })
        datas_type.add(AnalysisBean.Type().apply {
            typeName = "填空题"
            typeNumber = 3
            proportion = "30%"
        })
        datas_type.add(AnalysisBean.Type().apply {
            typeName = "判断题"
            typeNumber = 2
            proportion = "20%"
        })
        datas_type.add(AnalysisBean.Type().apply {
            typeName = "主观题"
            typeNumber = 4
            proportion = "40%"
        })
        mTypeAdapter.setTypes(datas_type)
        // The empty view is attached only on the first load; later refreshes find it already set
        // and keep it.
        if (mTypeAdapter.emptyView == null) {
            mTypeAdapter.setEmptyView(mTypeCmv)
        }
        //详细分析数据
        val datas_detail: MutableList<AnalysisBean.Detail> = arrayListOf()
        datas_detail.add(AnalysisBean.Detail().apply {
            titleNo = 1
            typeName = "单选题"
            point = "平移及其相关概念"
            difficult = "容易"
        })
        datas_detail.add(AnalysisBean.Detail().apply {
            titleNo = 2
            typeName = "填空题"
            point = "三角函数相关概念"
            difficult = "中等"
        })
        datas_detail.add(AnalysisBean.Detail().apply {
            titleNo = 3
            typeName = "判断题"
            point = "三角形的面积"
            difficult = "中等"
        })
        datas_detail.add(AnalysisBean.Detail().apply {
            titleNo = 4
            typeName = "主观题"
            point = "两平面垂直证明"
            difficult = "较易"
        })
        datas_detail.add(AnalysisBean.Detail().apply {
            titleNo = 5
            typeName = "主观题"
            point = "两平面夹角"
            difficult = "较难"
        })
        mDetailAdapter.setDetails(datas_detail)
        // The expand toggle appears only when there are more than two rows; here 5 rows > 2, so it
        // is shown.
        binding.tvDetailAnalysis.setVisibilityState(datas_detail.size > 2)
        if (mDetailAdapter.emptyView == null) {
            mDetailAdapter.setEmptyView(mDetailCmv)
        }
        //知识点分析数据
        val datas_point: MutableList<AnalysisBean.KnowledgePoint> = arrayListOf()
        datas_point.add(AnalysisBean.KnowledgePoint().apply {
            point = "两平面夹角"
            titleNo = "4，5"
            score = 20
        })
        datas_point.add(AnalysisBean.KnowledgePoint().apply {
            point = "两平面垂直证明"
            titleNo = "6"
            score = 30
        })
        datas_point.add(AnalysisBean.KnowledgePoint().apply {
            point = "三角函数应用"
            titleNo = "1,2，3"
            score = 50
        })
        mPointAdapter.setPoints(datas_point)
        // Same rule as for the detail list: 3 knowledge points > 2, so the toggle is shown.
        binding.tvPointAnalysis.setVisibilityState(datas_point.size > 2)
        if (mPointAdapter.emptyView == null) {
            mPointAdapter.setEmptyView(mPointCmv)
        }
        // Ends the spinner started by a pull; on the first load from observeData the spinner isn't
        // running, and this has no visible effect.
        binding.swipeRefreshLayout.isRefreshing = false
    }

    /**
     * Everything loadAnalysisData uses is created here, so this must complete before observeData
     * or onRefresh runs.
     */
    override fun initView() {
        binding.header.setListener(this)
        binding.tvDetailAnalysis.setOnClickListener(this)
        binding.tvPointAnalysis.setOnClickListener(this)
        binding.typeAnalysisItem.title.text = "题型分析"
        binding.difficultyAnalysisItem.title.text = "难度分析"
        binding.detailAnalysisItem.title.text = "细目表分析"
        binding.pointAnalysisItem.title.text = "知识点分析"
        mTypeCmv = CommonEmptyView(requireContext(), "本次作业暂无题型")
        mDetailCmv = CommonEmptyView(requireContext(), "本次作业暂无细目表")
        mPointCmv = CommonEmptyView(requireContext(), "本次作业暂无知识点")
        mTypeAdapter = TypeAdapter()
        mDetailAdapter = DetailAdapter()
        mPointAdapter = KnowledgePointAdapter()
        binding.typeAnalysisList.adapter = mTypeAdapter
        binding.detailAnalysisList.adapter = mDetailAdapter
        binding.pointAnalysisList.adapter = mPointAdapter
        binding.tvDetailAnalysis.setOnClickListener(this)
        binding.tvPointAnalysis.setOnClickListener(this)
        // Pulling the list calls onRefresh, which reloads the same fixed data.
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        // Sets how far the user must pull before the refresh fires.
        binding.swipeRefreshLayout.setDistanceToTriggerSync(200)
    }

    private fun setupPieChart() {
        val pieChart = findViewById(ViewIds.pieChartView) as PieChart?
        val data_map = linkedMapOf<String, Int>().apply {
            // The keys are difficulty bands with their score ranges and the values are question
            // counts. A linked map keeps insertion order, so the chart entries keep this order.
            put(
                "容易（0.8，1]",
                6
            )
            put(
                "较易（0.6，0.8]",
                3
            )
            put(
                "中等[0.4，0.6]",
                1
            )
            put(
                "较难（0.2，0.4]",
                2
            )
            put(
                "困难[0.0，0.2]",
                0
            )
        }
        // Each entry takes its count as the slice size and the band text as its label; with counts
        // 6, 3, 1, 2, 0 the total is 12, so the first slice is 50%.
        val entries = data_map.map { (key, value) ->
            PieEntry(value.toFloat(), key)
        }
        // The colors pair with the entries by position, so the first band gets the first color,
        // and so on through all five.
        val colors = listOf(
            Color.parseColor("#00CAAF"),
            Color.parseColor("#1190E2"),
            Color.parseColor("#FF9D00"),
            Color.parseColor("#FF5762"),
            Color.parseColor("#181818")
        )
        configurePieChart(pieChart!!)
        fillPieData(pieChart, entries, colors, data_map)
    }

    /**
     * 函数描述：配置图表
     */
    private fun configurePieChart(pieChart: PieChart) {
        // 基础设置
        pieChart.apply {
            //数据百分比显示模式
            setUsePercentValues(true)
            // In percent mode the formatter receives each slice's share, but PieValueFormatter
            // ignores it and shows the raw count instead.
            description.isEnabled = false
            //图表偏移
            setExtraOffsets(20f, 20f, 50f, 20f)
            ///惯性转动摩擦系数
            dragDecelerationFrictionCoef = 0.95f
            setDrawCenterText(false)
            isDrawHoleEnabled = false
        }
        // 设置图例
        pieChart.legend.apply {
            orientation = Legend.LegendOrientation.VERTICAL
            horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
            verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
            // Together with the large right extra offset above, this pushes the vertical legend to
            // the right of the pie.
            setXOffset(100f)
            setYOffset(0f)
            setYEntrySpace(0f)
        }
        // 标签设置
        pieChart.setDrawEntryLabels(false)
        // Entry labels are switched off on the line above, so this color and size only take effect
        // if they are turned back on.
        pieChart.setEntryLabelColor(Color.BLACK)
        pieChart.setEntryLabelTextSize(13f)
        // 旋转效果
        pieChart.rotationAngle = 0f
        pieChart.isRotationEnabled = false
        pieChart.isHighlightPerTapEnabled = true
        // 选中监听
        pieChart.setOnChartValueSelectedListener(ValueSelectListener())
    }

    /**
     * 选中监听
     */
    class ValueSelectListener : OnChartValueSelectedListener {
        /**
         * Both selection callbacks leave all state unchanged, so tapping a slice only highlights
         * it.
         */
        override fun onValueSelected(e: Entry, h: Highlight) {
        }

        override fun onNothingSelected() {
        }
    }

    /**
     * 填充数据
     */
    private fun fillPieData(
        pieChart: PieChart,
        entries: List<PieEntry>,
        colors: List<Int>, data_map: Map<String, Int>
    ) {
        // 数据集设置
        val dataSet = PieDataSet(entries, "").apply {
            setColors(colors)
            setDrawValues(true)
            setValueTextSize(12f)
            setValueTextColor(Color.BLACK)
            setValueLinePart1Length(0.4f)
            setValueLinePart2Length(0.4f)
            setValueLinePart1OffsetPercentage(80f)
            setValueLineColor(Color.parseColor("#CCCCCC"))
            // Values are drawn outside their slices on leader lines, using the part lengths and
            // the line color set above.
            setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE)
            // A zero shift keeps a highlighted slice in place instead of pulling it outward.
            setSelectionShift(0f)
            setSliceSpace(0f)
        }
        // 数据设置
        val data = PieData(dataSet).apply {
            //设置数值格式化
            setValueFormatter(
                PieValueFormatter(data_map)
            )
        }
        // Assigning new data does not repaint by itself; invalidate triggers the redraw.
        pieChart.data = data
        pieChart.invalidate()
    }

    /**
     * 数值格式化
     */
    class PieValueFormatter(
        private val data_map: Map<String, Int>
    ) : ValueFormatter() {
        /**
         * The count is looked up by the entry's label, not from the value. The entry labelled
         * "较易（0.6，0.8]" shows "3个" rather than 25%, and a label missing from the map shows "0个".
         */
        override fun getPieLabel(value: Float, pieEntry: PieEntry): String {
            return "${data_map[pieEntry.label] ?: 0}个"
        }
    }

    /**
     * The initial load and onRefresh share one path, so both show the same data.
     */
    override fun observeData() {
        loadAnalysisData()
    }

    override fun onClick(view: View) {
        when (view.id) {
            // The header's back action arrives here through binding.header.setListener(this) in
            // initView.
            ViewIds.iv_back -> _mActivity.onBackPressed()
            ViewIds.tv_detail_analysis -> {
                // Flips the adapter's state first and then reads it back. The label reads "收起"
                // while the list is expanded and "查看更多" once it is collapsed again.
                mDetailAdapter.setExpanded(!mDetailAdapter.getExpanded())
                binding.tvDetailAnalysis.text =
                    if (!mDetailAdapter.getExpanded()) "查看更多" else "收起"
            }
            ViewIds.tv_point_analysis -> {
                mPointAdapter.setExpanded(!mPointAdapter.getExpanded())
                binding.tvPointAnalysis.text =
                    if (!mPointAdapter.getExpanded()) "查看更多" else "收起"
            }
        }
    }

    override fun onRefresh() {
        loadAnalysisData()
    }
}
