/*
 * Holds three concurrent URL sets (ignore, token, school) and configures RxHttp's global client
 * through init. init builds an OkHttpClient with TokenAndLogInterceptor and registers a
 * parameter-assembly hook. The hook adds token, serviceVersion and, when missing, schoolId from
 * SessionManager2 to requests whose URL does not start with an ignore entry. Ignore entries match
 * by prefix, while token and school entries match by exact string. MkHttp.setSecure writes into
 * the token set.
 */
package com.drabelia.mkbase.http

import android.util.Log
import java.util.concurrent.CopyOnWriteArraySet
import okhttp3.OkHttpClient
import rxhttp.RxHttpPlugins
import rxhttp.wrapper.param.Param
import rxhttp.wrapper.ssl.HttpsUtils
import app.res4.SessionManager2

class RxHttpManager {
    companion object {

        /**
         * CopyOnWriteArraySet lets the assembly hook iterate while other threads add or remove
         * URLs.
         */
        private val tokenUrls=CopyOnWriteArraySet<String>()
        private val schoolUrls=CopyOnWriteArraySet<String>()
        //不带通用 header的url
        private val ignoreUrls= CopyOnWriteArraySet<String>()

        private fun containsSchoolId(param: Param<*>):Boolean{
            // Looks only at parameter names, so a schoolId the caller already set is found
            // whatever its value.
            return param.params.find { it.first=="schoolId" }!=null
        }
        /**
         * 添加所有通用的header
         */
        fun init(trustAllSSl:Boolean) {
            val clientBuild=OkHttpClient.Builder().addInterceptor(TokenAndLogInterceptor())
            if (trustAllSSl) {
                HttpsUtils.getSslSocketFactory().run {
                    clientBuild.sslSocketFactory(sSLSocketFactory, trustManager)
                }
                clientBuild.hostnameVerifier { _, _ -> true }
                Log.i(
                   "RxHttpManager",
                    "启用了不安全的网络开关 in RxHttpManager init"
                )
            }

            RxHttpPlugins
                .init(clientBuild.build())
                .setOnParamAssembly{//拦截粗管理所有的增加的请求参数
                    // Runs as RxHttp assembles a request's params; an ignored URL gets none of the
                    // common parameters below.
                    if (!isIgnoreUrl(it.url.toString())) {
                        it.add("token", SessionManager2.getUserInfo().getToken())
                            .add(
                                "serviceVersion",
                                SessionManager2.getDeviceId()
                            )
                            // Avoids adding a second schoolId, so a value the caller supplied wins
                            // over the session's.
                            if (!containsSchoolId(it)){
                                it.add("schoolId",SessionManager2.getUserInfo().getSchoolId())
                            }
                    }
                }
        }
        /**
         * 忽略公共参数
         */
        fun isIgnoreUrl(url:String):Boolean{
            // Prefix match: an entry equal to a base path exempts every URL that starts with it.
            ignoreUrls.forEach {
                if (url.startsWith(it))
                    return true
            }
            return false
        }

        /**
         * 带token,附带其他
         */
        fun isTokenUrl(url:String):Boolean{
            return tokenUrls.contains(url)
        }
        /**
         * 带schoolId
         */
        fun isSchoolUrl(url:String):Boolean{
            return schoolUrls.contains(url)
        }
        /**
         * Passing true registers the URL and false unregisters it; the set keeps each URL once.
         */
        fun setIgnoreUrl(open:Boolean,url:String){
            if (open){
                if (!ignoreUrls.contains(url))
                    ignoreUrls.add(url)
            }else
                ignoreUrls.remove(url)
        }
        fun setTokenUrl(open:Boolean,url:String){
            if (open){
                if (!tokenUrls.contains(url))
                    tokenUrls.add(url)
            }else
                tokenUrls.remove(url)
        }
        fun setSchoolUrl(open:Boolean,url:String){
            if (open){
                if (!schoolUrls.contains(url))
                    schoolUrls.add(url)
            }else
                schoolUrls.remove(url)
        }

        /**
         * 不再忽略公共参数
         */
        fun removeIgnoreUrl(url:String) {
            ignoreUrls.remove(url)
        }

        /**
         * Same effect as setIgnoreUrl(false, url).
         */
        fun release(url: String) = removeIgnoreUrl(url)
    }
}
