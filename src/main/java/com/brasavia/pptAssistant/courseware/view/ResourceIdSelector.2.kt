package com.brasavia.pptAssistant.courseware.view

import com.brasavia.pptAssistant.courseware.model.ResourceFile

/**
 * Maps a resource to its id, usable as a joinToString transform.
 */
private object ResourceIdSelector : (ResourceFile) -> CharSequence {
    override fun invoke(it: ResourceFile): CharSequence = it.id
}
