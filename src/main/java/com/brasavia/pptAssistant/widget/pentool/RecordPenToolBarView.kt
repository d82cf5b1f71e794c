/*
 * A vertical drawing toolbar that lets the user pick pen, arrow, eraser, add-material and question
 * tools, and reports each choice to a ToolBarListener. Clicks go to onClick, which closes any open
 * popup, updates the selected icons, and then either calls the listener or opens one shared
 * ContainerPopup showing one of three selector views. Those selectors report back through their
 * own callbacks, which close the popup, reset icons and forward to the listener. currentPenMode
 * and the pen selector's colour and size are exposed through ReaderModeProvider, and showViewIds
 * decides which optional tools are visible.
 */
package com.brasavia.pptAssistant.widget.pentool

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.coorchice.library.SuperTextView
import com.brasavia.pptAssistant.databinding.ViewVerticalPenToolBarBinding
import com.drabelia.mkbase.ext.colorOf
import com.drabelia.mkbase.ext.dimenOf
import com.drabelia.mkbase.ext.drawableOf
import com.drabelia.mkbase.ext.setGone
import com.drabelia.mkbase.ext.setVisible
import com.drabelia.mkbase.ext.setVisibilityState

import ink.mode.ReaderModeProvider

import app.res3.DimenRes2
import app.res3.DrawableIds
import app.res3.DrawableRes2
import app.res3.LayoutIds
import app.res3.ResourceStrings
import app.res3.ViewIds

import razerdp.basepopup.BasePopupWindow

class RecordPenToolBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr), View.OnClickListener, ReaderModeProvider {
    /**
     * Passing this as the parent attaches the inflated tool views directly to this LinearLayout.
     */
    private val binding = ViewVerticalPenToolBarBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Assigned in init before any code reads it; getCurrentColorMode and getCurrentSizeMode read
     * from it.
     */
    lateinit var mPenModeSelectorView: PenModeSelectorView
    private lateinit var eraserModeSelectorView: EraserModeSelectorView
    private lateinit var moreSelectorView: MoreSelectorView
    private var toolBarListener: ToolBarListener? = null

