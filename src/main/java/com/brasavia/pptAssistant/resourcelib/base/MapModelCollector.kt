/*
 * Converts each PPTResource into a ResourceModel through BaseResourceFragment.fromPptResource,
 * passing the same keyword, fixed at construction, for every item.
 */
package com.brasavia.pptAssistant.resourcelib.base

import com.brasavia.common.data.entities.PPTResource
import com.brasavia.pptAssistant.resourcelib.model.ResourceModel
import kotlinx.coroutines.flow.FlowCollector

class MapModelCollector(
    private val downstream: FlowCollector<ResourceModel>,
    private val keyword: String,
) : FlowCollector<PPTResource> {
    override suspend fun emit(value: PPTResource) {
        downstream.emit(BaseResourceFragment.fromPptResource(value, keyword))
    }
}
