package com.drabelia.mkbase.permission

import android.app.Activity
import com.hjq.permissions.IPermissionInterceptor

class PenConfig : IPermissionInterceptor {

    /**
     * Explains the missing permissions first; the system is asked only after "去授权" is tapped.
     */
    override fun launchPermissionRequest(activity: Activity, permissions: List<String>, request: Runnable) {
        NewPermissionDialog.show(activity, permissions, { request.run() }, {}, null)
    }
}
