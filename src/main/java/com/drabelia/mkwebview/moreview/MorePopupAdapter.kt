/*
 * Binds each entry of a list of MorePopBean to a row of the item_more_popup layout, showing its
 * title and an icon. The icon comes from a mipmap resource looked up by the entry's icon name, and
 * mkweb_icon_more is shown if that load fails.
 */
package com.drabelia.mkwebview.moreview

import android.widget.ImageView
import bean.MorePopBean
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.drabelia.mkbase.utils.AppContextHolder
import app.res3.DrawableIds as WebViewDrawables
import app.res3.ViewIds as WebViewIds
import app.res3.LayoutIds as WebViewLayouts

class MorePopupAdapter(items: List<MorePopBean>) :
    BaseQuickAdapter<MorePopBean, BaseViewHolder>(WebViewLayouts.item_more_popup, items) {
    override fun convert(helper: BaseViewHolder, item: MorePopBean?) {
        helper.setText(WebViewIds.tv_title, item?.title)

        //设置图标
        val icon = helper.getView<ImageView>(WebViewIds.iv_icon)
        // getIdentifier returns 0 when the name matches no mipmap in the app's package, including
        // when item or its icon is null.
        val drawable =
            AppContextHolder.getApp().resources.getIdentifier(item?.icon, "mipmap", AppContextHolder.getApp().packageName)

        // The error drawable is what appears when the looked-up resource cannot be loaded.
        Glide.with(mContext).load(drawable).apply(RequestOptions().error(WebViewDrawables.mkweb_icon_more)).into(icon)

    }
}
