/*
 * Mutable holder for update fields, each starting as an empty string.
 */
package com.brasavia.common.utils

class UpdateInfo {
    var name = ""
    var url = ""
    var version = ""
    var description = ""
    var path = ""
    var checksum = ""
}
