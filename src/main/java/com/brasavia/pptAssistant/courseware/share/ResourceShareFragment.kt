/*
 * Hosts the share screen: a pager of share-target pages switched by a custom radio group, plus
 * back and share buttons. newInstance passes in the record ids and type as arguments. Tapping
 * share hands them to the child fragment at the tracked page, but only if that fragment implements
 * ResShareTarget.
 */
package com.brasavia.pptAssistant.courseware.share

import android.view.View
import androidx.core.os.bundleOf
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.courseware.share.adapter.ResShareFragmentAdapter
import com.brasavia.pptAssistant.databinding.FragmentResourceShareMainBinding
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.addPageSelectedListener
import ui.binding.FragmentViewBinding

class ResourceShareFragment : BaseFragment(R.layout.fragment_resource_share_main) {
    private val binding by FragmentViewBinding(FragmentResourceShareMainBinding::class.java, this)
    private lateinit var mAdapter: ResShareFragmentAdapter

    override fun initView() {
        binding.chHeader.findViewById<View>(R.id.iv_back)?.setOnClickListener(this::onBackClick)
        mAdapter = ResShareFragmentAdapter(childFragmentManager)
        with(binding.viewPager) {
            adapter = mAdapter
            // Records the selected page so onShareClick can pick the matching child fragment.
            addPageSelectedListener {
                mAdapter.currentPosition = it
            }
        }
        binding.customRadioGroup.setupWithViewPager(binding.viewPager)
        binding.stvShare.setOnClickListener(this::onShareClick)
    }

    private fun onBackClick(v: View) {
        _mActivity.onBackPressed()
    }

    private fun onShareClick(v: View) {
        // If no record ids were passed, the tap does nothing.
        val resIds = arguments?.getString("KEY_RECORD_IDS") ?: return
        // getInt returns 0 for a missing key, so the default of 2 applies only when arguments is
        // null.
        val type = arguments?.getInt("KEY_TYPE") ?: 2
        // Forward the share request to the page currently shown
        (childFragmentManager.fragments.getOrNull(mAdapter.currentPosition) as? ResShareTarget)
            ?.share(resIds, type)
    }

    companion object {
        fun newInstance(recordIds: String, type: Int): ResourceShareFragment {
            return ResourceShareFragment().apply {
                arguments = bundleOf(
                    "KEY_RECORD_IDS" to recordIds,
                    "KEY_TYPE" to type
                )
            }
        }
    }
}
