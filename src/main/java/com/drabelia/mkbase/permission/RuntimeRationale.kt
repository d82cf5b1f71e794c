package com.drabelia.mkbase.permission

import android.content.Context
import rationale.CorrectExamCallback
import rationale.RationaleExecutor

class RuntimeRationale : CorrectExamCallback<List<String>> {

    /**
     * Lists the permissions about to be asked; OK continues the request, cancel ends it as denied.
     */
    override fun showRationale(context: Context, data: List<String>, executor: RationaleExecutor) {
        PermissionDialog.show(context, data, { executor.execute() }, { executor.cancel() })
    }
}
