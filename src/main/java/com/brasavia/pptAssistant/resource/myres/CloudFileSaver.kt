/*
 * Fills an analytics PointNormal with the resource operation type, its id and file details taken
 * from the first file in the list.
 */
package com.brasavia.pptAssistant.resource.myres

import com.brasavia.pptAssistant.resource.model.ResFileModel
import com.drabelia.mkbase.pointreport.model.PointNormal

@Suppress("HardCodedStringLiteral", "SpellCheckingInspection")
class CloudFileSaver(private val file: List<ResFileModel>) : (PointNormal) -> Unit {
    override fun invoke(save: PointNormal) {
        save.operation_type = "resource"
        // Only file[0] is read: an empty list throws IndexOutOfBoundsException, and any later
        // files are ignored.
        save.operation_id = file[0].originId
        // The type is always "1".
        save.dy_data = mapOf(
            "name" to file[0].title,
            "suffix" to file[0].ext,
            "type" to "1",
        )
    }
}
