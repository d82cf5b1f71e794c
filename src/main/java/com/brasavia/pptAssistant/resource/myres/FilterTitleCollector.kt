/*
 * Forwards a resource only when the fragment's search keyword is null or empty, or appears in its
 * title.
 */
package com.brasavia.pptAssistant.resource.myres

import android.text.TextUtils
import com.brasavia.common.data.entities.PPTResource
import kotlinx.coroutines.flow.FlowCollector

class FilterTitleCollector(
    private val collector: FlowCollector<PPTResource>,
    private val fragment: BaseLocalResFragment
) : FlowCollector<PPTResource> {
    override suspend fun emit(value: PPTResource) {
        // The keyword is read on every emit, and the match is case-sensitive.
        if (TextUtils.isEmpty(fragment.searchKeyword) || value.title.contains(
                fragment.searchKeyword
            )
        )
            collector.emit(value)
    }
}
