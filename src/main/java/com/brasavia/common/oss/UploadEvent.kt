/*
 * Mutable holder for one upload's file name, progress and outcome.
 */
package com.brasavia.common.oss

class UploadEvent {

    enum class Result {
        PROGRESS, SUCCESS, FAIL
    }

    var fileName: String = ""
    var progress = 0F
    var result: Result = Result.SUCCESS
}
