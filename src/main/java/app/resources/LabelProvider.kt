/*
 * Holds one registered LabelSource and asks it for a label on each getLabel call.
 */
package app.resources

object LabelProvider {
    private var callback: LabelSource? = null

    interface LabelSource {
        fun provideLabel(): String
    }

    /**
     * A later registration replaces the earlier one.
     */
    fun register(callback: LabelSource) {
        this.callback = callback
    }

    fun getLabel(): String {
        // With nothing registered, returns an empty string.
        return callback?.provideLabel() ?: ""
    }
}
