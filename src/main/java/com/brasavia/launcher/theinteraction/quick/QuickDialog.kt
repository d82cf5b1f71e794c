/*
 * Runs one quick-answer round per start in a full-width dialog: it uploads the image named in the
 * arguments if none is cached, plays a sound, sends the question, listens for student submissions
 * for five seconds, closes the question, then shows either the returned submitters or an empty
 * state. A fresh topic id is made for each round and shared by the sent command, the listener, the
 * close message, the result log and the praise sent on item clicks. Closing the dialog also closes
 * the current question and finishes the host activity.
 */
package com.brasavia.launcher.theinteraction.quick

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.brasavia.launcher.theinteraction.analysis.StuSubmitHelper
import com.brasavia.launcher.theinteraction.analysis.model.StuSubmitBean
import com.brasavia.launcher.theinteraction.model.QuestionCommand
import com.brasavia.launcher.theinteraction.random.adapter.RandomResultAdapter
import com.brasavia.launcher.theinteraction.utils.BeepSound
import com.brasavia.launcher.theinteraction.utils.sendPraiseComment
import com.brasavia.pptAssistant.connect.ConnectManager
import com.brasavia.pptAssistant.connect.model.NsUploadFile
import com.brasavia.pptAssistant.databinding.FragmentTeaQuickBinding
import com.brasavia.pptAssistant.main.user.myclass.entity.CStudentEntity
import com.drabelia.mkbase.base.BaseDialogFragment
import com.drabelia.mkbase.ext.ResourceExt
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.setGone
import com.drabelia.mkbase.ext.setInvisible
import com.drabelia.mkbase.ext.setVisible
import com.drabelia.mkbase.pointreport.model.PointWork
import com.drabelia.mkbase.utils.NumberUtils
import com.drabelia.mkbase.utils.ToastUtils
import com.drabelia.mkbase.view.CommonLoadView
import app.res3.DimenRes2
import app.res3.LayoutIds
import app.res3.ResourceStrings
import app.res3.SoundRes
import app.res3.StyleIds
import app.res3.ViewIds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import ui.binding.FragmentViewBinding

/**
 * Describe: 互动题-抢答 弹窗
 */
