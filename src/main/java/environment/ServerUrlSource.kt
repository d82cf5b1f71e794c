package environment

/**
 * Source of environment-specific server URL(s).
 */
interface ServerUrlSource {
    /**
     * Returns the list of server base URLs for this environment.
     */
    fun getUrls(): ArrayList<String>

    /**
     * Whether any of this environment's URLs contains [url].
     */
    fun matchesUrl(url: String): Boolean {
        for (candidate in getUrls()) {
            // This checks that url is a substring of the candidate, not the reverse, so a shorter
            // url can match a longer candidate.
            if (candidate.contains(url)) return true
        }
        return false
    }
}
