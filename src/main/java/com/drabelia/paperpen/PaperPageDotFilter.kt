/*
 * A flow wrapper that passes on only those dots whose page key equals the current paper's codeKey,
 * so dots from other pages are dropped.
 */
package com.drabelia.paperpen

import com.drabelia.paperpen.data.pageKey
import com.tqltech.tqlpencomm.bean.Dot
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PaperPageDotFilter(
    private val upstream: Flow<Dot>,
    private val fragment: PaperPenCorrectFragment
) : Flow<Dot> {
    override suspend fun collect(collector: FlowCollector<Dot>) {
        upstream.collect { dot ->
            val currentCodeKey = fragment.penCorrectViewModel.currentPaper?.codeKey
            if (currentCodeKey == dot.pageKey()) {
                collector.emit(dot)
            }
        }
    }
}
