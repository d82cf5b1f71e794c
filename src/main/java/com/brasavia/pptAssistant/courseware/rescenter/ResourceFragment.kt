/*
 * Shows one ResourceFileView for a resource tab and refreshes it whenever a ShareFlag event
 * arrives on the default EventBus. It registers in initView and unregisters in onDestroyView, so
 * events reach it only while its view exists.
 */
package com.brasavia.pptAssistant.courseware.rescenter

import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.courseware.view.ResourceFileView
import com.brasavia.pptAssistant.databinding.FragmentSyncResourceBinding
import com.brasavia.pptAssistant.resourcelib.share_record.ShareFlag
import com.drabelia.mkbase.base.BaseFragment
import org.greenrobot.eventbus.Subscribe
import ui.binding.FragmentViewBinding

class ResourceFragment : BaseFragment(R.layout.fragment_sync_resource) {
    private val binding: FragmentSyncResourceBinding by FragmentViewBinding(FragmentSyncResourceBinding::class.java, this)
    override fun initView() {
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
        binding.mResourceFileView.applyTopStyle()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
    }

    /**
     * Reads through the binding, so it is usable only between view creation and view destruction.
     */
    val resourceFileView: ResourceFileView
        get() = binding.mResourceFileView

    // Reloads the resource list when a share event is posted
    @Subscribe
    fun subscribeShareEvent(event: ShareFlag) {
        binding.mResourceFileView.onRefresh()
    }
}
