package com.brasavia.pptAssistant.resource.myres

import com.brasavia.pptAssistant.resourcelib.model.ResourceModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Terminal step: each model is appended to the fragment's adapter in the order it arrives, unless
 * the database load (which runs beside the scan) has listed it since the scan's check.
 */
internal class AddResourceCollector(private val fragment: BaseLocalResFragment) : FlowCollector<ResourceModel> {
    override suspend fun emit(value: ResourceModel) {
        if (!fragment.hasAdapterItemWithUrl(value.localUrl)) fragment.mAdapter.addData(value)
    }
}
