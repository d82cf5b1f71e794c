/*
 * Micro-course launcher. It asks for read and write storage permissions, then opens
 * TeachResourceActivity through startFromMicro with a null argument. It finishes whether the
 * permissions are granted or refused.
 */
package com.brasavia.launcher

import android.Manifest
import com.brasavia.pptAssistant.resourcelib.teach_res.TeachResourceActivity
import com.drabelia.mkbase.permission.PermissionUtils
import res.R

/**
 * 微课
 */
class LauncherMicroCourseActivity : BaseLauncherActivity(R.layout.activity_evaluation) {

    override fun startTarget() {
        PermissionUtils.requestWithRationale(
            this, true,
            {
                TeachResourceActivity.startFromMicro(this, null)
                finish()
            },
            {
                finish()
            }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }
}
