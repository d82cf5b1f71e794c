/*
 * Lazy flow wrapper: nothing is filtered until collect is called, and then the upstream is
 * collected through a FilterModelCollector carrying the same pptOnly and checkDocType flags.
 */
package com.brasavia.pptAssistant.resourcelib.base

import com.brasavia.pptAssistant.resourcelib.model.ResourceModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterModelFlow(
    private val upstream: Flow<ResourceModel>,
    private val pptOnly: Boolean,
    private val checkDocType: Boolean,
    private val fragment: BaseResourceFragment,
) : Flow<ResourceModel> {
    override suspend fun collect(collector: FlowCollector<ResourceModel>) {
        upstream.collect(FilterModelCollector(collector, pptOnly, checkDocType, fragment))
    }

}
