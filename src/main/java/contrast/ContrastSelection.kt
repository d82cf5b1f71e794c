package contrast

/**
 * The classes chosen to compare against in the single-work report; empty until some are chosen.
 */
class ContrastSelection private constructor() {

    private val selected = mutableListOf<String>()

    fun getSelected(): List<String> = selected

    companion object {
        val instance by lazy { ContrastSelection() }
    }
}
