/*
 * Collects every pen event into one sink. The abstract methods are the ones an implementer must
 * handle, and the default methods translate other event forms into calls on them. Each default
 * either forwards its argument to one abstract method, converts the argument first, or does
 * nothing. An implementer therefore overrides a default only to handle that event differently.
 * Nothing here keeps state, and each default runs on the caller's thread and returns once its
 * target returns.
 */
package app.listener;

import com.tqltech.tqlpencomm.bean.Dot;
import com.tqltech.tqlpencomm.bean.ElementCode;
import com.tqltech.tqlpencomm.bean.PenStatus;

import app.bluetooth.BleError;

/**
 * Everything the pen agent reports: connection, pen state, offline transfer and dots. The
 * onReceive*, *Response and onRealtimeDot forms are the command handler's and parser's names for
 * the same events.
 */
public interface DotSink {

    void onConnected();

    void onDisconnected();

    void onConnectFailed();

    void onStatusChanged(int statusNotAvailable, boolean deviceBusy);

    void onPenName(String name);

    void onBatteryChanged(int battery);

    void onPenReady(boolean ready);

    void onSignalChanged(int power);

    void onPenMac(String mac);

    void onOfflineCheck(boolean hasData);

    void onPowerModeSet(boolean power);

    void onFirmwareChecked(boolean firmwareChecked);

    void onOfflineSyncState(boolean externalSync);

    void onOfflineDataState(boolean idle);

    void onOfflineUploading(boolean uploading);

    void onOfflineUploadResult(boolean success);

    void onOfflineDataCleared(boolean success);

    void onPenNameSet(String name);

    void onPenType(String value);

    void onTranslucency(int translucency);

    void onActiveChanged(boolean active);

    void onTimeChanged(long time);

    void onOfflineFlagChanged(boolean hasOffline);

    void onReadyChanged(boolean ready);

    void onPairedChanged(boolean paired);

    void onOfflineProgress(int progress);

    void onDotReceived(Dot dot);

    void onPressureChanged(int pressure);

    void onOfflineDot(Dot dot);

    void onStudentIdSet(boolean stuid);

    void onPaperId(int paperId);

    void onInvalidPage(boolean invalidPage);

    void onInvalidSection(boolean invalidSection);

    void onOwnerId(int ownerId);

    void onPenIds(int sectionId, int ownerId);

    void onAutoPowerSet(boolean success);

    void onBeepSet(boolean success);

    void onFirmwareVersion(String version);

    void onSensitivitySet(boolean success);

    void onAutoShutdownTime(int value);

    void onLedColorSet(boolean success);

    void onHardwareVersion(String version);

    void onLedColor(byte color);

    void onUsedMemory(int value);

    void onSensitivity(int level);

    void onPenStatus(PenStatus status);

    void onElementCode(ElementCode elementCode);

    void onBleError(BleError bleException);

    /**
     * Connection errors reach the same handler as every other Bluetooth error.
     */
    default void onConnectError(BleError error) { onBleError(error); }

    default void onPenModel(String model) { onPenType(model); }

    default void onRealtimeDot(Dot dot) { onDotReceived(dot); }

    /**
     * Empty defaults such as this one drop the event unless overridden; onPenMac is not called
     * from here.
     */
    default void onReceivePenMac(String mac) { }

    default void onReceiveFirmwareVersion(String version) { onPenName(version); }

    default void onReceiveMcuVersion(String version) { onPenMac(version); }

    default void onReceivePenTime(long time) { onTimeChanged(time); }

    default void onPenTimeSetResponse(boolean success) { }

    /**
     * Both arguments pass through in order, so a call with 80 and true reaches onStatusChanged(80,
     * true).
     */
    default void onReceivePenBattery(int battery, boolean charging) { onStatusChanged(battery, charging); }

    default void onReceivePenAutoOffTime(int value) { onPressureChanged(value); }

    default void onAutoOffTimeSetResponse(boolean success) { onPowerModeSet(success); }

    default void onFactoryResetResponse(boolean success) { }

    default void onReceivePenMemory(int value) { onSignalChanged(value); }

    default void onReceivePenAutoPowerOnMode(boolean on) { onActiveChanged(on); }

    default void onAutoPowerOnSetResponse(boolean success) { onAutoPowerSet(success); }

    default void onReceivePenBeep(boolean beep) { }

    default void onBeepSetResponse(boolean success) { onBeepSet(success); }

    default void onReceivePenSensitivity(int level) { onSensitivity(level); }

    default void onSensitivitySetResponse(boolean success) { onSensitivitySet(success); }

    default void onReceivePenName(String name) { onPenName(name); }

    /**
     * The flag is dropped, and onPenNameSet always receives null from this default.
     */
    default void onPenNameSetResponse(boolean success) { onPenNameSet(null); }

    default void onReceivePenLed(byte color) { onLedColor(color); }

    default void onLedSetResponse(boolean success) { onLedColorSet(success); }

    /**
     * The count collapses to a flag: 0 or a negative count gives false, while 1 or more gives
     * true. For example, a count of 5 calls onOfflineCheck(true).
     */
    default void onReceiveOfflineCount(int count) { onOfflineCheck(count > 0); }

    /**
     * Start and continue responses both report through onOfflineUploading, so the implementer sees
     * the same call for either.
     */
    default void onOfflineStartResponse(boolean success) { onOfflineUploading(success); }

    default void onOfflineStopResponse(boolean success) { onOfflineSyncState(success); }

    default void onOfflinePauseResponse(boolean success) { onOfflineDataState(success); }

    default void onOfflineContinueResponse(boolean success) { onOfflineUploading(success); }

    default void onOfflineEnd(boolean success) { onOfflineUploadResult(success); }

    default void onOfflineDeleteResponse(boolean success) { onOfflineDataCleared(success); }

    default void onReceiveElementCode(ElementCode elementCode) { onElementCode(elementCode); }

    default void onReceiveChangeAppLed(int value) { onTranslucency(value); }

    default void onReceivePenAllStatus(PenStatus status) { onPenStatus(status); }

    default void onReceivePenType(int type) { }

    default void onReceivePenTypeName(String name) { onPenType(name); }

    /**
     * Pressure range reports are dropped unless overridden, and neither low nor high is forwarded
     * anywhere.
     */
    default void onReceivePressureValue(int low, int high) { }

    default void onReceivePenCustomer(String customerId) { }

    default void onCustomerIdSetResponse(boolean success) { onStudentIdSet(success); }

    default void onReceivePenDotType(int type) { onPaperId(type); }

    default void onReceivePenDataType(int type) { }

    default void onPenDataTypeSetResponse(boolean success) { }

    default void onReceivePenEnableLed(boolean enabled) { }

    default void onPenEnableLedSetResponse(boolean success) { }
}
