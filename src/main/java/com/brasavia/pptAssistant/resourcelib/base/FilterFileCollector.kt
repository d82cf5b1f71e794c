package com.brasavia.pptAssistant.resourcelib.base

import java.io.File
import kotlinx.coroutines.flow.FlowCollector

class FilterFileCollector(
    private val downstream: FlowCollector<File>,
    private val fragment: BaseResourceFragment,
) : FlowCollector<File> {
    override suspend fun emit(value: File) {
        // Both checks use the absolute path; the second check is skipped whenever the first
        // already matches.
        val path = value.absolutePath
        // Passes a file on only when neither fragment check matches its path
        val accept = !fragment.isLocalUrlInList(path) && !fragment.isInDatabase(path)
        if (accept) {
            downstream.emit(value)
        }
    }
}
