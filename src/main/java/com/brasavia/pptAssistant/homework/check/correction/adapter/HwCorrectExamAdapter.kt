/*
 * Binds the answer sheet under correction. Each entity becomes either a zoomable TouchView whose
 * drawing layer is tied to the shared toolbar, or an audio player. Bound views are cached weakly
 * by adapter position so callers can fetch a page's view. Each bind first evicts entries still
 * pointing at the recycled holder's views, then re-caches them under the new position and preloads
 * the next image.
 */
package com.brasavia.pptAssistant.homework.check.correction.adapter

import android.util.SparseArray
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.common.audio.play.HorAudioPlayView
import com.brasavia.common.view.graffiti2.TouchView
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectResEntity
import com.brasavia.pptAssistant.homework.check.correction.view.CorrectExamToolBarView
import com.drabelia.mkbase.utils.LogUtils
import api.apiUrl
import app.res3.DrawableRes2
import app.res3.LayoutIds
import app.res3.ViewIds
import java.lang.ref.WeakReference

/**
 * description : 作业批改答题卡adapter
 */
class HwCorrectExamAdapter(private val bar: CorrectExamToolBarView) :
    BaseQuickAdapter<HwCorrectResEntity, BaseViewHolder>(LayoutIds.item_home_exam_mark) {

    private val viewCache = SparseArray<WeakReference<View>>()
    private var openPenState = false

    private var resources: List<HwCorrectResEntity> = emptyList()

    override fun replaceData(data: Collection<HwCorrectResEntity>) {
        // Lists holding the same elements in any order count as unchanged, so the views and cache
        // are kept. Otherwise a copy is stored and the cache is cleared before the base adapter
        // rebinds.
        if (resources.containsAll(data) && data.containsAll(resources)) {
            return
        }
        resources = data.toMutableList()
        viewCache.clear()
        super.replaceData(data)
    }

    private var hidden = false
    override fun convert(helper: BaseViewHolder, item: HwCorrectResEntity) {
        LogUtils.log("convert")
        // Eviction runs before the early return, so a recycled holder never stays cached under its
        // old position.
        viewCache.evictViews(helper.getView<View>(ViewIds.mTouchView), helper.getView<View>(ViewIds.hwap_play_view))
        if (hidden) return
        val adapterPosition = helper.adapterPosition
        // setGone shows the touch view only for images and the player only for audio.
        helper.setGone(ViewIds.mTouchView, item.isImage())
            .setGone(ViewIds.hwap_play_view, item.isAudio())
        when {
            item.isImage() -> {
                val imageView = helper.getView<TouchView>(ViewIds.mTouchView)
                imageView.setUseDefaultScale(true)
                //最大放大为当前视图的7倍
                imageView.setMaxZOOM(7f)
                bar.setSizeMode(2)
                imageView.reset()
                imageView.setModel(item.pageModel)
                // The pen state stored by setOpenPenState is read here, so a change reaches only
                // views bound afterwards.
                imageView.setOpenPenState(openPenState)
                imageView.setImage(item.realPath(), item.glideKey().toString(), item.pageModel.rotate, false, false, 3840)
                imageView.paintView.bindPenBarView(bar)

                imageView.paintView.setOnDrawListener { actionTp, bubble, percent ->
                    //类型为3且已有笔迹时显示批改工具栏
                    if (actionTp == 3 && item.pageModel.isEmpty.not()) {
                        bar.setToolBarVisible(true)
                    }
                }
                imageView.invalidate()
                viewCache.put(adapterPosition, WeakReference(imageView))
            }
            item.isAudio() -> {
                val playView = helper.getView<HorAudioPlayView>(ViewIds.hwap_play_view)
                playView
                    .setBackgroundResource(DrawableRes2.background_stu_answer_gray)
                playView.bind(item.source.apiUrl(), item.duration * 1000)
                viewCache.put(adapterPosition, WeakReference(playView))
            }
        }

        // getItem returns null past the last position, so the final page preloads nothing.
        preloadNext(adapterPosition)
    }

    /**
     * These getters return null when the position is not cached, its view has been collected, or
     * the cached view is of the other type.
     */
    fun getTouchViewAt(position: Int) = viewCache[position]?.get() as? TouchView

    fun getAudioViewAt(position: Int) = viewCache[position]?.get() as? HorAudioPlayView

    fun setOpenPenState(openState: Boolean) {
        openPenState = openState
    }

    /**
     * 预加载下一张
     */
    private fun preloadNext(position: Int) {
        val item = getItem(position + 1)
        if (item?.isImage() == true) {
            Glide.with(mContext)
                .load(item.realPath())
                .signature(ObjectKey(item.glideKey()))
                .preload()
        }
    }

}

/**
 * Drops the cached entries that hold any of these views, so a recycled holder's views are
 * found only under the position they are bound to now.
 */
internal fun SparseArray<WeakReference<View>>.evictViews(vararg views: View) {
    // Walks from the end so removeAt does not shift entries that have not been checked yet. Views
    // are matched by identity, and entries whose view is already collected are left in place.
    for (i in size() - 1 downTo 0) {
        val cached = valueAt(i)?.get() ?: continue
        if (views.any { it === cached }) removeAt(i)
    }
}
