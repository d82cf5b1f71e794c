package app.location

/** One located place, read from the location client's result (same field names). */
class LocationResult {
    /** 0 when the location succeeded. */
    var errorCode = 0
    var address = ""
    var province = ""
    var city = ""
    var district = ""
    var longitude = 0.0
    var latitude = 0.0

    /** The place as shown to the user, e.g. "安徽省合肥市蜀山区". */
    val displayName: String
        get() = province + city + district
}
