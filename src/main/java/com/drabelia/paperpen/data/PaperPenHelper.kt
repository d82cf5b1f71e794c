/*
 * Singleton that registers itself as the pen agent's listener and turns its callbacks into
 * LiveData and flow updates. connect() posts Connecting, scans only for an offline device, posts
 * NotFound or Found, then asks the agent to connect on the main thread; the agent's connected,
 * disconnected and failed callbacks continue that sequence in deviceStateLiveData. Other callbacks
 * copy pen status into LiveData, drive the shared upload state and progress in PenOfflineDataVM,
 * and route dots to the view models. All updates use postValue, so they may be made off the main
 * thread.
 */
package com.drabelia.paperpen.data

import android.bluetooth.BluetoothDevice
import androidx.lifecycle.MutableLiveData
import app.bluetooth.BleError
import app.bluetooth.BleScanner
import app.bluetooth.PenCommAgent
import com.drabelia.mkbase.utils.AppContextHolder
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.TimeUtils
import com.drabelia.mkbase.utils.ToastUtils
import com.drabelia.paperpen.model.PenCloudDevice
import com.drabelia.paperpen.model.UploadState
import com.drabelia.paperpen.viewmodel.PaperPenVM
import com.drabelia.paperpen.viewmodel.PenCorrectVM
import com.drabelia.paperpen.viewmodel.PenMicroVM
import com.drabelia.paperpen.viewmodel.PenOfflineDataVM
import com.tqltech.tqlpencomm.bean.Dot
import com.tqltech.tqlpencomm.bean.ElementCode
import com.tqltech.tqlpencomm.bean.PenStatus
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import app.listener.DotSink

object PaperPenHelper : DotSink {

    /**
     * Built when the object is first used; registering this object here routes the agent's
     * callbacks to the overrides below.
     */
    val bleManager = PenCommAgent.getInstance(AppContextHolder.getApp()).apply {
        setListener(this@PaperPenHelper)
    }

    /**
     * Resumes with true on the first device whose address equals mac, or with false on a scan
     * error; the isActive check prevents a second resume, which would throw.
     */
    class ScanCallback2(
        private val mac: String,
        private val cont: CancellableContinuation<Boolean>
    ) : BleScanner.ScanListener {

        override fun onError(e: BleError) {
            if (cont.isActive) cont.resume(false)
        }

        override fun onDeviceFound(device: BluetoothDevice, rssi: Int, record: ByteArray) {
            if (mac == device.address && cont.isActive) {
                cont.resume(true)
            }
        }
    }

    /**
     * Suspends until ScanCallback2 resumes it; if the caller is cancelled, invokeOnCancellation
     * stops the scan.
     */
    private suspend fun awaitDeviceOnLine(
        mac: String
    ): Boolean = suspendCancellableCoroutine {
        it.invokeOnCancellation { bleManager.stopScan() }
        bleManager.scan(5000, ScanCallback2(mac, cont = it))
    }

    /**
     * Device of the latest connect() call; the agent callbacks tag their states with it and post
     * none while it is null.
     */
    private var currentDevice: PenCloudDevice? = null

    /**
     * For one connect() the order is Connecting, then NotFound or Found, then ConnectFailed or
     * whatever the agent callbacks post.
     */
    val deviceStateLiveData = MutableLiveData<DeviceState>()

    /**
     * Runs on IO so the scan wait stays off the caller's thread.
     */
    suspend fun connect(device: PenCloudDevice) {
        withContext(Dispatchers.IO) {
            currentDevice = device
            deviceStateLiveData.postValue(ConnectingState(device))
            // awaitDeviceOnLine runs only when onLine is false; e.g. an offline device plus a scan
            // error posts NotFoundState and returns without connecting.
            if (!device.onLine && !awaitDeviceOnLine(device.mac)) {
                deviceStateLiveData.postValue(NotFoundState(device))
                return@withContext
            }
            deviceStateLiveData.postValue(FoundState(device))
            // The agent's connect is called on the main thread; a false return posts
            // ConnectFailedState for currentDevice at once.
            withContext(Dispatchers.Main) {
                if (!bleManager.connect(device.mac)) {
                    currentDevice?.let {
                        deviceStateLiveData.postValue(ConnectFailedState(it))
                    }
                }
            }
        }
    }

    /**
     * Dot data is cleared before the link is dropped, so no strokes from this connection remain.
     */
    fun disconnect() {
        // 清空圆点数据
        clearAllDotData()
        bleManager.disconnect()
    }

