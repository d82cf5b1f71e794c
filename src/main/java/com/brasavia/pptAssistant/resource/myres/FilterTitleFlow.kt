/*
 * Wraps a resource flow so collecting it filters by the fragment's search keyword through
 * FilterTitleCollector, each collect rerunning the source.
 */
package com.brasavia.pptAssistant.resource.myres

import com.brasavia.common.data.entities.PPTResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterTitleFlow(
    private val source: Flow<PPTResource>,
    private val fragment: BaseLocalResFragment
) : Flow<PPTResource> {
    override suspend fun collect(collector: FlowCollector<PPTResource>) {
        source.collect(FilterTitleCollector(collector, fragment))
    }
}
