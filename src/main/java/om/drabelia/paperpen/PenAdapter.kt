/*
 * Fills each row with a PenModel's name and MAC address, and sets the bind view's visibility from
 * canBind(), the same check the search fragment makes before offering binding.
 */
package om.drabelia.paperpen

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.drabelia.paperpen.R
import com.drabelia.paperpen.model.PenModel

class PenAdapter : BaseQuickAdapter<PenModel, BaseViewHolder>(R.layout.item_pen_device) {
    override fun convert(helper: BaseViewHolder, item: PenModel) {
        helper.setText(R.id.tv_pen_name, item.name())
            .setText(R.id.tv_pen_mac, item.bluetooth.address)
            .setGone(R.id.stv_bind, item.canBind())
    }
}
