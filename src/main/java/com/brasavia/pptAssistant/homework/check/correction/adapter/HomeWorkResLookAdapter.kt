/*
 * Pages through student answer resources, one view per entity, showing either a rotatable image or
 * an audio player. Inflated views are kept weakly by position. Returning to a page reuses its view
 * while it is still alive, and rotateItem can reach a page's image without rebinding the pager.
 */
package com.brasavia.pptAssistant.homework.check.correction.adapter

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import api.apiUrl
import app.res3.LayoutIds
import app.res3.ViewIds
import com.brasavia.common.audio.play.HorAudioPlayView
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkStudentResourceEntity
import com.drabelia.mkbase.ext.loadWithRadius
import java.lang.ref.WeakReference

/**
 * description ："歪着的图片需要顺时针旋转90°"
 */
class HomeWorkResLookAdapter(data: List<HomeWorkStudentResourceEntity>) : PagerAdapter() {
    var entities: List<HomeWorkStudentResourceEntity> = data
        private set
    private val views: SparseArray<WeakReference<View>> =
        SparseArray(entities.size)

    override fun getCount(): Int = entities.size

    fun getEntity(position: Int) = entities.getOrNull(position)

    /**
     * instantiateItem returns the view itself as the page key, so an equality check against the
     * view is enough.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

    override fun instantiateItem(container: ViewGroup, position: Int): View {
        // A cached view is only added back to the container and is not rebound; binding happens
        // once, when the view is first inflated.
        var view = views[position]?.get()
        if (view == null) {
            view = LayoutInflater.from(container.context)
                .inflate(LayoutIds.item_home_work_res_look, container, false)
            val holder = ViewHolder(
                photo = view.findViewById(ViewIds.pv_res_image),
                playView = view.findViewById(ViewIds.mAudioPlayView)
            )
            // The holder is stored as the tag so rotateItem can find the image view later.
            view.tag = holder
            val entity = getEntity(position)
            entity?.also {
                val url = it.url.apiUrl()
                if (it.isImage()) {
                    holder.photo.visibility = View.VISIBLE
                    holder.photo.loadWithRadius(url, entity.rotation)
                } else {
                    holder.photo.visibility = View.GONE
                }
                if (it.isAudio()) {
                    holder.playView.visibility = View.VISIBLE
                    holder.playView.bind(url, it.duration * 1000)
                } else {
                    holder.playView.visibility = View.GONE
                }
            }
            views.put(position, WeakReference(view))
        }
        container.addView(view)
        return view!!
    }

    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        // The cache entry is kept, so a page scrolled back into range reuses the same view unless
        // it has been collected.
        container.removeView(view as View)
    }

    class ViewHolder(val photo: ImageView, val playView: HorAudioPlayView)

    fun rotateItem(position: Int) {
        val view = views[position]?.get()
        view?.also {
            val entity = getEntity(position)
            entity?.also {
                val url = it.url.apiUrl()
                // Rotation is stored on the entity, so it survives re-inflation. Each call adds 90
                // with no wrapping, so 0 becomes 90, then 180. Nothing happens if the page's view
                // is gone or the position has no entity.
                entity.rotation += 90
                (view.tag as ViewHolder).photo.loadWithRadius(url, entity.rotation)
            }
        }
    }
}
