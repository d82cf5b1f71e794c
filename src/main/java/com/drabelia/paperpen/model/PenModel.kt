/*
 * Wraps a Bluetooth pen with optional cloud binding data, which supplies its display name and
 * decides whether it can be bound.
 */
package com.drabelia.paperpen.model

import android.bluetooth.BluetoothDevice
import session.UserUtils

/**
 * 笔上的信息
 */
class PenModel(
    val bluetooth: BluetoothDevice,
    val cloud: PenCloudDevice? = null
) {

    fun name(): String? {
        if (cloud != null) {
            return "${cloud.userRealname}的笔"
        }
        return bluetooth.name
    }

    /**
     * 笔是否能被绑定
     */
    fun canBind(): Boolean {
        // A pen is bindable when it has no cloud record, or when the record's userId equals
        // UserUtils.userId2.
        return cloud == null || cloud.userId == UserUtils.userId2
    }

}
