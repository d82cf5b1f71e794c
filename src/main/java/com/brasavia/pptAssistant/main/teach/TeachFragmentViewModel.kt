/*
 * Process-wide holder for the home page's unread tips. refreshUnread fetches them for the current
 * user and posts them to unreadLiveData; postValue is used because the result may arrive off the
 * main thread. On failure the error is only logged, and observers keep the last value they saw.
 */
package com.brasavia.pptAssistant.main.teach

import androidx.lifecycle.MutableLiveData
import api.ApiUrls
import com.brasavia.pptAssistant.main.teach.model.UnreadTipsDataBean
import com.drabelia.mkbase.ext.logError
import com.drabelia.mkbase.http.MkHttp
import session2.UserInfo

/**
 * 首页未读消息数
 */
object TeachFragmentViewModel {

    val unreadLiveData = MutableLiveData<UnreadTipsDataBean>()

    fun refreshUnread() {
        MkHttp.get(ApiUrls.findPersonalUnreadTips())
            .checkParam("userId", UserInfo.getUserId())
            .asClass(UnreadTipsDataBean::class.java)
            .subscribe({ unreadLiveData.postValue(it) }, { it.logError() })
    }
}
