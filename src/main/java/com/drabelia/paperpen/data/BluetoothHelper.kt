/*
 * Checks location permission and Bluetooth state before pen work, and turns a BLE scan into a
 * stream of pen models paired with their cloud records. The scan callback pushes matching devices
 * into a callbackFlow. Each device is then looked up in the cloudDevices cache, and the server is
 * queried when no record is cached. Each new collection clears the cache and starts a scan, and
 * cancelling the collector stops it.
 */
package com.drabelia.paperpen.data

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import app.bluetooth.BleError
import app.bluetooth.BleScanner
import app.evmerex.api.EvmeRexApi
import app.popup.showCommonPopup
import com.drabelia.mkbase.http.await
import com.drabelia.mkbase.launcher.DLauncher
import com.drabelia.mkbase.permission.PermissionUtils
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.ToastUtils
import com.drabelia.paperpen.model.PenCloudDevice
import com.drabelia.paperpen.model.PenModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import usb.HexUtils

object BluetoothHelper {

    /**
     * Keyed by the device address with colons removed; a null value is stored when the server
     * returned no usable pen.
     */
    private val cloudDevices = mutableMapOf<String, PenCloudDevice?>()

    fun checkBluetooth(activity: Activity, success: () -> Unit, fail: () -> Unit) {
        // Only fine location is requested; if it is denied, fail runs and the activity stays open.
        PermissionUtils.requestWithRationale(
            activity, true,  {
                val adapter = BluetoothAdapter.getDefaultAdapter()
                // With no adapter, or when the user declines, the activity is finished before fail
                // runs.
                if (adapter == null) {
                    ToastUtils.show("当前设备不支持蓝牙")
                    activity.finish()
                    fail()
                } else if (!adapter.isEnabled) {
                    activity.showCommonPopup(
                        content = "检测到未打开蓝牙，是否打开？",
                        onCancel = { activity.finish(); fail() },
                        onConfirm = {
                            DLauncher.ofActivity(activity)
                                .launchIntent(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)) { resultCode, _ ->
                                    if (resultCode == Activity.RESULT_OK) {
                                        success.invoke()
                                    } else {
                                        ToastUtils.show("蓝牙打开失败")
                                        activity.finish()
                                        fail()
                                    }
                                }
                        }
                    )
                } else {
                    success.invoke()
                }
            },
            { /* 拒绝权限回调 */ fail() },
            Manifest.permission.ACCESS_FINE_LOCATION
        )
    }

    fun findBluetoothDevice(): Flow<PenModel> = callbackFlow<BluetoothDevice> {
        val scanListener = object : BleScanner.ScanListener {
            override fun onDeviceFound(device: BluetoothDevice, rssi: Int, scanRecord: ByteArray) {
                //解析广播数据
                if (HexUtils.isPenRecord(scanRecord)) {
                    // trySend does not suspend, so it can be called from this non-coroutine
                    // callback.
                    trySend(device)
                    LogUtils.i("BluetoothHelper", device.address)
                }
            }

            override fun onError(bleException: BleError) {
                LogUtils.i("BluetoothHelper", "error = ${bleException.message}")
            }
        }
        // Clearing here means each new collection queries every device again.
        getCloudDevices().clear()
        // The scan is given 10 * 60 * 1000 = 600000 ms, ten minutes.
        PaperPenHelper.bleManager.scan(10 * 60 * 1000, scanListener)

        // The flow stays open until the collector cancels, and then the scan is stopped.
        awaitClose {
            PaperPenHelper.bleManager.stopScan()
        }
    }.map {
        // For example, AA:BB:CC:DD:EE:FF becomes AABBCCDDEEFF.
        val deviceId = it.address.replace(":", "")
        // Only a non-null cached record skips the server call, so a cached null is queried again.
        var penCloudDevice = getCloudDevices()[deviceId]
        if (null == penCloudDevice) {
            val response = EvmeRexApi.queryUserPenByPenId(deviceId).await()
            // A response with an empty penId counts as no registered pen.
            if (null != response && response.penId.isNotEmpty()) penCloudDevice = response
            else penCloudDevice = null
            getCloudDevices()[deviceId] = penCloudDevice
        }
        PenModel(it, penCloudDevice)
    }.flowOn(Dispatchers.IO)

    /**
     * Returns the live map itself, so callers share and can change the cache.
     */
    fun getCloudDevices() = cloudDevices

}
