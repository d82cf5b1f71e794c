/*
 * Holds one resource-library model with its activity type, item key, sort order and private tag.
 */
package app.resource.model

import com.brasavia.pptAssistant.resourcelib.model.ResourceModel

class ResourceItem(val activityType:String,
                   val resourceModel: ResourceModel,
                   val itemKey: String, val sortOrder: Int,
                   private val tag: String? = "")
