/*
 * Filters resource models by document type before passing them downstream; rejected models are
 * silently skipped.
 */
package com.brasavia.pptAssistant.resourcelib.base

import com.brasavia.pptAssistant.resourcelib.model.ResourceModel
import com.brasavia.pptAssistant.resourcelib.open_file.DocType
import kotlinx.coroutines.flow.FlowCollector

class FilterModelCollector(
    private val downstream: FlowCollector<ResourceModel>,
    private val pptOnly: Boolean,
    private val checkDocType: Boolean,
    private val fragment: BaseResourceFragment,
) : FlowCollector<ResourceModel> {
    override suspend fun emit(value: ResourceModel) {
        // pptOnly takes priority over checkDocType: with both true, only ppt models pass and the
        // fragment's supported-type check is never called; with both false, every model passes.
        val accept = when {
            pptOnly -> value.docType == DocType.ppt
            checkDocType -> fragment.isSupportedDocType(value.docType)
            else -> true
        }
        if (accept) {
            downstream.emit(value)
        }
    }
}
