/*
 * Binds each String item to an item_pic row by passing it to loadWithOptions on the content view,
 * with an optional delete icon.
 */
package com.brasavia.camera.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.camera.R
import com.drabelia.mkbase.ext.loadWithOptions

class PhotoAdapter(private val showDelete: Boolean = true, data: MutableList<String>? = null) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_pic, data) {

    override fun convert(helper: BaseViewHolder, item: String) {
        helper.getView<View>(R.id.iv_content).loadWithOptions(item)
        // The delete icon's visibility follows showDelete, and its taps are registered as item
        // child clicks.
        helper.setGone(R.id.iv_item_delete, showDelete).addOnClickListener(R.id.iv_item_delete)
    }
}
