/*
 * Mutable holder pairing a title with an optional DocType, null by default.
 */
package com.brasavia.pptAssistant.courseware.upload.model

import com.brasavia.pptAssistant.resourcelib.open_file.DocType

class ResourceFilter(
    var title: String,
    var docType: DocType? = null
)
