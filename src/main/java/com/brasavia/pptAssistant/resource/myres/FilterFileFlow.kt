/*
 * Wraps a file flow so each collect runs the source through FilterFileCollector, passing on only
 * files not yet listed or cached.
 */
package com.brasavia.pptAssistant.resource.myres

import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterFileFlow(
    private val source: Flow<File>,
    private val fragment: BaseLocalResFragment
) : Flow<File> {
    override suspend fun collect(collector: FlowCollector<File>) {
        source.collect(FilterFileCollector(collector, fragment))
    }
}
