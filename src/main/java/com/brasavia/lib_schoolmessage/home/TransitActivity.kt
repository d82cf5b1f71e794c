/*
 * Gate run before the message screen that decides whether the ask-teacher tab is shown. A
 * logged-out user gets a toast and the activity closes. Otherwise a loading view is shown while
 * the public config for dict code 114 is fetched. The result starts MainActivity with the flag,
 * and this activity then finishes, so it is not left behind MainActivity; on failure only a toast
 * appears.
 */
package com.brasavia.lib_schoolmessage.home

import android.app.Activity
import android.os.Bundle
import app.config.ApiUrls
import app.res2.LayoutIds
import com.brasavia.common.school.bean.SchoolSettingModel
import com.brasavia.common.user.stuuser.UserInfoHelper
import com.drabelia.mkbase.ext.getErrorMsg
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.ToastUtils
import com.drabelia.mkbase.view.CommonLoadView
import io.reactivex.disposables.Disposable

/**
 * 查询是否开启问老师，再进入消息页
 */
class TransitActivity : Activity() {

    /**
     * Disposed in onDestroy so the request's callbacks stop once the activity is gone.
     */
    private var disposable: Disposable? = null

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_transit)
        if (UserInfoHelper.isLogin(this)) {
            checkAsk()
        } else {
            ToastUtils.showShort("用户未登录")
            finish()
        }
    }

    override fun onDestroy() {
        disposable?.dispose()
        super.onDestroy()
    }

    private fun checkAsk(){
        CommonLoadView.show("请稍等...")
        disposable = MkHttp
            .create(ApiUrls.getPublicConfigUrl())
            .add("schoolId", UserInfoHelper.getSchoolId())
            .add("userId", UserInfoHelper.getUserId())
            .add("dictCode","114")
            .asList(SchoolSettingModel::class.java)
            .subscribe({ it ->
                var showAsques = true
                // Starts from true and lets the last entry with code 114 decide: an empty list
                // keeps true, and [{114,"0"}] gives false.
                for (i in 0 until it.size) {
                    val data = it[i]
                    when(data.dictCode) {
                        "114"->{showAsques = data.state=="1"}
                        else->{}
                    }
                }
                CommonLoadView.dismissAll()
                MainActivity.start(this, showAsques)
                finish()
            }, {
                // On error MainActivity is not started; the loading view is closed, the message is
                // logged and shown, and the activity finishes.
                CommonLoadView.dismissAll()
                LogUtils.e("checkAsk 失败", getErrorMsg(it))
                ToastUtils.showShort(getErrorMsg(it))
                finish()
            })
    }
}
