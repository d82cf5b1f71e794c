/*
 * Wraps a model flow; collecting it runs the source through a FilterDocTypeCollector, so models
 * whose type fails the filter never reach downstream.
 */
package com.brasavia.pptAssistant.resource.myres

import com.brasavia.pptAssistant.resourcelib.model.ResourceModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterDocTypeFlow(
    private val source: Flow<ResourceModel>,
    private val showPpt: Boolean,
    private val filterByType: Boolean,
    private val fragment: BaseLocalResFragment
) : Flow<ResourceModel> {
    /**
     * Each call collects the source again.
     */
    override suspend fun collect(collector: FlowCollector<ResourceModel>) {
        source.collect(FilterDocTypeCollector(collector, showPpt, filterByType, fragment))
    }
}
