/*
 * Hosts one of several interaction screens in a single activity, chosen by the KEY_TARGET string
 * extra. The report list, drafts list and default exercise screen are loaded as root fragments
 * into fl_container under AppTheme. The quick and random targets are instead added as tagged
 * dialog fragments and get theme id 0 from getThemeId. The same intent extras are passed to
 * whichever fragment or dialog is created, and destroying the activity always sends
 * sendTriggerMask(false).
 */
package com.brasavia.launcher.theinteraction

import android.content.pm.ActivityInfo
import android.os.Build

import app.res3.LayoutIds
import app.res3.StyleIds
import app.res3.ViewIds

import com.brasavia.launcher.theinteraction.draftslist.DraftsListFragment
import com.brasavia.launcher.theinteraction.exercise.ExerciseFragment
import com.brasavia.launcher.theinteraction.quick.QuickDialog
import com.brasavia.launcher.theinteraction.random.RandomDialog
import com.brasavia.launcher.theinteraction.reportlist.ReportListFragment
import com.brasavia.pptAssistant.connect.ConnectManager
import com.drabelia.mkbase.base.BaseActivity

class TeaInteractionActivity : BaseActivity(LayoutIds.activity_exercise) {
    override fun getThemeId(): Int {
        // Only the two dialog targets return 0; a missing or unknown target falls through to
        // AppTheme.
        when (intent.getStringExtra(KEY_TARGET)) {
            TARGET_QUICK, TARGET_RANDOM -> return 0
        }
        return StyleIds.AppTheme
    }

    override fun initView2() {
        // Landscape is requested on every API level except 26 (O), which keeps whatever
        // orientation is otherwise set.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
        when (intent.getStringExtra(KEY_TARGET)) {
            TARGET_REPORT_LIST -> {
                setTheme(StyleIds.AppTheme)
                // Loading is skipped when a ReportListFragment is already found, so a recreated
                // activity does not get a second copy; the drafts and exercise branches use the
                // same check.
                if (findFragment(ReportListFragment::class.java) == null) {
                    loadRootFragment(ViewIds.fl_container, ReportListFragment.createFragment(intent.extras))
                }
            }
            TARGET_QUICK -> {
                // commitAllowingStateLoss lets the dialog be added even after the activity state
                // has been saved, though that transaction is then not kept if the state is
                // restored.
                supportFragmentManager.beginTransaction()
                    .add(QuickDialog.newInstance(intent.extras), "QuickDialog")
                    .commitAllowingStateLoss()
            }
            TARGET_RANDOM -> {
                supportFragmentManager.beginTransaction()
                    .add(RandomDialog.newInstance(intent.extras), "RandomDialog")
                    .commitAllowingStateLoss()
            }
            TARGET_DRAFTS_LIST -> {
                setTheme(StyleIds.AppTheme)
                if (findFragment(DraftsListFragment::class.java) == null) {
                    loadRootFragment(ViewIds.fl_container, DraftsListFragment.newInstance(intent.extras))
                }
            }
            else -> {
                // Any target not matched above, including an intent with no KEY_TARGET extra,
                // opens the exercise screen.
                setTheme(StyleIds.AppTheme)
                if (findFragment(ExerciseFragment::class.java) == null) {
                    loadRootFragment(ViewIds.fl_container, ExerciseFragment.newInstance(intent.extras))
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This runs for every target, after the base class teardown.
        ConnectManager.getInstance().sendTriggerMask(false)
    }

    companion object {
       const val KEY_TARGET = "KEY_TARGET"

       const val TARGET_REPORT_LIST = "TARGET_REPORT_LIST"
       const val TARGET_QUICK = "TARGET_QUICK"
       const val TARGET_RANDOM = "TARGET_RANDOM"
       const val TARGET_DRAFTS_LIST = "TARGET_DRAFTS_LIST"
    }
}
