/*
 * Forwards each model downstream only when its type passes, dropping the rest without signal and
 * keeping arrival order.
 */
package com.brasavia.pptAssistant.resource.myres

import com.brasavia.pptAssistant.resourcelib.model.ResourceModel
import com.brasavia.pptAssistant.resourcelib.open_file.DocType
import kotlinx.coroutines.flow.FlowCollector

class FilterDocTypeCollector(
    private val collector: FlowCollector<ResourceModel>,
    private val showPpt: Boolean,
    private val filterByType: Boolean,
    private val fragment: BaseLocalResFragment
) : FlowCollector<ResourceModel> {
    override suspend fun emit(value: ResourceModel) {
        // When showPpt is set only ppt passes and filterByType is ignored; otherwise filterByType
        // false lets every type through.
        if (showPpt) {
            if (value.docType == DocType.ppt)
                collector.emit(value)
        } else {
            if (!filterByType || fragment.isSupportedType(value.docType))
                collector.emit(value)
        }
    }
}
