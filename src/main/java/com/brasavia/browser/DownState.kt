package com.brasavia.browser

enum class DownState { DOWNLOADING, SUCCESS, FAILED, CANCEL }

/** The outcome of a download: [path] is the saved file when [state] is SUCCESS. */
class DownLoadResult(val state: DownState, val path: String? = null)
