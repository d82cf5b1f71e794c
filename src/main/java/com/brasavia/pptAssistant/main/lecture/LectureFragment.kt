/*
 * Places a ConnectFragment inside the lecture page's content container and refreshes the app theme
 * each time the page becomes visible.
 */
package com.brasavia.pptAssistant.main.lecture

import com.brasavia.pptAssistant.main.haveclass.connect.ConnectFragment
import com.brasavia.pptAssistant.themeapp.AppThemeHelper
import com.drabelia.mkbase.base.BaseFragment
import app.res3.LayoutIds
import app.res3.ViewIds

class LectureFragment : BaseFragment(LayoutIds.fragment_home_lecture) {

    companion object {
        fun newInstance() = LectureFragment()
    }

    override fun initView() {
        // The null check keeps a second ConnectFragment from being loaded when initView runs while
        // one is already attached as a child.
        if (findChildFragment(ConnectFragment::class.java) == null) {
            loadRootFragment(ViewIds.rl_content, ConnectFragment.newInstance())
        }
    }

    override fun lazyInit() {
        super.lazyInit()
    }

    override fun onVisible() {
        super.onVisible()
        // Runs on every return to visibility, not just the first, so theme changes made elsewhere
        // are applied here too.
        AppThemeHelper.updateThemeAndApp()
    }
}
