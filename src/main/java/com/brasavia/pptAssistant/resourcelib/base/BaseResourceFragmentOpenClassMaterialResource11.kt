/*
 * Configures the web settings passed in, turning on showNav and landscape and setting the title to
 * the resource model's title.
 */
package com.brasavia.pptAssistant.resourcelib.base

import com.brasavia.pptAssistant.resourcelib.model.ResourceModel
import com.drabelia.mkwebview.model.MKWebConfig

internal class BaseResourceFragmentOpenClassMaterialResource11 constructor(
    private val model: ResourceModel,
) : (MKWebConfig) -> Unit {
    override fun invoke(config: MKWebConfig) {
        with(config) { showNav = true;this.title = model.title;landscape = true }
    }
}
