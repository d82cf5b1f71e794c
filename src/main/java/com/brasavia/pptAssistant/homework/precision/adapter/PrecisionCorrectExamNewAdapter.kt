/*
 * Shows a list of answer entries for correction. Image entries are bound into a TouchView that
 * carries a score header, custom scores, pen drawing and optional red marks parsed from a JSON
 * trace, and audio entries are bound into a player. Each bound view is stored under its adapter
 * position as a weak reference in viewMap, so the per-position public methods only reach views
 * that are currently bound and still alive. Pen state, score, header, page mode and the path
 * choice are shared fields that callers set and convert applies on the next bind; some setters
 * also push the value to the live view. replaceData reloads the correction settings and clears the
 * stored views before rebinding.
 */
package com.brasavia.pptAssistant.homework.precision.adapter

import android.graphics.Color
import android.graphics.PointF
import android.util.SparseArray
import android.view.View
import api.ApiUrls
import app.res3.DrawableRes2
import app.res3.LayoutIds
import app.res3.ViewIds
import com.brasavia.pptAssistant.homework.check.correction.adapter.evictViews
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.common.audio.play.HorAudioPlayView
import com.brasavia.common.view.graffiti2.CustomTextViewModel
import com.brasavia.common.view.graffiti2.DPath
import com.brasavia.common.view.graffiti2.TouchView
import com.brasavia.common.view.graffiti2.ViewProperties
import com.brasavia.common.view.graffiti2.protocol.OnAddCustomViewListener
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectResEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectSettingCacheEntity
import com.brasavia.pptAssistant.homework.precision.PrecisionActionListener
import com.brasavia.pptAssistant.homework.precision.ScoreListener
import com.brasavia.pptAssistant.microlesson.record.MicroRecordActivity
import com.brasavia.pptAssistant.utils.CorrectSettingCache
import com.drabelia.mkbase.utils.LogUtils
import org.json.JSONArray
import org.json.JSONObject
import java.lang.ref.WeakReference
import unnamed.BasePrecisionCorrectExamFuncView

/**
 * penBar is one function bar shared by every image item, callback receives custom-score add and
 * remove events, and imgCallback is run from each image's setImage action.
 */
