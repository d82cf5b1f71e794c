/*
 * Centered popup that shows a homework comment either as text or as playable audio. The comment
 * arrives as a JSON string and is parsed by showComment during construction. That parse decides
 * whether the text scroll area or the audio player is visible. Tapping the content area or the
 * cancel icon dismisses the popup.
 */
package com.brasavia.pptAssistant.homework.check.report.view

import android.content.Context
import android.util.Base64
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.res3.LayoutIds
import app.res3.ViewIds
import com.brasavia.common.audio.play.AudioPlayManager
import com.brasavia.common.audio.play.HorAudioPlayView
import com.brasavia.common.view.MaxHeightScrollView
import com.brasavia.pptAssistant.homework.entity.HomeWorkCommentBean
import com.drabelia.mkbase.utils.GsonUtil
import razerdp.basepopup.BasePopupWindow
import java.net.URLDecoder

class HwCommentDialog(context: Context, private val comment: String) : BasePopupWindow(context),
    View.OnClickListener {

    private var scrollView: MaxHeightScrollView?
    private var wordView: TextView?
    private var audioView: HorAudioPlayView?

    init {
        setPopupGravity(Gravity.CENTER)
        findViewById<ImageView>(ViewIds.iv_cancle).setOnClickListener(this)
        findViewById<ConstraintLayout>(ViewIds.cl_content).setOnClickListener(this)
        scrollView = findViewById(ViewIds.sv_word)
        wordView = findViewById(ViewIds.tv_comment_word)
        audioView = findViewById(ViewIds.mAudioPlayView)
        findViewById<RecyclerView>(ViewIds.bigRecyclerView)
        findViewById<ConstraintLayout>(ViewIds.cl_change).visibility = View.GONE
        showComment(comment)
    }

    /**
     * AudioPlayManager.stop() runs on every dismissal, whichever of the two tap targets closed the
     * popup.
     */
    override fun dismiss() {
        super.dismiss()
        //关闭时停止播放
        AudioPlayManager.stop()
    }

    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.cl_content -> {
                dismiss()
            }

            ViewIds.iv_cancle -> {
                dismiss()
            }
        }
    }

    /**
     * An empty string shows the placeholder text, and JSON that parses to null falls back to a
     * default bean. Word comments take precedence over voice ones. If neither flag is set, the
     * views keep their current state.
     */
    fun showComment(comment: String) {
        if (comment.isNotEmpty()) {
            val commentEntity = GsonUtil.fromJson(comment, HomeWorkCommentBean::class.java)
                ?: HomeWorkCommentBean()
            if (commentEntity.isWord) {
                audioView!!.visibility = View.GONE
                scrollView!!.visibility = View.VISIBLE
                // The words are read as Base64 of URL-encoded text; if either decode step throws,
                // the raw words string is shown instead.
                val words = try {
                    val base64Words = Base64.decode(commentEntity.words, Base64.DEFAULT)
                    URLDecoder.decode(String(base64Words), "UTF-8")
                } catch (e: Exception) {
                    commentEntity.words
                }
                wordView!!.text = words
            } else if (commentEntity.isVoice) {
                audioView!!.visibility = View.VISIBLE
                scrollView!!.visibility = View.GONE
                // The duration is multiplied by 1000 before binding, so 12 is passed as 12000.
                audioView!!.bind(commentEntity.voice.realPath(), commentEntity.voice.duration * 1000)
            }
        } else {
            audioView!!.visibility = View.GONE
            scrollView!!.visibility = View.VISIBLE
            wordView!!.text = "老师还没有给你点评哦~"
        }
    }

    fun dismissDialog() {
        super.showPopupWindow()
    }

    override fun onCreateContentView(): View {
        return createPopupById(LayoutIds.dialog_hw_comment)
    }

}
