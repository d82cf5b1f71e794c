/*
 * State holding a folder, which is a default ResourceFile when none is given.
 */
package com.brasavia.pptAssistant.courseware.model

data class StateWithFolder(var folder: ResourceFile = ResourceFile(), var fm: String = FROM_MINE) :
    State(from = fm)
