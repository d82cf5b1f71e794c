/*
 * Shows the pen guide screen with a back header and a start-search button. Back goes through the
 * activity's back handling, and the search button opens PaperPenSearchFragment in place of this
 * guide.
 */
package com.brasavia.pptAssistant.paperpen.latticebook

import android.view.View
import app.res3.LayoutIds
import app.res3.ViewIds
import com.brasavia.pptAssistant.databinding.FragmentPenGuideBinding
import com.drabelia.mkbase.base.BaseFragment
import om.drabelia.paperpen.PaperPenSearchFragment
import ui.binding.FragmentViewBinding

class PaperPenGuideFragment : BaseFragment(LayoutIds.fragment_pen_guide), View.OnClickListener {

    private val bindingProperty = FragmentViewBinding(FragmentPenGuideBinding::class.java, this)

    private val binding: FragmentPenGuideBinding by bindingProperty

    override
    fun initView() {
        binding.headerView.setListener(this)
        binding.startSearchView.setOnClickListener(this)
    }

    override
    fun onClick(view: View?) {
        when (view?.id) {
            // Uses the activity's back handling instead of popping this fragment itself.
            ViewIds.iv_back -> _mActivity.onBackPressed()
            // The search page takes this guide's place, so going back from it shows the pen home.
            ViewIds.stv_start_search -> startWithPop(PaperPenSearchFragment())
        }
    }

}
