/*
 * Runs a two-step spotlight guide built on GuideBuilder. The first step highlights one view with a
 * hint image and a next button, and dismissing it starts the second step on another view with a
 * confirm image and a finish button. Each step's listener adds its reusable button to the
 * activity's decor view when shown and removes it on dismiss before continuing the chain.
 * finishCallback runs after the last step, and GuidePrefs keeps a per-user flag for whether the
 * guide was shown.
 */
package com.brasavia.pptAssistant.homework.create.select.school.question

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.res3.DimenRes2
import app.res3.DrawableIds
import com.binioter.guideview.Component
import com.binioter.guideview.GuideBuilder
import com.drabelia.mkbase.ext.getDimenPx
import com.drabelia.mkbase.utils.SpUtils
import session2.UserInfo

class SchoolQuestionGuideView @JvmOverloads constructor(
    val mContext: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(mContext, attrs, defStyleAttr) {
    /**
     * The params are FrameLayout ones because the button is added straight to
     * the window decor view, where gravity and margin place it.
     */
    val btnNext = ImageView(mContext).also {
        // Fixed width of dp_133, centred horizontally and raised dp_190 from the bottom edge.
        val layoutParams = FrameLayout.LayoutParams(getDimenPx(DimenRes2.dp_133), FrameLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
        layoutParams.bottomMargin = getDimenPx(DimenRes2.dp_190)
        it.layoutParams = layoutParams
        it.setImageResource(DrawableIds.icon_xiayibu)
    }
    /**
     * Same size and placement as btnNext, so the finish button appears where the next button
     * stood.
     */
    val btnFinish = ImageView(mContext).also {
        val layoutParams = FrameLayout.LayoutParams(getDimenPx(DimenRes2.dp_133), FrameLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
        layoutParams.bottomMargin = getDimenPx(DimenRes2.dp_190)
        it.layoutParams = layoutParams
        it.setImageResource(DrawableIds.icon_zhidao)
    }
    /**
     * Invoked once the finish step is dismissed; when it is null, the chain simply ends.
     */
    var finishCallback: (() -> Unit)? = null


    /**
     * 先在 targetView1 上展示下一步引导，关闭后再在 targetView2 上展示完成引导
     */
    fun showGuide(activity: Activity, targetView1: View, targetView2: View) {
        showNextGuide(activity, targetView1) {
            showFinishGuide(activity, targetView2) {
                finishCallback?.invoke()
            }
        }
    }

    private fun showNextGuide(activity: Activity, v: View, callback: () -> Unit) {
        val b = GuideBuilder()
        // Pads the highlight by 20 around the target and rounds it with corner 10; the second step
        // sets no corner.
        b.setTargetView(v)
            .setAlpha(178)
            .setHighTargetPadding(20)
            .setHighTargetCorner(10)
        b.setOnVisibilityChangedListener(NextButtonCallback(activity, callback))  //设置回调
        b.addComponent(KnowledgeHintItem())
        b.createGuide().show(activity)
    }

    private fun showFinishGuide(activity: Activity, v: View, callback: () -> Unit) {
        val b = GuideBuilder()
        b.setTargetView(v)
            .setAlpha(178)
            .setHighTargetPadding(20)
        b.setOnVisibilityChangedListener(FinishButtonCallback(activity, callback))  //设置回调
        b.addComponent(ConfirmItem())
        b.createGuide().show(activity)
    }

    /**
     * 下一步监听
     */
    private inner class NextButtonCallback(
        private val activity: Activity, private val callback: () -> Unit
    ) : GuideBuilder.OnVisibilityChangedListener {

        override fun onShown() {
            // If the decor view is not a ViewGroup, the button is not added, but onDismiss still
            // continues the chain because its removal is guarded by the null parent.
            val decorView = activity.window.decorView as ViewGroup? ?: return
            decorView.addView(btnNext)
        }

        override fun onDismiss() {
            // Freeing the button from its parent lets the same ImageView be added again on a later
            // showing.
            val parent = btnNext.parent as ViewGroup?
            parent?.removeView(btnNext)
            // Runs after removal, so the next step or finishCallback starts with this button
            // already gone.
            callback.invoke()
        }
    }

    /**
     * 完成监听
     */
    private inner class FinishButtonCallback(
        private val activity: Activity, private val callback: () -> Unit
    ) : GuideBuilder.OnVisibilityChangedListener {

        override fun onShown() {
            val decorView = activity.window.decorView as ViewGroup? ?: return
            decorView.addView(btnFinish)
        }

        override fun onDismiss() {
            val parent = btnFinish.parent as ViewGroup?
            parent?.removeView(btnFinish)
            callback.invoke()
        }
    }

    /**
     * 知识点说明
     */
    private inner class KnowledgeHintItem : Component {

        override fun getView(inflater: LayoutInflater): View {
            // The image is wrapped in a FrameLayout so its FrameLayout params take effect: width
            // dp_280 and height -2, which is WRAP_CONTENT.
            val container = FrameLayout(inflater.context)

            val ivShow = ImageView(inflater.context)
            ivShow.setImageResource(DrawableIds.icon_zhishidian)
            ivShow.layoutParams = FrameLayout.LayoutParams(getDimenPx(DimenRes2.dp_280), -2)
            container.addView(ivShow)
            return container
        }

        override fun getAnchor(): Int {
            // Placed below the highlighted view and centred on it, with no offset.
            return Component.ANCHOR_BOTTOM
        }

        override fun getFitPosition(): Int {
            return Component.FIT_CENTER
        }

        override fun getXOffset(): Int {
            return 0
        }

        override fun getYOffset(): Int {
            return 0
        }
    }

    /**
     * 确定说明
     */
    private inner class ConfirmItem : Component {

        override fun getView(inflater: LayoutInflater): View {
            // Returned without a wrapper, unlike KnowledgeHintItem; width dp_95 with wrapping
            // height.
            val ivShow = ImageView(inflater.context)
            ivShow.setImageResource(DrawableIds.icon_queding)
            ivShow.layoutParams = FrameLayout.LayoutParams(getDimenPx(DimenRes2.dp_95), -2)
            return ivShow
        }

        override fun getAnchor(): Int {
            return Component.ANCHOR_TOP
        }

        override fun getFitPosition(): Int {
            return Component.FIT_CENTER
        }

        override fun getXOffset(): Int {
            // Moves the confirm image by minus dp_5 on x and plus dp_5 on y from its centred
            // anchor above the target.
            return -getDimenPx(DimenRes2.dp_5)
        }

        override fun getYOffset(): Int {
            return getDimenPx(DimenRes2.dp_5)
        }
    }

    companion object GuidePrefs {
        fun setGuideShown(b: Boolean) {
            // The key carries the current user id, so each user gets a separate flag in the
            // SP_SCHOOL_GUIDE store.
            SpUtils.of("SP_SCHOOL_GUIDE").putBoolean("showGuide_${UserInfo.getUserId()}", b)
        }

        fun isGuideShown(): Boolean {
            // Reads the same per-user key that setGuideShown writes; showGuide never sets this
            // flag itself.
            return SpUtils.of("SP_SCHOOL_GUIDE").getBoolean("showGuide_${UserInfo.getUserId()}")
        }
    }
}
