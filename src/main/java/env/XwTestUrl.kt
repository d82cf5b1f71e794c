package env

import environment.TestEnvironment

/** The debug screen's third choice; the test environment's host is the only one this build has. */
object XwTestUrl {
    val url: String
        get() = TestEnvironment.baseUrl
}
