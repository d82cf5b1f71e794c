/*
 * Persists one boolean through SpUtils under a single key. Reading it before any write returns the
 * default false.
 */
package com.brasavia.pptAssistant.themeapp.model

import com.drabelia.mkbase.utils.SpUtils

/**
 * 腾讯X5 相关
 */
object TencentX5Helper {

    private const val TBS_INIT_KEY = "tbs_init_key"
    var TBSState: Boolean
        get() = SpUtils.getInstance().getBoolean(TBS_INIT_KEY, false)
        set(isInitSuc) {
            SpUtils.getInstance().put(TBS_INIT_KEY, isInitSuc)
        }
}
