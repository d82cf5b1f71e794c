/*
 * Shows one question-bank item in a pooled web view, with a difficulty tag, a type name, a usage
 * count and a source label, and lets the user add it to or drop it from the homework kept for one
 * type code. newInstance packs the question and display options into the arguments, and initView
 * reads them back, fills the header, takes a web view from the pool and calls loadQuestion.
 * loadQuestion requests the question by id and, on error, renders the copy passed in the
 * arguments. Choose taps update the cached question list and homework bean together, and
 * onDestroyView returns the web view under the same pool tag.
 */
package com.brasavia.pptAssistant.homework.create.chosen

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.fragment.app.activityViewModels
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.check.report.entity.JYTiKuQuesModel
import com.brasavia.pptAssistant.homework.check.report.entity.SubjectQuesModel
import com.brasavia.pptAssistant.homework.check.report.entity.TiKuQuesModel
import com.brasavia.pptAssistant.homework.create.HomeWorkLocalCache
import com.brasavia.pptAssistant.homework.create.custom.bean.workJson.HomeWorkBean
import com.brasavia.pptAssistant.homework.create.feedback.HomeWorkFeedbackFragment
import com.brasavia.pptAssistant.homework.entity.BaseTikuQuesModel
import com.brasavia.pptAssistant.homework.entity.YQTikuQuesModel
import com.brasavia.pptAssistant.homework.utils.TagStyleUtils
import com.brasavia.pptAssistant.homework.utils.TikuQuesHelper
import com.brasavia.pptAssistant.homework.view.TiKuWebView
import com.brasavia.pptAssistant.homework.view.WebViewPool
import com.brasavia.pptAssistant.homework.viewmodel.HomeWorkVM
import com.brasavia.pptAssistant.databinding.FragmentHomeWorkSingleDetailsBinding
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.isNotDisposed
import com.rxjava.rxlife.life
import io.reactivex.disposables.Disposable
import app.quiz.CommonQuesTypeHelper
import app.quiz.HomeWorkQuesHelper
import app.quiz.QuestionTypeHelper
import app.quiz.SubjectQuesTypeHelper
import app.quiz.TiKuHelper
import ui.binding.FragmentViewBinding

