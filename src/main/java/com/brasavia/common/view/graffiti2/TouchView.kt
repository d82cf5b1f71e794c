/*
 * Shows a page image with a drawing layer on top, and lets the user pan, pinch-zoom and, when
 * scoring is on, tap to place score badges. setImage loads the bitmap with Glide. Its callback
 * runs resizeImageView, which waits for the parent's size, fits the content to it and sets the
 * layout size; adaptScale then applies the rotation and either a restored or a default scale.
 * Touch events go first to PaintView when writing is allowed, then to a pan/zoom state machine
 * driven by moveType, and after each pan step resetTranslation keeps the offset within the parent.
 * realWidth and realHeight are the shared fitted size used for positioning, badge placement and
 * PaintView, and the coroutines run on the view tree's lifecycle scope.
 */
package com.brasavia.common.view.graffiti2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.ObjectKey
import com.brasavia.common.utils.ScreenConfig
import com.brasavia.common.view.graffiti2.protocol.ITouch
import com.brasavia.common.view.graffiti2.protocol.OnAddCustomViewListener
import com.drabelia.mkbase.ext.dimenToPx
import com.drabelia.mkbase.ext.isViewActivityDestroyed
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.lifecycleScopeOf
import com.drabelia.mkbase.ext.logThrowable
import com.drabelia.mkbase.ext.setGone
import com.drabelia.mkbase.ext.setVisible
import com.drabelia.mkbase.utils.BitmapUtils
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.NumberUtils
import com.brasavia.pptAssistant.R.dimen as DimenIds
import app.resource.DrawableIds
import app.lorravo.RetryImageTarget
import transform.LongPictureTransform
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import kotlin.coroutines.resume
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

/**
 * Implements ITouch, and onTouchEvent returns true for every event. Children are stacked in the
 * order they are added: the image, the PaintView above it, then any result icons and score badges
 * added later. Zoom, pan and page rotation live in this view's own scaleX/scaleY, translation and
 * rotation, so children keep their layout coordinates while the whole view is transformed.
 */
class TouchView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), ITouch {
    val TAG = "TouchView"
    
    /**
     * Starts in FIT_XY, matching resize being true; setResize switches it to FIT_CENTER when
     * resizing is turned off.
     */
    private val mImageView = ImageView(context)
        .apply { scaleType = ImageView.ScaleType.FIT_XY }
    
    override fun getPaintView():PaintView { return mPaintView}
    private val mPaintView = PaintView(context)
    private var screenListener: imageScreen? = null

    private val MOVE = 1//移动
    private val ZOOM = 2//缩放
    /**
     * Gesture state: MOVE after the first finger goes down, ZOOM after a second finger goes down,
     * and 0 (idle) after any lift. handleActionMove acts only on MOVE and ZOOM.
     */
    private var moveType: Int = 0//默认

    /**
     * Last raw screen position of the gesture. It advances after each applied pan step, so
     * translation changes by the delta since the previous event, not since touch-down.
     */
    private var actionX: Float = 0f
    private var actionY: Float = 0f

    /**
     * Angle and distance between the first two pointers, captured when the second finger goes
     * down. spacing is the baseline that later distances are divided by for zoom.
     */
    private var degree: Float = 0.0f //两指连线角度
    private var spacing: Float = 0.0f//两指间距

    /**
     * Gates writing: onTouchEvent forwards events to PaintView only while this is true. setImage
     * clears it until the bitmap arrives when no page size is set; setPageSize and the load
     * callback set it.
     */
    internal var imageReady: Boolean = false

    /**
     * Transform saved with getViewProperties and handed back through setLastViewProperties. When
     * set, adaptScale restores it instead of applying the default centering and fit scale.
     */
    private var lastViewProperties: ViewProperties? = null

    /**
     * When true, adaptScale recomputes translationY from the view height and scale instead of
     * restoring the saved value.
     */
    var needResetTop = false

    /**
     * Touch-down position and time. At finger-up they tell a tap (under 1500 ms, no move past
     * MOVE_THRESHOLD, no second finger) from a drag.
     */
    private var startX: Float = 0f
    private var startY: Float = 0f
    private var touchDownTime = 0L
    private var hasMoved = false  // 是否移动过
    /**
     * Compared against raw pixel offsets on each axis separately, so it does not scale with screen
     * density.
     */
    private val MOVE_THRESHOLD = 10  // 移动阈值（像素）



    /**
     * Set the bounds that a pinch scale must fall within to be applied. Values outside are
     * rejected rather than clamped, so the view keeps its previous scale.
     */
    fun setMaxZOOM(max:Float = 3f){MAX_ZOOM = max}
    fun setMinZOOM(min:Float = 1f){MIN_ZOOM = min}

