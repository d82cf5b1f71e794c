/*
 * Renders each string of the feedback list as a grid tile. The "ADD" entry shows only the add
 * illustration. Any other entry is taken as an image path, loaded into the picture view and given
 * a visible delete icon. A tap on that icon reaches the activity as a child click. In pad mode
 * each tile's root height is set from a dimension resource.
 */
package com.brasavia.pptAssistant.main.user.feedback

import android.view.View
import android.widget.ImageView
import app.res3.DimenRes2
import app.res3.LayoutIds
import app.res3.ViewIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.common.utils.ScreenConfig
import com.drabelia.mkbase.ext.getDimensionPixel
import com.drabelia.mkbase.ext.loadWithOptions

class FeedbackImageAdapter(data:List<String>):BaseQuickAdapter<String,BaseViewHolder>(if (ScreenConfig.isPadMode()) LayoutIds.item_feedback_image_land else LayoutIds.item_feedback_image,data) {
    override fun convert(helper: BaseViewHolder, item: String) {
        if (item=="ADD"){
            helper.setVisible(ViewIds.img_del ,false)
                .setVisible(ViewIds.img_pic,false)
                .setVisible(ViewIds.img_illustrate,true)
        }else{
            helper.setVisible(ViewIds.img_del ,true)
                .setVisible(ViewIds.img_pic,true)
                .setVisible(ViewIds.img_illustrate,false)
            helper.getView<ImageView>(ViewIds.img_pic).loadWithOptions(item)
        }
        // Registered on every tile, but on the add tile the icon is hidden, so only image tiles
        // produce delete clicks.
        helper.addOnClickListener(ViewIds.img_del )
        if (ScreenConfig.isPadMode()){
            val layoutParams = helper.getView<View>(ViewIds.rl_root).layoutParams
            // Overrides the height on each bind in pad mode, so a reused view always gets the
            // fixed tile height.
            layoutParams.height = getDimensionPixel(DimenRes2.dp_116)
            helper.getView<View>(ViewIds.rl_root).layoutParams=layoutParams
        }
    }
}
