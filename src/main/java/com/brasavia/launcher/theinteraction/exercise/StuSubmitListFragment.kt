/*
 * Shows a six-column grid of a class's students for one exercise, with a live elapsed-time counter
 * and tallies for submissions, corrections and questions. initView fetches the roster for the
 * class id argument and fills the adapter. It then registers with StuStatisticsHelper, so later
 * statistics pushes for the matching work id refresh the grid and the tallies. Ending the
 * exercise, through the close button or the confirm dialog shown on back, needs a live connection;
 * it then stops the timer and opens the report fragment with the same arguments. The listener is
 * removed in onDestroyView.
 */
package com.brasavia.launcher.theinteraction.exercise

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.brasavia.common.view.decoration.GridSpaceDecoration
import com.brasavia.launcher.classRecord.ClassRecordHelper
import com.brasavia.launcher.theinteraction.analysis.StuStatisticsHelper
import com.brasavia.launcher.theinteraction.analysis.model.AnswerStatistics
import com.brasavia.launcher.theinteraction.analysis.model.GroupResponse
import com.brasavia.launcher.theinteraction.analysis.model.LikeResponse
import com.brasavia.launcher.theinteraction.exercise.adapter.StuSubmitAdapter
import com.brasavia.launcher.theinteraction.report.ReportSingleFragment
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.connect.ConnectManager
import com.brasavia.pptAssistant.databinding.FragmentStuSubmitListBinding
import com.brasavia.pptAssistant.main.user.myclass.entity.CStudentEntity
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.colorOf
import com.drabelia.mkbase.ext.dimenOf
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.setVisibilityState
import com.drabelia.mkbase.ext.stringOf
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.http.await
import com.drabelia.mkbase.utils.SpanUtils
import com.drabelia.mkbase.utils.TimeUtils
import com.drabelia.mkbase.utils.ToastUtils
import api.ApiUrls
import app.popup.showCommonPopupFromFragment
import com.rxjava.rxlife.life
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import ui.binding.FragmentViewBinding

/**
 * Arguments read here: KEY_CLASS_ID selects the roster, KEY_WORK_ID filters statistics, and
 * KEY_IS_BIG equal to 1 shows the tip and allows opening a student's review.
 */
class StuSubmitListFragment : BaseFragment(R.layout.fragment_stu_submit_list), StuStatisticsHelper.AnalysisListener, View.OnClickListener {
    private val binding by FragmentViewBinding(FragmentStuSubmitListBinding::class.java, this)
    private lateinit var mAdapter: StuSubmitAdapter
    /**
     * Kept so ending the exercise can stop the ticking before the report opens; life(this) also
     * ties the subscription to the fragment's lifecycle.
     */
    private var timerDisposable: Disposable? = null

    override fun initView() {
        binding.stvCloseQuestion.setOnClickListener(this)
        mAdapter = StuSubmitAdapter()
        binding.rvStudentList.adapter = mAdapter
        binding.rvStudentList.layoutManager = GridLayoutManager(requireContext(), 6)
        binding.rvStudentList.addItemDecoration(
            GridSpaceDecoration(
                dimenOf(R.dimen.dp_3).toInt(),
                dimenOf(R.dimen.dp_18).toInt()
            )
        )
        // Request errors go to launchWithCatch. On success the bar's maximum becomes the roster
        // size, so progress reads as submissions out of students. The helper's cached
        // answerStatistics are then redrawn, because any earlier draw used an empty adapter and so
        // a total of zero.
        viewLifecycleOwner.lifecycleScope.launchWithCatch({
            val list = MkHttp.get(ApiUrls.getStuListByClassId())
                .checkParam("classId", arguments?.getString("KEY_CLASS_ID"))
                .await<List<CStudentEntity>>()
            binding.progressBar.max = list.size
            mAdapter.replaceData(list)
            updateStatistics(StuStatisticsHelper.answerStatistics)
        })
        mAdapter.setOnItemClickListener { _, _, position ->
            handleItemClick(position)
        }
        val isBet = arguments?.getInt("KEY_IS_BIG") == 1
        binding.ivTip.setVisibilityState(isBet)
        startTimer()
        StuStatisticsHelper
            .startObserving(arguments?.getString("KEY_WORK_ID").orEmpty(), this)
        ClassRecordHelper.addRecord("0028")
    }

