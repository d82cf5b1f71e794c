/*
 * Shows four entry buttons (photo, album, ppt and whiteboard). Each tap hands the matching Action
 * to an optional callback and then saves a report through PointNormal. Inflation and click wiring
 * happen once in init. The binding is not kept, since onClick works only from the tapped view's
 * id.
 */
package com.brasavia.pptAssistant.widget.pentool

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.brasavia.pptAssistant.databinding.ViewMoreSelectorBinding
import com.drabelia.mkbase.pointreport.model.PointNormal
import app.res3.ViewIds

class MoreSelectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {

    init {
        val binding = ViewMoreSelectorBinding.inflate(LayoutInflater.from(context), this, true)
        binding.photoButton.setOnClickListener(this)
        binding.albumButton.setOnClickListener(this)
        binding.pptButton.setOnClickListener(this)
        binding.whiteBroadButton.setOnClickListener(this)
    }

    private var listener: ((Action) -> Unit)? = null

    fun setListener(listener: (Action) -> Unit) {
        this.listener = listener
    }

    /**
     * An id that is not handled throws before either the callback or the report runs.
     */
    override fun onClick(v: View) {
        val action = when (v.id) {
            ViewIds.img_photo -> Action.PHOTO
            ViewIds.img_album -> Action.ALBUM
            ViewIds.img_ppt -> Action.PPT
            ViewIds.img_white_broad -> Action.ADD_WB
            else -> {
                throw IllegalArgumentException()
            }
        }
        // The callback runs first, so if it throws, no report is saved.
        listener?.invoke(action)
        // Reports which entry was tapped
        val source = when (v.id) {
            ViewIds.img_photo -> "1"
            ViewIds.img_album -> "2"
            ViewIds.img_ppt -> "3"
            ViewIds.img_white_broad -> "4"
            else -> ""
        }
        // Each report carries the event code "0044" unchanged, the source digit and operation_type
        // "micro". For example, img_photo gives "1" and img_white_broad gives "4".
        PointNormal.save("0044") {
            dy_data = mapOf("source" to source)
            operation_type = "micro"
        }
    }

    enum class Action { PHOTO, ALBUM, PPT, ADD_WB }
}
