/*
 * Maps a ResourceFile to its id, returned as a CharSequence.
 */
package com.brasavia.pptAssistant.courseware.view

import com.brasavia.pptAssistant.courseware.model.ResourceFile

val ResourceIdSelector: (ResourceFile) -> CharSequence = { it.id }
