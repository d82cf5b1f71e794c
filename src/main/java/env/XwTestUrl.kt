package env

object XwTestUrl {
    val url: String
        get() = "https://xw-staging.example/"
}
