/*
 * Maps a file flow to PPTResource records by collecting the upstream through MapFileCollector, so
 * each collection also inserts each file into the database.
 */
package com.brasavia.pptAssistant.resourcelib.base

import com.brasavia.common.data.entities.PPTResource
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MapFileFlow(
    private val upstream: Flow<File>,
) : Flow<PPTResource> {
    override suspend fun collect(collector: FlowCollector<PPTResource>) {
        upstream.collect(MapFileCollector(collector))
    }
}
