/*
 * Wraps a resource flow so collecting it yields list models, each built by
 * MapResourceToModelCollector with the same extra string for every item.
 */
package com.brasavia.pptAssistant.resource.myres

import com.brasavia.common.data.entities.PPTResource
import com.brasavia.pptAssistant.resourcelib.model.ResourceModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MapResourceToModelFlow(
    private val source: Flow<PPTResource>,
    private val extra: String
) : Flow<ResourceModel> {
    override suspend fun collect(collector: FlowCollector<ResourceModel>) {
        source.collect(MapResourceToModelCollector(collector, extra))
    }
}
