/*
 * Process-wide mutable switches that select teacher, pad or student behaviour. AppConfig and the
 * broadcast receivers read them on each use, so changes take effect on the next read. The two
 * enter methods set related flags together and turn on the active flag through setActive.
 */
package com.brasavia.common.config

object ConfigFlags {
    @JvmField
    var defaultOn = true
    /**
     * Read by AppConfig.platform to choose a teacher platform string; both enterTeacherMode and
     * enterPadMode set it to true.
     */
    private var active = false


    fun isActive(): Boolean = active
    fun setActive(flag: Boolean) = run { active = flag }

    object ModeFlags {
        @JvmField
        var isApp = false
        @JvmField
        var isWg = false
    }

    object TeacherFlags {
        @JvmField
        var isApp = false
        @JvmField
        var isWg = false
        @JvmField
        var isNotWg = false

        @JvmStatic
        fun enterTeacherMode(isWg: Boolean) {
            // Inside TeacherFlags, defaultOn and setActive resolve to the outer object, while
            // isApp means TeacherFlags.isApp.
            defaultOn = false
            setActive(true)
            isApp = true
            // The parameter shadows the field, hence this.isWg; isNotWg is kept as its complement
            // only by this method.
            this.isWg = isWg
            isNotWg = !isWg
        }
    }

    object StudentFlags {
        @JvmField
        var launcherProviderMode = false

        @JvmField
        var loginDesktop = false

        @JvmField
        var standaloneLogin = false

        @JvmField
        var studentDesktop = false

        @JvmField
        var noLessonPrepMode = false

        @JvmField
        var singleWordMode = false

        @JvmField
        var reloginMode = false

        @JvmField
        var simpleStudentMode = false

        @JvmField
        var wgMode = false

        @JvmField
        var oralTestMode = false

        @JvmField
        var wordMemoryMode = false

        @JvmField
        var cloudClassMode = false

        @JvmField
        var flagB = false

        @JvmField
        var flagC = false

        @JvmField
        var textStyleFlag = false

        @JvmField
        var flagD = false

        @JvmField
        var flagE = false

        @JvmField
        var selectionFlag = false

        @JvmField
        var inputConfig = false
    }

    object PadFlags {
        @JvmField
        var teacherProviderMode = false

        @JvmField
        var padDesktop = false

        @JvmField
        var isTeacher = false

        @JvmField
        var isPadMode = false

        @JvmField
        var shareUserInfo = false

        @JvmStatic
        fun enterPadMode() {
            // Unlike teacher mode, pad mode leaves defaultOn true and sets no teacher flag.
            defaultOn = true
            setActive(true)
            isPadMode = true
        }
    }
}
