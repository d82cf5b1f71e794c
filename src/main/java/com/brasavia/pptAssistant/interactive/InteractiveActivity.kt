/*
 * Activity that only hosts InteractiveNwfsFragment in fl_container, started through the static
 * start helper.
 */
package com.brasavia.pptAssistant.interactive

import android.content.Context
import android.content.Intent
import app.res3.LayoutIds
import app.res3.ViewIds
import com.drabelia.mkbase.base.BaseActivity

/**
 * 互动中心: hosts the school notice, class notice and interactive Q&A tabs.
 */
class InteractiveActivity : BaseActivity(LayoutIds.activity_interactive) {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, InteractiveActivity::class.java)
            // A non-Activity context, such as an application or service, has no task of its own,
            // so the intent needs FLAG_ACTIVITY_NEW_TASK or startActivity fails.
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override fun initView2() {
        // After recreation the fragment manager has already restored the root fragment, so a
        // second copy is loaded only when none is found.
        if (findFragment(InteractiveNwfsFragment::class.java) == null) {
            loadRootFragment(ViewIds.fl_container, InteractiveNwfsFragment.newInstance())
        }
    }
}
