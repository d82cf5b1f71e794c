/*
 * Backs the user page by refreshing the cached correction settings and saving a new avatar, and
 * reports results through three LiveData fields the UI observes. refreshCorrectSetting returns its
 * Disposable and is tied to this ViewModel's scope through life. saveUserAvatar instead keeps its
 * own Disposable, so a second save cannot start while one is still running. The avatar path runs
 * from a local file check, to an OSS upload under a generated key, to an API call that stores that
 * key.
 */
package com.brasavia.pptAssistant.main.me

import android.app.Application
import androidx.lifecycle.MutableLiveData
import api.ApiUrls
import com.brasavia.pptAssistant.homework.commoncache.CommonCacheAPI
import com.brasavia.pptAssistant.utils.CorrectSettingCache
import com.drabelia.mkbase.ext.isNotDisposed
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.oss.OssHelper
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.RxTransformer
import com.drabelia.mkbase.utils.TimeUtils
import com.rxjava.rxlife.ScopeViewModel
import com.rxjava.rxlife.life
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import session2.UserInfo
import java.util.UUID

class UserFragmentViewModel(application: Application) : ScopeViewModel(application) {

    val avatarLiveData = MutableLiveData<String>()
    val scoreLiveData = MutableLiveData<Int>()
    val errorLiveData = MutableLiveData<String>()

    fun refreshCorrectSetting(
        type: Int
    ): Disposable {
        //刷新缓存的批改设置
        return CommonCacheAPI.requestCorrectSetting()
            .compose(RxTransformer.switchSchedulers())
            .life(this)
            .subscribe({
                // Only type -1 publishes the score and writes the cache; any other value fetches
                // the settings and discards them.
                if (type == -1) {
                    scoreLiveData.value = it.correctScore
                    CorrectSettingCache.saveCorrectSetting(it)
                }
            }, {
                // Failures are only logged; errorLiveData is not set here.
                LogUtils.e("refreshCorrectSetting error", it.toJson())
            })
    }

    private var avatarSaveDisposable: Disposable? = null


    /***
     * 修改用户头像
     */
    fun saveUserAvatar(
        path: String
    ) {
        // While the previous save has not finished or been disposed, further calls are ignored
        // rather than queued.
        if (avatarSaveDisposable.isNotDisposed()) {
            return
        }
        avatarSaveDisposable = Observable.just(path)
            .flatMap {
                if (FileUtils2.isFileExists(it)) {
                    // The key is built from a fixed prefix, today's date as year/month/day
                    // folders, the user id, a random UUID and the file's suffix, e.g.
                    // aliba/avatar/<yyyy>/<MM>/<dd>/<userId>/<uuid>.jpg for a .jpg file.
                    val ossPath = "aliba/avatar/" +
                            TimeUtils.format("yyyy/MM/dd") +
                            "/${UserInfo.userId()}/" +
                            "${UUID.randomUUID()}.${FileUtils2.getFileSuffix(it)}"
                    OssHelper.upload(ossPath, it)
                    // The stream emits the OSS key rather than a full URL, and that key is what
                    // the next step sends as avatar.
                    Observable.just(ossPath)
                } else {
                    // A missing file ends the chain with this message, which reaches
                    // errorLiveData.
                    Observable.error(Throwable("上传失败"))
                }
            }
            .flatMap {
                // The response body is ignored; map swaps it for the OSS key so the subscriber
                // still receives the key.
                MkHttp.post(ApiUrls.modifyUserBasicsInfo())
                    .checkParam("userId", UserInfo.userId())
                    .checkParam("optUserId", UserInfo.userId())
                    .checkParam("avatar", it)
                    .asResponse2(Any::class.java).map { _ ->
                        it
                    }
            }
            .compose(RxTransformer.switchSchedulers())
            .subscribe({
                // The cached user gets the key passed through addAliYunUrlIfNeed, while observers
                // get the local file path. With no current user, nothing is published.
                UserInfo.currentUser()?.also { user ->
                    user.avatar = ApiUrls.addAliYunUrlIfNeed(it)
                    avatarLiveData.value = path
                }
            }, {
                LogUtils.e("saveUserAvatar error", it.toJson())
                errorLiveData.value = it.message
            })
    }
}
