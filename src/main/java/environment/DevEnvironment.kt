/*
 * Dev environment: one sandbox URL, used for matching and as the base URL.
 */
package environment

object DevEnvironment : ServerUrlSource {

    override fun getUrls(): ArrayList<String> {
        return arrayListOf("https://sandbox.example/")
    }

    val baseUrl: String
        get() = "https://sandbox.example/"
}
