package com.brasavia.pptAssistant.resourcelib.base

import com.brasavia.common.data.entities.PPTResource
import com.brasavia.pptAssistant.resourcelib.model.ResourceModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Inlined Flow map: hands each upstream item to a collector together with the keyword */
class BaseResourceFragmentAsyncSearchResource1InlinedMap2(
    private val flow: Flow<PPTResource>,
    private val keyword: String
) : Flow<ResourceModel> {

    /**
     * Every collect call collects the upstream flow again, passing each item through
     * KeywordMapCollector with the same keyword.
     */
    override suspend fun collect(collector: FlowCollector<ResourceModel>) {
        flow.collect(MapModelCollector(collector, keyword))
    }
}
