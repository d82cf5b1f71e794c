package com.brasavia.pptAssistant.courseware.view

import com.brasavia.pptAssistant.courseware.model.NetResourceType

class FilterTypeCallback(private val view: ResourceFileView) : ((type: NetResourceType) -> Unit) {
    override fun invoke(type: NetResourceType) {
        // Label is updated first, then the list refresh runs.
        view.binding.layoutFilter.tvFilterType.text = type.title
        view.onRefresh()
    }
}
