/*
 * Marks a placement: each factory returns a new Slot with exactly one of leading, trailing or
 * center set, while a plain Slot() has all three false.
 */
package app.slot

class Slot {

    @JvmField
    var leading = false

    @JvmField
    var trailing = false

    @JvmField
    var center = false

    /**
     * JvmStatic lets Java callers write Slot.leading() directly.
     */
    companion object Factory {
        @JvmStatic
        fun leading(): Slot {
            val slot= Slot()
            slot.leading=true

            return slot
        }

        @JvmStatic
        fun trailing(): Slot {
            val slot= Slot()
            slot.trailing=true

            return slot
        }

        @JvmStatic
        fun center(): Slot {
            val slot= Slot()
            slot.center=true

            return slot
        }
    }

}
