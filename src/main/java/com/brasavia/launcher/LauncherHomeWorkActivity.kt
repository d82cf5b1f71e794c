package com.brasavia.launcher

import android.content.Intent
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
        when (intent.getIntExtra("HOME_WORK_FRAGMENT_TYPE",
            0
        )) {
            0 -> {
                startActivity(Intent(this, CreateHomeWorkActivity::class.java))
            }
            1 -> {
                startActivity(Intent(this, CheckHomeWorkActivity::class.java))
            }
            2 -> {
                startActivity(Intent(this, CloudExamHomeWorkActivity::class.java))
            }
            else -> {
                ToastUtil.showToast("参数异常，请检查应用版本")
            }
        }
    }
}
