/*
 * Shows the activity-shared resource list in a swipeable pager, opening at the page index passed
 * through newInstance. initView wires the title bar, the rotate button and the adapter.
 * updatePageInfo then keeps the page counter and the rotate button's visibility in step with the
 * selected page. Rotation acts on whichever page is current, and leaving by back stops any playing
 * audio.
 */
package com.brasavia.pptAssistant.homework.check.correction

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.viewpager.widget.ViewPager
import com.brasavia.common.audio.play.AudioPlayManager
import com.brasavia.pptAssistant.databinding.FragmentHomeWorkResLookBinding
import com.brasavia.pptAssistant.homework.check.correction.adapter.HomeWorkResLookAdapter
import com.brasavia.pptAssistant.homework.viewmodel.HomeWorkVM
import com.drabelia.mkbase.base.BaseFragment
import app.res3.LayoutIds
import app.res3.ViewIds
import ui.binding.FragmentViewBinding

class HomeWorkResLookFragment : BaseFragment(), View.OnClickListener {

    companion object {
        /**
         * Stores the starting page under the key that initView reads back.
         */
        fun newInstance(index: Int): HomeWorkResLookFragment = HomeWorkResLookFragment().apply {
            arguments = Bundle().apply { putInt("HOME_WORK_RES_LOOK_INDEX", index) }
        }
    }

    private val binding by FragmentViewBinding(FragmentHomeWorkResLookBinding::class.java, this)

    private val viewModel by activityViewModels<HomeWorkVM>()

    private lateinit var mAdapter: HomeWorkResLookAdapter

    private var index = 0

    override fun getLayoutId() = LayoutIds.fragment_home_work_res_look

    override fun initView() {
        // Falls back to the first page when the fragment was created without arguments.
        index = arguments?.getInt("HOME_WORK_RES_LOOK_INDEX") ?: 0
        binding.rlTitle.setListener(this)
        // The title comes from the first resource, so it stays the same whatever page is opened or
        // swiped to.
        binding.rlTitle.setTitle(viewModel.resList.firstOrNull()?.quesTitle)
        binding.stvRotate.setOnClickListener(this)
        mAdapter = HomeWorkResLookAdapter(viewModel.resList)
        binding.viewPager.adapter = mAdapter
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) = Unit
            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) = Unit

            override fun onPageSelected(position: Int) = updatePageInfo(position)
        })
        // Moving the pager to page 0 while it is already there fires no onPageSelected, so the
        // first page's info is filled in directly. Any other index reaches updatePageInfo through
        // the listener.
        if (index == 0) updatePageInfo(0) else binding.viewPager.currentItem = index
    }

    override fun onBackPressedSupport(): Boolean {
        // Stops playback before leaving so audio from a page does not outlive the screen.
        AudioPlayManager.stop()
        return super.onBackPressedSupport()
    }

    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.stv_rotate -> rotateCurrentItem()

            ViewIds.iv_back -> {
                _mActivity.onBackPressed()
            }
        }
    }

    private fun rotateCurrentItem() {
        mAdapter.rotateItem(binding.viewPager.currentItem)
    }

    @SuppressLint("SetTextI18n")
    private fun updatePageInfo(position: Int) {
        // Positions with no entity leave the counter and rotate button as they were.
        val entity = mAdapter.getEntity(position) ?: return
        // For example, the third page of five shows 3/5.
        binding.stvIndicator.text = "${position + 1}/${mAdapter.entities.size}"
        binding.stvRotate.visibility = if (entity.isImage()) View.VISIBLE else View.GONE
    }
}
