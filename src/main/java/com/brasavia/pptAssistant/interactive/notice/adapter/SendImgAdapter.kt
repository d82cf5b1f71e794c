package com.brasavia.pptAssistant.interactive.notice.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.R
import com.drabelia.mkbase.ext.dimenPx
import com.drabelia.mkbase.ext.loadUrlRounded

class SendImgAdapter(list: MutableList<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_notice_send_img_layout, list) {
    override fun convert(helper: BaseViewHolder, item: String) {
        helper.getView<ImageView>(R.id.iv_image).loadUrlRounded(item, dimenPx(R.dimen.dp_5))
        helper.addOnClickListener(R.id.iv_delete)
    }

}
