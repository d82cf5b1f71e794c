/*
 * Shows one student's full answer review for a question. newInstance packs a title and a JSON
 * answer record into the arguments. initView parses that JSON into a HomeWorkReviewFullStudent,
 * puts the student name in the header, lists one HomeWorkReviewFullSection per answer and sums the
 * answers' scores into the score line. The header sends its clicks to onClick, where only the back
 * button is handled.
 */
package com.brasavia.pptAssistant.homework.check.report.viewmodel

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brasavia.common.view.CommonHeaderView
import com.brasavia.pptAssistant.homework.check.report.adapter.HomeWorkReviewFullAdapter
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkReviewFullAnswer
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkReviewFullStudent
import com.brasavia.pptAssistant.homework.check.report.section.HomeWorkReviewFullSection
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.resColor
import com.drabelia.mkbase.ext.resDimen
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.SpanUtils
import app.res3.ColorRes2
import app.res3.DimenRes2
import app.res3.LayoutIds
import app.res3.ViewIds

class HomeWorkResFullFragment : BaseFragment(LayoutIds.fragment_home_work_res_full), View.OnClickListener {

    private val TAG = "HomeWorkResFullFragment"

    private lateinit var mAdapter: HomeWorkReviewFullAdapter
    private var rlTitle: CommonHeaderView? = null
    private var tvQueTitle: TextView? = null
    private var tvQueScore: TextView? = null
    private var mRecyclerView: RecyclerView? = null
    /**
     * Null until initView parses the arguments, and stays null if parsing fails, which stops
     * initView before the list is built.
     */
    private var info: HomeWorkReviewFullStudent? = null

    private var quesTitle: String = ""

    companion object {

        /**
         * The two bundle keys here must match the ones read in initView, and answerJson must be a
         * JSON object holding every field read there.
         */
        fun newInstance(title: String, answerJson: String): HomeWorkResFullFragment =
            HomeWorkResFullFragment().also {
                val bundle =
                    Bundle().apply {
                        putString("title", title)
                        putString("HOME_WORK_ANSWER_STATISTICS_LIST", answerJson)
                    }
                it.arguments = bundle
            }

    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        arguments?.getString("title")?.let { quesTitle = it }
        try {
            val json: String? = arguments?.getString("HOME_WORK_ANSWER_STATISTICS_LIST")
            // Numeric fields are cast to Double and truncated to Int. A missing key or a value of
            // another type throws, the exception is logged below, and info is left null.
            val map = GsonUtil.jsonToMap(json)
            val student = HomeWorkReviewFullStudent()
            student.classId = map["classId"] as String
            student.isRight = (map["isRight"] as Double).toInt()
            student.stuId = map["stuId"] as String
            student.rowNum = (map["rowNum"] as Double).toInt()
            student.shwId = map["shwId"] as String
            student.stuAnwser = map["stuAnwser"] as String
            student.stuName = map["stuName"] as String
            student.bigQueId = map["bigQueId"] as String
            student.smallQueId = map["smallQueId"] as String
            student.smallSubQueId = map["smallSubQueId"] as String
            info = student
        } catch (e: Exception) {
            LogUtils.eTag(TAG, e.toJson())
        }
        rlTitle = findViewById(ViewIds.rl_title)
        tvQueTitle = findViewById(ViewIds.tv_que_title)
        tvQueScore = findViewById(ViewIds.tv_que_score)
        mRecyclerView = findViewById(ViewIds.mRecyclerView)
        // The listener is set before the null check, so the back button still works when the
        // arguments could not be parsed.
        rlTitle?.setListener(this)
        if (info == null) return
        rlTitle?.setTitle(info!!.stuName)
        tvQueTitle?.text = quesTitle
        mAdapter = HomeWorkReviewFullAdapter()
        mRecyclerView?.layoutManager = LinearLayoutManager(requireContext())
        mRecyclerView?.adapter = mAdapter
        val list: MutableList<HomeWorkReviewFullSection> = ArrayList()
        val answerList: List<HomeWorkReviewFullAnswer.AnswerBean> =
            info!!.getFullAnswerList(-1)
        // Each answer's stuScore is converted to Float and added up. For example, scores 2.5 and 3
        // give 5.5, and an empty list leaves 0.0.
        var totalScore = 0F
        if (!answerList.isNullOrEmpty()) {
            for (data in answerList) {
                totalScore += data.stuScore.toFloat()
                list.add(HomeWorkReviewFullSection(info!!, data))
            }
        }
        tvQueScore?.text = "总分：$totalScore"
        mAdapter.replaceData(list)
        // The score line is built as a gray label span followed by a red value span. Float
        // formatting keeps the decimal point, so a total of 5 shows as 5.0分.
        SpanUtils.with(tvQueScore).append("得分：").setForegroundColor(resColor(ColorRes2.text_gray_dark))
                .setFontSize(resDimen(DimenRes2.sp_14))
                .append("${totalScore}分").setForegroundColor(resColor(ColorRes2.text_red))
                .setFontSize(resDimen(DimenRes2.sp_16)).create()
    }

    /**
     * Only the back button id is matched, so other clicks from the header are ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.iv_back -> _mActivity.onBackPressed()
        }
    }


}
