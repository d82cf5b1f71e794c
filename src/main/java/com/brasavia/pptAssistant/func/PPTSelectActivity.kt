/*
 * Lets the user retry opening a presentation on the connected PC or switch to the whiteboard, and
 * follows the result through EventBus messages. A retry click checks the connection and that no
 * open is already timing. It then shows a loader and asks PptController to connect and start. A
 * later FileUploadFinishMsg changes the loader text, sets accepting and starts the timeout, and
 * OpenSuccessMsg or OpenFailMsg closes all loaders. A GotoWbMsg opens FuncActivity in whiteboard
 * mode, and the activity listens on EventBus from initView2 until onDestroy.
 */
package com.brasavia.pptAssistant.func

import android.content.Context
import android.content.Intent
import android.view.View
import app.ppt.controller.PptController
import app.res3.LayoutIds
import app.res3.ViewIds
import com.brasavia.pptAssistant.connect.ConnectManager
import com.brasavia.pptAssistant.databinding.ActivitySelectPptBinding
import com.brasavia.pptAssistant.func.model.FuncStatus
import com.drabelia.mkbase.base.BaseActivity
import com.drabelia.mkbase.utils.ActivityHolder
import com.drabelia.mkbase.utils.ToastUtils
import com.drabelia.mkbase.view.CommonLoadView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import model.status.FileUploadFinishMsg
import model.status.GotoWbMsg
import model.status.OpenFailMsg
import model.status.OpenSuccessMsg
import ui.binding.ActivityViewBinding

class PPTSelectActivity : BaseActivity(LayoutIds.activity_select_ppt), View.OnClickListener {

    private val binding: ActivitySelectPptBinding by ActivityViewBinding(ActivitySelectPptBinding::class.java, this)

    override fun initView2() {
        // Registering here pairs with the unregister in onDestroy, and the handlers below only
        // receive messages between the two calls.
        EventBus.getDefault().register(this)

        binding.retry.setOnClickListener(this)
        findViewById<View>(ViewIds.iv_back).setOnClickListener(this)
        binding.whiteBoard.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.iv_back -> {
                finish()
            }

            ViewIds.retry -> {
                if (!ConnectManager.getInstance().isConnected) {
                    ToastUtils.show("连接已断开，请重新连接")
                    return
                }

                // Refuses a new request while PptController reports its timer running, so a second
                // loader and start are not stacked on one still pending.
                if (PptController.getInstance().isTimerRunning) {
                    ToastUtils.show("正在打开ppt，请稍后再试")
                    return
                }

                CommonLoadView.show("加载中...")
                PptController.getInstance().connectAndStart("", "")
            }

            // This branch only sends the request after the connection check; the screen change
            // happens in subscribeGotoWBMsg when a GotoWbMsg arrives.
            ViewIds.white_board -> {
                if (!ConnectManager.getInstance().isConnected) {
                    ToastUtils.show("连接已断开，请重新连接")
                    return
                }

                //打开白板
                ConnectManager.getInstance().sendGotoWb()
            }
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subscribeFileUploadFinishMsg(msg: FileUploadFinishMsg) {
        CommonLoadView.show("正在打开ppt文件...")
        PptController.getInstance().setAccepting(true)
        PptController.getInstance().startTimeout()
    }

    @Subscribe
    fun subscribeGotoWBMsg(msg: GotoWbMsg) {
        // The check skips the launch when this activity is no longer alive, as the message may
        // arrive while it is finishing. The FuncStatus marks the launch as remote and carries the
        // message's count and its index negated, so index 3 is passed as -3.
        if (ActivityHolder.isAlive(this)) {
            FuncActivity.start(
                this,
                FuncStatus(
                    FuncStatus.TYPE_WB,
                    true,
                    msg.count,
                    -msg.index
                )
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subscribeOpenFailMsg(msg: OpenFailMsg) {
        // Dismisses every loader, whether it was shown by a retry or by an upload finish, before
        // the toast, which appears only if the activity is still alive.
        CommonLoadView.dismissAll()
        if (ActivityHolder.isAlive(this)) {
            ToastUtils.show("pc端打开ppt失败")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subscribeOpenSuccessMsg(msg: OpenSuccessMsg) {
        CommonLoadView.dismissAll()
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, PPTSelectActivity::class.java)
            context.startActivity(intent)
        }
    }
}
