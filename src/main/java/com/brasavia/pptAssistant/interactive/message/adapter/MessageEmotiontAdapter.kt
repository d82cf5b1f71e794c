/*
 * Grid or list adapter that shows each emoticon as an animated GIF loaded from its dynamic image
 * source.
 */
package com.brasavia.pptAssistant.interactive.message.adapter

import android.annotation.SuppressLint
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.interactive.message.model.EmoticonsBean
import app.res3.ViewIds as ResId
import app.res3.LayoutIds as ResLayout

/**
 * 列表表情适配器
 *
 */
class MessageEmotiontAdapter(
    data: List<EmoticonsBean>
) : BaseQuickAdapter<EmoticonsBean, BaseViewHolder>(ResLayout.item_emotion, data) {

    /**
     * Suppresses the lint warning about ignoring the Glide request's return value, since the load
     * is started only for its effect on the view.
     */
    @SuppressLint("CheckResult")
    override fun convert(helper: BaseViewHolder, item: EmoticonsBean) {
        val img = helper.getView<ImageView>(ResId.iv_pic)
        //用Glide加载动态图
        Glide.with(mContext).asGif().load(item.emoticonDynamic).into(img)
    }


}
