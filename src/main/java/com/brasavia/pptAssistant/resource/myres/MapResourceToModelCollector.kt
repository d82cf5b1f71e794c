/*
 * Converts each resource to a list model with BaseResFragment.fromPptResource, passing extra
 * unchanged, and emits it; nothing is filtered.
 */
package com.brasavia.pptAssistant.resource.myres

import com.brasavia.common.data.entities.PPTResource
import com.brasavia.pptAssistant.resourcelib.model.ResourceModel
import kotlinx.coroutines.flow.FlowCollector

class MapResourceToModelCollector(
    private val collector: FlowCollector<ResourceModel>,
    private val extra: String
) : FlowCollector<PPTResource> {
    override suspend fun emit(ppt: PPTResource) {
        collector.emit(BaseResFragment.fromPptResource(ppt, extra))
    }
}
