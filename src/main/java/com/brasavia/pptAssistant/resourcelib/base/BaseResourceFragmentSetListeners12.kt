/*
 * Replaces the report point's dy_data with a fresh map built from the title read as a file name:
 * name without extension, suffix from its extension, and type fixed at 1.
 */
package com.brasavia.pptAssistant.resourcelib.base

import com.brasavia.pptAssistant.resourcelib.model.ResourceModel
import com.drabelia.mkbase.pointreport.model.PointNormal
import com.drabelia.mkbase.utils.FileUtils2

internal class BaseResourceFragmentSetListeners12 constructor(
    private val model: ResourceModel,
) : (PointNormal) -> Unit {
    override fun invoke(save: PointNormal) {
        val dyData = HashMap<String, String>()
        dyData["name"] = FileUtils2.getFileNameNoExtension(model.title)
        dyData["type"] = "1"
        dyData["suffix"] = FileUtils2.getFileExtension(model.title)
        save.dy_data = dyData
    }
}
