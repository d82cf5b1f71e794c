/*
 * Hosts either the share center or the share record list in fl_container. The IS_NEW_RESOURCE
 * extra that start() writes picks which one, and the activityType extra is passed on to it. The
 * root fragment is loaded only when no fragment of that class exists yet, so a recreated activity
 * keeps its restored fragment instead of adding a second one.
 */
package com.brasavia.pptAssistant.resourcelib.share_record

import android.content.Context
import android.content.Intent
import android.view.View
import com.brasavia.pptAssistant.resource.sharecenter.ShareCenterFragment
import com.drabelia.mkbase.base.BaseActivity
import app.res3.LayoutIds
import app.res3.ViewIds

class UnifiedShareActivity : BaseActivity(LayoutIds.activity_unified_share), View.OnClickListener {

    override fun initView2() {
        // With no intent, activityType is an empty string and the record list is shown.
        val isStartNewResource = intent != null
        val activityType = if (isStartNewResource) intent.getStringExtra("activityType") else ""
        val isNewResource = if (isStartNewResource) intent.getBooleanExtra("IS_NEW_RESOURCE", false) else false
        if (isNewResource) {
            if (findFragment(ShareCenterFragment::class.java) == null)
                loadRootFragment(ViewIds.fl_container, ShareCenterFragment.newInstance(activityType, true))
        } else if (findFragment(ShareRecordFragment::class.java) == null) {
            loadRootFragment(ViewIds.fl_container, ShareRecordFragment.newInstance(activityType, true))
        }
        findViewById<View>(ViewIds.iv_back).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.iv_back -> {
                finish()
            }
            else -> {

            }
        }
    }

    companion object {
        /**
         * activityType may be null. It is stored as given and read back with getStringExtra in
         * initView2.
         */
        fun start(context: Context, activityType: String?, isNewResource: Boolean) {
            val intent = Intent(context, UnifiedShareActivity::class.java)
            intent.putExtra("activityType", activityType)
            intent.putExtra("IS_NEW_RESOURCE", isNewResource)
            context.startActivity(intent)
        }
    }
}
