/*
 * Keeps only PPTResource entries whose title contains the fragment's KEY_KEYWORD argument, and
 * passes everything when no keyword is set.
 */
package com.brasavia.pptAssistant.resourcelib.base

import android.text.TextUtils
import com.brasavia.common.data.entities.PPTResource
import kotlinx.coroutines.flow.FlowCollector

class FilterResourceCollector(
    private val downstream: FlowCollector<PPTResource>,
    private val fragment: BaseResourceFragment,
) : FlowCollector<PPTResource> {
    override suspend fun emit(value: PPTResource) {
        // The keyword is read again on each emit, and absent arguments mean no keyword.
        val keyword = if (fragment.arguments == null) {
            ""
        } else {
            fragment.requireArguments().getString("KEY_KEYWORD", "")
        }
        val accept = if (TextUtils.isEmpty(keyword)) {
            true
        } else {
            // contains is case-sensitive, so "Plan" keeps "Plan.ppt" but drops "plan.ppt".
            value.title.contains(keyword!!) == true
        }
        if (accept) {
            downstream.emit(value)
        }
    }
}