    /**
     * Skips scanning and leaves currentDevice as it is, so the callbacks tag states with the
     * device of the last connect() or post none.
     */
    fun connectByMac(mac: String) {
        clearAllDotData()
        bleManager.connect(mac)
    }

    /**
     * Set to true by the first offline-flag callback and never reset here.
     */
    private var hasOfflineStatus = false

    override fun onConnected() {
        currentDevice?.let {
            deviceStateLiveData.postValue(ConnectedState(it))
        }
    }

    /**
     * If the upload state's isIng() is true when the link drops, it is switched to fail;
     * onConnectFailed does the same.
     */
    override fun onDisconnected() {
        currentDevice?.let {
            deviceStateLiveData.postValue(DisconnectedState(it))
        }
        if (PenOfflineDataVM.penOffLineDataState.value?.isIng() == true) {
            PenOfflineDataVM.penOffLineDataState.postValue(UploadState.fail)
        }
    }

    override fun onConnectFailed() {
        currentDevice?.let {
            deviceStateLiveData.postValue(ConnectFailedState(it))
        }
        if (PenOfflineDataVM.penOffLineDataState.value?.isIng() == true) {
            PenOfflineDataVM.penOffLineDataState.postValue(UploadState.fail)
        }
    }

    /**
     * Keeps only statusNotAvailable; deviceBusy is ignored.
     */
    val statusLiveData = MutableLiveData(0)

    override fun onStatusChanged(statusNotAvailable: Int, deviceBusy: Boolean) {
        statusLiveData.postValue(statusNotAvailable)
    }

    /**
     * Starts at a placeholder meaning unknown, and a null name resets it to that placeholder;
     * deviceMacLiveData works the same way.
     */
    val nameLiveData = MutableLiveData("未知")

    override fun onPenName(name: String?) {
        nameLiveData.postValue(name ?: "未知")
    }

    val deviceMacLiveData = MutableLiveData("未知")

    override fun onBatteryChanged(battery: Int) {
        batteryLiveData.postValue(battery)
    }

    override fun onPenReady(ready: Boolean) {

    }

    override fun onSignalChanged(power: Int) {
        signalLiveData.postValue(power)
    }

    override fun onPenMac(mac: String?) {
        deviceMacLiveData.postValue(mac ?: "未知")
    }

    /**
     * With no data the user gets a toast and the state resets to default; otherwise the state is
     * marked in progress.
     */
    override fun onOfflineCheck(hasData: Boolean) {
        if (!hasData) {
            ToastUtils.show("暂无离线数据。")
        }
        PenOfflineDataVM.penOffLineDataState.postValue(
            if (!hasData) {
                UploadState.default
            } else {
                UploadState.ing
            }
        )
    }

    override fun onPowerModeSet(power: Boolean) {

    }

    override fun onFirmwareChecked(firmwareChecked: Boolean) {

    }

    /**
     * offlineSync
     */
    override fun onOfflineSyncState(externalSync: Boolean) {
        // This callback and the next three overwrite the same upload state, so whichever arrives
        // last wins; externalSync true gives default, false gives in progress.
        PenOfflineDataVM.penOffLineDataState.postValue(
            if (externalSync) {
                UploadState.default
            } else {
                UploadState.ing
            }
        )
    }

    override fun onOfflineDataState(idle: Boolean) {
        PenOfflineDataVM.penOffLineDataState.postValue(
            if (idle) {
                UploadState.default
            } else {
                UploadState.ing
            }
        )
    }

    /**
     * The mapping is the inverse of onOfflineDataState: uploading true gives in progress.
     */
    override fun onOfflineUploading(uploading: Boolean) {
        PenOfflineDataVM.penOffLineDataState.postValue(
            if (uploading) {
                UploadState.ing
            } else {
                UploadState.default
            }
        )
    }

    override fun onOfflineUploadResult(success: Boolean) {
        PenOfflineDataVM.penOffLineDataState.postValue(
            if (success) {
                UploadState.success
            } else {
                UploadState.fail
            }
        )
    }

    /**
     * The toast shows whether or not clearing succeeded, and stopAll and checkOfflineCount are
     * called either way; progress and state reset only on success.
     */
    override fun onOfflineDataCleared(success: Boolean) {
        ToastUtils.show("离线数据清除完成。")
        bleManager.stopAll()
        bleManager.checkOfflineCount()
        if (success) {
            PenOfflineDataVM.penOffLineDataProgress.postValue(0)
            PenOfflineDataVM.penOffLineDataState.postValue(
                UploadState.default
            )
        }
    }

