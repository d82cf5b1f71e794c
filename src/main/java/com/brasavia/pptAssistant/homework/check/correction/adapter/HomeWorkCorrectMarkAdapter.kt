/*
 * Binds each page of a student's homework answer into the marking layout, showing an annotatable
 * image or an audio player along with the title, comment badge, mark stamps and two correction
 * toolbars. Per-page state is read from the item's student entry, or from the sub-entry at
 * currentPos when the question is a photo one that is not yet corrected. Toolbar taps either
 * change the item's page model directly or are forwarded to the registered CorrectActionListener
 * with an action code. The bound TouchView or HorAudioPlayView is kept in a position-keyed weak
 * cache, so callers and the toolbar handlers can reach the live view for a row.
 */
package com.brasavia.pptAssistant.homework.check.correction.adapter

import android.util.SparseArray
import android.view.View
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.brasavia.common.audio.play.HorAudioPlayView
import com.brasavia.common.config.ConfigFlags
import com.brasavia.common.view.graffiti2.TouchView
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectWorkItemEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectWorkStuEntity
import com.brasavia.pptAssistant.homework.check.correction.view.CorrectHorizontalToolBarView
import com.brasavia.pptAssistant.homework.check.correction.view.CorrectInfoVM
import com.brasavia.pptAssistant.homework.check.correction.view.CorrectLandScapeToolBarView
import com.brasavia.pptAssistant.homework.check.correction.view.CorrectLayoutResolver
import com.brasavia.pptAssistant.homework.viewmodel.HomeWorkVM
import com.brasavia.pptAssistant.utils.CorrectSettingCache
import com.drabelia.mkbase.ext.setGone
import com.drabelia.mkbase.ext.setVisible
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.SpUtils
import com.drabelia.mkbase.utils.TimeUtils
import api.ApiUrls
import app.res3.DrawableIds
import app.res3.DrawableRes2
import app.res3.ViewIds
import java.lang.ref.WeakReference

/**
 * 学生作答适配器
 */
class HomeWorkCorrectMarkAdapter(data: MutableList<HwCorrectWorkItemEntity>) : BaseQuickAdapter<HwCorrectWorkItemEntity, BaseViewHolder>(CorrectLayoutResolver.getMarkLayout(), data) {
    /**
     * Resolved on first use from mContext, which must be a ViewModelStoreOwner or the cast throws,
     * so it is the same instance any other component using that owner gets.
     */
    private val homeWorkVM: HomeWorkVM by lazy {
        ViewModelProvider(mContext as ViewModelStoreOwner)[HomeWorkVM::class.java]
    }
    private val correctInfoVM: CorrectInfoVM by lazy {
        ViewModelProvider(mContext as ViewModelStoreOwner)[CorrectInfoVM::class.java]
    }
    /**
     * Receives toolbar actions from the landscape bar: code 1 for REVISE with its enable flag, 2
     * for EXCELLENT and 3 for WRONG, both with false.
     */
    interface CorrectActionListener {
        fun onAction(type: Int, enable: Boolean)
    }

    /**
     * Row position to the TouchView or HorAudioPlayView last bound there; weak, so recycled or
     * detached views can be collected.
     */
    private val weakViews = SparseArray<WeakReference<View>>()

    private var listener: CorrectActionListener? = null

