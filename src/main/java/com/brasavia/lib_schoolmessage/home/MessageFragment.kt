/*
 * Notification-only message screen that embeds StuNotificationFragment as its single child and
 * adds back and log-upload gestures. The child is loaded only when missing. The back view finishes
 * the activity on click and uploads logs by user id on long press, and the title shows a string
 * resource and uploads logs by real name on long press.
 */
package com.brasavia.lib_schoolmessage.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.res2.LayoutIds
import app.res2.StringRes2
import app.res2.ViewIds
import app.res4.SessionManager2
import com.brasavia.common.user.stuuser.UserInfoHelper
import com.brasavia.lib_schoolmessage.home.notification.StuNotificationFragment
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.getResString
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.ToastUtils

/**
 * 消息
 */
class MessageFragment : BaseFragment(LayoutIds.fragment_message), View.OnClickListener {

    companion object {
        fun newInstance(): MessageFragment {
            val bundle = Bundle()
            val fragment = MessageFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // Guards against adding a second notification fragment when one already exists, as after
        // recreation.
        if (findFragment(StuNotificationFragment::class.java) == null) {
            loadRootFragment(ViewIds.fl_container, StuNotificationFragment.newInstance())
        }
        val c: View? = findViewById(ViewIds.iv_back)
        // A missing back view returns before the click listener and title are set up.
        if (c == null) return
        c.setOnLongClickListener { view ->
            ToastUtils.showShort("开始上传日志")
            LogUtils.uploadLog(SessionManager2.getUserInfo().getUserId())
            true
        }
        c.setOnClickListener(this)
        val title = findViewById(ViewIds.tv_title) as TextView?
        if (title == null) return
        title.text = getResString(StringRes2.message_main_title)
        title.setOnLongClickListener { view ->
            LogUtils.uploadLog(UserInfoHelper.getRealname2())
            true
        }

    }

    override fun onClick(v: View) {
        if (v.id == ViewIds.iv_back) {
            _mActivity.finish()
        }
    }
}
