/*
 * Hosts class management: start() launches it from any Context, and initView2 loads
 * ClassListFragment into fl_container as the root fragment and sets the fragment animator.
 */
package com.brasavia.pptAssistant.main.user.myclass

import android.content.Context
import android.content.Intent
import app.res3.LayoutIds
import app.res3.ViewIds
import com.drabelia.mkbase.base.BaseActivity
import com.drabelia.mkbase.utils.FragmentAnimatorUtils

/**
 * 描述：班级管理
 */
class ClassActivity : BaseActivity(LayoutIds.activity_class) {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, ClassActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initView2() {
        // Skips loading when a ClassListFragment already exists, such as one restored after
        // recreation, so no second root is added.
        if (findFragment(ClassListFragment::class.java) == null) {
            loadRootFragment(ViewIds.fl_container, ClassListFragment())
        }
        fragmentAnimator = FragmentAnimatorUtils.createFragmentAnimator()
    }


}
