/*
 * Opens an external app through a custom URI scheme that carries a login URL with the current
 * user's token, choosing one of four variants by a config flag and the user's phase. open() picks
 * the variant. Each variant fetches the token, wraps an https entry URL into the url query of a
 * scheme URI, and fires an ACTION_VIEW intent from the current activity. If starting the intent
 * throws, an in-app web view shows a download page instead.
 */
package com.brasavia.pptAssistant.utils

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.brasavia.common.config.ConfigFlags
import com.drabelia.mkbase.utils.ActivityHolder
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkwebview.MKWebViewActivity
import session.UserUtils
import java.net.URLEncoder

object OpenYiQiAppUtil {
    private const val TAG = "OpenYiQiAppUtil"
    /**
     * 打开一起中学学生
     */
    suspend fun launchMiddleStudent() {
        LogUtils.log(TAG, "打开一起中学学生.")
        // The whole callUrl is percent-encoded on the next line, so its own ?, = and & stay inside
        // the scheme URI's single url parameter instead of splitting that query.
        val callUrl = "https://entry.17zuoye.com/land/daiteapp?token=${UserTokenFetcher.fetchToken()}"
        val schemeUrl = "a17zuoye://platform.17zuoye.client/third_login?url=" + URLEncoder.encode(callUrl, "UTF-8")
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(schemeUrl))
        try {
            // startActivity throws ActivityNotFoundException when no installed app handles the
            // scheme, which sends control to the fallback. A null current activity skips the call
            // without throwing, so no fallback is shown then.
            ActivityHolder.currentActivity()?.startActivity(intent)
        } catch (e: Throwable) {
            // Fallback download page. Across the four variants only app_key and title differ,
            // while showNav and showWebTitle stay the same.
            MKWebViewActivity.launch(ActivityHolder.currentActivity()) { it.apply {
                url = "https://www.17zuoye.com/karp/plat/app_download/index/home?app_key=17JuniorStu"
                showNav = true
                title = "请安装一起中学学生"
                showWebTitle = false
            } }
        }
    }
    /**
     * 打开一起中学老师
     */
    suspend fun launchMiddleTeacher() {
        LogUtils.log(TAG, "打开一起中学老师.")
        val callUrl = "https://entry.17zuoye.com/land/daiteapp?token=${UserTokenFetcher.fetchToken()}"
        // Uses the same scheme as launchPrimarTeacher, so the two teacher variants differ only in
        // their fallback page.
        val schemeUrl = "a17teacher://platform.17zuoye.client/third_login?url=" + URLEncoder.encode(callUrl, "UTF-8")
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(schemeUrl))
        try {
            ActivityHolder.currentActivity()?.startActivity(intent)
        } catch (e: Throwable) {
            MKWebViewActivity.launch(ActivityHolder.currentActivity()) { it.apply {
                url = "https://www.17zuoye.com/karp/plat/app_download/index/home?app_key=17JuniorTea"
                showNav = true
                title = "请安装一起中学老师"
                showWebTitle = false
            } }
        }
    }
    /**
     * 打开一起小学老师
     */
    suspend fun launchPrimarTeacher() {
        LogUtils.log(TAG, "打开一起小学老师.")
        val callUrl = "https://entry.17zuoye.com/land/daiteapp?token=${UserTokenFetcher.fetchToken()}"
        val schemeUrl = "a17teacher://platform.17zuoye.client/third_login?url=" + URLEncoder.encode(callUrl, "UTF-8")
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(schemeUrl))
        try {
            ActivityHolder.currentActivity()?.startActivity(intent)
        } catch (e: Throwable) {
            MKWebViewActivity.launch(ActivityHolder.currentActivity()) { it.apply {
                url = "https://www.17zuoye.com/karp/plat/app_download/index/home?app_key=17Teacher"
                showNav = true
                title = "请安装一起小学老师"
                showWebTitle = false
            } }
        }
    }
    /**
     * 打开一起小学学生
     */
    suspend fun launchPrimaryStudent() {
        LogUtils.log(TAG, "打开一起小学学生.")
        val callUrl = "https://entry.17zuoye.com/land/daiteapp?token=${UserTokenFetcher.fetchToken()}"
        // Shares the student scheme with launchMiddleStudent and differs only in app_key and
        // title.
        val schemeUrl = "a17zuoye://platform.17zuoye.client/third_login?url=" + URLEncoder.encode(callUrl, "UTF-8")
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(schemeUrl))
        try {
            ActivityHolder.currentActivity()?.startActivity(intent)
        } catch (e: Throwable) {
            MKWebViewActivity.launch(ActivityHolder.currentActivity()) { it.apply {
                url = "https://www.17zuoye.com/karp/plat/app_download/index/home?app_key=17Student"
                showNav = true
                title = "请安装一起小学学生"
                showWebTitle = false
            } }
        }
    }
    /**
     * 根据配置与学段打开对应的应用
     */
    suspend fun open() {
        // An active flag selects the teacher variants and an inactive flag selects the student
        // ones.
        if (ConfigFlags.isActive()) {
            // TextUtils.equals accepts null. For example, with the flag active, phase "1" calls
            // launchPrimarTeacher, while "2" or null calls launchMiddleTeacher.
            if (TextUtils.equals(UserUtils.userPhase, "1")) {
                launchPrimarTeacher()
            } else {
                launchMiddleTeacher()
            }
        } else {
            if (TextUtils.equals(UserUtils.userPhase, "1")) {
                launchPrimaryStudent()
            } else {
                launchMiddleStudent()
            }
        }
    }
}
