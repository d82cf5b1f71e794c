package com.brasavia.pptAssistant.homework.check.correction

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.res3.ViewIds
import com.coorchice.library.SuperTextView
import com.brasavia.common.audio.play.AudioPlayManager
import com.brasavia.common.config.ConfigFlags
import com.brasavia.common.utils.DatabaseHolder
import com.brasavia.pptAssistant.homework.check.correction.adapter.HomeWorkCorrectBigSmallAdapter
import com.brasavia.pptAssistant.homework.check.correction.adapter.HomeWorkCorrectMarkAdapter
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectWorkStuEntity
import com.brasavia.pptAssistant.homework.check.correction.view.CorrectKeyBoardView
import com.brasavia.pptAssistant.homework.check.correction.view.CorrectMarkSelectPopupView
import com.brasavia.pptAssistant.homework.check.correction.view.HwCorrectTimerView
import com.brasavia.pptAssistant.homework.commoncache.bean.CorrectSettingSaveBean
import com.brasavia.pptAssistant.utils.CorrectSettingCache
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.handleError
import com.drabelia.mkbase.ext.launchSafe
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.ToastUtils
import com.drabelia.paperpen.viewmodel.PenMicroVM

/**
 * 新标注批阅
 */
class HomeWorkCorrectionMarkNewFragment :
		BaseFragment(),
		View.OnClickListener,
		HwCorrectTimerView {
	private val TAG = HomeWorkCorrectionMarkNewFragment::class.java.simpleName
	private var img_pre: ImageView? = null
	private var ll_select_title: LinearLayout? = null
	private var tv_title: TextView? = null
	private var view_pager: ViewPager2? = null
	private lateinit var mSelectListPop: CorrectMarkSelectPopupView
	private lateinit var mAdapter: HomeWorkCorrectMarkAdapter
	private var mTvComment: SuperTextView? = null
	private var mTvConfirm: SuperTextView? = null
	private var keyBoardView: CorrectKeyBoardView? = null
	private lateinit var correct_setting: CorrectSettingSaveBean
	private lateinit var bigSmallAdapter: HomeWorkCorrectBigSmallAdapter

	private var last_click_time = 0L
	private val hw_click_interval = 500
	private var currentPosition = 0
	private var countDownTimer: CountDownTimer? = null

	override fun observeData() {
		super.observeData()
		DatabaseHolder.instance
				.microLessonDao()
				.getAllLive()
				.observe(this) { list ->
					mAdapter.data.forEach { data ->
						if (data.student.question.isCorrect == 0 &&
								data.student.question.isPhoto == 1) {
							//组合题按小题标记微课
							data.student.qs.forEachIndexed { index, hwCorrectWorkQuesEntity ->
								hwCorrectWorkQuesEntity.hasMicroLesson =
										list.any {
											// targetType 1 matches by question only, so it applies
											// to every student. Other types must match the student
											// as well.
											if (it.targetType == 1) {
												// Indexes question.qs with the position from
												// student.qs, so both lists are expected to share
												// order and question.qs must be at least as long.
												data.student.question.qs[index].queId == it.quesId
											} else {
												data.student.stuId ==
														it.stuId &&
														data.student.question
																.qs[index]
																.queId ==
														it.quesId
											}
										}
							}
						} else {
							data.student.hasMicroLesson =
									list.any {
										if (it.targetType == 1) {
											data.student.question.queId == it.quesId
										} else {
											data.student.stuId ==
													it.stuId &&
													data.student.question.queId ==
													it.quesId
										}
									}
						}
					}
					// Any page may have changed, so all pages are rebound.
					mAdapter.notifyDataSetChanged()
				}
	}

	override fun onBackPressedSupport(): Boolean {
		goBack()
		// Back is always consumed here and goBack decides how to leave.
		return true
	}
	////点击事件区域

	override fun onClick(v: View) {
		when (v.id) {
			// Goes through the activity so the toolbar back takes the same path as the system
			// back.
			ViewIds.iv_back -> _mActivity.onBackPressed()
			ViewIds.img_pre -> {
				// Stops any running countdown first so it cannot act on the page being left.
				cancelTimer()
				// 获取当前的大题（组合题）和前一道大题（组合题）
				val currentHomeworkCorrectWorkItemEntity =
						mAdapter.getItem(view_pager!!.currentItem)
				val currentHomeworkCorrectWorkStuEntity =
						currentHomeworkCorrectWorkItemEntity?.student

				val preCurrentHomeworkCorrectWorkEntity =
						if (view_pager!!.currentItem !=
								0
						) {
							mAdapter.getItem(view_pager!!.currentItem - 1)?.student
						} else {
							// Page 0 has no previous page, so a fresh entity stands in to let the
							// comparison below still run.
							HwCorrectWorkStuEntity()
						}

				if (currentHomeworkCorrectWorkStuEntity != null &&
						!currentHomeworkCorrectWorkStuEntity
								.qs
								.isNullOrEmpty() &&
						currentHomeworkCorrectWorkStuEntity.question.isCorrect == 0 &&
						currentHomeworkCorrectWorkStuEntity.question.isPhoto ==
						1
				) {
					// Same bigId and same student means the neighbouring page is another
					// sub-question of this combined question. It is reached without checking that
					// every sub-question has been graded.
					if (currentHomeworkCorrectWorkStuEntity.question.bigId ==
							preCurrentHomeworkCorrectWorkEntity?.question?.bigId &&
							currentHomeworkCorrectWorkStuEntity.stuId ==
							preCurrentHomeworkCorrectWorkEntity.stuId
					) {
						//组合子题，这时候大题ID相同，同一个学生，直接单题跳转，不弹，
						navigateToNeighbor(
								isNext = false,
								isNeighbor = false
						) // 直接上一大题或小题
					} else {
						// 当前大题还有未批阅的小题时不跳转
						mAdapter.getItem(view_pager!!.currentItem)
								?.student
								?.qs
								?.forEach { hwCorrectWorkQuesEntity ->
									if (hwCorrectWorkQuesEntity.correctState == 0) {
										ToastUtils.showShort("当前大题未全部批阅")
										// This return leaves onClick itself, not just the loop, so
										// no page change happens. On the next button it also skips
										// updating last_click_time.
										return
									}
								}
						navigateToNeighbor(
								isNext = false,
								isNeighbor = true
						) // 直接上一大题或小题
					}
				} else {
					prevPage()
				}
			}
			ViewIds.img_next -> {
				// Taps within 500 ms of the last handled next tap are dropped. The time is
				// recorded only after a tap is handled, and the previous button has no such
				// throttle.
				if (System.currentTimeMillis() - last_click_time >= hw_click_interval) {
					cancelTimer()
					// 获取当前的大题（组合题）和下一道大题（组合题）
					val currentHomeworkCorrectWorkItemEntity =
							mAdapter.getItem(view_pager!!.currentItem)
					val currentHomeworkCorrectWorkStuEntity =
							currentHomeworkCorrectWorkItemEntity?.student
					val nextCurrentHomeworkCorrectWorkStuEntity =
							if (view_pager!!.currentItem < mAdapter.data.size) {
								mAdapter.getItem(view_pager!!.currentItem + 1)?.student
							} else {
								HwCorrectWorkStuEntity()
							}

					if (currentHomeworkCorrectWorkStuEntity != null &&
							!currentHomeworkCorrectWorkStuEntity
									.qs
									.isNullOrEmpty() &&
							currentHomeworkCorrectWorkStuEntity.question.isCorrect == 0 &&
							currentHomeworkCorrectWorkStuEntity.question.isPhoto ==
							1
					) {
						if (currentHomeworkCorrectWorkStuEntity.question.bigId ==
								nextCurrentHomeworkCorrectWorkStuEntity?.question?.bigId &&
								currentHomeworkCorrectWorkStuEntity.stuId ==
								nextCurrentHomeworkCorrectWorkStuEntity.stuId
						) {
							//组合子题，这时候大题ID相同，同一个学生，直接单题跳转，不弹，
							navigateToNeighbor(
									isNext = true,
									isNeighbor =
											false,
							) // 跳转到下一大题或其相邻小题
						} else {
							// 当前大题还有未批阅的小题时不跳转
							mAdapter.getItem(view_pager!!.currentItem)
									?.student
									?.qs
									?.forEach { hwCorrectWorkQuesEntity ->
										if (hwCorrectWorkQuesEntity.correctState == 0) {
											ToastUtils.showShort("当前大题未全部批阅")
											return
										}
									}
							navigateToNeighbor(
									isNext = true,
									isNeighbor =
											true,
							) // 跳转到下一大题或其相邻小题
						}
					} else {
						next(false)
					}
					last_click_time = System.currentTimeMillis()
				}
			}
			ViewIds.tv_right_title -> showQuestionDetails()
			ViewIds.tv_looks_history -> openHistory()
			ViewIds.tv_comment_in_revise -> showDialog()
			ViewIds.tv_revise -> setAgainRevise()
			ViewIds.tv_eligibility -> cancelAgainRevise()
			ViewIds.stv_good_answer -> toggleEvaluateState(true)
			ViewIds.stv_wrong_answer -> toggleEvaluateState(false)
			ViewIds.stv_return_hw -> pauseTimer()
			ViewIds.stv_photo_comment -> showDialog()
			ViewIds.stv_photo_confirm -> next(true)
			ViewIds.tv_return_hw -> pauseTimer()
			ViewIds.ll_select_title -> mSelectListPop.showPopupWindow(tv_title) // 标注批阅手动点击,直接显示
		}
	}

	override fun onConfigurationChanged(newConfig: Configuration) {
		super.onConfigurationChanged(newConfig)
		LogUtils.iTag(TAG, "Config changed: ${newConfig.toJson()}")
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val correctSetting = CorrectSettingCache.correctSetting
		if (ConfigFlags.isTeacher && correctSetting != null) {
			// Landscape needs a non-zero orientation and a non paper-pen homework. Without a
			// teacher flag or a cached setting, the orientation is left unchanged.
			if (correctSetting.correctOrientation !=
					0 &&
					!homeWorkVM.isPaperPen
			) { //0 默认方向，1 横屏方向
				_mActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
			} else {
				_mActivity.requestedOrientation =
						ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
			}
		}
	}

	override fun onDestroy() {
		super.onDestroy()
		PenMicroVM.clearHomeWorkData()
		cancelTimer()
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Tells the shared view model to refresh after leaving marking.
		getWorkViewModel().refresh.postValue("mark")
		// unregisterReceiver throws IllegalArgumentException if the receiver is not registered, so
		// it must be registered once per view.
		_mActivity.unregisterReceiver(phoneStateReceiver)
	}

	override fun onInvisible() {
		super.onInvisible()
		AudioPlayManager.stop()
	}

	override fun onOkClick(score: Float, isFull: Boolean) {
		val mHomeworkEntity = mAdapter.getItem(view_pager!!.currentItem)
		mHomeworkEntity?.student?.apply {
			// The score is kept as text, for example 5f becomes "5.0".
			stuScores = score.toString()
			needSave = true
			if (question.isCorrect == 0 && question.isPhoto == 1) {
				qs[currentPosition].stuScores = score.toString()
				// findFirstUncorrectedIndex equal to qs.size means every sub-question is graded.
				// In that case the whole combined question is selected instead of moving to the
				// next sub-question.
				if (findFirstUncorrectedIndex() != qs.size) {
					changeSelect(true, currentPosition)
				} else { //大题判断
					bigSmallAdapter.setSelectPosition(currentPosition)
					bigSmallAdapter.setSelectState(1)
					changeSelect(true, currentPosition, true)
				}
			} else {
				next(true)
			}
		}
	}

	override fun resetTimer() {
		// Only stops the countdown when auto-correct is on and correctScore is 0. Otherwise the
		// timer keeps running.
		if (correct_setting.isAutoCorrect && correct_setting.correctScore == 0) {
			countDownTimer?.cancel()
		}
	}

	override fun hideDialog() {
		toggleEvaluateState(false)
	}

	fun navigateToNeighbor(isNext: Boolean, isNeighbor: Boolean) {
		// Runs in the view's scope so it is cancelled with the view. Failures are logged and
		// handled instead of thrown.
		viewLifecycleOwner.lifecycleScope.launchSafe(
				{
					if (isNext) next(isNeighbor) else prevPage()
				},
				{
					LogUtils.eTag(TAG, "nextOrPrev error", it.toJson())
					it.handleError()
				},
				onComplete = {}
		)
	}

	companion object {
		fun newInstance(
				homeWorkStatus: Int,
				stuKey: String,
				targetOffset: Int
		): HomeWorkCorrectionMarkNewFragment =
				HomeWorkCorrectionMarkNewFragment()
						.apply {
							// These keys must match the names used when the arguments are read.
							arguments =
									bundleOf(
											"HOME_WORK_CORRECTION_TYPE" to
													homeWorkStatus,
											"HOME_WORK_CORRECTION_TARGET_STUDENT" to
													stuKey,
											"HOME_WORK_CORRECTION_TARGET_OFFSET" to
													targetOffset,
									)
						}
	}
}
