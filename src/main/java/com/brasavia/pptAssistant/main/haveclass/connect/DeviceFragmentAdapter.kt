/*
 * Binds each DeviceFindModel to an item_connect_device_item row, showing the device name and a
 * last-connect line.
 */
package com.brasavia.pptAssistant.main.haveclass.connect

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.main.haveclass.connect.model.DeviceFindModel
import com.drabelia.mkbase.utils.NumberUtils
import com.drabelia.mkbase.utils.TimeUtils
import app.res3.LayoutIds
import app.res3.ViewIds

class DeviceFragmentAdapter :
    BaseQuickAdapter<DeviceFindModel, BaseViewHolder>(LayoutIds.item_connect_device_item) {

    override fun convert(helper: BaseViewHolder, item: DeviceFindModel) {
        // An empty or null timestamp shows "未连接过"; otherwise it must parse as a Long or toLong
        // throws, and it is formatted through TimeUtils.
        val lastConnect = if (TextUtils.isEmpty(item.timestamp)) {
            "未连接过"
        } else {
            "上次连接: " + TimeUtils.formatTime(item.timestamp.toLong())
        }
        // classname goes through safeText before display.
        helper.setText(ViewIds.tv_ResourceName, NumberUtils.safeText(item.classname))
            .setText(ViewIds.tv_LastConnectTime, lastConnect)
    }

}
