/*
 * Homework launcher. It requests the school config for the session user's subject. When that
 * request ends, whether it succeeds or fails, it opens the homework screen chosen by an intent
 * extra and finishes.
 */
package com.brasavia.launcher

import com.brasavia.pptAssistant.homework.launcher.CheckHomeWorkActivity
import com.brasavia.pptAssistant.homework.launcher.CloudExamHomeWorkActivity
import com.brasavia.pptAssistant.homework.launcher.CreateHomeWorkActivity
import com.brasavia.pptAssistant.utils.schoolconfig.SchoolConfigHelper
import com.drabelia.mkbase.ext.RxExt
import com.drabelia.mkbase.utils.ToastUtil
import io.reactivex.disposables.Disposable
import res.R
import session2.UserInfo

/**
 *作业模块
 */
class LauncherHomeWorkActivity : BaseLauncherActivity(R.layout.activity_home_work) {
    private var disposable: Disposable? = null

    override fun startTarget() { //开启作业模块
        // A repeat call while a request is still running is ignored, so only one request runs at a
        // time.
        if (!RxExt.isRunning(disposable)) {
            val subjectId: String = UserInfo.getSubjectId()
            disposable = SchoolConfigHelper.requestConfigRx(subjectId)
                .doFinally {
                    startHomeWorkByType()
                    finish()
                }
                .subscribe(
                    { },
                    { }
                )
        }
    }

    private fun startHomeWorkByType() {
        // 0 opens create and is also the default when the extra is absent, 1 opens check, and 2
        // opens cloud exam. Any other value only toasts, but the activity still finishes
        // afterwards.
        when (intent.getIntExtra("HOME_WORK_FRAGMENT_TYPE",
            0
        )) {
            0 -> {
                CreateHomeWorkActivity.start(this)
            }
            1 -> {
                CheckHomeWorkActivity.start(this)
            }
            2 -> {
                CloudExamHomeWorkActivity.start(this)
            }
            else -> {
                ToastUtil.showToast("参数异常，请检查应用版本")
            }
        }
    }
}
