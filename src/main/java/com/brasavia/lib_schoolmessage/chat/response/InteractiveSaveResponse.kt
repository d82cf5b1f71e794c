/*
 * Response holder whose single integer data field defaults to zero.
 */
package com.brasavia.lib_schoolmessage.chat.response

class InteractiveSaveResponse {
    var data: Int = 0
}
