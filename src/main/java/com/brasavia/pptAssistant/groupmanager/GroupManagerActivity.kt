/*
 * Hosts GroupManagerFragment in the cl_root container and offers helpers that build or start its
 * intent with an allow-modify flag.
 */
package com.brasavia.pptAssistant.groupmanager

import android.content.Context
import android.content.Intent
import app.res3.LayoutIds
import app.res3.ViewIds
import com.brasavia.pptAssistant.groupmanager.main.GroupManagerFragment
import com.drabelia.mkbase.base.BaseActivity

class GroupManagerActivity : BaseActivity(LayoutIds.activity_group_manger) {

    override fun initView2() {
        // The fragment is added only when findFragment returns none, so a recreated activity does
        // not add a second copy over one already present.
        val fragment: GroupManagerFragment? = findFragment(GroupManagerFragment::class.java)
        if (fragment == null) {
            addFragment(ViewIds.cl_root, GroupManagerFragment.newInstance())
        }
    }

    companion object {
        fun createIntent(context: Context, allowModify: Boolean): Intent {
            val intent = Intent(context, GroupManagerActivity::class.java)
            intent.putExtra("ALLOW_MODIFY", allowModify)
            return intent
        }

        fun start(context: Context, allowModify: Boolean) {
            context.startActivity(createIntent(context, allowModify))
        }
    }
}
