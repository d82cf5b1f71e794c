/*
 * Opens user-agreement and privacy pages in MKWebViewActivity and picks the document from the
 * app-type flags. The two local functions load HTML bundled in the app assets and are called by
 * AgreementDialog. The other two load hosted copies. Every function sets the same navigation
 * options, takes the url from the first matching flag branch and copies the caller's landscape
 * state. The privacy functions always assign a url through an else branch. The user-agreement
 * functions pass a default url to launch and only overwrite it when a branch matches.
 */
package com.drabelia.agreement

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import app.config.ApiUrls
import com.brasavia.common.config.AppCompanyType
import com.brasavia.common.config.AppConfig
import com.brasavia.common.config.ConfigFlags.ModeFlags
import com.brasavia.common.config.ConfigFlags.PadFlags
import com.brasavia.common.config.ConfigFlags.StudentFlags
import com.brasavia.common.config.ConfigFlags.TeacherFlags
import com.drabelia.mkwebview.MKWebViewActivity

/**
 * 用户协议/隐私政策入口，根据当前应用类型选择对应页面。
 */
object AgreementHelper {
    /**
     * Makes the function callable from Java as a plain static method; only the two local functions
     * have this.
     */
    @JvmStatic
    fun startLocalPrivacyPolicy(context: Context) {
        // No url is passed here, so the url assigned by the when below is the only one used.
        MKWebViewActivity.launch(context) { config ->
            config.title = "隐私政策"
            config.showNav = true
            config.showWebTitle = false
            config.replaceUserParameter = false
            // Branches match in order: any student flag wins over ModeFlags.isWg, which wins over
            // teacherFlagC; all other app types get the generic privacy page.
            config.url = when {
                StudentFlags.flagB || StudentFlags.flagC || StudentFlags.flagD -> {
                    "file:///android_asset/studySystemUserPrivacyAgree.html"
                }

                ModeFlags.isWg -> {
                    "file:///android_asset/c30StudentPrivacyPolicy.html"
                }

                // Example: with every StudentFlags flag and ModeFlags.isWg false,
                // TeacherFlags.isWg true selects the teacher privacy asset.
                TeacherFlags.isWg -> {
                    "file:///android_asset/c30TeacherPrivacyPolicy.html"
                }

                else -> {
                    "file:///android_asset/privacyProtect.html"
                }
            }
            // Non-Activity contexts keep the config's default. Only exact
            // SCREEN_ORIENTATION_LANDSCAPE counts, so sensor or reverse landscape gives false.
            if (context is Activity) {
                config.landscape = context.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
        }
    }

    /**
     * Opens the bundled user agreement; unmatched app types get the teacher agreement.
     */
    @JvmStatic
    fun startLocalUserAgreement(context: Context) {
        MKWebViewActivity.launch(context, "file:///android_asset/teacherAppServiceAgree.html") { config ->
            config.title = "用户协议"
            config.showNav = true
            config.showWebTitle = false
            config.replaceUserParameter = false
            // Other app types keep the default url, the bundled teacher agreement
            when {
                // Example: StudentFlags.flagD true with ModeFlags.isWg also true still picks the
                // student launcher agreement, because this branch is checked first.
                StudentFlags.flagB || StudentFlags.flagC || StudentFlags.flagD -> {
                    config.url = "file:///android_asset/studentLauncherServiceAgree.html"
                }

                ModeFlags.isWg -> {
                    config.url = "file:///android_asset/studentAppAgreement.html"
                }

                // The pad flag selects the teacher agreement only under the DrabeLia company type.
                TeacherFlags.isWg ||
                        (PadFlags.isPadMode && (AppConfig.companyType == AppCompanyType.DrabeLia)) -> {
                    config.url = "file:///android_asset/teacherAppServiceAgree.html"
                }
            }
            if (context is Activity) {
                config.landscape = context.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
        }
    }

    /**
     * 启动隐私政策页面。
     */
    fun startPrivacyPolicy(context: Context) {
        // Hosted counterpart of startLocalPrivacyPolicy with the same branch order; without
        // @JvmStatic, Java callers go through INSTANCE.
        MKWebViewActivity.launch(context) { config ->
            config.title = "隐私政策"
            config.showNav = true
            config.showWebTitle = false
            config.replaceUserParameter = false
            config.url = when {
                StudentFlags.flagB || StudentFlags.flagC || StudentFlags.flagD -> {
                    "https://files.agreement.example/aliba/privacyAgreeHtml/studySystemUserPrivacyAgree.html"
                }

                ModeFlags.isWg -> {
                    "https://files.agreement.example/aliba/privacyAgreeHtml/c30StudentPrivacyPolicy.html"
                }

                TeacherFlags.isWg -> {
                    "https://files.agreement.example/aliba/privacyAgreeHtml/c30TeacherPrivacyPolicy.html"
                }

                else -> {
                    "https://files.agreement.example/aliba/privacyAgreeHtml/privacyProtect.html"
                }
            }
            if (context is Activity) {
                config.landscape = context.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
        }
    }

    /**
     * 启动用户协议页面。
     */
    fun startUserAgreement(context: Context) {
        // Only this fallback url goes through ApiUrls.resolveUrl; every branch below assigns a
        // fixed absolute url.
        MKWebViewActivity.launch(context, ApiUrls.resolveUrl("aliba/privacyAgreeHtml/teacherAppServiceAgree.html")) { config ->
            config.title = "用户协议"
            config.showNav = true
            config.showWebTitle = false
            config.replaceUserParameter = false
            // Other app types keep the default url, the teacher agreement on the environment's file host
            when {
                StudentFlags.flagB || StudentFlags.flagC || StudentFlags.flagD -> {
                    config.url = "https://files.agreement.example/aliba/privacyAgreeHtml/studentLauncherServiceAgree.html"
                }

                ModeFlags.isWg -> {
                    config.url = "https://files.agreement.example/aliba/privacyAgreeHtml/studentAppAgreement.html"
                }

                // Example: pad mode on under another company type, with no teacher or student flag
                // set, matches nothing and keeps the resolved default.
                TeacherFlags.isWg ||
                        (PadFlags.isPadMode && (AppConfig.companyType == AppCompanyType.DrabeLia)) -> {
                    config.url = "https://files.agreement.example/aliba/privacyAgreeHtml/teacherAppServiceAgree.html"
                }
            }
            // Same orientation rule as the local pages: only a plain landscape Activity opens the
            // page in landscape.
            if (context is Activity) {
                config.landscape = context.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
        }
    }
}