class SingleQuestionDetailFragment :
  BaseFragment(R.layout.fragment_home_work_single_details),
  View.OnClickListener {

  /**
   * Argument fields are read lazily on first use and fall back to false, an empty string or 0 when
   * the key is missing or holds another type.
   */
  private val showAdd: Boolean by lazy {
    arguments?.get("HOME_WORK_SHOW_ADD") as? Boolean ?: false
  }

  /**
   * Decides how the question is parsed, loaded and stored, and keys every HomeWorkLocalCache read
   * and write.
   */
  private val tikuHwTypeCode: String by lazy {
    arguments?.get("HOME_WORK_TIKU_HW_TYPE_CODE") as? String ?: ""
  }

  private val useTime: Int by lazy {
    arguments?.get("HOME_WORK_USE_TIME") as? Int ?: 0
  }

  private val originSort: String by lazy {
    arguments?.get("HOME_WORK_ORIGIN_SORT") as? String ?: ""
  }

  /**
   * Shared with the host activity, and used here only for currentSubjectId.
   */
  private val viewModel by activityViewModels<HomeWorkVM>()

  private val binding by FragmentViewBinding(FragmentHomeWorkSingleDetailsBinding::class.java, this)
  /**
   * Set in initView before loadQuestion runs, because the load callbacks assert it is non-null.
   */
  private var webView: TiKuWebView? = null
  /**
   * Holds the running load request so that a second call does not start another one while it is
   * active.
   */
  private var sendDisposable: Disposable? = null

  /**
   * Also the object whose isSelected flag the choose button toggles, so the change is visible to
   * whoever passed it in.
   */
  private var question: BaseTikuQuesModel? = null

  @SuppressLint("SetTextI18n")
  override fun initView() {
    // All three branches read the same argument key, so a type code that matches none of the
    // checks gives null.
    question = when {
      QuestionTypeHelper.isSpecialCode(tikuHwTypeCode) -> {
        requireArguments().getParcelable("HOME_WORK_TIKU_QUESTION")
      }

      SubjectQuesTypeHelper.isCode103(tikuHwTypeCode) -> {
        requireArguments().getParcelable("HOME_WORK_TIKU_QUESTION")
      }

      CommonQuesTypeHelper.isCommonTypeCode(tikuHwTypeCode) -> {
        requireArguments().getParcelable("HOME_WORK_TIKU_QUESTION")
      }

      else -> {
        null
      }
    }
    // Each model keeps difficulty differently: YQ has a level, JY a rate and Subject an id object.
    // Any other model leaves the header untouched.
    question.let {
      if (it is YQTikuQuesModel) {
        TagStyleUtils.setDifficultyTag(
          binding.tvTopDifficulty,
          it.data.difficulty
        )
        binding.tvType.text = HomeWorkQuesHelper.buildTypeName(it)
      } else if (it is JYTiKuQuesModel) {
        TagStyleUtils.setDifficultyByRate(binding.tvTopDifficulty, it.degree)
        binding.tvType.text = it.cateName
      } else if (it is SubjectQuesModel) {
        TagStyleUtils.setDifficultyTag(
          binding.tvTopDifficulty,
          it.quesDiff.id
        )
        binding.tvType.text =
          CommonQuesTypeHelper.getCommonTypeName(it.quesType.id, viewModel.currentSubjectId)
      }
    }
    // The tag is this fragment's hash code as a string, and onDestroyView releases the view with
    // that same tag.
    webView = WebViewPool.obtain(binding.flWebView, hashCode().toString())
    binding.tvChoose.setOnClickListener(this)
    binding.rlTitle.setListener(this)
    loadQuestion()
    // For example, useTime 3 shows "已用：3次", while 0 leaves the label blank.
    if (useTime == 0) {
      binding.tvTime.text = ""
    } else {
      binding.tvTime.text = "已用：${useTime}次"
    }
    binding.tvOriginSort.text = originSort
    // The choose button is shown only when showAdd is true.
    binding.tvChoose.isGone = showAdd.not()
    TagStyleUtils.setSelectTag(binding.tvChoose, question!!.isSelected)
  }

  private fun loadQuestion() {
    // Returns early while an earlier request is still running, so repeated calls do not stack
    // subscriptions.
    if (sendDisposable.isNotDisposed()) return
    // life(this) ties the subscription to this fragment's lifecycle.
    sendDisposable =
      TikuQuesHelper.fetchQuestion(
        question!!.getID(),
        tikuHwTypeCode,
        0,
        viewModel.currentSubjectId
      )
        .life(this)
        .subscribe({
          if (it is TiKuQuesModel) {
            // Type 105 content is normalized first and then escaped for inline use; every other
            // type is escaped for a script.
            if (TiKuHelper.isType105(tikuHwTypeCode)) TiKuHelper.normalizeTiKuQues(it)
            webView!!.loadQuesHtml(
              if (TiKuHelper.isType105(tikuHwTypeCode)) TikuQuesHelper.escapeForInline(
                it.html
              ) else
                TikuQuesHelper.escapeForScript(it.html),
              it.tikuQuesTagIds,
              true,
              it.isSchool()
            )
          } else if (it is JYTiKuQuesModel) {
            // Answers are converted with index 0, and an empty string is passed when answers is
            // null.
            webView!!.loadJYQuestion(
              it.createWebObjectWithAnswer(1, 0, it.answers?.let { a -> HomeWorkQuesHelper.convertAnswer(0, a) } ?: "", "", true)
            )
          } else if (it is SubjectQuesModel) {
            webView!!.loadSubjectQuestion(it.createHtmlModelStr(true))
          }
        }, {
          // On failure, show the question passed in through the arguments
          if (question is YQTikuQuesModel) {
            var js = (question as YQTikuQuesModel).data.html
            // The same 105 handling is applied to the argument copy, but it is rendered with empty
            // tag ids and a false flag, unlike the fetched path.
            if (TiKuHelper.isType105(tikuHwTypeCode)) TiKuHelper.normalizeYQTikuQues(question as YQTikuQuesModel)
            webView!!.loadQuesHtml(
              if (TiKuHelper.isType105(tikuHwTypeCode)) TikuQuesHelper.escapeForInline(js) else
                TikuQuesHelper.escapeForScript(js),
              "", false, (question as YQTikuQuesModel).isSchool()
            )
          } else if (question is JYTiKuQuesModel) {
            webView!!.loadJYQuestion(
              (question as JYTiKuQuesModel).createWebObjectWithAnswer(1, 0, (question as JYTiKuQuesModel).answers?.let { a -> HomeWorkQuesHelper.convertAnswer(0, a) } ?: "", "", true)
            )
          } else if (question is SubjectQuesModel) {
            webView!!.loadSubjectQuestion((question as SubjectQuesModel).createHtmlModelStr(true))
          }
        })
  }

  override fun onInvisible() {
    super.onInvisible()
    // Stops any audio in the web view when the fragment is hidden.
    webView?.pauseAudio()
  }

  override fun onClick(v: View) {
    if (v.id == R.id.iv_back) {
      pop()
    } else if (v.id == R.id.tv_choose) {
      // Computes the new state first. When adding, it checks the limit against the cached list for
      // one more question and returns without changing anything if the limit is hit.
      val tempQuestion = question
      var isSelected = tempQuestion!!.isSelected
      isSelected = !isSelected
      if (isSelected &&
        HomeWorkQuesHelper.checkMaxQuesLimit(
          1,
          HomeWorkLocalCache.getQuesList(tikuHwTypeCode),
          tikuHwTypeCode
        )
      ) {
        return
      }
      // The shared question is changed before saving, and an empty RESULT_OK tells the caller that
      // the selection changed.
      tempQuestion.isSelected = isSelected
      setFragmentResult(Activity.RESULT_OK, bundleOf())
      TagStyleUtils.setSelectTag(binding.tvChoose, isSelected)
      // The list and the bean change together: on add, only if the id is not already listed, then
      // empty big questions are pruned; on remove, only if the id is present.
      val list = HomeWorkLocalCache.getQuesList(tikuHwTypeCode).toMutableList()
      val bean: HomeWorkBean = HomeWorkLocalCache.getHomeWork(tikuHwTypeCode)
      if (isSelected) {
        if (HomeWorkQuesHelper.getIndexById(
            tempQuestion.getID(),
            list
          ) == -1
        ) {
          list.add(tempQuestion)
          HomeWorkQuesHelper.addQuesModel(bean, tempQuestion, viewModel.currentSubjectId)
          HomeWorkQuesHelper.removeEmptyBigQues(bean)
        }
      } else {
        if (HomeWorkQuesHelper.getIndexById(
            tempQuestion.getID(),
            list
          ) != -1
        ) {
          HomeWorkQuesHelper.removeQuesById(
            list,
            tempQuestion.getID()
          )
          HomeWorkQuesHelper.removeQuesByQuestionId(bean, tempQuestion.getID())
        }
      }
      // Both are saved on every toggle, even when the id check left them unchanged.
      HomeWorkLocalCache.saveQuestions(tikuHwTypeCode, list)
      HomeWorkLocalCache.saveHomeWork(tikuHwTypeCode, bean)
    } else if (v.id == R.id.tv_right) {
      // Opens feedback with the type code and this question's id.
      if (question == null) return
      this.start(
        HomeWorkFeedbackFragment.newInstance(
          tikuHwTypeCode,
          question!!.getID()
        )
      )
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Returns the pooled web view under the tag used in initView.
    WebViewPool.releaseByTag(this.hashCode().toString())
  }

  companion object {
    /**
     * Only YQ, JY and Subject models are stored. Any other question, or null, leaves the key
     * absent, and initView then reads null. A null type code is read back as an empty string.
     */
    fun newInstance(
      question: BaseTikuQuesModel?,
      tikuHwTypeCode: String?,
      showAdd: Boolean,
      useTime: Int,
      originSort: String = ""
    ): SingleQuestionDetailFragment {
      val fragment = SingleQuestionDetailFragment()
      val bundle = Bundle()
      when (question) {
        is YQTikuQuesModel -> {
          bundle.putParcelable(
            "HOME_WORK_TIKU_QUESTION",
            question
          )
        }

        is JYTiKuQuesModel -> {
          bundle.putParcelable(
            "HOME_WORK_TIKU_QUESTION",
            question
          )
        }

        is SubjectQuesModel -> {
          bundle.putParcelable(
            "HOME_WORK_TIKU_QUESTION",
            question
          )
        }
      }
      bundle.putBoolean("HOME_WORK_SHOW_ADD", showAdd)
      bundle.putString("HOME_WORK_TIKU_HW_TYPE_CODE", tikuHwTypeCode)
      bundle.putString("HOME_WORK_ORIGIN_SORT", originSort)
      bundle.putInt("HOME_WORK_USE_TIME", useTime)
      fragment.arguments = bundle
      return fragment
    }
  }
}
