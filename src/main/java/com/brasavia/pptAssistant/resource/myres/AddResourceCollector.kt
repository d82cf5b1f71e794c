package com.brasavia.pptAssistant.resource.myres

import com.brasavia.pptAssistant.resourcelib.model.ResourceModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Terminal step: each model is appended to the fragment's adapter in the order it arrives.
 */
internal class AddResourceCollector(private val fragment: BaseLocalResFragment) : FlowCollector<ResourceModel> {
    override suspend fun emit(value: ResourceModel) {
        fragment.mAdapter.addData(value)
    }
}
