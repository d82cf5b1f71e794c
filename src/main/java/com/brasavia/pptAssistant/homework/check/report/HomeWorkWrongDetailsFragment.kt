/*
 * Shows the students who got one question wrong as a five-column grid, and opens a per-student
 * browser when one is tapped. newInstance writes a HomeWorkAnswerStatisticsSection into the
 * arguments as JSON, and initView parses it back. initView then splits the first answer entry's
 * comma-joined names, ids and scores and pairs them by index into QuestionItem rows. On a tap, the
 * whole row list and the tapped index go to HomeWorkResBrowseMainFragment as JSON, so the list
 * order must match the grid order.
 */
package com.brasavia.pptAssistant.homework.check.report

import android.annotation.SuppressLint
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.databinding.FragmentHomeWorkWrongDetailsBinding
import com.brasavia.pptAssistant.homework.check.report.adapter.UploadWrongStudentAdapter
import com.brasavia.pptAssistant.homework.check.report.section.HomeWorkAnswerStatisticsSection
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.utils.GsonUtil
import app.homework.answer.QuestionItem
import ui.binding.FragmentViewBinding

/**
 * @description: 作业答错详情
 */
class HomeWorkWrongDetailsFragment : BaseFragment(R.layout.fragment_home_work_wrong_details) {

    private val binding by FragmentViewBinding(FragmentHomeWorkWrongDetailsBinding::class.java, this)

    companion object {

        // 答题统计元实体
        private val HOME_WORK_ANSWER_STATISTICS_ENTITY = "HOME_WORK_ANSWER_STATISTICS_ENTITY"

        // Use this to create the fragment: without the argument, initView yields no section and
        // returns early, leaving only the back button working.
        fun newInstance(section: HomeWorkAnswerStatisticsSection): HomeWorkWrongDetailsFragment {
            val fragment = HomeWorkWrongDetailsFragment()
            fragment.arguments = bundleOf(HOME_WORK_ANSWER_STATISTICS_ENTITY to GsonUtil.toJson(section))
            return fragment
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        binding.rlTitle.findViewById<View>(R.id.iv_back)?.setOnClickListener(this::onBackClick)
        // The back button is wired before parsing so it still works when parsing yields no section
        // and the method returns.
        val homeWorkAnswerStatisticsSection = HOME_WORK_ANSWER_STATISTICS_ENTITY.let {
            GsonUtil.fromJson(arguments?.getString(it), HomeWorkAnswerStatisticsSection::class.java)
        } ?: return
        // Only the first answer entry is read; an empty answerList returns before the count or
        // grid is filled.
        val homeWorkAnswerStatisticsEntity =
            homeWorkAnswerStatisticsSection.t.answerList.firstOrNull() ?: return
        val slistBean = homeWorkAnswerStatisticsSection.t.slistBean

        binding.tvQuestionTitle.text = "第${slistBean?.sort}题"


        // The three fields are comma-joined strings whose positions line up by student. Splitting
        // an empty string gives one empty element, so an empty field still counts as one.
        val stuName = homeWorkAnswerStatisticsEntity.stuName
            .split(",")
        val stuId = homeWorkAnswerStatisticsEntity.stuId
            .split(",")
        val stuScore = homeWorkAnswerStatisticsEntity.stuScore
            .split(",")
        // The count is the longest of the three lists, so a shorter list does not drop students.
        // For example, 3 names, 3 ids and 2 scores give 3 rows, and the third row's score is "0".
        val maxOfOrNull = listOf(stuName.size, stuId.size, stuScore.size).maxOrNull() ?: 0
        binding.tvWrongCount.text = "错题人数：$maxOfOrNull"

        val stuList = mutableListOf<QuestionItem>()
        (0 until maxOfOrNull)
            .forEach {
                // A missing id or name becomes an empty string and a missing score becomes "0".
                // The remaining fields are filled from the fixed "student" and 1 and from the
                // section's bigId and typeId.
                stuList.add(
                    QuestionItem(
                        stuId.getOrElse(it) { "" },
                        stuName.getOrElse(it) { "" },
                        "student",
                        homeWorkAnswerStatisticsSection.t.bigId,
                        1,
                        homeWorkAnswerStatisticsSection.t.typeId,
                        stuScore.getOrElse(it) { "0" },
                    )
                )
            }



        binding.rvStudentList.layoutManager = GridLayoutManager(requireContext(), 5)
        val adapter = UploadWrongStudentAdapter(stuList)
        binding.rvStudentList.adapter = adapter
        // The handler closes over stuList, so the browser receives the same list, in the same
        // order, that the grid shows.
        adapter.setOnItemClickListener { adapter1, view, position ->
            onStudentItemClick(adapter, stuList, adapter1, view, position)
        }
    }

    private fun onBackClick(v: View) {
        pop()
    }


    private fun onStudentItemClick(
        adapter: UploadWrongStudentAdapter,
        stuList: MutableList<QuestionItem>,
        adapter1: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Taps on a position with no item are ignored. Otherwise the whole list goes as JSON with
        // the tapped index, so the browser can start at that student and still reach all the
        // others.
        adapter.getItem(position) ?: return
        _mActivity.start(HomeWorkResBrowseMainFragment.newInstance(stuList.toJson(), position))
    }


}
