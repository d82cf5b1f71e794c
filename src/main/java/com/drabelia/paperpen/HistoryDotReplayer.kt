/*
 * Redraws stored dots in list order through processEachDot with true, where DotCollector's live
 * dots pass false.
 */
package com.drabelia.paperpen

import com.tqltech.tqlpencomm.bean.Dot

class HistoryDotReplayer(
    private val dotPath: List<Dot>,
    private val fragment: PaperPenCorrectFragment
) {
    operator fun invoke() {
        dotPath.forEach { dot ->
            fragment.processEachDot(dot, true)
        }
    }
}
