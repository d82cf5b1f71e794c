/*
 * Shows the school-resource "all" page from its layout alone, with no view setup or data.
 */
package com.brasavia.pptAssistant.resource.schoolres

import com.brasavia.pptAssistant.R
import com.drabelia.mkbase.base.BaseFragment

/**
 * @description:校内资源-全部界面
 */
class SchoolAllResFragment : BaseFragment(R.layout.fragment_school_all_res) {
    companion object {

    }

    override fun initView() {

    }
}
