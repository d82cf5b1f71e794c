package host

import api.ApiUrls

/**
 * Hosts of the web players; the iclass host serves the static players from the CDN root.
 */
object HostConfig {

    @JvmStatic
    fun getIclassHost(): String = ApiUrls.getCdnUrl()
}
