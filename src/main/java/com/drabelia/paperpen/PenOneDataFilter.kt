/*
 * Forwards upstream dots only while PenCorrectVM.penOneData holds a value. The check runs per dot,
 * so dots that arrive while it is null are dropped, not buffered.
 */
package com.drabelia.paperpen

import com.drabelia.paperpen.viewmodel.PenCorrectVM
import com.tqltech.tqlpencomm.bean.Dot
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PenOneDataFilter(private val upstream: Flow<Dot>) : Flow<Dot> {
    override suspend fun collect(collector: FlowCollector<Dot>) {
        upstream.collect { dot ->
            if (PenCorrectVM.penOneData.value != null) {
                collector.emit(dot)
            }
        }
    }
}
