/*
 * Sets up a web page config to show the navigation bar with the resource's title.
 */
package com.brasavia.pptAssistant.resource.myres

import com.brasavia.pptAssistant.resourcelib.model.ResourceModel
import com.drabelia.mkwebview.model.MKWebConfig

class WebConfigSetter(private val model: ResourceModel) : (MKWebConfig) -> Unit {
    override fun invoke(config: MKWebConfig) {
        // Only these three fields are set: the nav bar title comes from the model, while
        // showWebTitle is turned off.
        config.showNav = true
        config.title = model.title
        config.showWebTitle = false
    }
}
