/*
 * Terminal collector that pushes every emitted resource model straight into the given fragment's
 * adapter, in arrival order.
 */
package com.brasavia.pptAssistant.resourcelib.base

import com.brasavia.pptAssistant.resourcelib.model.ResourceModel
import kotlinx.coroutines.flow.FlowCollector

class AdapterAddCollector(private val fragment: BaseResourceFragment) : FlowCollector<ResourceModel> {
    /**
     * Forwards to addModel, which callers can also invoke directly outside a flow.
     */
    override suspend fun emit(value: ResourceModel) {
        addModel(value)
    }

    suspend fun addModel(model: ResourceModel) {
        fragment.adapter.addData(model)
    }
}