    override fun onPenNameSet(name: String?) {

    }

    override fun onPenType(value: String?) {

    }

    override fun onTranslucency(translucency: Int) {

    }

    override fun onActiveChanged(active: Boolean) {

    }

    val timeLiveData = MutableLiveData("未知")

    /**
     * Adds 1262275200 to the pen's value and multiplies by 1000 before formatting; e.g. time 0
     * formats 1262275200000 ms.
     */
    override fun onTimeChanged(time: Long) {
        timeLiveData.postValue(TimeUtils.millisToString((time + 1262275200) * 1000))
    }

    fun isMacConnected(mac: String): Boolean {
        return bleManager.isConnected(mac)
    }

    private val offlineFlagLiveData = MutableLiveData<Boolean?>(null)

    override fun onOfflineFlagChanged(hasOffline: Boolean) {
        hasOfflineStatus = true
        offlineFlagLiveData.postValue(hasOffline)
    }

    private val readyLiveData: MutableLiveData<Boolean?> = MutableLiveData(true)

    override fun onReadyChanged(ready: Boolean) {
        readyLiveData.postValue(ready)
    }

    val batteryLiveData = MutableLiveData(0)

    val signalLiveData = MutableLiveData(0)

    private val pairedLiveData = MutableLiveData(false)

    override fun onPairedChanged(paired: Boolean) {
        pairedLiveData.postValue(paired)
    }

    /**
     * Progress is a percentage; onOfflineDataCleared resets it to 0 on success.
     */
    override fun onOfflineProgress(progress: Int) {
        LogUtils.logWithTag("PaperPenHelper", "获取离线数据数据 " + progress + "%")
        PenOfflineDataVM.penOffLineDataProgress.postValue(progress)
    }

    /**
     * Pages 0..125 feed PenCorrectVM with pen-down dots only, dropping their moves and ups; any
     * other page goes to realTimeDotFlow whatever its type. E.g. PageID 126 with PEN_MOVE is
     * emitted, while PageID 5 with PEN_MOVE is discarded.
     */
    override fun onDotReceived(dot: Dot) {
        if (dot.isValidPage) {
            if (dot.isPenDown) {
                PenCorrectVM.stuDotLiveData.postValue(dot)
            }
        } else {
            PaperPenVM.realTimeDotFlow.emitDot(dot)
        }
    }

    val pressureLiveData = MutableLiveData(0)

    override fun onPressureChanged(pressure: Int) {
        pressureLiveData.postValue(pressure)
    }

    /**
     * Null offline dots are skipped; all others go to penDataFlow with no page or type filter.
     */
    override fun onOfflineDot(dot: Dot?) {
        // 写入离线数据数据
        if (dot != null) {
           PenOfflineDataVM.penDataFlow.emitDot(dot)
        }
    }

    override fun onStudentIdSet(stuid: Boolean) {

    }

    override fun onPaperId(paperId: Int) {

    }

    override fun onInvalidPage(invalidPage: Boolean) {

    }

    override fun onInvalidSection(invalidSection: Boolean) {

    }

    override fun onOwnerId(ownerId: Int) {

    }

    override fun onPenIds(sectionId: Int, ownerId: Int) {

    }

    override fun onAutoPowerSet(success: Boolean) {

    }

    override fun onBeepSet(success: Boolean) {

    }

    override fun onFirmwareVersion(version: String?) {

    }

    override fun onSensitivitySet(success: Boolean) {

    }

    override fun onAutoShutdownTime(value: Int) {

    }

    override fun onLedColorSet(success: Boolean) {

    }

    override fun onHardwareVersion(version: String?) {

    }

    override fun onLedColor(color: Byte) {

    }

    override fun onUsedMemory(value: Int) {

    }

    override fun onSensitivity(level: Int) {

    }

    override fun onPenStatus(status: PenStatus?) {

    }

    override fun onElementCode(elementCode: ElementCode?) {

    }

    /**
     * 蓝牙错误回调
     */
    override fun onBleError(bleException: BleError?) {

    }

    /**
     * Shared by disconnect and connectByMac, so each change of link starts from empty dot data.
     */
    fun clearAllDotData() {
        PaperPenVM.clearDotData()
        PenCorrectVM.clearDotData()
        PenMicroVM.clearDotData()
    }

}
