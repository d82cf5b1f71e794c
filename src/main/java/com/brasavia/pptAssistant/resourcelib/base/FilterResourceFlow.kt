/*
 * Applies the fragment's keyword title filter to a PPTResource flow by routing each collection of
 * the upstream through a new FilterResourceCollector.
 */
package com.brasavia.pptAssistant.resourcelib.base

import com.brasavia.common.data.entities.PPTResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterResourceFlow(
    private val upstream: Flow<PPTResource>,
    private val fragment: BaseResourceFragment,
) : Flow<PPTResource> {
    override suspend fun collect(collector: FlowCollector<PPTResource>) {
        upstream.collect(FilterResourceCollector(collector, fragment))
    }
}
