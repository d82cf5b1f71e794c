/*
 * Shows a short pen guide with a back header and an acknowledge button. Both close the guide
 * through the activity's back handling, so it holds no other state or navigation.
 */
package com.brasavia.pptAssistant.paperpen.latticebook

import android.view.View
import app.res3.LayoutIds
import app.res3.ViewIds
import com.brasavia.pptAssistant.databinding.FragmentPenMicroGuideBinding
import com.drabelia.mkbase.base.BaseFragment
import ui.binding.FragmentViewBinding

class PaperPenMicroGuideFragment : BaseFragment(LayoutIds.fragment_pen_micro_guide), View.OnClickListener {

    private val bindingProperty = FragmentViewBinding(FragmentPenMicroGuideBinding::class.java, this)

    private val binding: FragmentPenMicroGuideBinding by bindingProperty

    override fun initView() {
        binding.header.setListener(this)
        binding.stvKnow.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            ViewIds.iv_back -> _mActivity.onBackPressed()
            // Acknowledging the guide leaves the same way as the back icon.
            ViewIds.stv_know -> _mActivity.onBackPressed()
        }
    }
}
