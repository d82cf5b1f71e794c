package com.dranenia.guideview

/**
 * Exception telling why building a GuideFragment failed.
 */
class BuildException(private val mDetailMessage: String) : RuntimeException() {
    /**
     * Every message is prefixed so it names the failed GuideFragment build.
     */
    override val message: String
        get() = "Build GuideFragment failed: $mDetailMessage"
}
