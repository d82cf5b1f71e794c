/*
 * Staging environment: both staging hosts count for matching. The base URL is the portal host
 * unless flagB, flagD or flagC is set; flagE is not checked here.
 */
package environment

import com.brasavia.common.config.ConfigFlags

object TestEnvironment : ServerUrlSource {

    override fun getUrls(): ArrayList<String> {
        return arrayListOf(
            "https://staging-device.example/",
            "https://staging-portal.example/"
        )
    }

    val baseUrl: String
        get() = if (!ConfigFlags.StudentFlags.flagB &&
            !ConfigFlags.StudentFlags.flagD &&
            !ConfigFlags.StudentFlags.flagC
        ) "https://staging-portal.example/" else "https://staging-device.example/"
}
