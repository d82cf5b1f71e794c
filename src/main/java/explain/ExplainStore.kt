package explain

/**
 * The answer images chosen for explanation, by student id, for the work being reviewed.
 */
class ExplainStore private constructor() {

    val selectedMap = LinkedHashMap<String, List<String>>()

    private var currentWorkId = ""

    /** A different work starts with nothing chosen. */
    fun setCurrentWorkId(workId: String) {
        if (workId != currentWorkId) {
            currentWorkId = workId
            selectedMap.clear()
        }
    }

    companion object {
        val instance by lazy { ExplainStore() }
    }
}
