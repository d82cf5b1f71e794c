/*
 * Hosts homework exam correction. start packs the work, exam, status and role values into intent
 * extras, and initView2 hands those same extras to one of two fragments, chosen by the
 * precision-teaching flag. A fragment is loaded as root only when the fragment manager does not
 * already hold it. A point record under code "0202" is marked when the view is set up and inserted
 * when the activity is destroyed.
 */
package com.brasavia.pptAssistant.homework.check.correction

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import app.res3.LayoutIds
import app.res3.ViewIds
import com.brasavia.pptAssistant.homework.precision.PrecisionCorrectExamNewFragment
import com.drabelia.mkbase.base.BaseActivity
import com.drabelia.mkbase.pointreport.model.PointNormal

class HwCorrectExamActivity : BaseActivity(
    LayoutIds.activity_home_work,
    true
) {

    companion object {
        fun start(
            context: Context,
            workId: String,
            examId: String,
            title: String,
            status: Int,
            isPrecisionTeaching: Boolean = false,
            roleType: Int = 0,
            extraCorrect: Int = 0,
            isLimit: Boolean = false,
            isTran: Boolean = false
        ) {
            // These keys must match the one read in initView2 and the bundle passed on to the
            // chosen fragment.
            val bundle = bundleOf(
                "HOME_WORK_CORRECTION_TYPE" to status,
                "HOME_WORK_HW_ID" to workId,
                "HOME_WORK_EXAM_ID" to examId,
                "HOME_PRECISION_TEACHING" to isPrecisionTeaching,
                "HOME_ROLE_TYPE" to roleType,
                "HOME_EXTRA_CORRECT" to extraCorrect
            )
            val intent = Intent(context, HwCorrectExamActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Completes the point record that initView2 marked under the same code.
        PointNormal.insert("0202")
    }

    override fun initView2() {
        // Extras are assumed present, which holds when the activity is opened through start.
        if (intent.extras!!.getBoolean("HOME_PRECISION_TEACHING")) {
            // After recreation the restored fragment is already present, so skipping the load
            // avoids stacking a second copy.
            if (findFragment(PrecisionCorrectExamNewFragment::class.java) == null) {
                loadRootFragment(
                    ViewIds.fl_container,
                    PrecisionCorrectExamNewFragment.newInstance(intent.extras!!)
                )
            }

        } else {
            if (findFragment(HwCorrectExamFragment::class.java) == null) {
                loadRootFragment(
                    ViewIds.fl_container, HwCorrectExamFragment.newInstance(intent.extras!!)
                )
            }
        }

        PointNormal.mark("0202")
    }

}
