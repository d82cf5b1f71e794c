/*
 * Shows the small questions of one big question as numbered chips, styled by whether each small
 * question's id appears in the big question's selectSmallList. setBigQues stores the big question
 * and replaces the list data. convert reads that stored question for every row, so setBigQues must
 * run before any row binds.
 */
package com.brasavia.pptAssistant.homework.check.report.adapter

import android.graphics.Color

import app.res3.LayoutIds
import app.res3.ViewIds

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.brasavia.pptAssistant.homework.entity.HomeWorkBigQuesBean
import com.brasavia.pptAssistant.homework.entity.HomeWorkSmallQuesBean
import com.drabelia.mkbase.ext.parseHexColor

class UploadWrongSmallAdapter : BaseQuickAdapter<HomeWorkSmallQuesBean, BaseViewHolder>(LayoutIds.item_upload_wrong_small) {
    /**
     * Set only through setBigQues. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bigQues: HomeWorkBigQuesBean

    override fun convert(helper: BaseViewHolder, item: HomeWorkSmallQuesBean) {
        // The chip text is the small question's sort number.
        val tv = helper.setText(ViewIds.stv_small_title, item.sort.toString())
            .getView<SuperTextView>(ViewIds.stv_small_title)
        // Selected small ids get a filled chip with white text. Unselected ones get a white fill
        // with a different stroke and text colour.
        if (bigQues.selectSmallList.contains(item.smallId)) {
            tv.setSolid("#F56C6C".parseHexColor())
            tv.setStrokeColor("#DE6854".parseHexColor())
            tv.setTextColor(Color.WHITE)
        } else {
            tv.setSolid(Color.WHITE)
            tv.setStrokeColor("#EFEFEF".parseHexColor())
            tv.setTextColor(Color.parseColor("#A6AAB4"))
        }
    }

    fun setBigQues(bigQues: HomeWorkBigQuesBean) {
        // Assigned first, because rows bound after replaceData read bigQues.
        this.bigQues = bigQues
        replaceData(bigQues.smallQuesList)
    }
}
