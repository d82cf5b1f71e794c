/*
 * Answers a rationale request by showing the overlay permission popup and calling
 * executor.execute() once the user confirms.
 */
package com.drabelia.mkbase.permission

import android.content.Context
import rationale.CorrectExamCallback
import rationale.RationaleExecutor

class OverlayRationale: CorrectExamCallback<Void?> {

    override fun showRationale(context: Context, data: Void?, executor: RationaleExecutor) {
        PermissionDialog.showOverlay(context) {
            executor.execute()
        }
    }
}
