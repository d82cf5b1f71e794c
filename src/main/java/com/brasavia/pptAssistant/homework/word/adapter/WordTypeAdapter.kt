/*
 * Lists word types as rows with a title and a check icon. A row whose isSelect flag is true gets
 * the selected icon and green text; every other row gets the unselected icon and dark text.
 */
package com.brasavia.pptAssistant.homework.word.adapter

import res.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.homework.word.model.WordTypeBean
import com.drabelia.mkbase.ext.colorInt

class WordTypeAdapter : BaseQuickAdapter<WordTypeBean, BaseViewHolder>(R.layout.item_word_type) {

    override fun convert(helper: BaseViewHolder, item: WordTypeBean) {
        val tv_type = R.id.tv_type
        helper.setText(tv_type, item.title)
        // Both branches set the icon and the colour, so a recycled row never keeps the previous
        // item's selection look.
        if (item.isSelect) {
            helper.setImageResource(R.id.iv_type, R.mipmap.ic_word_select)
                    .setTextColor(tv_type, R.color.main_green.colorInt())
        } else {
            helper.setImageResource(R.id.iv_type, R.mipmap.ic_word_select_un)
                    .setTextColor(tv_type, R.color.text_black_3.colorInt())
        }
    }
}
