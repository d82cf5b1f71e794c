/*
 * Once the login data is stored, opens EvaluationActivity and closes this launcher.
 */
package com.brasavia.launcher

import com.brasavia.pptAssistant.evaluation.EvaluationActivity
import res.R

class LauncherEvaluationActivity : BaseLauncherActivity(R.layout.activity_evaluation) {
    override fun startTarget() {
        EvaluationActivity.start(this)
        finish()
    }
}
