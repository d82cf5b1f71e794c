package app

/**
 * Protocol switches for the classroom PC. A PC that reports a build version (bv) when it is found
 * speaks the chat / ra commands keyed by workid; an older one (no bv) the mcast / cls ones.
 */
object AppFlags {
    @JvmField
    var isChatMode = false

    @JvmField
    var isRa = false

    @JvmField
    var useWorkId = false

    /** The web pages' classroom-interaction route; no setting turns it on in this build. */
    @JvmField
    var useClassroomInteraction = false

    @JvmStatic
    fun setBv(bv: String?) {
        val hasBv = !bv.isNullOrEmpty()
        isChatMode = hasBv
        isRa = hasBv
        useWorkId = hasBv
    }
}
