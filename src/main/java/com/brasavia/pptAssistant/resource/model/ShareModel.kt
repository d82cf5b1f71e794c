/*
 * Holds the id, name, type, subtype and picture fields describing a shared resource.
 */
package com.brasavia.pptAssistant.resource.model

class ShareModel{
    var resourceId:String=""
    var resourceName:String=""
    /**
     * 资源类型，默认为1
     */
    var resourceType:Int=1

    var apkType:Int=0

    var whiteboardType:Int=0

    var sourcePicture:String=""
}
