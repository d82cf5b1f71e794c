/*
 * Shows the compared items in a two-column grid where each item can be rotated or opened in
 * CompareDetailFragment, with a drawing overlay for annotating the grid. Items come from the
 * activity-scoped CompareViewModel, which it shares with the detail page. Tapping an item's
 * background writes its index to position before switching fragments, and the detail page observes
 * that value. Buttons switch between a normal state and an edit state in which the pen toolbar,
 * paint view and back label appear and the rotate controls are hidden. The pen toolbar's undo and
 * clear go straight to the single paint view.
 */
package com.brasavia.pptAssistant.compare.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.compare.adapter.CompareItemDecoration
import com.brasavia.pptAssistant.compare.adapter.CompareListAdapter
import com.brasavia.pptAssistant.compare.viewmodel.CompareViewModel
import com.brasavia.pptAssistant.databinding.FragmentCompareListBinding
import com.brasavia.pptAssistant.widget.pentool.WBPenToolBarView
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.getDimensionPixelSize
import com.drabelia.mkbase.ext.setVisibilityState
import ui.binding.FragmentViewBinding

class CompareListFragment : BaseFragment(R.layout.fragment_compare_list), View.OnClickListener {
    private val viewModel by activityViewModels<CompareViewModel>()
    private val binding by FragmentViewBinding(FragmentCompareListBinding::class.java, this)
    private lateinit var mAdapter: CompareListAdapter

    override fun initView() {
        binding.llExpand.setOnClickListener(this)
        binding.llPackUp.setOnClickListener(this)
        binding.btnClose.setOnClickListener(this)
        binding.btnComment.setOnClickListener(this)
        binding.tvBack.setOnClickListener(this)
        binding.penToolBar.setOnClickListener(this)
        binding.penToolBar.setPenToolBarListener(object : WBPenToolBarView.PenToolBarListener {
            override fun onColorSizeChanged(colorMode: String, size: Int) {
            }

            override fun onEraserSelected() {
            }

            override fun onUndo() {
                binding.paintView.undo()
            }

            override fun onClearTrail() {
                binding.paintView.clearCanvas()
            }
        })
        // The paint view gets a new PageModel and this layout's toolbar before use, so drawing and
        // the toolbar's undo and clear act on the same view.
        binding.paintView.setPageModel(com.brasavia.common.view.graffiti2.PageModel())
        binding.paintView.setPenToolBar(binding.penToolBar)
        mAdapter = CompareListAdapter(viewModel.data.value)
        binding.gvCompare.addItemDecoration(CompareItemDecoration(getDimensionPixelSize(R.dimen.dp_6)))
        val layoutManager = GridLayoutManager(requireContext(), 2)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // With empty data an item spans both columns; otherwise each item takes one of the
                // two.
                return if (mAdapter.data.size < 1) 2 else 1
            }
        }
        binding.gvCompare.layoutManager = layoutManager
        binding.gvCompare.adapter = mAdapter
        mAdapter.setOnItemChildClickListener { _, view, position ->
            onItemChildClick(position, view)
        }
    }

    private fun onItemChildClick(position: Int, view: View) {
        // A position with no item ends the click.
        val itemData = mAdapter.getItem(position) ?: return
        when (view.id) {
            R.id.iv_background -> {
                // Setting position before showing the detail page lets its observer move the pager
                // to this item.
                viewModel.position.value = position
                _mActivity.showHideFragment(_mActivity.findFragment(CompareDetailFragment::class.java))
            }
            R.id.iv_rotate -> {
                // This is the same 90-degree step as on the detail page: 180 becomes (2 + 1) * 90
                // = 270.
                itemData.rotate = (itemData.rotate / 90F % 4 + 1) * 90F
                mAdapter.notifyItemChanged(position)
            }
        }
    }

    /**
     * Back from the list always finishes the activity.
     */
    override fun onBackPressedSupport(): Boolean {
        _mActivity.finish()
        return true
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_close -> {
                _mActivity.finish()
            }
            R.id.btn_comment -> {
                setEditMode(true)
            }
            R.id.tv_back -> {
                setEditMode(false)
            }
            R.id.ll_pack_up -> {
                setFunBarVisible(false)
            }
            R.id.ll_expand -> {
                setFunBarVisible(true)
            }
        }
    }

    private fun setFunBarVisible(show: Boolean) {
        // The function bar and the expand button are shown alternately, never together.
        binding.rlFunBar.setVisibilityState(show)
        binding.llExpand.setVisibilityState(!show)
    }

    private fun setEditMode(edit: Boolean) {
        binding.penToolBar.setVisibilityState(edit)
        binding.tvBack.setVisibilityState(edit)
        binding.btnComment.setVisibilityState(!edit)
        binding.btnClose.setVisibilityState(!edit)
        binding.paintView.setVisibilityState(edit)
        // Rotate controls are hidden while annotating and shown again on leaving edit mode.
        mAdapter.showRotate = !edit
    }

    override fun onVisible() {
        super.onVisible()
        // Rebinds every item each time the fragment becomes visible, so changes made to the items
        // while it was hidden, such as a rotation on the detail page, are drawn.
        mAdapter.notifyDataSetChanged()
    }

    companion object {
        /**
         * Arguments are an empty Bundle; all data comes from the shared view model.
         */
        fun newInstance(): CompareListFragment {
            val args = Bundle()
            val fragment = CompareListFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
