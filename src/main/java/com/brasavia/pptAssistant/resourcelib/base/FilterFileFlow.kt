/*
 * Wraps a file flow so that each collection runs the upstream through a new FilterFileCollector,
 * dropping files whose paths the fragment already lists or stores.
 */
package com.brasavia.pptAssistant.resourcelib.base

import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterFileFlow(
    private val upstream: Flow<File>,
    private val fragment: BaseResourceFragment,
) : Flow<File> {
    override suspend fun collect(collector: FlowCollector<File>) {
        upstream.collect(FilterFileCollector(collector, fragment))
    }
}
