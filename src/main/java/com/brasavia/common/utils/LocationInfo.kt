package com.brasavia.common.utils

/** The device's last located place, sent with the use records. */
class LocationInfo {
    var address = ""
    var province = ""
    var city = ""
    var area = ""
    var longitude = 0.0
    var latitude = 0.0
}
