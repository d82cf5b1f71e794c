package com.drabelia.tchlogin.helper

import com.brasavia.common.utils.CacheUtil
import com.drabelia.mkbase.coroutine.Coroutine
import com.drabelia.mkbase.utils.AppContextHolder

/**
 * Clears the web caches in the background and runs the callback afterwards.
 */
object WebCacheHelper {


    @JvmStatic
    fun clearAllWebCache(runnable: Runnable?) {
        // The callback runs only from onSuccess, after both clearing calls in the block have run;
        // a null callback is skipped.
        Coroutine.async {
            CacheUtil.clearWebViewCache()
            com.just.agentweb.AgentWebConfig.clearDiskCache(AppContextHolder.getContext())
        }.onSuccess {
            runnable?.run()
        }
    }

}
