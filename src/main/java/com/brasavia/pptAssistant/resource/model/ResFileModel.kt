/*
 * Describes one resource file with link, origin, URL, thumbnail, md5 and size fields; every
 * parameter has a default, so none is required.
 */
package com.brasavia.pptAssistant.resource.model

class ResFileModel(
    var thirdPartyLink: String = "",
    var thirdPartyType: String = "",
    var origin: String = "",
    var title: String = "",
    var ext: String = "",
    var originId: String = "",
    var url: String = "",
    var thumbnail: String = "",
    var bkType: String = "",
    var md5: String = "",
    var size: Long = 0,
    var type: Int = 0,
)
