package server

import api.ApiUrls

/**
 * The school's server configuration; the file host serves as the CDN host until another is set.
 */
class ConfigApi private constructor() {

    var cdnHost: String = ""
        get() = field.ifEmpty { ApiUrls.getFsUrl() }

    companion object {
        @JvmField
        val instance = ConfigApi()
    }
}
