/*
 * Sizes thumbnail cells from the screen's long and short sides and loads each picture at its
 * rotation. It shows or hides a rotate button, and setting showRotate redraws every item.
 */
package com.brasavia.pptAssistant.compare.adapter

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.common.utils.ScreenConfig
import com.brasavia.common.view.graffiti2.PageModel
import com.drabelia.mkbase.ext.dimenPx
import com.drabelia.mkbase.ext.loadWithRadius

class CompareListAdapter(d: List<PageModel>?) :
    BaseQuickAdapter<PageModel, BaseViewHolder>(R.layout.item_comparedetail, d) {

    companion object

    var showRotate = true
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun convert(helper: BaseViewHolder, item: PageModel) {
      val max = ScreenConfig.longSide
      val min = ScreenConfig.shortSide
      val radius = R.dimen.dp_6
      val maxWidth = (max - radius.dimenPx()) / 2
      val maxHeight = (min - radius.dimenPx()) / 2
      val lp = helper.itemView.layoutParams as RecyclerView.LayoutParams
      // One item fills the long side by the short side. Two items each take half the width at full
      // height. Three or more take a half-width, half-height cell. For example, with a long side
      // of 1920 and dp_6 at 12px, a cell is (1920-12)/2 = 954 wide.
      when (itemCount) {
        1 -> {
          lp.width = max
          lp.height = min
        }
        2 -> {
          lp.width = maxWidth
          lp.height = min
        }
        else -> {
          lp.width = maxWidth
          lp.height = maxHeight
        }
      }
      helper.itemView.layoutParams = lp
      val ivBack = helper.getView<ImageView>(R.id.iv_background)
      ivBack.loadWithRadius(item.pagePicPath, item.rotate)
      // Taps on the background and on the rotate icon both go to the adapter's child click
      // listener.
      helper.setVisible(
        R.id.iv_rotate,
        showRotate
      ).addOnClickListener(R.id.iv_background, R.id.iv_rotate)
    }
}