class QuickDialog : BaseDialogFragment(
    LayoutIds.fragment_tea_quick,
    StyleIds.AlertDialogFullWidthStyle,
    true, false), View.OnClickListener {

    companion object {
        /**
         * The bundle is expected to carry KEY_CLASS_ID, KEY_CLASS_NAME and KEY_IMAGE_PATH;
         * startQuick reads the image path with a non-null assertion, so a missing path fails the
         * first upload.
         */
        fun newInstance(bundle: Bundle?): QuickDialog {
            val fragment = QuickDialog()
            fragment.arguments = bundle
            return fragment
        }
    }

    private val binding by FragmentViewBinding(FragmentTeaQuickBinding::class.java, this)


    /**
     * Both values fall back to an empty string when the argument is absent.
     */
    private val classId by lazy { arguments?.getString("KEY_CLASS_ID") ?: "" }
    private val className by lazy { arguments?.getString("KEY_CLASS_NAME") ?: "" }

    /**
     * 抢答结果列表，点击学生发送表扬
     */
    private val resultAdapter = RandomResultAdapter().apply {
        // topicId is read when the item is tapped, so praise always refers to the most recently
        // started round.
        setOnItemClickListener { adapter, _, position ->
            val student = getItem(position) ?: return@setOnItemClickListener
            sendPraiseComment(student.id, student.realname, classId, className, topicId) {
                BeepSound.playRawResource(viewLifecycleOwner, SoundRes.sound_praise)
            }
        }
    }

    /**
     * Empty until the first buildCommandJson call; each new round overwrites it, and dismiss sends
     * it as-is even if no round was started.
     */
    private var topicId = ""
    /**
     * Empty means not yet uploaded; after one upload succeeds, later rounds reuse this path and
     * skip the upload.
     */
    private var uploadedImagePath = ""

    /**
     * 显示正在抢答
     */
    private fun showGrabbingView() {
        binding.clMiddleIng.setVisible()
        binding.clQuickRightResult.setGone()
        binding.tvQuickAnim.text = "抢答中..."
        binding.tvQuickAnim.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceExt.getDimension(DimenRes2.sp_42))
        binding.stvQuickAction.text = "抢答中..."
        // The action button ignores clicks while a round is running; showNoAnswerState turns
        // clicks back on.
        binding.stvQuickAction.isClickable = false
    }

    /**
     * 显示抢答结果
     */
    private fun showResultsView(list: List<StuSubmitBean>) {
        binding.clMiddleIng.setInvisible()
        binding.clQuickRightResult.setVisible()
        // Names come URL-encoded from submissions and are decoded here so that the praise click
        // gets a readable name with the matching id.
        resultAdapter.replaceData(list.map { bean ->
            CStudentEntity().apply {
                realname = NumberUtils.urlDecode(bean.uname)
                id = bean.uid
            }
        })
    }

    /**
     * 显示抢答结果为空
     */
    private fun showNoAnswerState() {
        binding.tvQuickAnim.text = "没有学生抢答"
        binding.tvQuickAnim.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceExt.getDimension(DimenRes2.sp_32))
        binding.stvQuickAction.text = "开始抢答"
        binding.stvQuickAction.isClickable = true
    }

    private fun buildCommandJson() = QuestionCommand().apply {
        // Each call makes a new UUID and stores it in topicId, so this must run before
        // startListening and sendCloseQuestion for all three to use the same topic.
        topicid = NumberUtils.getUUID().also { topicId = it }
        questype = "quick"
        cid = arguments?.getString("KEY_CLASS_ID") ?: ""
        // The class name is URL-encoded for sending; student names coming back are decoded in
        // showResultsView.
        classname = NumberUtils.urlEncode(arguments?.getString("KEY_CLASS_NAME"))
        topicname = "抢答"
        imgpaths = listOf(uploadedImagePath)
    }.toJsonString()

    override fun dismiss() {
        super.dismiss()
        // The close message is sent after the dialog is dismissed, then the hosting activity is
        // closed as well.
        ConnectManager.getInstance().sendCloseQuestion(topicId)
        activity?.finish()
    }

    override fun initView() {
        binding.ivIngClose.setOnClickListener(this)
        binding.ivResultClose.setOnClickListener(this)
        binding.stvQuickAction.setOnClickListener(this)
        binding.stvQuickAgain.setOnClickListener(this)
        binding.rvStudentResult.adapter = resultAdapter
        //进入直接开始
        startQuick()
    }

    private fun startQuick() {
        // Without a connection the round is not started at all: no upload, no sound and no
        // command.
        if (!ConnectManager.getInstance().isConnected()) {
            ToastUtils.showToast(ResourceExt.getString(ResourceStrings.connect_not_connect_ns))
            return
        }
        viewLifecycleOwner.lifecycleScope.launchWithCatch {
            //抢答前如果图片没有上传先上传
            if (uploadedImagePath.isEmpty()) {
                val loadView = CommonLoadView.show("上传中...")
                // The finally block removes the loading view even when the upload throws, so it
                // cannot stay on screen.
                try {
                    uploadedImagePath = withContext(Dispatchers.IO) {
                        NsUploadFile.toUpload(NsUploadFile(arguments?.getString("KEY_IMAGE_PATH")!!, channel = "cls"))
                    }
                    delay(500)
                } finally {
                    loadView?.dismiss()
                }
            }
            //播放音乐
            BeepSound.playRawResource(viewLifecycleOwner, SoundRes.quick)
            //发送正在抢答
            showGrabbingView()
            // Send, listen, wait 5000 ms, then close: only submissions received during this window
            // appear in the results.
            ConnectManager.getInstance().sendSaveQuick(buildCommandJson())
            StuSubmitHelper.startListening(topicId)
            delay(5000)
            ConnectManager.getInstance().sendCloseQuestion(topicId)
            //结果
            val list = StuSubmitHelper.getFirstThreeSubmits()
            if (list.isEmpty()) {
                showNoAnswerState()
            } else {
                showResultsView(list)
            }
            //记录抢答结果
            val point = PointWork.TeacherContent().apply {
                // join_quick_num counts every submission received, while quick_result lists only
                // the students in the displayed list.
                send_class = arguments?.getString("KEY_CLASS_ID") ?: ""
                //参与人数
                join_quick_num = StuSubmitHelper.submitData.size
                //抢答情况
                quick_result = list.map { PointWork.Student(it.uid, NumberUtils.urlDecode(it.uname)) }
            }
            // The log entry uses the same topicId as the round it records.
            PointWork.saveTea("0159", topicId, "normal_interact", "quick", point)

        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Both buttons start a new round, which creates a new topicId and reuses the uploaded
            // image.
            ViewIds.stv_quick_action, ViewIds.stv_quick_again -> {
                startQuick()
            }

            ViewIds.iv_ing_close, ViewIds.iv_result_close -> {
                dismiss()
            }
        }
    }
}
