/*
 * RecyclerView adapter that shows each correction page either as a zoomable, drawable TouchView
 * image or as an audio player. It relays score marks added or removed on the image to a
 * ScoreListener. Setters store shared state (pen, custom view, source score, last view properties,
 * procedure list) that convert applies whenever a page is bound, and some setters also push that
 * state to an already-bound page. A SparseArray of weak references from adapter position to bound
 * view lets the position-based methods reach the live view, and replaceData clears it.
 */
package com.brasavia.pptAssistant.homework.precision.adapter

import android.util.SparseArray
import android.view.View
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
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectResEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectSettingCacheEntity
import com.brasavia.pptAssistant.homework.check.correction.view.PrecisionCorrectExamToolBarView
import com.brasavia.pptAssistant.homework.precision.ScoreListener
import com.brasavia.pptAssistant.microlesson.record.MicroRecordActivity
import com.brasavia.pptAssistant.utils.CorrectSettingCache
import com.drabelia.mkbase.utils.LogUtils
import java.lang.ref.WeakReference
import api.ApiUrls

class PrecisionCorrectExamAdapter(
    private val bar: PrecisionCorrectExamToolBarView,
    private val callback: ScoreListener
) : BaseQuickAdapter<HwCorrectResEntity, BaseViewHolder>(R.layout.item_percision_exam_mark) {

    private val logTag = "PrecisionCorrectExamAdapter"
    /**
     * When true, convert binds nothing, so rows keep whatever their views last showed.
     */
    private var readOnly = false
    /**
     * The list passed to each image bind; setters store the caller's list reference itself.
     */
    private var procedureList: MutableList<CustomTextViewModel> = mutableListOf()

    fun setReadOnly(readOnly: Boolean) {
        this.readOnly = readOnly
    }

    fun updateHeader(header: String, position: Int) {
        getTouchView(position)?.updateCustomHeader(header)
    }

    fun setProcedureList(procedurelist: MutableList<CustomTextViewModel>) {
        procedureList = procedurelist
    }

    /**
     * Image and audio views are toggled by the item's type, and only the matching one is
     * configured and cached under the current adapter position.
     */
    override fun convert(helper: BaseViewHolder, item: HwCorrectResEntity) {
        LogUtils.log("convert")
        if (readOnly) {
            return
        }
        viewCache.evictViews(helper.getView<View>(R.id.mTouchView), helper.getView<View>(R.id.hwap_play_view))
        val curPagePos = helper.adapterPosition
        helper.setGone(R.id.mTouchView, item.isImage())
        helper.setGone(R.id.hwap_play_view, item.isAudio())
        if (item.isImage()) {
            helper.getView<TouchView>(R.id.mTouchView).apply {
                setUseDefaultScale(true)
                setMaxZOOM(7f)
                bar.setSizeMode(2)
                // 使用上一次的效果
                setLastViewProperties(this@PrecisionCorrectExamAdapter.lastViewProperties)
                setModel(item.pageModel)
                // 设置笔迹状态
                setOpenPenState(this@PrecisionCorrectExamAdapter.openPenState)
                removeAllCustomScore()
                // 根据传过来的是否显示自定义内容
                setCustomViewState(this@PrecisionCorrectExamAdapter.customViewState)
                // Drops a trailing ".0", so 5.0 shows as "5" while 5.5 stays "5.5".
                setSourceStr(sourceValue.toString().removeSuffix(".0"))
                setImage(
                    item.realPath(),
                    item.glideKey().toString(),
                    item.pageModel.rotate,
                    false,
                    false,
                    3840,
                    procedureList
                )
                // 默认显示+号，特殊情况下判断分数的加减法
                updateCustomHeader(
                    if (settingCache?.isScoreAdd == 0) {
                        "-"
                    } else {
                        "+"
                    }
                )

                // Score edits on the page flow through notifyScoreAdded and notifyScoreRemoved to
                // the ScoreListener given to the constructor.
                setAddCustomViewListener(object : OnAddCustomViewListener {
                    override fun onAddSuccess(
                        id: String,
                        str: String,
                        x: Float,
                        y: Float,
                        operate: Int,
                        isPen: Boolean
                    ) {
                        notifyScoreAdded(id, str, x, y, operate, isPen)
                    }

                    override fun onRemoveSuccess(
                        id: String, score: String, operate: Int
                    ) {
                        notifyScoreRemoved(id, score, operate)
                    }
                })

                paintView.bindPenBarView(bar)

                // Action 3 reveals the bar's extra section only if the page model holds content;
                // this listener never hides it.
                paintView.setOnDrawListener { action, x, y ->
                    if (action == 3) {
                        if (!item.pageModel.isEmpty) {
                            bar.setExtraVisible(true)
                        }
                    }
                }
                invalidate()
                // Weak references keep the cache from holding recycled views alive; getTouchView
                // treats a cleared reference as no view.
                viewCache.put(curPagePos, WeakReference(this))
            }
        } else if (item.isAudio()) {
            helper.getView<HorAudioPlayView>(R.id.hwap_play_view).apply {
                setBackgroundResource(R.drawable.background_stu_answer_gray)
                val audioUrl = ApiUrls.resolveApiUrl(item.source)
                // The duration is multiplied by 1000 before being passed to bind, for example 12
                // becomes 12000.
                bind(audioUrl, item.duration * 1000)
                viewCache.put(curPagePos, WeakReference(this))
            }
        }
        // Runs for both item types, so the following image starts loading whichever kind of page
        // is shown.
        preloadNext(curPagePos)
    }

    private fun preloadNext(pos: Int) {
        // getItem gives null past the end, so binding the last page preloads nothing.
        val nextEntity: HwCorrectResEntity = getItem(pos + 1) ?: return
        if (nextEntity.isImage()) {
            // Loads the next image with its realPath and a glideKey signature, as the bind does.
            Glide.with(mContext).load(nextEntity.realPath())
                .signature(ObjectKey(nextEntity.glideKey())).preload()
        }
    }

    /**
     * Captured from one page and then applied to every image bound afterwards until it is reset.
     */
    private var lastViewProperties: ViewProperties? = null
    private var settingCache: HwCorrectSettingCacheEntity? = null
    /**
     * The last list given to replaceData, used only to skip redundant replacements.
     */
    private var currentData = emptyList<HwCorrectResEntity>()
    private var openPenState = false
    private var customViewState = false
    private var sourceValue = 0f
    private val viewCache = SparseArray<WeakReference<View>>()

    fun notifyScoreAdded(
        id: String,
        str: String,
        x: Float,
        y: Float,
        operate: Int,
        isPen: Boolean
    ) {
        callback.onAddScore(id, str, x, y, operate, isPen)
    }

    fun notifyScoreRemoved(
        id: String, score: String, operate: Int
    ) {
        callback.onRemoveScore(id, score, operate)
    }

    /**
     * Returns null when the position was never bound, its view was collected, or it holds an audio
     * player.
     */
    fun getTouchView(position: Int): TouchView? {
        return viewCache[position]?.get() as? TouchView
    }

    /**
     * Returns an empty list when no TouchView is cached, so callers never receive null.
     */
    fun getPaths(position: Int): MutableList<DPath> {
        return getTouchView(position)?.getAllPaths()?.toMutableList() ?: mutableListOf()
    }

    /**
     * Skips the update when both collections contain each other's elements, ignoring order; for
     * example [A,B] replaced by [B,A] does nothing. Otherwise the position cache is cleared and
     * the setting cache reloaded before super.replaceData, so later binds see fresh settings and
     * no stale positions.
     */
    override fun replaceData(data: Collection<HwCorrectResEntity>) {
        if (currentData.containsAll(data) && data.containsAll(currentData)) {
            return
        }
        currentData = data.toMutableList()
        viewCache.clear()
        settingCache = CorrectSettingCache.getHwCorrectSetting()
        super.replaceData(data)
    }

    /**
     * Stores the list for future binds and also applies it to the page already showing at
     * position.
     */
    fun resetCustomScore(position: Int, procedurelist: MutableList<CustomTextViewModel>) {
        procedureList = procedurelist
        getTouchView(position)?.reSetCustomScore(procedurelist)
    }

    /**
     * Only the stored flag and the toolbar are reset; already-bound pages keep their own pen state
     * until they are rebound.
     */
    fun resetPen() {
        openPenState = false
        bar.resetPenState()
    }

    fun removeAllScores(position: Int) {
        getTouchView(position)?.removeAllCustomScore()
    }

    fun removeLastScore(position: Int) {
        getTouchView(position)?.removeLastScore()
    }

    /**
     * Stores the value for future binds, then reapplies the custom view state and source text to
     * the page at position.
     */
    fun setSourceValue(sourceValue: Float, position: Int) {
        this@PrecisionCorrectExamAdapter.sourceValue = sourceValue
        getTouchView(position)?.apply {
            setCustomViewState(this@PrecisionCorrectExamAdapter.customViewState)
        }
        getTouchView(position)?.apply {
            setSourceStr(sourceValue.toString().removeSuffix(".0"))
        }
    }

    /**
     * Pushes the state to the page at MicroRecordActivity.pageIndex rather than to a position
     * passed in.
     */
    fun setCustomViewState(customViewState: Boolean) {
        this.customViewState = customViewState
        getTouchView(MicroRecordActivity.pageIndex)?.setCustomViewState(customViewState)
    }

    /**
     * A negative position clears the captured properties; otherwise it takes them from the cached
     * TouchView, or null if none is cached there.
     */
    fun setLastViewProperties(position: Int) {
        if (position < 0) {
            lastViewProperties = null
            return
        }
        lastViewProperties = getTouchView(position)?.getViewProperties()
    }

    /**
     * Only the stored flag changes; it takes effect when a page is next bound.
     */
    fun setOpenPenState(openPenState: Boolean) {
        this.openPenState = openPenState
    }
}
