/*
 * Hosts the evaluation flow. start() launches the activity, and initView2 puts a
 * SelectClassFragment in the content container as the root fragment, sets the fragment transition
 * animator and records a point event.
 */
package com.brasavia.pptAssistant.evaluation

import android.content.Context
import android.content.Intent
import app.res3.LayoutIds
import app.res3.ViewIds
import com.brasavia.pptAssistant.evaluation.select_class.SelectClassFragment
import com.drabelia.mkbase.base.BaseActivity
import com.drabelia.mkbase.pointreport.model.PointNormal
import com.drabelia.mkbase.utils.FragmentAnimatorUtils

class EvaluationActivity : BaseActivity(LayoutIds.activity_evaluation) {

    /**
     * Named companion, so callers can use EvaluationActivity.start(context) without creating an
     * instance.
     */
    companion object EvaluationActivityLauncher {
        fun start(context: Context) {
            Intent(context, EvaluationActivity::class.java).run {
                context.startActivity(this)
            }
        }


    }

    override fun initView2() {
        // The check stops a second root fragment being loaded when the activity is recreated and
        // the fragment is restored.
        if (findFragment(SelectClassFragment::class.java) == null) {
            val selectClassFragment = SelectClassFragment.newInstance(false)
            loadRootFragment(ViewIds.fragment_content, selectClassFragment)
        }
        // 设置页面的切换动画
        setFragmentAnimator(FragmentAnimatorUtils.createFragmentAnimator())
        // Records the page visit under point code "0052" after the view is set up.
        PointNormal.save("0052")
    }
}
