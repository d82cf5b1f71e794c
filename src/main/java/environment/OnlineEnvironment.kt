/*
 * Production environment: its list is matched against the selected service URL, and its base URL
 * is the portal host unless any of four student flags is set.
 */
package environment

import com.brasavia.common.config.ConfigFlags

object OnlineEnvironment : ServerUrlSource {

    override fun getUrls(): ArrayList<String> {
        return arrayListOf(
            "https://prod-device.example/",
            "https://prod-device.example/",
            "https://prod-portal.example/"
        )
    }

    /**
     * Any of flagB, flagD, flagC or flagE switches the base to the device host.
     */
    val baseUrl: String
        get() = if (!ConfigFlags.StudentFlags.flagB &&
            !ConfigFlags.StudentFlags.flagD &&
            !ConfigFlags.StudentFlags.flagC &&
            !ConfigFlags.StudentFlags.flagE
        ) "https://prod-portal.example/" else "https://prod-device.example/"
}