    /**
     * Enables tap-to-place score badges; handleActionUp checks it together with isOpenPen being
     * false.
     */
    private var isOpenCustomView = false
    /**
     * While true, single-finger drags go to the drawing layer instead of panning, and two-finger
     * gestures both zoom and pan.
     */
    var isOpenPen = true
    private var imgViewList: List<ImageView> = ArrayList()
    /**
     * Score badges owned by this view, in insertion order. A badge can be in the list without
     * being a child yet (setProcedureList), and resizeImageView attaches those.
     */
    private var customTextViewList: MutableList<ScoreCustomTextView> = ArrayList()
    /**
     * Called at the end of each resizeImageView run, after size and scale are applied.
     */
    var listener: imageLoadListener? = null
    private var onAddCustomViewListener: OnAddCustomViewListener? = null
    /**
     * Read by setImage: when true, the Glide request skips both the memory and disk caches.
     */
    var skipCache = false// 是否跳过缓存
    /**
     * Whether a loaded bitmap is fitted by resizeImageView. setPageSize, and setImage when a page
     * size exists, turn it off so the fixed page size is kept.
     */
    private var resize = true
    /**
     * Second condition for forwarding touches to PaintView, alongside imageReady and isOpenPen.
     */
    var allowInnerWrite = true
    /**
     * Fixed page size from setPageSize. While it is non-null, setImage leaves imageReady untouched
     * and keeps resize off.
     */
    var pageSize: ScreenConfig.Size2? = null

    // 分数条打开关闭时，分数条的文案
    private var sourceStr = ""

    /**
     * A tapped badge is add-type (1) when this contains HEADER_1, otherwise 0.
     */
    private var customHeader = HEADER_1

    /**
     * Resolved on first access and then cached by lazy. The view tree owner is found only once the
     * view is attached, so an earlier first access binds to the context's scope for the rest of
     * the view's life.
     */
    private val rxLifeScope:CoroutineScope by lazy {
        findViewTreeLifecycleOwner()?.lifecycleScope ?: context.lifecycleScopeOf()
    }

    /**
     * Delay flag passed from setImage to resizeImageView in the load callback.
     */
    var delay2 = true

    fun setResize(resize: Boolean) {
        this.resize = resize
        mImageView.scaleType = if (resize) ImageView.ScaleType.FIT_XY else ImageView.ScaleType.FIT_CENTER
    }

    fun setLastViewProperties(lastViewProperties: ViewProperties?) {
        this.lastViewProperties = lastViewProperties
    }

    /**
     * Applies the rotation, then either restores the saved transform or resets to scale 1 with a
     * centering offset. Without saved state, for example, realWidth 1000 and scaleWidth 2 give
     * translationX = 500 - 250 = 250. For angles that are not multiples of 180, it then waits for
     * the parent size and scales the swapped content to fit; a saved scale still wins over that
     * fit.
     */
    private suspend fun adaptScale(rotate: Float) {
        rotation = rotate
        LogUtils.i(TAG, "rotation = $rotation ")
        lastViewProperties?.let {
            scaleX = it.scaleX
            scaleY = it.scaleY
            translationX = it.translationX
            // Scaled height of the view, truncated to whole pixels. It is used for the top offset
            // when needResetTop is set.
            val viewHeightReal = (height * scaleX).toInt()
            val lastTranslationY = it.translationY
            LogUtils.i(TAG,"adaptScale LasttranslationX = $translationX,LasttranslationY =  $lastTranslationY")
            // Example: height 1000, scaleX 2 and scaleHeight 1 give (2000 - 1000) / 2 = 500.
            translationY = if (needResetTop) (viewHeightReal - (height / scaleHeight)) / 2.0f
            else lastTranslationY
            LogUtils.i(TAG,"adaptScale scaleX = $scaleX,height =  $height scaleHeight = $scaleHeight")
            LogUtils.i(TAG," adaptScale translationX = $translationX,viewHeightReal =  $viewHeightReal translationY = $translationY")
        } ?: let {
            scaleX = 1f
            scaleY = 1f
            // realWidth / 2 is integer division, while realWidth / scaleWidth is float. With
            // scaleWidth 1 the two halves cancel and the offset is 0.
            translationX = 0f + realWidth / 2 - realWidth / scaleWidth / 2
            translationY = 0f + realHeight / 2 - realHeight / scaleHeight / 2
        }
        // Rotations that are multiples of 180 keep the unrotated fit; every other angle falls
        // through to the swapped-axis fit below.
        if (rotation % 180 == 0f) {
            // 横向传入图片，不需要进行缩放
            return
        }
        // test-start
        val w = realHeight
        // Swapped because after a quarter turn the content's height lies along the parent's width.
        val h = realWidth
        LogUtils.i("hqq", " w = $w h = $h")
        // test-end
        if (w == 0 || h == 0) return
        // The early return above means the ratios never divide by a zero size. Example: realWidth
        // 1000, realHeight 500 and parent 800x1200 give wRatio 1.6, hRatio 1.2, and a uniform
        // scale of 1.2.
        val property = awaitParentPropertyAfterNextLayout()
        val wRatio = property[0] / w.toFloat()
        val hRatio = property[1] / h.toFloat()
        scaleX = min(wRatio, hRatio)
        scaleY = min(wRatio, hRatio)

        lastViewProperties?.let {
            scaleX = it.scaleX
            scaleY = it.scaleY
        }
        LogUtils.i("hqq", "wRatio = $wRatio hRatio $hRatio scale = $scaleX")
    }