    override fun convert(helper: BaseViewHolder, item: HwCorrectWorkItemEntity) {
        // Runs before any rebinding, passing the two views this holder reuses for both content
        // types, so stale cache entries that point at them can be handled.
        weakViews.evictViews(helper.getView<View>(ViewIds.mTouchView), helper.getView<View>(ViewIds.hwap_play_view))
        val correctSetting = CorrectSettingCache.getCorrectSetting()
        val pos = helper.adapterPosition
        // Only image pages get a page counter, e.g. position 0 of resCount 3 gives "   1/3".
        val pageIndexText = if (item.res.isImage()) "   ${item.position + 1}/${item.student.resCount}" else ""
        // `&&` binds tighter than `||`, so correctType 2 counts only together with isPhotoAnswer;
        // with flagB set, a missing correctOrientation is treated as 0 and also shows the tool.
        val showCorrectTool = if (!ConfigFlags.StudentFlags.flagB) {
            homeWorkVM.isPaperPen || item.student.correctType == 3 || item.student.correctType == 2 && homeWorkVM.isPhotoAnswer
        } else {
            homeWorkVM.isPaperPen || (correctSetting?.correctOrientation ?: 0) == 0 || item.student.correctType == 3 || item.student.correctType == 2 && homeWorkVM.isPhotoAnswer
        }
        //题名
        val showTitle = if (correctSetting?.correctType == 0 || homeWorkVM.isPaperPen || homeWorkVM.isPhotoAnswer) {
            // Under these conditions the student's display name is the header instead of a
            // question title.
            item.student.displayName
        } else {
            // A non-empty showTitle wins; otherwise the title is built from the question title
            // plus mergeName, sortName or queSort.
            item.student.question.showTitle.ifEmpty {
                if (item.student.question.isBigQues) {
                    if (item.student.question.mergeName.isNotEmpty()) {
                        "${item.student.question.title}-${item.student.question.mergeName}"
                    } else {
                        item.student.question.title
                    }
                } else if (homeWorkVM.isPaperPen) {
                    "${item.student.question.title}-${item.student.question.sortName}"
                } else {
                    "${item.student.question.title}-${item.student.question.queSort}"
                }
            }
        }
        // For an uncorrected photo question with a selected sub-answer, page badges and stamps
        // come from that entry in qs; the cast fails if it holds another type.
        val currentZuoyeStudent = if (item.student.question.isPhoto == 1 && item.student.question.isCorrect == 0 && item.student.currentPos != -1) {
            (item.student.qs[item.student.currentPos] as HwCorrectWorkStuEntity)
        } else {
            item.student
        }
        val pageCommentBean = currentZuoyeStudent.commentBean
        val pageHasMicroLesson = currentZuoyeStudent.hasMicroLesson
        val pageAgainReviseState = currentZuoyeStudent.againReviseState
        val pageRevise = currentZuoyeStudent.isRevise
        val pageEvaluateState = currentZuoyeStudent.evaluateState
        // The second argument of setGone shows the view when true; both stamp images are hidden
        // here, so a recycled row never keeps the previous item's stamps.
        helper.setGone(ViewIds.mTouchView, item.res.isImage())
            .setGone(ViewIds.hwap_play_view, item.res.isAudio())
            .setGone(ViewIds.correct_tool_bar, item.res.isImage())
            .setText(ViewIds.tv_student_name_count, showTitle + pageIndexText)
            .setGone(ViewIds.img_mark_top, false)
            .setGone(ViewIds.img_mark_bottom, false)
            .setGone(ViewIds.iv_cur_comment, !pageCommentBean.isEmpty)
            .setGone(ViewIds.iv_cur_micro_lesson, pageHasMicroLesson)
            .setGone(ViewIds.correct_tool_bar2, showCorrectTool)
            .addOnClickListener(ViewIds.iv_cur_comment, ViewIds.iv_cur_micro_lesson)

        // Word comments get a fixed label and voice comments show their formatted duration; a
        // comment that is neither keeps whatever the view already showed.
        if (!pageCommentBean.isEmpty) {
            helper.getView<SuperTextView>(ViewIds.iv_cur_comment).apply {
                if (pageCommentBean.isWord) {
                    setDrawable(DrawableIds.icon_text_correcting)
                    text = "评语"
                } else if (pageCommentBean.isVoice) {
                    setDrawable(DrawableIds.icon_voice_correcting)
                    text = TimeUtils.formatDuration(pageCommentBean.voice.duration)
                }
            }
        }
        // correctType 3 stamps only the bottom image from againReviseState (1 or 2); other values
        // leave both stamps hidden.
        if (item.student.correctType == 3) {
            when (pageAgainReviseState) {
                1 -> {
                    helper.setGone(ViewIds.img_mark_bottom, true).setImageResource(ViewIds.img_mark_bottom, DrawableIds.icon_hege)
                }

                2 -> {
                    helper.setGone(ViewIds.img_mark_bottom, true).setImageResource(ViewIds.img_mark_bottom, DrawableIds.icon_chongding)
                }
            }
        } else {
            // Otherwise isRevise drives the bottom stamp and evaluateState 1 or 2 drives the top
            // stamp, so both can show at once.
            if (pageRevise == 1) {
                helper.setGone(ViewIds.img_mark_bottom, true).setImageResource(ViewIds.img_mark_bottom, DrawableIds.report_details_dingzheng)
            }
            if (pageEvaluateState == 1) {
                helper.setGone(ViewIds.img_mark_top, true).setImageResource(ViewIds.img_mark_top, DrawableIds.report_details_youxiu)
            }
            if (pageEvaluateState == 2) {
                helper.setGone(ViewIds.img_mark_top, true).setImageResource(ViewIds.img_mark_top, DrawableIds.report_details_dianxing)
            }
        }
        helper.getView<CorrectLandScapeToolBarView>(ViewIds.correct_tool_bar2).apply {
            setReviseTextColor(pageRevise, pageEvaluateState)
            val tvShow = findViewById<SuperTextView>(ViewIds.tv_show)
            val groupHide = findViewById<Group>(ViewIds.group_hide)
            val tvLine = findViewById<View>(ViewIds.view_line)
            // When correctInfoVM reports loaded, the bar's group is collapsed and the button
            // offers expand; otherwise it is expanded and offers collapse.
            if (correctInfoVM.isLoaded()) {
                groupHide.visibility = View.GONE
                tvShow.text = "展开"
                tvShow.setDrawable(DrawableIds.icon_zhankai_view)
                tvLine.setGone()
            } else {
                groupHide.visibility = View.VISIBLE
                tvShow.text = "收起"
                tvShow.setDrawable(DrawableIds.icon_shouqi_view)
                tvLine.setVisible()
            }
            setListener { option ->
                when (option) {
                    CorrectLandScapeToolBarView.Option.REVISE -> {
                        // Repeats the sub-answer selection at tap time, so a currentPos changed
                        // after binding is used for the enable flag.
                        val reviseEnable = (if (item.student.question.isPhoto == 1 && item.student.question.isCorrect == 0 && item.student.currentPos != -1) {
                            (item.student.qs[item.student.currentPos] as HwCorrectWorkStuEntity)
                        } else {
                            item.student
                        }).isReviseEnable
                        this@HomeWorkCorrectMarkAdapter.listener?.onAction(1, reviseEnable)
                    }

                    CorrectLandScapeToolBarView.Option.EXCELLENT -> {
                        this@HomeWorkCorrectMarkAdapter.listener?.onAction(2, false)
                    }

                    CorrectLandScapeToolBarView.Option.WRONG -> {
                        this@HomeWorkCorrectMarkAdapter.listener?.onAction(3, false)
                    }

                    else -> {}
                }
            }
        }

        // Both bar listeners capture pos from bind time and find the live TouchView through the
        // weak cache.
        if (item.res.isImage()) {
            val bar = helper.getView<CorrectHorizontalToolBarView>(ViewIds.correct_tool_bar).apply {
                setMark(true)
                setContentVisible(!item.res.pageModel.isEmpty)
                setListener { option ->
                    when (option) {
                        CorrectHorizontalToolBarView.Option.ROTATE -> {
                            // Rotation accumulates in the page model, e.g. 90 becomes 180, and is
                            // pushed to the cached view without a rebind.
                            item.res.pageModel.rotate += 90
                            getTouchView(pos)?.setRotate(item.res.pageModel.rotate)
                        }

                        CorrectHorizontalToolBarView.Option.DELETE -> {
                            // Drops the local corrected file and points source back at oldSource,
                            // or else strips "/check" from the path, e.g. "a/check/b.png" becomes
                            // "a/b.png".
                            FileUtils2.deleteFile(item.res.localPath())
                            if (item.res.oldSource.isNotEmpty()) {
                                item.res.source = item.res.oldSource
                            } else {
                                item.res.source = item.res.source.replace("/check", "")
                            }
                            // Flags the student for saving, clears strokes and rotation, then
                            // rebinds the row so the original image reloads.
                            item.student.needSave = true
                            item.res.pageModel.wBPath.clear()
                            item.res.pageModel.rotate = 0f
                            notifyItemChanged(pos)
                        }

                        CorrectHorizontalToolBarView.Option.UNDO -> {
                            getTouchView(pos)?.paintView?.undo()
                        }

                        else -> {}
                    }
                }
            }

            helper.getView<TouchView>(ViewIds.mTouchView).apply {
                // reset comes first because the holder is recycled and may still carry the
                // previous page's drawing.
                reset()
                // The "teacher" preference "customized", true when absent, selects size mode 2;
                // false selects 8.
                if (SpUtils.getInstance("teacher").getBoolean("customized", true)) {
                    setSizeMode(2)
                } else {
                    setSizeMode(8)
                }
                setOpenPenState(true)
                // The model is set before the image, so strokes and rotation from the page model
                // apply to the image being loaded.
                setModel(item.res.pageModel)
                setImage(item.res.realPath(), item.res.glideKey().toString(), item.res.pageModel.rotate, false, false)
                paintView.bindPenBarView(bar)
                paintView.setOnDrawListener { state, moveDx, moveDy ->
                    handleDrawEvent(item, bar, state, moveDx, moveDy)
                }
                invalidate()
                // Registered only after setup, so getTouchView(pos) returns a fully bound view.
                weakViews.put(pos, WeakReference(this))
            }
        } else if (item.res.isAudio()) {
            helper.getView<HorAudioPlayView>(ViewIds.hwap_play_view).apply {
                setBackgroundResource(DrawableRes2.background_stu_answer_gray)
                // Audio pages get a resolved URL and the duration multiplied by 1000, then are
                // cached like image pages.
                bind(ApiUrls.resolveApiUrl(item.res.source), item.res.duration * 1000)
                weakViews.put(pos, WeakReference(this))
            }
        }
        // Warms Glide for the next row while the user looks at this one.
        preloadImage(pos)
    }

