/*
 * Shows the compared items full-screen in a ViewPager2, one page each, with a page counter,
 * previous/next arrows, per-page rotation and an annotation mode driven by the pen toolbar. Items
 * and the selected index come from the activity-scoped CompareViewModel, which it shares with
 * CompareListFragment: the list writes position and this fragment observes it to jump to that
 * page. Each page change rebinds the adapter and refreshes the counter and arrows. Undo and clear
 * act on the paint view of the current page, which the adapter holds.
 */
package com.brasavia.pptAssistant.compare.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import com.brasavia.common.view.graffiti2.protocol.OnViewClickListener
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.compare.adapter.CompareDetailAdapter
import com.brasavia.pptAssistant.compare.viewmodel.CompareViewModel
import com.brasavia.pptAssistant.databinding.FragmentCompareDetailBinding
import com.brasavia.pptAssistant.widget.pentool.WBPenToolBarView
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.setVisibilityState
import com.drabelia.mkbase.ext.toggleVisibility
import ui.binding.FragmentViewBinding

class CompareDetailFragment : BaseFragment(R.layout.fragment_compare_detail), View.OnClickListener {
    private val viewModel by activityViewModels<CompareViewModel>()
    private val binding by FragmentViewBinding(FragmentCompareDetailBinding::class.java, this)
    private lateinit var mAdapter: CompareDetailAdapter
    /**
     * The setter updates the UI: it shows or hides the pen toolbar, switches the button label,
     * passes the mode to the toolbar and disables swiping between pages while marking.
     */
    private var isMarkMode = false
        set(value) {
            field = value
            binding.bottomControlView.penToolBar.visibility = if (value) View.VISIBLE else View.GONE
            binding.bottomControlView.stvWriteMode.text = if (value) "退出批注" else "批注"
            binding.bottomControlView.penToolBar.setMark(value)
            binding.viewPager.isUserInputEnabled = !value
        }

    override fun initView() {
        binding.pre.setOnClickListener(this)
        binding.next.setOnClickListener(this)
        binding.bottomControlView.close.setOnClickListener(this)
        binding.imgRotate.setOnClickListener(this)
        binding.bottomControlView.stvWriteMode.setOnClickListener(this)
        binding.bottomControlView.penToolBar.setPenToolBarListener(object : WBPenToolBarView.PenToolBarListener {
            override fun onColorSizeChanged(colorMode: String, size: Int) {
            }

            override fun onEraserSelected() {
            }

            // Looks up the current page's view in the adapter's matrixViews by pager index; if
            // there is no entry or the reference is empty, nothing happens.
            override fun onUndo() {
                mAdapter.matrixViews[binding.viewPager.currentItem]?.get()?.paintView?.undo()
            }

            override fun onClearTrail() {
                mAdapter.matrixViews[binding.viewPager.currentItem]?.get()?.paintView?.clearCanvas()
            }
        })

        mAdapter =
            CompareDetailAdapter(viewModel.data.value, binding.bottomControlView.penToolBar, OnViewClickListener { _, _, _ ->
                binding.bottomControlView.root.toggleVisibility()
            })
        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Each selection rebinds all pages, then the counter and arrow visibility are
            // recomputed for the new position.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                mAdapter.notifyDataSetChanged()
                setPageIndicator(position, mAdapter.data.size)
                updateArrowButtons()
            }
        })
        binding.viewPager.adapter = mAdapter
        // Assigning here runs the setter once, because a property initializer does not, so the
        // toolbar, label and swipe state start out matching the mode.
        isMarkMode = false

        // The list page sets position before it shows this fragment; the jump is not animated, and
        // the counter is updated here as well.
        viewModel.position.observe(this) {
            binding.viewPager.setCurrentItem(it, false)
            setPageIndicator(it, mAdapter.data.size)
        }
    }

    override fun onBackPressedSupport(): Boolean {
        handleBack()
        return true
    }

    @SuppressLint("SetTextI18n")
    private fun setPageIndicator(pageIndex: Int, pageSize: Int) {
        // The index is zero-based, so index 2 of 5 reads "3/5"; only the text before the slash is
        // colored white, here "3".
        val pageIndicatorStr = "${pageIndex + 1}/$pageSize"
        val pageIndicator = SpannableString(pageIndicatorStr)
            //设置字体颜色
            .apply {
                setSpan(
                    ForegroundColorSpan(Color.parseColor("#ffffff")),
                    0,
                    pageIndicatorStr.indexOf("/"),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        binding.pageIndicator.text = pageIndicator
    }

    private fun updateArrowButtons() {
        // Previous is hidden on the first page and next on the last; with a single item both are
        // hidden.
        binding.pre.setVisibilityState(binding.viewPager.currentItem != 0)
        binding.next.setVisibilityState(binding.viewPager.currentItem != mAdapter.data.size - 1)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.pre -> {
                binding.viewPager.currentItem = binding.viewPager.currentItem - 1
            }
            R.id.next -> binding.viewPager.currentItem = binding.viewPager.currentItem + 1
            R.id.img_rotate -> {
                viewModel.data.value?.getOrNull(binding.viewPager.currentItem)?.apply {
                    // Steps rotate by 90 degrees: 0 gives 90, 270 gives (3 + 1) * 90 = 360, and
                    // 360 gives (0 + 1) * 90 = 90. Only the current page is rebound.
                    rotate = (rotate / 90F % 4 + 1) * 90F
                    mAdapter.notifyItemChanged(binding.viewPager.currentItem)
                }
            }
            R.id.close -> handleBack()
            R.id.stv_write_mode -> isMarkMode = !isMarkMode
        }
    }

    private fun handleBack() {
        // With exactly one item the activity finishes; otherwise the list fragment is shown again
        // in place of this one.
        if (mAdapter.data.size == 1) {
            _mActivity.finish()
        } else {
            _mActivity.showHideFragment(_mActivity.findFragment(CompareListFragment::class.java))
        }
    }

    companion object {
        /**
         * Arguments are an empty Bundle; all data comes from the shared view model.
         */
        fun newInstance(): CompareDetailFragment {
            val args = Bundle()
            val fragment = CompareDetailFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
