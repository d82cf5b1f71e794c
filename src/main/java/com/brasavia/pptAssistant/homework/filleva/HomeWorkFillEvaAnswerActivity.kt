/*
 * Shows a web view where the user sets the correct answer for a fill-in item, then hands that
 * answer back to the caller as an activity result. Callers build the launch intent with
 * createIntent, which stores the answer and subject id under private extra keys. The lazy
 * properties read those extras back, falling back to a blank AnswerBean and the logged-in user's
 * subject id. initView2 passes both to the web view and registers a listener, and the activity
 * finishes with RESULT_OK once the view reports an answer.
 */
package com.brasavia.pptAssistant.homework.filleva

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import app.res3.LayoutIds
import app.res3.ViewIds
import com.brasavia.pptAssistant.databinding.ActivityHomeWorkCreateFillevaAnswerBinding
import com.brasavia.pptAssistant.homework.filleva.bean.FillEvaRightAnswerBean
import com.brasavia.pptAssistant.homework.filleva.view.FillEvaSetAnswerWebView
import com.drabelia.mkbase.base.BaseActivity
import com.weikaiyun.fragmentation.SupportHelper
import session2.UserInfo
import ui.binding.ActivityViewBinding

class HomeWorkFillEvaAnswerActivity : BaseActivity(LayoutIds.activity_home_work_create_filleva_answer) {

    private val binding by ActivityViewBinding(ActivityHomeWorkCreateFillevaAnswerBinding::class.java, this)

    /**
     * Read once when the activity object is created, before any intent is available.
     */
    private val defaultSubjectId = UserInfo.getSubjectId()

    // the subject id extra must resolve to a non-null value
    private val subjectId: String by lazy {
        // A String extra takes precedence; otherwise the stored subject id is used, and
        // requireNotNull throws with the key name as its message only when both are null.
        requireNotNull(intent?.extras?.get(FILL_EVA_SUBJECT_ID) as? String ?: defaultSubjectId) { FILL_EVA_SUBJECT_ID }
    }

    private val defaultAnswerBean = FillEvaRightAnswerBean.AnswerBean()

    private val rightAnswer by lazy {
        // A missing or wrongly typed extra yields the shared blank bean, so the web view always
        // gets a non-null starting answer.
        intent?.extras?.get(FILL_EVA_ANSWER) as? FillEvaRightAnswerBean.AnswerBean ?: defaultAnswerBean
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView2() {
        binding.commonHeaderView.findViewById<View>(ViewIds.iv_back).setOnClickListener { onBackClick() }
        binding.mWebView.apply {
            onAnswerSetListener = FillEvaSetAnswerWebView.AnswerSetListener { returnAnswer(it) }
            // The qualified this is needed because inside apply a plain subjectId would refer to
            // the web view's own property.
            this.subjectId = this@HomeWorkFillEvaAnswerActivity.subjectId
            reLoadWebView(rightAnswer)
        }
    }

    override fun onPause() {
        super.onPause()
        // Hides any keyboard the web page opened, so it does not stay visible once the activity is
        // no longer in the foreground.
        SupportHelper.hideSoftInput(binding.mWebView)
    }

    private fun returnAnswer(answerBean: FillEvaRightAnswerBean.AnswerBean?) {
        val intent = Intent()
        // The result uses the same key as the launch extra, so the caller reads it back under
        // FILL_EVA_ANSWER.
        intent.putExtra(FILL_EVA_ANSWER, answerBean)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun onBackClick() {
        // No result is set here, so the caller receives RESULT_CANCELED and no answer.
        finish()
    }

    companion object IntentFactory {
        private const val FILL_EVA_ANSWER = "FILL_EVA_ANSWER"
        private const val FILL_EVA_SUBJECT_ID = "FILL_EVA_SUBJECT_ID"

        fun createIntent(
            context: Context?,
            answerBean: FillEvaRightAnswerBean.AnswerBean?,
            subjectId: String?
        ): Intent {
            return Intent(context, HomeWorkFillEvaAnswerActivity::class.java).apply {
                putExtra(FILL_EVA_ANSWER, answerBean)
                putExtra(FILL_EVA_SUBJECT_ID, subjectId)
            }
        }
    }
}
