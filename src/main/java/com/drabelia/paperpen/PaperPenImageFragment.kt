/*
 * Shows a screen whose header is titled "使用教程"; the fragment itself listens to header clicks, and
 * its back icon pops the screen.
 */
package com.drabelia.paperpen

import android.view.View
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.paperpen.databinding.FragmentPenImageBinding
import ui.binding.FragmentViewBinding

class PaperPenImageFragment : BaseFragment(LayoutResources.fragment_pen_image), View.OnClickListener {
    private val binding: FragmentPenImageBinding by FragmentViewBinding(FragmentPenImageBinding::class.java, this)

    override fun initView() {
        binding.clHeader.setTitle("使用教程")
        binding.clHeader.setListener(this)
    }

    override fun onClick(view: View?) {
        // Null views are ignored; only the back icon's id triggers pop, and other clicks do
        // nothing.
        if (view == null)
            return
        if (view?.id == IdRes2.iv_back) {
            pop()
        }
    }
}
