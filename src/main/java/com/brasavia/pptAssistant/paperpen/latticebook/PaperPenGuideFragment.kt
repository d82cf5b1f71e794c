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
    /**
     * A null view has no id and matches no branch, so the click is ignored.
     */
    fun onClick(view: View?) {
        when (view?.id) {
            // Back is handed to the activity, so the activity's own back handling applies.
            ViewIds.iv_back -> _mActivity.onBackPressed()
            ViewIds.stv_start_search -> {
                // The search page is started first and this guide is popped after; keep this order
                // when changing the flow.
                start(PaperPenSearchFragment())
                pop()
            }
        }
    }

}
