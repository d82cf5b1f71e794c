package com.brasavia.pptAssistant.courseware.share

/**
 * A page inside the share screen that can share the given records.
 */
interface ResShareTarget {
    /**
     * Receives the record ids and type that the share screen holds in its arguments.
     */
    fun share(recordIds: String, type: Int)
}
