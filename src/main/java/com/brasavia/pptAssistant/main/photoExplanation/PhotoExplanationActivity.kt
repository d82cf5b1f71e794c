/*
 * Hosts PhotoExplanationFragment in fl_resource and forwards the "info" string that start() put in
 * the intent; a missing extra becomes an empty string.
 */
package com.brasavia.pptAssistant.main.photoExplanation

import android.content.Context
import android.content.Intent
import com.drabelia.mkbase.base.BaseActivity
import app.res3.LayoutIds
import app.res3.ViewIds

class PhotoExplanationActivity : BaseActivity(LayoutIds.activity_resource) {
    private var intentInfo: String = ""

    override fun initView2() {
        intent?.let {
            intentInfo = it.getStringExtra("info") ?: ""
        }
        // The fragment is added only when none is found, so a recreated activity does not stack a
        // second copy.
        if (findFragment(PhotoExplanationFragment::class.java) == null) {
            loadRootFragment(
                ViewIds.fl_resource,
                PhotoExplanationFragment.newInstance(intentInfo)
            )
        }
    }

    companion object {
        fun start(context: Context, info: String) {
            val intent = Intent(context, PhotoExplanationActivity::class.java)
            intent.putExtra("info", info)
            context.startActivity(intent)
        }
    }
}