class PrecisionCorrectExamNewAdapter(
    private val penBar: BasePrecisionCorrectExamFuncView,
    private val callback: ScoreListener,
    private val imgCallback: PrecisionActionListener
) :
    BaseQuickAdapter<HwCorrectResEntity, BaseViewHolder>(
        LayoutIds.item_percision_exam_mark_new
    ) {

    //    暂停Adapter
    private var paused = false

    //    画笔开关
    private var openPenState = false

    /**
     * Pushed to the TouchView on every bind and by updateScore and setCustomViewState.
     */
    private var customViewState = false

    //    视图未创建时延迟更新头部
    private var headerPending = false

    //    自定义分数
    private var score = 0.0f

    //    上一次的视图属性
    private var lastViewProperties: ViewProperties? = null

    //    批改设置缓存，决定打分头部为加还是减
    private var cacheSetting: HwCorrectSettingCacheEntity? = null

    /**
     * The value 4, together with useNewPath, selects acrossUrl or verticalUrl in resolveUrl, and
     * it also sets needResetTop on bind.
     */
    private var pageMode = 0

    /**
     * When true in mode 4 the across image is used, otherwise the vertical one; it is also passed
     * to realPathNew for preloading.
     */
    private var hvImage = false

    /**
     * Holds the last data given to replaceData and is used only to skip identical replacements.
     */
    private var dataList: List<HwCorrectResEntity> = emptyList()
    /**
     * Keys are the adapter positions at bind time; because the references are weak, a lookup can
     * return null even for a bound position.
     */
    private val viewMap = SparseArray<WeakReference<View>>()
    private val tag = "PrecisionCorrectExamNewAdapter"
    /**
     * Holds the last header from updateCustomHeader, which is re-applied only when a deferred
     * update is flushed in preloadNeighbour.
     */
    private var customHeader = "+"
    /**
     * Passed to setImage on every image bind.
     */
    private var procedureList: MutableList<CustomTextViewModel> = mutableListOf()

    /**
     * When true, trace marks are never loaded and images come from the new address fields.
     */
    private var useNewPath = true

    /**
     * Three cases are checked in order: pageMode 4 with the new path picks across or vertical by
     * hvImage; the old path with both trace and oldSource set uses oldSource; every other case
     * falls back to realPath, for example pageMode 2 with useNewPath true.
     */
    private fun resolveUrl(entity: HwCorrectResEntity): String {
        return when {
            pageMode == 4 && useNewPath ->
                if (hvImage) entity.acrossUrl else entity.verticalUrl

            !useNewPath && entity.trace.isNotEmpty() && entity.oldSource.isNotEmpty() ->
                ApiUrls.addAliYunUrlIfNeed(entity.oldSource)

            else -> entity.realPath()
        }
    }

    private fun loadTraceIfNeeded(entity: HwCorrectResEntity, width: Int, height: Int): Boolean {
        // Trace marks load at most once per entity, because after loading wBPath is non-empty; a
        // zero size means the image has not been measured yet.
        if (useNewPath || entity.trace.isEmpty() || entity.pageModel.wBPath.isNotEmpty() || width <= 0 || height <= 0) {
            return false
        }
        val paths = parseTrace(entity.trace, width, height)
        // Returning false when nothing parsed stops loadOver from redrawing for nothing.
        if (paths.isEmpty()) return false
        entity.pageModel.wBPath.addAll(paths)
        return true
    }

    /**
     * The trace stores coordinates as fractions of the image size, and the two radii are averaged
     * into one value spanning a horizontal line through the centre. For example, width 1000,
     * height 500, x 0.5, y 0.5, rx 0.1, ry 0.2 gives centre (500,250), radii 100 and 100, and
     * points (400,250) to (600,250).
     */
    private fun createEllipsePath(obj: JSONObject, width: Int, height: Int): DPath? {
        val x = obj.optDouble("x", Double.NaN)
        val y = obj.optDouble("y", Double.NaN)
        val rx = obj.optDouble("rx", Double.NaN)
        val ry = obj.optDouble("ry", Double.NaN)
        if (x.isNaN() || y.isNaN() || rx.isNaN() || ry.isNaN()) return null

        val cx = (x * width).toFloat()
        val cy = (y * height).toFloat()
        val radiusX = (rx * width).toFloat()
        val radiusY = (ry * height).toFloat()
        val diameter = ((radiusX + radiusY) / 2f).coerceAtLeast(0f)
        // A zero average, including a negative one clamped to zero, yields no path.
        if (diameter == 0f) return null
        return createPath("circle", width, height).apply {
            addPoint(cx - diameter, cy, false)
            addPoint(cx + diameter, cy, true)
        }
    }

    /**
     * Each element should be an [x, y] pair of fractions; malformed pairs are skipped and the last
     * kept point is flagged true to end the stroke.
     */
    private fun createPenPath(pathArray: JSONArray?, width: Int, height: Int): DPath? {
        if (pathArray == null || pathArray.length() == 0) return null
        val points = mutableListOf<PointF>()
        for (i in 0 until pathArray.length()) {
            val point = pathArray.optJSONArray(i) ?: continue
            val x = point.optDouble(0, Double.NaN)
            val y = point.optDouble(1, Double.NaN)
            if (x.isNaN() || y.isNaN()) continue
            points.add(PointF((x * width).toFloat(), (y * height).toFloat()))
        }
        if (points.isEmpty()) return null
        return createPath("pen", width, height).apply {
            points.forEachIndexed { index, point ->
                addPoint(point, index == points.lastIndex)
            }
        }
    }

    /**
     * Builds a single-point mark, used for cross and check marks, placed at the scaled tag point.
     */
    private fun createPointPath(
        mode: String,
        obj: JSONObject,
        width: Int,
        height: Int
    ): DPath? {
        val x = obj.optDouble("x", Double.NaN)
        val y = obj.optDouble("y", Double.NaN)
        if (x.isNaN() || y.isNaN()) return null
        return createPath(mode, width, height).apply {
            tagPoint = PointF((x * width).toFloat(), (y * height).toFloat())
        }
    }

    /**
     * All trace marks share this style: red, width 2, visible and not removable, sized to the
     * image's real dimensions.
     */
    private fun createPath(mode: String, width: Int, height: Int): DPath {
        return DPath().apply {
            penMode = mode
            color = Color.parseColor("#E12719")
            penWidth = 2f
            bShow = true
            bRemove = false
            updateRealWH(width, height)
        }
    }

    /**
     * Maps the trace types fork to cross, hook to check, path to pen and ellipse to circle;
     * unknown types and entries that are not objects are ignored.
     */
    private fun parseTrace(trace: String, width: Int, height: Int): MutableList<DPath> {
        val paths = mutableListOf<DPath>()
        try {
            val traceArray = JSONArray(trace)
            for (index in 0 until traceArray.length()) {
                val item = traceArray.optJSONObject(index) ?: continue
                when (item.optString("type")) {
                    "fork" -> createPointPath("cross", item, width, height)?.let(
                        paths::add
                    )

                    "hook" -> createPointPath("check", item, width, height)?.let(
                        paths::add
                    )

                    "path" -> createPenPath(
                        item.optJSONArray("path"),
                        width,
                        height
                    )?.let(paths::add)

                    "ellipse" -> createEllipsePath(
                        item,
                        width,
                        height
                    )?.let { paths.add(it) }
                }
            }
        } catch (error: Exception) {
            // When the JSON breaks partway through, the paths parsed before the error are still
            // returned.
            LogUtils.log(tag, "parseTraceToPaths error = ${error.message}")
        }
        return paths
    }

    /** 预加载下一张图片 */
    private fun preloadNeighbour(position: Int) {
        // getItem returns null past the end, so the last position preloads nothing; the glideKey
        // signature lets a later load with the same key hit the cache.
        getItem(position + 1)?.let {
            if (it.isImage()) {
                if (useNewPath) {
                    Glide.with(mContext).load(it.realPathNew(pageMode, hvImage))
                        .signature(ObjectKey(it.glideKey()))
                        .preload()
                } else {
                    Glide.with(mContext).load(it.realPath())
                        .signature(ObjectKey(it.glideKey()))
                        .preload()
                }

            }
        }
        //        视图创建后补上延迟的头部更新
        if (headerPending) {
            // The deferred header and score go to whichever position binds next, which may not be
            // the position first asked for.
            headerPending = false
            getTouchView(position)?.updateCustomHeader(customHeader)
            updateScore(score, position)
        }
    }

    fun setProcedureListAt(
        position: Int,
        procedurelist: MutableList<CustomTextViewModel>
    ) {
        // Stores the list for later binds and resets the custom scores on the live view.
        procedureList = procedurelist
        getTouchView(position)?.reSetCustomScore(procedurelist)
    }

    fun resetPenState() {
        // Resets both the flag used on the next bind and the shared bar itself.
        openPenState = false
        penBar.resetPenState()
    }

    fun reloadImage(position: Int, isHvImage: Boolean) {
        val view = getTouchView(position)
        val item = getItem(position)
        // hvImage changes even when the view is not bound, so the next bind uses the new
        // orientation.
        hvImage = isHvImage
        if (view != null && item != null) {
            LogUtils.logTag("reloadImg", "isHVImage=$isHvImage")
            //将当前的自定义分数都清除
            view.removeAllCustomScore()
            // Clearing the drawn paths also lets loadTraceIfNeeded load the trace again at the new
            // size after the rebind.
            item.pageModel.wBPath.clear()
            notifyItemChanged(position)
        }
    }

    fun clearCustomScores(position: Int) {
        getTouchView(position)?.removeAllCustomScore()
    }

    fun removeLastScore(position: Int) {
        getTouchView(position)?.removeLastScore()
    }

    fun clearViewProperties() {
        lastViewProperties = null
    }

    fun updateScore(newScore: Float, position: Int) {
        score = newScore
        val view = getTouchView(position)
        view?.setCustomViewState(customViewState)
        // Dropping ".0" shows 5.0 as "5" while 5.5 stays "5.5".
        view?.setSourceStr(score.toString().removeSuffix(".0"))
    }

    fun setCustomViewState(state: Boolean) {
        customViewState = state
        // Only the view at MicroRecordActivity.pageIndex is updated. Other views pick up the
        // state on their next bind.
        getTouchView(MicroRecordActivity.pageIndex)?.setCustomViewState(customViewState)
    }

    fun captureViewProperties(position: Int) {
        // A negative position clears the saved properties; an unbound position also leaves them
        // null, and the saved value is applied to every TouchView on its next bind.
        if (position < 0) {
            lastViewProperties = null
            return
        }
        val view = getTouchView(position)
        lastViewProperties = view?.getViewProperties()
    }

    fun setOpenPenState(state: Boolean) {
        openPenState = state
    }

    fun setPaused(isPaused: Boolean) {
        paused = isPaused
    }

    fun updateCustomHeader(header: String, position: Int) {
        val view = getTouchView(position)
        customHeader = header
        // With no bound view the header is kept and applied after a later bind through
        // preloadNeighbour.
        if (view == null) {
            headerPending = true
        }
        view?.updateCustomHeader(header)
    }

    fun setProcedureList(procedurelist: MutableList<CustomTextViewModel>) {
        procedureList = procedurelist
    }

    fun setPageMode(mode: Int, isHvImage: Boolean) {
        // Takes effect only on the next bind and preload.
        hvImage = isHvImage
        pageMode = mode
    }

    /** 设置是否使用新的图片地址（acrossUrl/verticalUrl） */
    fun setUseNewPath(useNew: Boolean) {
        this.useNewPath = useNew
    }

    override fun convert(helper: BaseViewHolder, item: HwCorrectResEntity) {
        LogUtils.log("convert")
        // While paused, binding is skipped and the row keeps whatever it showed before.
        if (paused) return
        viewMap.evictViews(helper.getView<View>(ViewIds.mTouchView), helper.getView<View>(ViewIds.hwap_play_view))
        val adapterPosition = helper.adapterPosition
        // BaseViewHolder.setGone shows the view when the flag is true, so only the view matching
        // the entry type is visible.
        helper
            .setGone(ViewIds.mTouchView, item.isImage())
            .setGone(ViewIds.hwap_play_view, item.isAudio())
        when {
            item.isImage() -> {
                val url = resolveUrl(item)
                LogUtils.log("convert url = ", url)
                val touchView = helper.getView<TouchView>(ViewIds.mTouchView)
                touchView.setUseDefaultScale(true)
                touchView.setMaxZOOM(10f)
                penBar.sizeMode = 2
                touchView.setLastViewProperties(lastViewProperties)
                touchView.needResetTop = pageMode == 4
                touchView.setModel(item.pageModel)
                touchView.setOpenPenState(openPenState)
                // Custom scores are cleared before setImage receives procedureList again.
                touchView.removeAllCustomScore()
                touchView.setCustomViewState(customViewState)
                touchView.setSourceStr(score.toString().removeSuffix(".0"))
                touchView.listener = (object : TouchView.imageLoadListener {
                    override fun loadOver() {
                        // The trace can only be scaled after the image load reports its real size;
                        // then the paint layer is redrawn and the bar's functions are shown.
                        if (loadTraceIfNeeded(
                                item,
                                touchView.realWidth,
                                touchView.realHeight
                            )
                        ) {
                            touchView.paintView.invalidate()
                            getPenBar().updateFuncVisibility(true)
                        }
                    }

                })
                touchView.setImage(
                    url,
                    item.glideKey().toString(),
                    item.pageModel.rotate,
                    true,
                    true,
                    5760,
                    procedureList
                ) {
                    imgCallback.onAction()
                }
                // The header comes from the settings cache: isScoreAdd 0 gives "-", any other
                // value or no cache gives "+", and this replaces customHeader on every bind.
                val updateHeader =
                    if (cacheSetting != null && cacheSetting?.isScoreAdd == 0) "-" else "+"
                touchView.updateCustomHeader(updateHeader)

                touchView.setAddCustomViewListener(object : OnAddCustomViewListener {
                    override fun onAddSuccess(
                        id: String,
                        str: String,
                        width: Float,
                        height: Float,
                        rotate: Int,
                        bLongText: Boolean
                    ) {
                        onAddCustomScore(id, str, width, height, rotate, bLongText)
                    }

                    override fun onRemoveSuccess(id: String, score: String, state: Int) {
                        onRemoveCustomScore(id, score, state)
                    }
                })
                touchView.paintView.bindPenBarView(penBar)
                touchView.paintView.setOnDrawListener { state, startPenX, startPenY ->
                    if (state == 3 && !item.pageModel.isEmpty) {
                        penBar.updateFuncVisibility(true)
                    }
                }
                touchView.invalidate()
                viewMap.put(adapterPosition, WeakReference(touchView))
            }
            item.isAudio() -> {
                val view = helper.getView<HorAudioPlayView>(ViewIds.hwap_play_view)
                view.setBackgroundResource(DrawableRes2.background_stu_answer_gray)
                // The player receives the duration multiplied by 1000, so 12 becomes 12000.
                view.bind(ApiUrls.addAliYunUrlIfNeed(item.source), item.duration * 1000)
                viewMap.put(adapterPosition, WeakReference(view))
            }
        }
        // Runs after both branches, so it also flushes any deferred header update.
        preloadNeighbour(adapterPosition)
    }

    override fun replaceData(data: Collection<HwCorrectResEntity>) {
        // The two-way containsAll check ignores order and repeats, so [a, a, b] counts as equal to
        // [a, b] and skips the update.
        if (dataList.containsAll(data) && data.containsAll(dataList)) return
        dataList = data.toMutableList()
        // Positions may now hold other items, so the old view references are dropped.
        viewMap.clear()
        // Read before super.replaceData, because the binds it triggers use the setting to choose
        // the header.
        cacheSetting = CorrectSettingCache.getHwCorrectSetting()
        super.replaceData(data)
    }

    fun onAddCustomScore(
        id: String,
        str: String,
        width: Float,
        height: Float,
        rotate: Int,
        bLongText: Boolean
    ) {
        callback.onAddScore(id, str, width, height, rotate, bLongText)
    }

    fun onRemoveCustomScore(id: String, score: String, state: Int) {
        callback.onRemoveScore(id, score, state)
    }

    fun getTouchView(position: Int): TouchView? {
        // Returns null when the position is unbound, the view has been collected, or the entry is
        // audio.
        return viewMap[position]?.get() as? TouchView
    }

    fun getAllPaths(position: Int): MutableList<DPath> {
        // Returns a new list, so callers can change it without affecting the view's own paths.
        return getTouchView(position)?.getAllPaths()?.toMutableList() ?: mutableListOf()
    }

    fun getPenBar(): BasePrecisionCorrectExamFuncView = penBar
}