    // Shows the elapsed time as minutes and seconds, ticking once per second
    private fun startTimer() {
        // interval emits 0 after the first second, then 1, 2 and so on. t * 1000 turns the tick
        // count into milliseconds, so tick 75 passes 75000 to both formatters.
        timerDisposable = Observable.interval(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
            .life(this).subscribe { t: Long ->
                SpanUtils.with(binding.tvTime)
                    .append(TimeUtils.formatMinutes(t * 1000)).append("分").setFontSize(dimenOf(R.dimen.sp_10))
                    .append(TimeUtils.formatSeconds(t * 1000)).append("秒").setFontSize(dimenOf(R.dimen.sp_10))
                    .create()
            }
    }

    private fun handleItemClick(position: Int) {
        // A null item for the position ends the click with no effect.
        val student = mAdapter.getItem(position) ?: return
        val isHaveQuestion =
            StuStatisticsHelper.hasRaisedHand(student.id)
        // Navigation happens only for a student who raised a hand while KEY_IS_BIG is 1. The
        // review fragment gets the arguments, the whole roster as JSON and that student's id.
        if (isHaveQuestion && arguments?.getInt("KEY_IS_BIG") == 1
        ) {
            start(
                StuReviewListFragment.newInstance(
                    arguments,
                    mAdapter.data.toJson(),
                    student.id
                )
            )
        }
    }

    /**
     * Every entry in result counts as a submission. Entries with a non-empty correction_stuid
     * count as corrected, and those with raised hands count as questions. The denominator is the
     * current adapter size, so 12 entries among 30 students shows 12/30 with 12 in the highlight
     * color.
     */
    private fun updateStatistics(
        value: AnswerStatistics
    ) {
        val hand = value.result.size
        val size = mAdapter.data.size
        val answer = value.result.count { it.correctinfo.correction_stuid.isNotEmpty() }
        val queiton = value.result.count { it.answerinfo.hasRaiseHands() }
        val warnColor = R.color.myMainColor
        binding.progressBar.progress = hand
        SpanUtils.with(binding.tvProgress).append("提交进度（").append(hand.toString()).setForegroundColor(colorOf(warnColor))
            .append("/").append(size.toString()).append("）").create()
        SpanUtils.with(binding.stvCorrectCount).append("批改：")
            .append(answer.toString()).setForegroundColor(colorOf(warnColor)).append("人").create()
        SpanUtils.with(binding.stvQuestionCount).append("提问：")
            .append(queiton.toString()).setForegroundColor(colorOf(warnColor)).append("人").create()
    }

    override fun onAnswerStatistics(answerStatistics: AnswerStatistics) {
        // Pushes for other work ids are ignored. A matching push rebinds every cell before the
        // tallies are redrawn.
        if (arguments?.getString("KEY_WORK_ID") == answerStatistics.topicid) {
            mAdapter.notifyDataSetChanged()
            updateStatistics(answerStatistics)
        }
    }

    override fun onGroupResponse(groupResponse: GroupResponse) {

    }

    override fun onLikeResponse(likeResponse: LikeResponse) {

    }

    override fun onBackPressedSupport(): Boolean {
        showBackDialog()
        // Returning true consumes the back press, so leaving happens only through the dialog's
        // confirm action.
        return true
    }

    override fun onClick(v: View) {
        if (v.id == R.id.stv_close_question) {
            // Without a connection only a toast appears, and the timer keeps running.
            if (!ConnectManager.getInstance().isConnected()) {
                ToastUtils.show(R.string.connect_not_connect_ns.stringOf)
                return
            }
            timerDisposable?.dispose()
            start(ReportSingleFragment.createFragment(arguments))
        }
    }

    private fun showBackDialog() {
        showCommonPopupFromFragment(content = "是否结束答题？", confirmText = "结束", onConfirm = {
            if (!ConnectManager.getInstance().isConnected()) {
                ToastUtils.show(R.string.connect_not_connect_ns.stringOf)
            } else {
                timerDisposable?.dispose()
                start(ReportSingleFragment.createFragment(arguments))
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with startObserving in initView, so the helper stops calling this fragment once
        // its views are gone.
        StuStatisticsHelper.removeListener(this)
    }

    override fun onVisible() {
        super.onVisible()
        ConnectManager.getInstance().sendTriggerMask(false)
    }

    companion object {
        /**
         * The bundle may be null; then the class id is null, the work id falls back to an empty
         * string, and the KEY_IS_BIG checks are false.
         */
        fun newInstance(bundle: Bundle?): StuSubmitListFragment {
            return StuSubmitListFragment().apply {
                arguments = bundle
            }
        }
    }

}
