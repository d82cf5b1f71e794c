/*
 * Supplies the banner pages. Each holder is a full-size, center-cropped ImageView built in code.
 * Binding picks a remote background image and a local mipmap fallback, using the pad or phone
 * variant depending on ScreenConfig.isPadMode(). getDatas returns the list kept by the base
 * adapter.
 */
package com.brasavia.pptAssistant.main.teach.banner

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.brasavia.common.utils.ScreenConfig
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.themeapp.model.ThemeAppModel
import com.drabelia.mkbase.ext.dimenPx
import com.drabelia.mkbase.ext.loadWithThumbnail
import com.drabelia.mkbase.ext.toResId
import com.youth.banner.adapter.BannerAdapter

class HomeBannerAdapter(val datas: List<ThemeAppModel>) : BannerAdapter<ThemeAppModel, HomeBannerAdapter.BannerViewHolder>(datas) {

    class BannerViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val imageView = ImageView(parent.context)
        imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        imageView.setPadding(0, 0, 0, 0)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        imageView.adjustViewBounds = true
        return BannerViewHolder(imageView)
    }

    override fun onBindView(holder: BannerViewHolder, data: ThemeAppModel, position: Int, size: Int) {
        // On a pad the pad-specific cloud background is used; otherwise the phone one is used.
        val url = data.dataModel.run { if (ScreenConfig.isPadMode()) padBannerBgCloud else bannerBgCloud }
        data.apply {
            // 本地默认图按名称查找 mipmap 资源，找不到时使用通用背景
            val defUrl = dataModel.run {
                ScreenConfig.isPadMode()
                    .let { if (it) padBannerBgLocal else bannerBgLocal }
                    .toResId("mipmap", R.mipmap.homepage_banner_bg_other)
            }
            // The image at url is requested with the dp_10 size in pixels, and defUrl is passed as
            // the local fallback resource.
            holder.imageView.loadWithThumbnail(url, R.dimen.dp_10.dimenPx(), defUrl)
        }
    }

    /**
     * The constructor property datas already produces a JVM getter called getDatas, so this
     * function is renamed to avoid a signature clash.
     */
    @JvmName("getDataList")
    fun getDatas(): List<ThemeAppModel> {
        return mDatas
    }
}
