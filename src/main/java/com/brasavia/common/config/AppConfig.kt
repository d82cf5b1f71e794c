/*
 * Global channel configuration: currentChannel is set at runtime and drives the company type, the
 * default login channel and the appTag suffix, while platform and appRole are derived from
 * ConfigFlags on every read. The login channel is persisted under appLoginChannel2021 in SpUtils
 * for AppPrefs.packageName, so a choice survives restarts.
 */
package com.brasavia.common.config

import com.brasavia.common.utils.AppPrefs
import com.drabelia.mkbase.utils.SpUtils

object AppConfig {
    @JvmField
    var currentChannel = AppChannel.iClass30DateduToB

    @JvmStatic
    val companyType: AppCompanyType
        get() = currentChannel.companyType()

    @JvmStatic
    var loginChannel: AppLoginChannel
        get() {
            // With nothing stored, the default is the current channel's login channel; a stored
            // int with no matching entry also falls back to it through valueInt.
            return AppLoginChannel.valueInt(
                SpUtils.getInstance(AppPrefs.packageName)
                    .getInt("appLoginChannel2021", currentChannel.loginChannel().value))
        }
        set(value) {
            currentLoginChannel = value
            SpUtils.getInstance(AppPrefs.packageName)
                .putInt("appLoginChannel2021", currentLoginChannel.value)
        }

    @JvmStatic
    val loginType: AppLoginType
        get() = loginChannel.loginType()

    private var currentLoginChannel = currentChannel.loginChannel()


    @JvmStatic
    val appTag: String
        get() {
            val suffix = when (currentChannel) {
                AppChannel.iClass30DateduToC -> "c30toc"
                AppChannel.AhjyglTelit -> "telit_ahjyg"
                AppChannel.iClass30Telit -> "telit"
                AppChannel.AhjyglDatedu -> "iclass_ahjyg"
                AppChannel.NjeduJlwx -> "jlwx"
                AppChannel.Gzdjg -> "gzdh"
                AppChannel.Nwfs -> "nwfs"
                AppChannel.Boya -> "boya"
                else -> "iclass"
            }
            // For example, with no flags set and currentChannel Boya, this yields
            // "pad_student-boya".
            return "${AppConfig.platform}-$suffix"
        }

    @JvmStatic
    val platform: String
        get() = when {
            // enterPadMode also sets active, so pad mode reports pad_teacher unless
            // TeacherFlags.isApp is set.
            ConfigFlags.isActive() -> {
                if (ConfigFlags.TeacherFlags.isApp) "android_teacher" else "pad_teacher"
            }

            ConfigFlags.ModeFlags.isApp || ConfigFlags.StudentFlags.wgMode || ConfigFlags.StudentFlags.oralTestMode || ConfigFlags.StudentFlags.wordMemoryMode -> "android_student"

            else -> "pad_student"
        }

    @JvmStatic
    val appRole: String
        get() = when {
            // Checks run in order, so a teacher app wins over every student flag; with no matching
            // flag the role is an empty string.
            ConfigFlags.TeacherFlags.isApp -> "app_teacher"
            ConfigFlags.ModeFlags.isApp -> "app_student"
            ConfigFlags.PadFlags.isTeacher -> "pad_teacher"
            ConfigFlags.StudentFlags.noLessonPrepMode || ConfigFlags.StudentFlags.singleWordMode || ConfigFlags.StudentFlags.reloginMode -> "pad_student"
            else -> ""
        }
}