    private fun preloadImage(pos: Int) {
        // getItem gives null past the last row, so nothing happens at the end of the list.
        getItem(pos + 1)?.let { item ->
            if (item.res.isImage()) {
                Glide.with(mContext)
                    .load(item.res.realPath())
                    .signature(ObjectKey(item.res.glideKey()))
                    .preload()
            }
        }
    }

    /**
     * Only draw state 3 is handled: once the page model has content, the toolbar's content
     * controls become visible.
     */
    private fun handleDrawEvent(item: HwCorrectWorkItemEntity, view: CorrectHorizontalToolBarView, state: Int, moveDx: Float, moveDy: Float) {
        when (state) {
            3 -> {
                if (!item.res.pageModel.isEmpty) {
                    view.setContentVisible(true)
                }
            }
        }
    }

    fun getAudioView(position: Int): HorAudioPlayView? {
        return weakViews[position]?.get() as? HorAudioPlayView
    }

    fun getTouchView(position: Int): TouchView? {
        return weakViews[position]?.get() as? TouchView
    }

    /**
     * Positions after the removed row shift down by one, so the whole position-keyed cache is
     * dropped rather than left pointing at wrong rows.
     */
    fun removeItem(position: Int) {
        weakViews.clear()
        remove(position)
    }

    fun setActionListener(listener: CorrectActionListener?) {
        this.listener = listener
    }
}
