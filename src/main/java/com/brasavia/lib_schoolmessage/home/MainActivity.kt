/*
 * Hosts two root fragments in one container and shows either the notification-plus-interactive
 * pager or the notification-only screen. The choice comes from the showAskTea extra, which
 * initView2 reads, and onResume applies it on every resume before requesting the school config. A
 * numeric "type" from the launch uri or extras is written back into the intent as an Int extra, so
 * MessageAndInteractiveFragment can read it to pick a pager page. onNewIntent does the same for
 * later intents, and point reports are saved on create and destroy.
 */
package com.brasavia.lib_schoolmessage.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.res2.LayoutIds
import app.res2.ViewIds
import com.brasavia.common.school.SchoolConfigHelper
import com.drabelia.mkbase.base.BaseActivity
import com.drabelia.mkbase.pointreport.model.PointNormal
import com.drabelia.mkbase.utils.AppInfo

class MainActivity : BaseActivity(com.brasavia.pptAssistant.R.layout.activity_school_message_main) {
    /**
     * Defaults to true, so a missing extra shows the combined pager.
     */
    private var showAskTea: Boolean = true

    // 先取 uri 中的参数，没有再取 extras，都没有时为 -1
    private val type: Int by lazy {
        (intent?.data?.getQueryParameter("type")?.toIntOrNull()
            ?: intent?.extras?.get("type")?.toString()?.toIntOrNull()
            ?: -1)
    }

    companion object {
        /**
         * Lives in the companion, so it is shared by all instances; only onCreate sets it, and
         * only to true.
         */
        private var launcherRunning = false
        fun start(context: Context, showAskTea: Boolean) {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra("showAskTea",showAskTea)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (AppInfo.isAppRunning("com.brasavia.study.launcher")) {
            launcherRunning = true
        }
        PointNormal.save("0004")
        // Stores the value back as an Int, because the fragment reads it with getIntExtra; a uri
        // query or String extra would otherwise not be found.
        if (type != -1) {
            intent.putExtra("type", type)

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        PointNormal.save("0039")
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only the uri query is parsed here, because the lazy type keeps its first value;
        // setIntent makes later intent reads, including the fragment's, see this one.
        intent.data?.getQueryParameter("type")?.toIntOrNull()?.let { intent.putExtra("type", it) }
        setIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        if (intent != null) {
            if (showAskTea) {
                showHideFragment(findFragment(MessageAndInteractiveFragment::class.java))
            } else {
                showHideFragment(findFragment(MessageFragment::class.java))
            }
        }
        checkSchoolConfig()
    }

    override fun initView2() {
        if (intent != null) {
            showAskTea = intent.getBooleanExtra("showAskTea", true)
        }
        // Loading only when absent keeps fragments that already exist, such as restored ones, from
        // being added twice.
        if (findFragment(MessageFragment::class.java) == null) {
            loadMultipleRootFragment(
                ViewIds.fl_container,
                0,
                MessageFragment.newInstance(),
                MessageAndInteractiveFragment.newInstance()
            )
        }
    }

    private fun checkSchoolConfig() {
        SchoolConfigHelper.requestConfig(this)
    }
}
