package com.brasavia.pptAssistant.resource.myres

import java.io.File
import kotlinx.coroutines.flow.FlowCollector

class FilterFileCollector(
    private val collector: FlowCollector<File>,
    private val fragment: BaseLocalResFragment
) : FlowCollector<File> {
    override suspend fun emit(value: File) {
        val f = value
        // Both duplicate checks key on the absolute path, not the file name.
        val path = f.absolutePath
        // Only files that are neither listed nor cached yet are passed on
        if (fragment.hasAdapterItemWithUrl(path)) return
        if (fragment.isResourceCached(path)) return
        collector.emit(f)
    }
}
