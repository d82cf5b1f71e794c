/*
 * Shows a sliding menu of copy, forward, multi-select and delete actions above an anchor view,
 * then reports the chosen action and the message to the constructor's callback. showAnchored must
 * come before any click, because it stores the model that onClick passes on. A click first
 * dismisses the popup, then maps the clicked view id to an Option.
 */
package com.brasavia.pptAssistant.interactive.message.popup

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.databinding.PopupMessageOptionBinding
import com.brasavia.pptAssistant.interactive.message.model.MessageItemModel
import razerdp.basepopup.BasePopupWindow
import ui.popup.PopupViewBinding

class MessageOptionPopup(context: Context, private val listener: (option: Option, model: MessageItemModel) -> Unit) : BasePopupWindow(context), View.OnClickListener {

    enum class Option {
        COPY, FORWARD, MULTI, DELETE
    }

    private val binding: PopupMessageOptionBinding by PopupViewBinding(PopupMessageOptionBinding::class.java)

    /**
     * Set only by showAnchored, so a click before the first showAnchored call reaches an
     * uninitialized lateinit property.
     */
    private lateinit var mModel: MessageItemModel

    init {
        setPopupGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
        setBackground(0)
        setOutSideTouchable(false)
        binding.tvCopy.setOnClickListener(this)
        binding.tvForward.setOnClickListener(this)
        binding.tvMultiChoice.setOnClickListener(this)
        binding.tvDelete.setOnClickListener(this)
    }

    fun showAnchored(anchorView: View, model: MessageItemModel) {
        this.mModel = model
        // The group is visible only for messages of type 1. Posting defers the change to the
        // view's queue, so it runs after the show request below.
        binding.group.post { binding.group.visibility = if (model.type == 1) View.VISIBLE else View.GONE }
        super.showPopupWindow(anchorView)
    }

    override fun onCreateContentView(): View = createPopupById(R.layout.popup_message_option)

    override fun onCreateShowAnimation(): Animation {
        // Slides up from one parent height below its resting place (y from 1 to 0, relative to
        // parent) over 150 ms, easing out.
        val animation = TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT, 0f)
        animation.interpolator = DecelerateInterpolator()
        animation.duration = 150
        return animation
    }

    override fun onCreateDismissAnimation(): Animation {
        // Mirror of the show animation: moves down from 0 to 1 parent height over 150 ms.
        val animation = TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 1f)
        animation.interpolator = DecelerateInterpolator()
        animation.duration = 150
        return animation
    }

    override fun onClick(v: View) {
        dismiss()
        // Ids not listed here, including the copy view, fall through to COPY.
        val option = when (v.id) {
            R.id.tv_forward -> Option.FORWARD
            R.id.tv_multi_choice -> Option.MULTI
            R.id.tv_delete -> Option.DELETE
            else -> Option.COPY
        }
        listener.invoke(option, mModel)
    }
}
