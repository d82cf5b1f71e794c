/*
 * Maps a file flow to resources through MapFileToResourceCollector; each collect reruns the source
 * and inserts its records again.
 */
package com.brasavia.pptAssistant.resource.myres

import com.brasavia.common.data.entities.PPTResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.io.File

class MapFileToResourceFlow(
    private val source: Flow<File>
) : Flow<PPTResource> {
    override suspend fun collect(collector: FlowCollector<PPTResource>) {
        source.collect(MapFileToResourceCollector(collector))
    }
}