    /**
     * Lazy because the popup takes the three lateinit selector views, which exist only after init.
     * It is first built when onClick or a selector callback touches it.
     */
    private val popupWindow by lazy {
        ContainerPopup(
            context,
            mPenModeSelectorView,
            eraserModeSelectorView,
            moreSelectorView
        ).apply {
            setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                override fun onDismiss() {
                    // Every dismissal, whichever child was shown, puts the material button back to
                    // its unselected icon.
                    setToolSelected(binding.imgMaterial, false)
                    binding.imgMaterial.setDrawable(
                        drawableOf(
                            DrawableIds.icon_tec_add_normal
                        )
                    )
                }
            })
            setBackground(0)
            // Tapping outside the popup closes it, which also runs the dismiss reset above.
            setOutSideDismiss(true)
        }
    }
    /**
     * Each list is its own selection group, so choosing a pen tool leaves the selected question
     * tool unchanged, and the reverse.
     */
    private val penToolViews = listOf(binding.imgPen, binding.imgArrow, binding.imgEraser)
    private val questionToolViews =
        listOf(binding.imgTikuQuestion, binding.imgCusQuestion, binding.imgCusAnswer, binding.imgStuAnswer)

    init {
        orientation = VERTICAL
        setBackgroundResource(DrawableRes2.background_black_30_000_corner_5_top_right)

        // 初始化监听器
        penToolViews.forEach { it.setOnClickListener(this) }
        // Every button shares one handler, and onClick tells them apart by view id.
        questionToolViews.forEach { it.setOnClickListener(this) }
        binding.imgPaperpenConnect.setOnClickListener(this)
        binding.imgMaterial.setOnClickListener(this)
        binding.imgToggle.setOnClickListener(this)

        // 笔和颜色选择器
        mPenModeSelectorView = PenModeSelectorView(context).apply {
            // A pen pick closes the popup, marks the pen selected with its new tint, then forwards
            // size and colour.
            setListener { size, color ->
                popupWindow.dismiss()
                updatePenToolIcons(binding.imgPen)
                toolBarListener?.onPenColorChanged(size, color)
            }
        }

        // 橡皮擦和撤销
        eraserModeSelectorView = EraserModeSelectorView(context).apply {
            setListener { mode ->
                popupWindow.dismiss()
                // UNDO and CLEAR return the bar to pen mode. ERASER keeps the "eraser" mode that
                // the eraser click already set.
                when (mode) {
                    EraserModeSelectorView.Mode.UNDO -> {
                        toolBarListener?.onUndo()
                        currentPenMode = "pen"
                        updatePenToolIcons(binding.imgPen)
                    }

                    EraserModeSelectorView.Mode.CLEAR -> {
                        toolBarListener?.onClearAll()
                        currentPenMode = "pen"
                        updatePenToolIcons(binding.imgPen)
                    }

                    EraserModeSelectorView.Mode.ERASER -> {
                        toolBarListener?.onEraser()
                    }

                    else -> {}
                }
            }
        }

        // 添加更多
        moreSelectorView = MoreSelectorView(context).apply {
            setListener { action ->
                popupWindow.dismiss()
                when (action) {
                    MoreSelectorView.Action.PHOTO -> toolBarListener?.onPhotoSelected()
                    MoreSelectorView.Action.ALBUM -> toolBarListener?.onAlbumSelected()
                    MoreSelectorView.Action.ADD_WB -> toolBarListener?.onAddWhiteboard()
                    MoreSelectorView.Action.PPT -> toolBarListener?.onPptSelected()
                    else -> {}
                }
            }
        }
        // Must follow the pen selector's assignment, because updatePenToolIcons reads its colour
        // to tint the pen icon.
        updatePenToolIcons(binding.imgPen)
    }

    /**
     * The initializer writes the backing field without calling the setter. Visibility therefore
     * stays as the layout defines until a caller assigns this property.
     */
    var showViewIds: List<Int> = emptyList()
        set(value) {
            field = value
            updateToolVisibility()
        }

    /**
     * Holds "pen", "allow" or "eraser". Its initializer runs after init, which is harmless because
     * init only writes it inside callbacks that fire later.
     */
    private var currentPenMode = "pen"

    private fun updateToolVisibility() {
        // Pen and eraser stay visible whatever the list holds. The other tools show only when
        // their view id is in showViewIds.
        binding.imgPen.setVisibilityState(true)
        binding.imgArrow.setVisibilityState(showViewIds.contains(binding.imgArrow.id))
        binding.imgPaperpenConnect.setVisibilityState(showViewIds.contains(binding.imgPaperpenConnect.id))
        binding.imgEraser.setVisibilityState(true)
        binding.imgMaterial.setVisibilityState(showViewIds.contains(binding.imgMaterial.id))

        questionToolViews.forEach {
            it.setVisibilityState(showViewIds.contains(it.id))
        }
        // The first visible question tool becomes the selected one. If no question tool is
        // visible, the question icons are left as they were.
        questionToolViews.firstOrNull { showViewIds.contains(it.id) }?.let { updateQuestionIcons(it) }
    }

    private fun updatePenToolIcons(selectedView: SuperTextView) {
        penToolViews.forEach {
            setToolSelected(it, selectedView == it)
        }
        binding.imgPen.setDrawable(drawableOf(if (selectedView == binding.imgPen) DrawableIds.icon_tec_pen else DrawableIds.icon_tec_pen_normal))
        // The selected pen is tinted with the pen selector's current colour, and the unselected
        // pen is white.
        if (selectedView == binding.imgPen) binding.imgPen.setDrawableTint(colorOf(getCurrentColorMode())) else binding.imgPen.setDrawableTint(
            colorOf(
                "#ffffff"
            )
        )
        binding.imgArrow.setDrawable(drawableOf(if (selectedView == binding.imgArrow) DrawableIds.icon_tec_sign else DrawableIds.icon_tec_sign_normal))
        binding.imgEraser.setDrawable(drawableOf(if (selectedView == binding.imgEraser) DrawableIds.icon_tec_rubber else DrawableIds.icon_tec_rubber_normal))
    }

    private fun updateQuestionIcons(selectedView: SuperTextView) {
        questionToolViews.forEach {
            setToolSelected(it, selectedView == it)
        }
        binding.imgTikuQuestion.setDrawable(drawableOf(if (selectedView == binding.imgTikuQuestion) DrawableIds.icon_tec_que else DrawableIds.icon_tec_que_normal))
        binding.imgCusQuestion.setDrawable(drawableOf(if (selectedView == binding.imgCusQuestion) DrawableIds.icon_tec_que else DrawableIds.icon_tec_que_normal))
        binding.imgCusAnswer.setDrawable(drawableOf(if (selectedView == binding.imgCusAnswer) DrawableIds.icon_tec_answer else DrawableIds.icon_tec_answer_normal))
        binding.imgStuAnswer.setDrawable(drawableOf(if (selectedView == binding.imgStuAnswer) DrawableIds.icon_tec_ta else DrawableIds.icon_tec_ta_normal))
    }

    private fun setToolSelected(imageView: SuperTextView, selected: Boolean) {
    }

    private fun showPopupAt(anchor: View, containerView: View) {
        // Hides the popup's other children so that only containerView shows, anchored to the
        // tapped button.
        popupWindow.showChildAt(containerView, anchor)
    }

    private fun toggleToolBar() {
        // Switches the tool area between shown and hidden. The toggle label then offers the
        // opposite action, such as "pack up" while the tools are shown.
        val isVisible = binding.llToolBar.visibility == VISIBLE
        val newVisibility = !isVisible
        binding.llToolBar.setVisibilityState(newVisibility)
        binding.imgToggle.text = context.resources.getString(
            if (newVisibility) ResourceStrings.common_pack_up else ResourceStrings.common_expand
        )
    }

    override fun onClick(v: View) {
        // Reading isShowing builds the lazy popup on the first click. Closing it first means a
        // second popup never stacks on an open one.
        if (popupWindow.isShowing) {
            popupWindow.dismiss()
        }
        when (v.id) {
            ViewIds.img_toggle -> toggleToolBar()
            ViewIds.img_pen -> {
                updatePenToolIcons(binding.imgPen)
                // Tapping the pen while already in pen mode opens the size and colour selector.
                // From another mode, the tap only switches back to pen. For example, after the
                // arrow, the first pen tap sets "pen" and the second opens the selector.
                when (currentPenMode) {
                    "pen" -> showPopupAt(binding.imgPen, mPenModeSelectorView)
                    else -> currentPenMode = "pen"
                }
            }

            ViewIds.img_arrow -> {
                currentPenMode = "allow"
                updatePenToolIcons(binding.imgArrow)
            }

            ViewIds.img_paperpen_connect -> toolBarListener?.onPaperPenConnect()

            ViewIds.img_eraser -> {
                currentPenMode = "eraser"
                updatePenToolIcons(binding.imgEraser)
                // The eraser always sets eraser mode and opens the eraser, undo and clear choices,
                // even before the user picks one.
                showPopupAt(binding.imgEraser, eraserModeSelectorView)
            }

            ViewIds.img_material -> {
                // Gets the selected icon here, after the dismiss at the start of onClick, so the
                // dismiss reset does not undo it.
                setToolSelected(binding.imgMaterial, true)
                binding.imgMaterial.setDrawable(drawableOf(DrawableIds.icon_tec_add))
                showPopupAt(binding.imgMaterial, moreSelectorView)
            }

            ViewIds.img_tiku_question -> {
                // Each question button moves the question selection and then notifies the
                // listener. Pen mode is not changed.
                updateQuestionIcons(binding.imgTikuQuestion)
                toolBarListener?.onTikuQuestion()
            }

            ViewIds.img_cus_question -> {
                updateQuestionIcons(binding.imgCusQuestion)
                toolBarListener?.onCusQuestion()
            }

            ViewIds.img_cus_answer -> {
                updateQuestionIcons(binding.imgCusAnswer)
                toolBarListener?.onCusAnswer()
            }

            ViewIds.img_stu_answer -> {
                updateQuestionIcons(binding.imgStuAnswer)
                toolBarListener?.onStuAnswer()
            }
        }
    }

    fun setToolBarListener(toolBarListener: ToolBarListener) {
        this.toolBarListener = toolBarListener
    }

    interface ToolBarListener {
        /**
         * The pen selector's size value arrives as the first argument and its colour as the
         * second.
         */
        fun onPenColorChanged(colorMode: Int, color: String)
        fun onUndo()
        fun onClearAll()
        fun onEraser()
        fun onPhotoSelected()
        fun onAlbumSelected()
        fun onAddWhiteboard()
        fun onPptSelected()
        fun onTikuQuestion()
        fun onCusQuestion()
        fun onCusAnswer()
        fun onStuAnswer()
        fun onPaperPenConnect()
    }

    /**
     * Holds all selector views in one FrameLayout and shows one at a time. This lets a single
     * popup serve the pen, eraser and material buttons.
     */
    private class ContainerPopup(
        context: Context,
        vararg childViews: View,
    ) : BasePopupWindow(context) {
        private val flContainer: FrameLayout = findViewById(ViewIds.popup_container)

        init {
            // The children are added once, at construction, and are only hidden or shown from then
            // on.
            childViews.forEachIndexed { _, itemView ->
                flContainer.addView(itemView)
            }
            // The popup opens beside the anchor toward the end side, centred on it vertically, and
            // shifted horizontally by the dp_10 dimension.
            setPopupGravity(Gravity.END or Gravity.CENTER_VERTICAL)
            setOffsetX(dimenOf(DimenRes2.dp_10).toInt())
        }

        override fun onCreateContentView(): View {
            return createPopupById(LayoutIds.popup_vertical_container)
        }

        // 只显示目标子视图，其余隐藏
        fun showChildAt(child: View, anchor: View) {
            // Hides every child before showing the requested one, so nothing left over from the
            // last popup stays visible.
            for (i in 0 until flContainer.childCount) {
                flContainer.getChildAt(i).setGone()
            }
            child.setVisible()
            showPopupWindow(anchor)
        }
    }

    override fun getCurrentColorMode(): String {
        return mPenModeSelectorView.colorMode
    }

    /**
     * Returns the mode string that the click and selector handlers keep up to date.
     */
    override fun getCurrentPenMode(): String {
        return currentPenMode
    }

    override fun getCurrentSizeMode(): Int {
        return mPenModeSelectorView.sizeMode
    }

    override fun isMark(): Boolean {
        // Always reports true, whatever tool is active.
        return true
    }

    /**
     * Lets callers drive the bar without a click. 16 repeats the pen-button logic and 6 repeats
     * the undo path, and other values are ignored. Unlike onClick, it does not close an open popup
     * first.
     */
    fun handleToolMode(t: Int) {
        when (t) {
            16 -> {
                updatePenToolIcons(binding.imgPen)
                when (currentPenMode) {
                    "pen" -> showPopupAt(binding.imgPen, mPenModeSelectorView)
                    else -> currentPenMode = "pen"
                }
            }

            6 -> {
                toolBarListener?.onUndo()
                currentPenMode = "pen"
                updatePenToolIcons(binding.imgPen)
            }
        }
    }
}
