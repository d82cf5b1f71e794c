/*
 * When a resource type is chosen, shows its title in the filter label and then refreshes the view.
 */
package com.brasavia.pptAssistant.courseware.view

import com.brasavia.pptAssistant.courseware.model.NetResourceType

class FilterTypeCallback(private val view: ResourceFileView) : ((NetResourceType) -> Unit) {
    override fun invoke(type: NetResourceType) {
        view.binding.layoutTopFunc.stvTypeFilter.text = type.title
        view.onRefresh()
    }
}