    /**
     * Suspends until the parent's content size is known. If either side is 0, it waits for the
     * next layout change of this view and resumes with the parent size read at that moment,
     * without checking again, so the result can still contain a zero. The listener removes itself
     * on its first call and is also removed on cancellation, so it fires at most once.
     */
    internal suspend fun awaitParentPropertyAfterNextLayout(): IntArray =
        suspendCancellableCoroutine { cont ->
            val property = getParentProperty()
            // 需要父类宽高有效
            if (property[0] == 0 || property[1] == 0) {
                val listener = object : OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        removeOnLayoutChangeListener(this)
                        cont.resume(getParentProperty())
                    }
                }
                cont.invokeOnCancellation {
                    removeOnLayoutChangeListener(listener)
                }
                addOnLayoutChangeListener(listener)
            } else {
                cont.resume(property)
            }
        }

    /*********************************自定义方法********************************** */

    //点坐标与圆坐标旋转角度
    private fun getDegree(event: MotionEvent): Float {
        // Angle of the line from pointer 1 to pointer 0, in degrees, in atan2's range of -180 to
        // 180.
        val x = event.getX(0) - event.getX(1).toDouble()
        val y = event.getY(0) - event.getY(1).toDouble()
        return Math.toDegrees(Math.atan2(y, x)).toFloat()
    }

    /**
     * 获取父容器属性
     */
    private fun getParentProperty(): IntArray {
        // Index 0 is the parent's width minus horizontal padding and index 1 its height minus
        // vertical padding. With no parent both stay 0, which the awaiting caller treats as not
        // yet laid out.
        val property = IntArray(2)
        val parent = parent as ViewGroup?
        parent?.run {
            property[0] = width - paddingLeft - paddingRight
            property[1] = height - paddingTop - paddingBottom
        }
        return property
    }

    /********************************双指操作 */

    /**
     * 计算两手指间距
     */
    private fun getSpacing(event: MotionEvent): Float {
        // Straight-line distance between the first two pointers in view-local coordinates; the
        // event must hold at least two pointers.
        val x = event.getX(0) - event.getX(1)
        val y = event.getY(0) - event.getY(1)
        return sqrt(x * x + y * y.toDouble()).toFloat()
    }

    /***************************** */

    /**
     * 处理ACTION_DOWN事件
     */
    private fun handleActionDown(event: MotionEvent) {
        // Switches to pan state and records raw screen coordinates. Raw values are used because
        // event.x/y are relative to this view, which itself moves as its translation changes.
        moveType = MOVE
        actionX = event.rawX
        actionY = event.rawY
        touchDownTime = System.currentTimeMillis()
        // Cleared on every new first touch, so a previous pinch does not block the next tap.
        isTwoFingerTouch = false
        hasMoved = false  // 重置移动状态
        startX = event.rawX  // 记录起始位置
        startY = event.rawY
    }


    /**
     * 处理ACTION_MOVE事件
     */
    private fun handleActionMove(event: MotionEvent) {
        when (moveType) {
            MOVE -> {
                // One-finger panning happens only with the pen off. With the pen on, the finger
                // writes through PaintView and the view stays put.
                if (!isOpenPen){
                    translationX += (event.rawX - actionX)
                    translationY += (event.rawY - actionY)
                    actionX = event.rawX
                    actionY = event.rawY
                    resetTranslation()
                }
                // 移动距离超过阈值时，标记为已移动
                if (!hasMoved && (abs(event.rawX - startX) > MOVE_THRESHOLD ||
                            abs(event.rawY - startY) > MOVE_THRESHOLD)) {
                    // Latched once either axis passes the threshold from the touch-down point, and
                    // kept until the next ACTION_DOWN, so moving back to the start still counts as
                    // a drag.
                    hasMoved = true
                }
            }

            ZOOM -> {
                // 缩放操作
                val newScale = spacing.let {
                    // New scale is the current scaleX times the ratio of current to baseline
                    // finger distance. Example: scaleX 1, baseline 200 and now 300 give 1.5. A
                    // zero baseline gives infinity or NaN, which fails the range check below, so
                    // the scale is left unchanged.
                    scaleX * getSpacing(event) / spacing
                }
                if (newScale <= MAX_ZOOM && MIN_ZOOM <= newScale) {
                    scaleX = newScale
                    scaleY = newScale
                }
                // 移动操作
                if (isOpenPen){
                    // In zoom state the pan follows the first finger's raw position; actionX/Y
                    // were last set at ACTION_DOWN or by a previous pan step.
                    translationX += (event.rawX - actionX)
                    translationY += (event.rawY - actionY)
                    actionX = event.rawX
                    actionY = event.rawY
                    resetTranslation()
                }
            }

        }
    }

    /**
     * 处理ACTION_UP事件
     */
    private fun handleActionUp(event: MotionEvent) {
        // Clamps the final position once more on lift, then returns to idle.
        resetTranslation()
        moveType = 0
        
        // 检查是否是快速单击（非长按）
        if (isOpenCustomView && !isOpenPen) {
            // Taps place badges only while the pen is off, so writing strokes never add badges.
            handleCustomView(event)
        }
    }

    /**
     * Places a score badge where a qualifying tap landed. The position is stored as a fraction of
     * the fitted size so the badge can be re-placed after resizing; for example, a tap at x 300 on
     * realWidth 1000 stores 0.3.
     */
    private fun handleCustomView(event: MotionEvent) {
        val curTime = System.currentTimeMillis() - touchDownTime
        val xPercent = event.x / realWidth
        val yPercent = event.y / realHeight
        
        if (!isTwoFingerTouch && !hasMoved && curTime < 1500L) {
            // All badges share one type. If the first existing badge has the other add flag, every
            // badge is removed first and the listener is told through removeAll.
            val isAdd = if (customHeader.contains(HEADER_1)) 1 else 0
            
            // 移除不同类型的评分
            val removeAll = if (customTextViewList.size > 0 && 
                customTextViewList[0].realIsScoreAdd != isAdd) {
                removeAllCustomScore()
                true
            } else {
                false
            }
            
            // 创建新的评分view
            val scoreTextView = ScoreCustomTextView(context, NumberUtils.getUUID().replace("-", "")).apply {
                setParames(sourceStr, xPercent, yPercent, isAdd)
                // Closing a badge removes it from the view and from the list before the remove
                // callback runs, so the listener sees the updated state.
                setOnCloseClickListener {
                    this@TouchView.removeView(this@apply)
                    customTextViewList.remove(this@apply)
                    onAddCustomViewListener?.onRemoveSuccess(getUUId(), getScore(), realIsScoreAdd)
                }
            }
            
            // 添加到视图
            addView(scoreTextView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            customTextViewList.add(scoreTextView)
            
            // 设置位置
            scoreTextView.x = realWidth * scoreTextView.getx() - dpToPx(context, 65f) / 2
            // Both coordinates are the stored fraction times the fitted size, shifted back by half
            // of 65 dp. Example for x: realWidth 1000, fraction 0.3 and density 2 give 300 - 65 =
            // 235.
            scoreTextView.y = realHeight * scoreTextView.gety() - dpToPx(context, 65f) / 2
            
            // 通知监听器
            onAddCustomViewListener?.onAddSuccess(scoreTextView.getUUId(), sourceStr, xPercent, yPercent, isAdd, removeAll)
        }
    }


    /**
     * A second finger switches to zoom and stores the baseline spacing. isTwoFingerTouch stays set
     * until the next ACTION_DOWN, so this gesture can no longer end as a tap.
     */
    private fun handlePointerDown(event: MotionEvent) {
        moveType = ZOOM
        spacing = getSpacing(event)
        degree = getDegree(event)
        isTwoFingerTouch = true  // 标记为双指操作
    }

    /**
     * Any finger lifting while others remain drops to idle, so the remaining finger neither pans
     * nor zooms until a new gesture starts.
     */
    private fun handlePointerUp() {
        moveType = 0
    }

    /**
     * Converts dp to px using the display density; for example, 65 dp at density 2 is 130 px.
     */
    fun dpToPx(context: Context, dp: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp,
            context.resources.displayMetrics
        )
    }


    /*********************************自定义方法 end********************************** */


    /*********************************对外暴露的方法********************************** */
    fun getViewProperties(): ViewProperties {
        // Snapshot of the current transform. Passing it back through setLastViewProperties makes
        // the next adaptScale restore it.
        return ViewProperties(scaleX, scaleY, translationX, translationY, rotation)
    }

    /**
     * Clears the transform only; realWidth, realHeight and the saved properties are left as they
     * are.
     */
    fun reset() {
        scaleX = 1f
        scaleY = 1f
        translationX = 0f
        translationY = 0f
        rotation = 0f
    }

    /**
     * Rotation from the latest setImage call, read when the bitmap arrives.
     */
    var rotate2 = 0f
    fun setRotate(rotate: Float) {
        // Runs synchronously before the coroutine, so adaptScale already sees realWidth/realHeight
        // adjusted for the new angle.
        checkScale(rotate)
        rxLifeScope.launchWithCatch({
            adaptScale(rotate)
            // Re-clamps the offset after rotating only when a fit factor exceeds 4.
            if (scaleWidth > 4f || scaleHeight > 4f)
                resetTranslation()
        })
    }


    fun setCustomViewState(isOpen: Boolean) {
        isOpenCustomView = isOpen
    }

    fun setOpenPenState(state: Boolean) {
        isOpenPen = state
    }

    /** Draws with the given pen size; the other pen settings stay the defaults. */
    fun setSizeMode(size: Int) {
        mPaintView.bindPenBarView(object : ink.mode.ReaderModeProvider by PaintView.DEFAULT {
            override fun getCurrentSizeMode(): Int = size
        })
    }

    fun setSourceStr(sourceStr: String) {
        this.sourceStr = sourceStr
    }

    fun updateCustomHeader(header: String) {
        this.customHeader = header
    }

    /**
     * 重新设置评分条-先 removeAll 再 add
     * @param procedurelist
     */
    fun reSetCustomScore(procedurelist: MutableList<CustomTextViewModel>) {
        // Always clears the existing badges. New ones are built and attached only when the custom
        // view is enabled, so with it off this just empties the board.
        removeAllCustomScore()
        if (isOpenCustomView) {
            setProcedureList(procedurelist)
            // Positions use the current fitted size, and these badges are attached with addView's
            // default layout params rather than MATCH_PARENT.
            customTextViewList.forEach { scoreTextView ->
                scoreTextView.x = realWidth * scoreTextView.getx() - dpToPx(context, 65f) / 2
                scoreTextView.y = realHeight * scoreTextView.gety() - dpToPx(context, 65f) / 2
                scoreTextView.let { addView(it) }
            }
        }
        invalidate()
    }

    /**
     * Result icons added by setImgViewList, tracked so clearCorrectImageView removes exactly those
     * children.
     */
    private var corretImageview: MutableList<ImageView> = ArrayList()

    /**
     * Shares the page model with the drawing layer.
     */
    fun setModel(model: PageModel) {
        this.model = model
        mPaintView.setPageModel(model)
    }

    /**
     * Each entry is "flag,left,top". The flag picks the right or error icon (Kotlin's toBoolean is
     * true only for "true", ignoring case), and the two numbers are pixel margins. For example,
     * "true,120,40" places the right icon in a 20 dp square, 120 px from the left and 40 px from
     * the top. Missing parts or non-numeric margins throw.
     */
    fun setImgViewList(imgList: List<String>) {
        // Icons from a previous call are removed first, so repeated calls do not stack.
        clearCorrectImageView()
        for (i in imgList.indices) {
            val value = imgList[i]
            val imageView = ImageView(context)
            val params1 = LayoutParams(dimenToPx(DimenIds.dp_20), dimenToPx(DimenIds.dp_20))
            val list = value.split(",")
            if (list[0].toBoolean()) {
                imageView.setBackgroundResource(DrawableIds.icon_right)
            } else {
                imageView.setBackgroundResource(DrawableIds.icon_error)
            }
            params1.leftMargin = list[1].toInt()
            params1.topMargin = list[2].toInt()
            corretImageview.add(imageView)
            addView(imageView, params1)
        }
    }

    fun clearCorrectImageView() {
        if (corretImageview.isNotEmpty()) {
            for (i in corretImageview) {
                this.removeView(i)
            }
            corretImageview.clear()
        }
    }

    /*********************************对外暴露的方法 end********************************** */
    var realWidth = 0
    /**
     * Fitted content size in px, set by resizeImageView, setPageSize or the parent size; 0 means
     * not yet measured. Badge positions, PaintView and awaitTouchViewImageLoaded read it.
     */
    var realHeight = 0
    /**
     * Fit factors. resizeImageView resets them to 1 at the start of each run; checkScale,
     * adaptScale and resetTranslation multiply or divide by them.
     */
    var scaleWidth = 1f
    var scaleHeight = 1f
    private var useDefaultScale: Boolean = false

    fun setUseDefaultScale(useDefaultScale: Boolean = false) {
        this.useDefaultScale = useDefaultScale
    }

    private var model: PageModel? = null

    /**
     * Writes the new size into the existing layout params and assigns them back, which makes the
     * view request a new layout. Throws if the view has no layout params yet.
     */
    private fun updateLayoutParams(width: Int, height: Int) {
        (layoutParams
            ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams"))
            .apply {
                this.width = width
                this.height = height
            }.let { layoutParams = it }
    }

    /**
     * Fits a width x height image into the parent, keeping its aspect ratio, and sizes the view to
     * match. An image that is wider in proportion than the parent takes the parent's width;
     * otherwise it takes the parent's height. Example: for a 1000x1500 parent, a 2000x1000 image
     * gives 1000x500 and a 1000x2000 image gives 750x1500. It then applies rotation and scale,
     * re-places badges, passes the size to PaintView and calls loadOver.
     */
    internal fun resizeImageView(width: Int, height: Int, rotate: Float, delay: Boolean = true) {
        rxLifeScope.launchWithCatch({
            scaleWidth = 1f
            scaleHeight = 1f
            val property = awaitParentPropertyAfterNextLayout()
            LogUtils.i(TAG, "property[0] = ${property[0]},property[1]" + property[1])
            val ratio = width / height.toFloat()
            val ratio2 = property[0] / property[1].toFloat()
            var resultWidth: Int
            var resultHeight: Int
            if (ratio2 < 1) {
                // Fills the width and derives the height, truncating property[0] / ratio to whole
                // pixels.
                if (ratio >= ratio2) {
                    scaleWidth = if (useDefaultScale && (width / property[0] > 4)) 4f else 1f
                    scaleWidth = 1f
                    resultWidth = (property[0] * scaleWidth).toInt()
                    resultHeight = ((property[0] / ratio).toInt() * scaleWidth).toInt()
                } else {
                    if (useDefaultScale) {
                        scaleHeight =
                            if ((height / property[1] > 4)) 4f else (1.0 / ratio * ratio2).toFloat().run {
                                val maxScale = min(ratio2 + ratio, 4f)
                                if (this > 4) {
                                    this * 0.9f
                                } else if (maxScale < 1) {
                                    max(this, maxScale) * 0.9f
                                } else {
                                    min(this, maxScale) * 0.9f
                                }
                            }
                    }
                    if (scaleHeight < 0.9f) scaleHeight = 1f
                    scaleHeight = 1f
                    resultHeight = (property[1] * scaleHeight).toInt()
                    // Fills the height and derives the width from the ratio, truncated to whole
                    // pixels.
                    resultWidth = ((property[1] * ratio).toInt() * scaleHeight).toInt()
                }
            } else {
                if (ratio >= ratio2) {
                    scaleWidth = if (useDefaultScale && (width / property[0] > 4)) 4f else 1f
                    scaleWidth = 1f
                    resultWidth = (property[0] * scaleWidth).toInt()
                    resultHeight = ((property[0] / ratio).toInt() * scaleWidth).toInt()
                } else {
                    if (useDefaultScale) {
                        scaleHeight =
                            if ((height / property[1] > 4)) 4f else (1.0 / ratio * ratio2).toFloat().run {
                                val maxScale = min(ratio2 + ratio, 4f)
                                if (this > 4) {
                                    this * 0.9f
                                } else {
                                    min(this, maxScale) * 0.9f
                                }
                            }
                    }
                    scaleHeight = 1f
                    resultHeight = (property[1] * scaleHeight).toInt()
                    resultWidth = ((property[1] * ratio).toInt() * scaleHeight).toInt()
                }
            }

            // Published before the delay and the layout change, so code polling
            // realWidth/realHeight sees the new size first.
            realWidth = resultWidth
            realHeight = resultHeight
            LogUtils.i(TAG,"realWidth = $realWidth realHeight = $realHeight")
            LogUtils.i(TAG,"width = $width height = $height")

            // Optional 20 ms pause before the layout change, chosen by the caller's delay flag.
            if (delay) {
                delay(20)
            }
            updateLayoutParams(resultWidth, resultHeight)

            // Rotation and scale come only after the new size is set, because adaptScale derives
            // offsets and fit from realWidth/realHeight.
            adaptScale(rotate)

            if (customTextViewList.size > 0) {
                // Attaches badges that are only in the list (from setProcedureList) and re-places
                // every badge against the new size.
                customTextViewList.forEach { scoreTextView ->
                    if (scoreTextView.parent == null) addView(
                        scoreTextView,
                        LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.MATCH_PARENT
                        )
                    )

                    scoreTextView.x =
                        realWidth * scoreTextView.getx() - dpToPx(context, 65f) / 2
                    scoreTextView.y =
                        realHeight * scoreTextView.gety() - dpToPx(context, 65f) / 2
                }
            }

            // PaintView receives the fitted size before the load listener is notified.
            mPaintView.setRealWithAndHeight(realWidth, realHeight)
            listener?.loadOver()

        }, { it.logThrowable() })
    }

    /**
     * Converts realWidth/realHeight between the upright and quarter-turned sizes when a fit factor
     * exceeds 4: 90 or 270 divides by the factors, and 0 or 360 multiplies back. Example:
     * scaleWidth 5 turns realWidth 1000 into 200 at 90, and back into 1000 at 0. Only these exact
     * angles are handled; any other angle leaves the size alone.
     */
    fun checkScale(rotate: Float) {
        if (rotate==90f || rotate==270f) {
            if (scaleWidth > 4 || scaleHeight > 4) {
                val multipleOfWidth = scaleWidth
                val multipleOfHeight = scaleHeight

                realHeight = (realHeight/multipleOfHeight).toInt()
                realWidth = (realWidth/multipleOfWidth).toInt()
                return
            }
        }

        if (rotate==0f || rotate==360f) {
            if (scaleWidth > 4 || scaleHeight > 4) {
                val multipleOfWidth = scaleWidth
                val multipleOfHeight = scaleHeight

                realHeight = (realHeight*multipleOfHeight).toInt()
                realWidth = (realWidth * multipleOfWidth).toInt()
            }
        }
    }



    /**
     * 重置平移位置
     * @receiver [TouchView]
     */
    private fun resetTranslation(){
        // Clamps the current translation so the scaled content stays over the parent. It runs in a
        // coroutine because it waits for the parent size, so the change lands after the calling
        // event. On an axis where the scaled content is smaller than the parent the offset becomes
        // 0; otherwise it is limited to plus or minus half the overflow.
        rxLifeScope.launchWithCatch({
            val property = awaitParentPropertyAfterNextLayout()
            var transX = translationX
            var transY = translationY
            // At 90 or 270 degrees the view's height lies along the screen's x axis, so width and
            // height are swapped before comparing with the parent.
            val isVertical = rotation % 180 != 0f
            val w = if (isVertical) height else width
            val h = if (isVertical) width else height
            val viewWidthReal = (w * scaleX).toInt()
            // Both axes use scaleX, since pinch zoom always sets scaleX and scaleY together.
            val viewHeightReal = (h * scaleX).toInt()
            LogUtils.i(TAG, "viewWidthReal22 = $viewWidthReal,width = $width,property[0] = ${property[0]}")
            transX = when {
                viewWidthReal < property[0] -> 0f.apply {
                    LogUtils.i(TAG, "1 transX = 0f")
                }

                else -> {
                    // Example: width 1000, scaleX 2, scaleWidth 1 and parent 1000 give
                    // viewWidthReal 2000 and a limit of (2000 - 1000) / 2 = 500, so a translationX
                    // of 700 becomes 500.
                    val maxTranslationX = (viewWidthReal - width / scaleWidth) / 2
                    when {
                        transX > maxTranslationX -> maxTranslationX
                        transX < -maxTranslationX -> -maxTranslationX
                        else -> transX
                    }.apply {
                        LogUtils.i(TAG, "2 transX=$this")
                    }
                }
            }

            LogUtils.i(TAG, "viewHeightReal = $viewHeightReal,height = $height,property[1] = ${property[1]}")
            transY = when {
                viewHeightReal < property[1] -> 0f.apply {
                    LogUtils.i(TAG, "3 transY=$this")
                }

                else -> {
                    val maxTranslationY = (viewHeightReal - height / scaleHeight) / 2
                    when {
                        transY > maxTranslationY -> maxTranslationY
                        transY < -maxTranslationY -> -maxTranslationY
                        else -> transY
                    }.apply {
                        LogUtils.i(TAG, "4 transY=$this")
                        LogUtils.i(TAG, "4 maxTranslationY=$maxTranslationY")
                    }
                }
            }
            // Both axes are assigned only after both have been computed.
            translationX = transX
            translationY = transY
            LogUtils.i(TAG, "move translationY=$translationY")
        })
    }

    /**
     * Set when a second finger goes down and cleared on the next first touch; it blocks badge
     * placement for the rest of that gesture.
     */
    private var isTwoFingerTouch = false

    companion object {
        private const val DEBUG = true
        /**
         * Marker whose presence in customHeader makes a tap place an add-type badge.
         */
        private const val HEADER_1 = "+"
    }

    /**
     * Passes the event to PaintView first when writing is allowed, then always runs the pan/zoom
     * handling on the same event. Returning true for every event, ACTION_DOWN included, keeps the
     * rest of the gesture coming to this view.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (imageReady && allowInnerWrite && isOpenPen) {
            mPaintView.dispatchEvent(event)
        }

        // ACTION_MASK strips the pointer index, so POINTER_DOWN and POINTER_UP match for any
        // finger.
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> handleActionDown(event)

            MotionEvent.ACTION_UP -> handleActionUp(event)

            MotionEvent.ACTION_MOVE -> {
                handleActionMove(event)
            }

            MotionEvent.ACTION_POINTER_DOWN -> handlePointerDown(event)

            MotionEvent.ACTION_POINTER_UP -> handlePointerUp()
        }
        return true
    }

    /**
     * Removes badges without sending the remove callback.
     */
    fun removeAllCustomScore() {
        customTextViewList.forEach { scoreTextView ->
            removeView(scoreTextView)
        }
        customTextViewList.clear()
    }

    /**
     * Removes only the newest badge, and only while the custom view is enabled; no remove callback
     * is sent.
     */
    fun removeLastScore() {
        if (isOpenCustomView) {
            removeView(customTextViewList.lastOrNull())
            if (customTextViewList.isNotEmpty()) {
                customTextViewList.removeAt(customTextViewList.size - 1)
            }
        }
    }

    /*********************************获取所有笔记 * ********************************** */
    fun getAllPaths(): List<DPath> {
        return mPaintView.getMPathList()
    }

    /*********************************获取所有笔记 end******************************** */


    fun setListener(listener: imageScreen?) {
        screenListener = listener
    }

    val listener_2: imageScreen?
        get() = screenListener

    /**
     * Notified once per resizeImageView run, after size, scale and badge positions are updated.
     */
    interface imageLoadListener {
        fun loadOver()
    }

    /**
     * Pinch bounds used by handleActionMove, changed through setMaxZOOM and setMinZOOM.
     */
    private var MAX_ZOOM = 3f    //最大缩放级别
    private var MIN_ZOOM = 1f    //最小缩放级别

    /**
     * The image is added before the drawing layer, so strokes are drawn over it. Both children
     * share one params object with a 1 px margin on every side.
     */
    init {
        val params = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        ).apply {
            setMargins(1, 1, 1, 1)
        }
        addView(mImageView, params)
        addView(mPaintView, params)
    }

    /***************************** */

    interface imageScreen {
        fun loadScreen()
    }


    /**
     * Builds badge views from saved models and appends them to customTextViewList without
     * attaching them; reSetCustomScore or resizeImageView adds them to the view. Existing entries
     * are not cleared here.
     */
    fun setProcedureList(procedureList:List<CustomTextViewModel>) {// 加载流程表数据
        procedureList.forEach { data ->
            val customTextView =
                ScoreCustomTextView(context, data.id)
            customTextView.setParames(data.score,
                data.x,
                data.y,
                data.isScoreAdd)
            // Closing a badge removes it from the view and the list, then reports its id, score
            // and add flag.
            customTextView.setOnCloseClickListener {
                removeView(customTextView)
                customTextViewList.remove(customTextView)
                onAddCustomViewListener?.onRemoveSuccess(customTextView.getUUId(),customTextView.getScore(), customTextView.realIsScoreAdd)
            }
            customTextViewList.add(customTextView)
        }
    }
    /**
     * Hides every badge and returns them, so the caller can restore exactly those after drawing.
     */
    private fun hideScoreCustomTextViews(): List<ScoreCustomTextView> {
        val hiddenViews = mutableListOf<ScoreCustomTextView>()
        customTextViewList.forEach {
            if (it is ScoreCustomTextView) {
                it.visibility = GONE
                hiddenViews.add(it)
            }
        }
        return hiddenViews
    }

    private fun restoreScoreCustomTextViews(hiddenViews: List<ScoreCustomTextView>) {
        hiddenViews.forEach {
            it.visibility = VISIBLE
        }
    }

    /**
     * Draws the view into a new RGB_565 bitmap of its laid-out size. The white fill means areas
     * without content come out white, and badges are hidden so only the image, strokes and icons
     * remain. draw() does not apply this view's own scale, translation or rotation, so the
     * snapshot is untransformed. Badges are made visible again afterwards.
     */
    fun loadBitmap(): Bitmap {
        val bitmap =
            BitmapUtils.obtainBitmap(width, height, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        val hiddenViews = hideScoreCustomTextViews()
        draw(canvas)
        restoreScoreCustomTextViews(hiddenViews)
        return bitmap
    }

    fun setAddCustomViewListener(onAddCustomViewListener: OnAddCustomViewListener?) {
        this.onAddCustomViewListener = onAddCustomViewListener
    }

    /**
     * Switches to a fixed page size: bitmap fitting is turned off, writing is allowed at once, and
     * the given size is fitted into the parent with no rotation.
     */
    fun setPageSize(realWidth: Int, realHeight: Int) {
        resize = false
        pageSize = ScreenConfig.Size2(realWidth, realHeight)
        this.realWidth = realWidth
        this.realHeight = realHeight
        this.imageReady =  true
        LogUtils.e(TAG,"setPageSize width= $realWidth height = $realHeight")
        resizeImageView(realWidth, realHeight, 0f)

    }

    /**
     * Polls every 500 ms until writing is allowed and a fitted size exists. If the timeout passes
     * first, withTimeout throws TimeoutCancellationException rather than returning false.
     */
    suspend fun awaitTouchViewImageLoaded(
        timeoutMills: Long
    ): Boolean = withTimeout(timeoutMills) {
        while (isActive) {
            if (imageReady && realWidth != 0 && realHeight != 0) {
                return@withTimeout true
            }
            delay(500)
        }
        return@withTimeout false
    }

    /**
     * 加载图片，使用glide
     * @param url 图片地址
     * @param key 可做缓存的 key
     * @param rotate 自动旋转角度
     * @param skipMemoryCache 是否按原图尺寸加载
     * @param dealWith 调整尺寸前是否延迟
     */
    fun setImage(
        url: String,
        key: String,
        rotate: Float,
        skipMemoryCache:Boolean = false,
        dealWith:Boolean = true,
        limitHeight:Int = 2248,
        sourceList2:List<CustomTextViewModel>? = emptyList(),
        errorAction:((String?) -> Unit)? = null
    ) {
        // 在最后加载的时候设置旋转角度，image load完会进行旋转
        LogUtils.i("hqq", "url = $url rotate=$rotate")
        // Stored in fields because the Glide callback below reads them when the bitmap arrives.
        rotate2 = rotate
        delay2 = dealWith
        // 所在页面已销毁时不加载
        if (isViewActivityDestroyed()) return

        // An empty url hides the image and leaves imageReady and the other state as they were.
        if (TextUtils.isEmpty(url)) {
            mImageView.setGone()
            return
        }
        mImageView.setVisible()
        if (pageSize == null) {
            imageReady = false// 图片加载完成前不允许书写
        } else {
            resize = false//在page size 的时候需要 false
        }

        // The key is used as the cache signature, so the same url with a different key is cached
        // as a separate entry.
        Glide.with(context).asBitmap()
            .load(url)
            .signature(ObjectKey(key))
            .run {
                // Despite its name, skipMemoryCache here only requests the original size; caching
                // is controlled by the skipCache field.
                if (skipMemoryCache) {
                    override(Target.SIZE_ORIGINAL)
                } else {
                    this
                }   
            }.run {
                // 跳过缓存时不使用内存和磁盘缓存
                if (skipCache) {
                    this.apply(
                        RequestOptions()
                            .placeholder(DrawableIds.bg_loading)
                            .error(DrawableIds.bg_failed)
                            .transform(LongPictureTransform(limitHeight))
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                    )
                } else {
                    this.apply(
                        RequestOptions()
                            .placeholder(DrawableIds.bg_loading)
                            .error(DrawableIds.bg_failed)
                            .transform(LongPictureTransform(limitHeight))
                    )
                }
            }.listener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any,
                    target: Target<Bitmap>,
                    isFirstResource: Boolean
                ): Boolean {
                    LogUtils.e(TAG, "加载图片出错 url= $url key = $key message=${e?.message}")
                    errorAction?.invoke("加载图片出错")
                    // Returning false lets Glide go on to show the error drawable in the target.
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any,
                    target: Target<Bitmap>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // Writing is allowed as soon as the bitmap arrives, before the fitting
                    // coroutine finishes.
                    imageReady = true// 图片加载完之后才能操作

                    // Badges from sourceList2 are appended to the list; resizeImageView attaches
                    // them after fitting.
                    setProcedureList(sourceList2 ?: emptyList())

                    // With resize on, the view is fitted to the bitmap's size after the transform.
                    // Otherwise, when no page size exists, the parent's content size becomes the
                    // fitted size.
                    if (resize) {
                        resizeImageView(
                            resource.width,
                            resource.height,
                            rotate2,
                            delay2
                        )
                    } else {
                        if (pageSize == null) {
                            rxLifeScope.launchWithCatch({
                                val property = awaitParentPropertyAfterNextLayout()
                                realWidth = property[0]
                                realHeight = property[1]
                            })
                        }
                    }
                    // Returning false lets Glide hand the bitmap to the target.
                    return false
                }

            }).into(
                RetryImageTarget(
                    mImageView,
                    url,
                    1
                )
            )
    }

}
