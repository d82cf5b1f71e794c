/*
 * Decodes notification packets from the pen. handleNotify reads the command byte at index 0 and
 * parses the payload, which mostly starts at index 2; variable-length fields carry their length at
 * index 1. Each decoded value is cached in one shared PenStatus and forwarded to the DotSink
 * callback, and the matching pending timeout Runnable from the agent's connect-timeout holder is
 * removed from the Handler. Some replies also write static PenConfig fields or call back into
 * PenCommAgent to disconnect, record the offline count or process dot data. Across calls the
 * handler keeps the learned MAC, the last reported pen type, the offline-paused flag and the OID
 * repeat counter. setCallback must be called first, because without a callback every packet is
 * only logged.
 */
package app.pen;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.tqltech.tqlpencomm.bean.ElementCode;
import com.tqltech.tqlpencomm.bean.PenStatus;

import app.bluetooth.PenCommAgent;
import app.listener.DotSink;
import usb.DebugLogger;
import usb.HexUtils;
import usb.Logger;

/**
 * 笔命令通知处理器
 */
public class PenCommandHandler {

    private static final String TAG = "PenCommandNotify";

    /** 笔管理器 */
    private PenCommAgent penManager;

    /** 主线程Handler */
    private Handler handler;

    /** OID包连续性检测 */
    private long lastCode = 0L;
    /**
     * Counts how many times in a row lastCode has repeated since its first occurrence. It is 0 on
     * the first sighting, so a value of 2 means the same OID has arrived three times in a row.
     */
    private int repeatCount = 0;

    /** 当前笔类型 */
    private int penType = -1;

    /** 笔MAC地址 */
    private String penMac;

    /** 笔状态 */
    private PenStatus penStatus;

    /** 数据回调接口 */
    private DotSink callback;

    /** 离线是否暂停标记 */
    private boolean offlinePending;

    /**
     * The PenStatus created here lasts as long as the handler and is filled one field at a time as
     * replies arrive. The same object is passed on each time onReceivePenAllStatus is called.
     */
    public PenCommandHandler(PenCommAgent penManager, Handler handler) {
        this.penManager = penManager;
        this.handler = handler;
        this.penStatus = new PenStatus();
    }

    /**
     * 构建元素码（OID包）
     * 同一OID连续出现3次及以上才生成
     */
    private ElementCode buildElementCode(long oidValue) {
        // Any OID that differs from the previous one resets the counter. An element code is
        // therefore produced from the third identical value in a row onward, and again for every
        // further repeat.
        if (lastCode == oidValue) {
            repeatCount++;
        } else {
            repeatCount = 0;
        }
        // Updated on every call, so the next comparison is always against the immediately
        // preceding OID.
        lastCode = oidValue;

        ElementCode elementCode = null;
        // For example, three calls with the same positive OID leave repeatCount at 0, 1 and 2, so
        // only the third call returns a code.
        if (oidValue > 0 && repeatCount >= 2) {
            elementCode = new ElementCode();
            // Splits the OID into a 16-bit index from the low bits and four 8-bit fields above it,
            // from SD (bits 16 to 23) up to SA (bits 40 to 47). For example, 0x010203040005 gives
            // index 5, SD 4, SC 3, SB 2 and SA 1.
            elementCode.index = (int) (oidValue % 65536L);
            long tmp = oidValue / 65536L;
            elementCode.SD = (int) tmp % 256;
            tmp = tmp / 256L;
            elementCode.SC = (int) tmp % 256;
            tmp = tmp / 256L;
            elementCode.SB = (int) tmp % 256;
            elementCode.SA = (int) (tmp / 256L) % 256;
        }
        return elementCode;
    }

    /**
     * Builds a version string from the major and minor values passed in (bytes 4 and 5 of the MCU
     * reply), data[2] and data[7]. A data[2] of 1 selects the V or R form and any other value
     * selects the B form; data[7] is appended as a build index. For example, major 1, minor 2,
     * data[2]=1 and data[7]=3 give V12.3 in the new format and MCUF_R12 in the old one.
     */
    private String formatVersion(byte[] data, int major, int minor) {
        String version;
        int isNewFirmware = data[2] & 0xFF;
        if (PenConfig.useNewFirmwareFormat) {
            int index = data[7] & 0xFF;
            int first = major * 10 + minor;
            if (isNewFirmware == 1) {
                version = "V" + first + "." + index;
            } else {
                version = "B" + first + "." + index;
            }
        } else {
            if (isNewFirmware == 1) {
                int first = major * 10 + minor;
                // A zero major adds a padding 0, so minor 5 gives MCUF_R05 instead of MCUF_R5.
                if (major == 0) {
                    version = "MCUF_R0" + first;
                } else {
                    version = "MCUF_R" + first;
                }
            } else {
                int index = data[7] & 0xFF;
                int first = major * 10 + minor;
                if (major == 0) {
                    version = "MCUF_B0" + first + "_" + index;
                } else {
                    version = "MCUF_B" + first + "_" + index;
                }
            }
            // Only the old format gets the model prefix, and only while the configured type code
            // is 16.
            if (PenConfig.penTypeCode == 16) {
                version = "YX-201-" + version;
            }
        }
        return version;
    }

    /**
     * 处理离线读取结束状态命令
     */
    private void onOfflineEndStatus(byte[] buffer) {
        // The status is read as a little-endian 16-bit value from bytes 2 and 3 but is only
        // logged.
        int recvType = (((buffer[3] << 8) & 0XFF00) + (buffer[2] & 0XFF));
        Logger.debug(TAG, "NOTIFY_OFFLINE_END_STATUS:" + recvType);
        // Waits one second on the handler and then reports the end with true, whatever recvType
        // was.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.onOfflineEnd(true);
            }
        }, 1000);
    }

    /**
     * Must be set before packets arrive, because handleNotify drops every packet while this is
     * null. The delayed Runnables read this field when they run, not when they are posted.
     */
    public void setCallback(DotSink callback) {
        this.callback = callback;
    }

    /**
     * 处理笔命令通知
     */
    public void handleNotify(byte[] buffer) {
        // The command is a signed byte, so codes at or above 0x80 appear as negative case labels;
        // for example, -91 is byte 0xA5.
        byte penNotifyCommand = buffer[0];
        Logger.debug(TAG, "penNotifyCommand ======= " + HexUtils.toHexString(buffer));
        Logger.debug(TAG, "cmd ======= " + penNotifyCommand);
        // Any exception thrown while parsing, for example when a packet is shorter than an offset
        // read, is caught below. It is only printed, so later packets are still handled.
        try {
            if (null != callback) {
                boolean result;
                byte[] buff;
                // Most cases follow the same pattern: decode the value, store it in penStatus,
                // notify the callback, then remove the matching pending timeout Runnable from the
                // handler.
                switch (penNotifyCommand) {
                    case -111:// NOTIFY_READ_MCU_UNIQUE_CODE
                        result = (buffer[2] == 0x00);
                    Logger.debug(TAG, "NOTIFY_READ_MCU_UNIQUE_CODE :" + result);
                    // The result is only logged; this reply produces no callback.
                    handler.removeCallbacks(penManager.getConnectTimeout().mcuUniqueCodeTimeout);
                    break;

                    case 69:// 笔关闭
                        Logger.debug(TAG, "NOTIFY_PEN_SHUT_DOWN_STATUS:");
                    // Disconnects only if a MAC was learned earlier from a MAC notification;
                    // otherwise the shutdown is only logged.
                    if (penMac != null && !TextUtils.isEmpty(penMac)) {
                        penManager.disconnectMac(penMac);
                    }
                    break;

                    case -91://MAC ADRESS
                        // Byte 1 holds the payload length, and the MAC bytes start at byte 2 and
                        // are formatted by HexUtils.
                        buff = new byte[buffer[1] & 0XFF];
                    System.arraycopy(buffer, 2, buff, 0, buff.length);
                    String recvMac = HexUtils.toMacString(buff, buff.length);
                    Logger.info(TAG, "NOTIFY_MAC:" + recvMac);
                    // The MAC is kept so that a later shutdown notification can disconnect this
                    // pen.
                    penMac = recvMac;
                    penStatus.mPenMac = recvMac;
                    callback.onReceivePenMac(recvMac);
                    handler.removeCallbacks(penManager.getConnectTimeout().penMacTimeout);
                    break;

                    case -89://Bluetooth Soft Version
                        buff = new byte[buffer[1] & 0XFF];
                    System.arraycopy(buffer, 2, buff, 0, buff.length);
                    // Decoded with the platform default charset, unlike the name reply, which uses
                    // UTF-8.
                    String recvFirmware = (new String(buff));
                    Logger.debug(TAG, "NOTIFY_FIRMWARE:" + recvFirmware);
                    penStatus.mBtFirmware = recvFirmware;
                    callback.onReceiveFirmwareVersion(recvFirmware);
                    handler.removeCallbacks(penManager.getConnectTimeout().btFirmwareTimeout);
                    break;

                    case -85:// NOTIFY_TIME
                        // Little-endian 32-bit value from bytes 2 to 5; for example, bytes 10 00
                        // 00 00 give 16.
                        int minute = ((buffer[2] & 0xFF) | ((buffer[3] << 8) & 0xFF00) | ((buffer[4] << 16) & 0xFF0000) | ((buffer[5] << 24) & 0XFF000000));
                    Logger.debug(TAG, "NOTIFY_TIME:" + minute);
                    penStatus.mPenTime = minute;
                    callback.onReceivePenTime(minute);
                    handler.removeCallbacks(penManager.getConnectTimeout().penTimeTimeout);
                    break;

                    case -83:// NOTIFY_TIME_STATUS
                        // Set replies count byte 2 == 0 as success. Any other value reaches the
                        // callback as false.
                        result = (buffer[2] == 0x00);
                    Logger.debug(TAG, "NOTIFY_TIME_STATUS:" + result);
                    callback.onPenTimeSetResponse(result);
                    handler.removeCallbacks(penManager.getConnectTimeout().setPenTimeTimeout);
                    break;

                    case -87:// NOTIFY_BATTERY
                        // The battery level comes from byte 2 and the charging flag from byte 3,
                        // which counts as charging only when it equals 1.
                        byte power = (byte) (buffer[2] & 0xFF);
                    Boolean charging = (buffer[3] == 1);
                    Logger.debug(TAG, "NOTIFY_BATTERY:" + power + ",PEN_CHARGING:" + charging);
                    penStatus.mPenBattery = power;
                    callback.onReceivePenBattery(power, charging);
                    handler.removeCallbacks(penManager.getConnectTimeout().batteryTimeout);
                    break;

                    case -79:// NOTIFY_AUTOOFFTIME
                        byte[] data = new byte[2];
                    System.arraycopy(buffer, 2, data, 0, 2);
                    byte AutoOffTime = (byte) ((data[0] & 0XFF) | ((data[1] << 8) & 0XFF00));
                    Logger.debug(TAG, "NOTIFY_AUTOOFFTIME:" + AutoOffTime);
                    penStatus.mPenAutoOffTime = AutoOffTime;
                    callback.onReceivePenAutoOffTime(AutoOffTime);
                    handler.removeCallbacks(penManager.getConnectTimeout().autoOffTimeTimeout);
                    break;

                    case -77:// NOTIFY_AUTOOFFTIME_STATUS
                        result = (buffer[2] == 0x00);
                    Logger.debug(TAG, "NOTIFY_AUTOOFFTIME_STATUS:" + result);
                    callback.onAutoOffTimeSetResponse(result);
                    handler.removeCallbacks(penManager.getConnectTimeout().setAutoOffTimeTimeout);
                    break;

                    case -75:// NOTIFY_FACTORYRESET_STATUS
                        result = (buffer[2] == 0x00);
                    Logger.debug(TAG, "NOTIFY_FACTORYRESET_STATUS:" + result);
                    callback.onFactoryResetResponse(result);
                    handler.removeCallbacks(penManager.getConnectTimeout().factoryResetTimeout);
                    break;

                    case -73:// NOTIFY_USEDMEM
                        byte mem = (byte) (buffer[2] & 0XFF);
                    Logger.debug(TAG, "NOTIFY_USEDMEM:" + mem);
                    penStatus.mPenMemory = mem;
                    callback.onReceivePenMemory(mem);
                    handler.removeCallbacks(penManager.getConnectTimeout().usedMemoryTimeout);
                    break;

                    case -71:// NOTIFY_AUTOONMODE
                        // Any byte 2 value other than 1 counts as off.
                        boolean autoOnMode = (buffer[2] == 0x01);
                    Logger.debug(TAG, "NOTIFY_AUTOONMODE:" + autoOnMode);
                    penStatus.mPenPowerOnMode = autoOnMode;
                    callback.onReceivePenAutoPowerOnMode(autoOnMode);
                    handler.removeCallbacks(penManager.getConnectTimeout().autoPowerOnTimeout);
                    break;

                    case -69:// NOTIFY_AUTOONMODE_STATUS
                        result = (buffer[2] == 0x00);
                    Logger.debug(TAG, "NOTIFY_AUTOONMODE_STATUS:" + result);
                    callback.onAutoPowerOnSetResponse(result);
                    handler.removeCallbacks(penManager.getConnectTimeout().setAutoPowerOnTimeout);
                    break;

                    case -67:// NOTIFY_BEEP
                        // As with the power-on mode, only a byte 2 of 1 means enabled.
                        boolean beep = (buffer[2] == 0x01);
                    Logger.debug(TAG, "NOTIFY_BEEP:" + beep);
                    penStatus.mPenBeep = beep;
                    callback.onReceivePenBeep(beep);
                    handler.removeCallbacks(penManager.getConnectTimeout().beepTimeout);
                    break;

                    case -65:// NOTIFY_BEEP_STATUS
                        result = (buffer[2] == 0x00);
                    Logger.debug(TAG, "NOTIFY_BEEP_STATUS:" + result);
                    callback.onBeepSetResponse(result);
                    handler.removeCallbacks(penManager.getConnectTimeout().setBeepTimeout);
                    break;

                    case -47:// NOTIFY_SENSITIVITY
                        byte Sensitivity = (byte) (buffer[2] & 0XFF);
                    Logger.debug(TAG, "NOTIFY_SENSITIVITY:" + Sensitivity);
                    // Also written to static PenConfig.sensitivity, so code reading the config
                    // sees the pen's current value.
                    PenConfig.sensitivity = Sensitivity;
                    penStatus.mPenSensitivity = Sensitivity;
                    callback.onReceivePenSensitivity(Sensitivity);
                    handler.removeCallbacks(penManager.getConnectTimeout().sensitivityTimeout);
                    break;

                    case -45:// NOTIFY_SENSITIVITY_STATUS
                        result = (buffer[2] == 0x00);
                    Logger.debug(TAG, "NOTIFY_SENSITIVITY_STATUS:" + result);
                    callback.onSensitivitySetResponse(result);
                    handler.removeCallbacks(penManager.getConnectTimeout().setSensitivityTimeout);
                    break;

                    case -95:// NOTIFY_NAME
                        buff = new byte[buffer[1] & 0XFF];
                    System.arraycopy(buffer, 2, buff, 0, buff.length);
                    // Byte 1 gives the length and the bytes are decoded as UTF-8. The checked
                    // encoding exception that this constructor declares would fall into the outer
                    // catch.
                    String recvName = (new String(buff, "UTF-8"));
                    Logger.debug(TAG, "NOTIFY_NAME:" + recvName);
                    penStatus.mPenName = recvName;
                    callback.onReceivePenName(recvName);
                    handler.removeCallbacks(penManager.getConnectTimeout().penNameTimeout);

                    break;

                    case -93:// NOTIFY_NAME_STATUS
                        result = (buffer[2] == 0x00);
                    Logger.debug(TAG, "NOTIFY_NAME_STATUS:" + result);
                    callback.onPenNameSetResponse(result);
                    handler.removeCallbacks(penManager.getConnectTimeout().setPenNameTimeout);
                    break;

                    case -43:// NOTIFY_LED
                        Log.i(TAG, "onReceivePenAllStatus:Constants.NOTIFY_LED");
                        byte ledConfig = (byte) (buffer[2] & 0XFF);
                    Logger.debug(TAG, "NOTIFY_LED:" + ledConfig);
                    penStatus.mPenLedConfig = ledConfig;
                    callback.onReceivePenLed(ledConfig);
                    // For type 3, the LED reply is where the full status is reported. penType is
                    // -1 until a pen-type reply has been handled, so no aggregate status is sent
                    // before that.
                    if (penType == 3) {
                        callback.onReceivePenAllStatus(penStatus);
                    }
                    handler.removeCallbacks(penManager.getConnectTimeout().ledTimeout);
                    break;

                    case -41:// NOTIFY_LED_STATUS
                        result = (buffer[2] == 0x00);
                    Logger.debug(TAG, "NOTIFY_LED_STATUS:" + result);
                    callback.onLedSetResponse(result);
                    handler.removeCallbacks(penManager.getConnectTimeout().setLedTimeout);
                    break;

                    case -63:// NOTIFY_OFFLINE_INFO
                        data = new byte[4];
                    System.arraycopy(buffer, 2, data, 0, 4);
                    // A little-endian 32-bit count that is divided by 10 before the agent stores
                    // it and multiplied back for the callback. The callback therefore sees the
                    // count rounded down to a multiple of 10: 1234 is stored as 123 and reported
                    // as 1230.
                    int count = (data[0] & 0XFF) | ((data[1] << 8) & 0XFF00) | ((data[2] << 16) & 0XFF0000) | ((data[3] << 24) & 0XFF000000);
                    count = count / 10;
                    Logger.debug(TAG, "NOTIFY_OFFLINE_INFO PEN_OFFLINE_LIST:" + count);
                    // 记录离线数据数量
                    penManager.setOfflineNum(count);
                    //回调
                    callback.onReceiveOfflineCount(count * 10);
                    handler.removeCallbacks(penManager.getConnectTimeout().offlineInfoTimeout);
                    break;

                    case -61:// NOTIFY_OFFLINE_UPLOAD_STATUS
                        result = (buffer[2] == 0x00);
                    Logger.debug(TAG, "NOTIFY_OFFLINE_UPLOAD_STATUS:" + result);
                    // On success the agent's progress counter restarts at 0.
                    if (result) {
                        Logger.debug(TAG, "OFFLINE Start Success");
                        penManager.setProgressNum(0);
                    } else {
                        Logger.debug(TAG, "OFFLINE Start Failure");
                    }

                    // The same reply answers both a start and a resume request. offlinePending,
                    // which a successful pause sets, decides which callback receives it, and both
                    // timeouts are removed since either request may be outstanding.
                    if (offlinePending) {
                        callback.onOfflineContinueResponse(result);
                    } else {
                        callback.onOfflineStartResponse(result);
                    }
                    // Cleared whatever the result, so a later start is not mistaken for a resume.
                    offlinePending = false;
                    handler.removeCallbacks(penManager.getConnectTimeout().offlineStartTimeout);
                    handler.removeCallbacks(penManager.getConnectTimeout().offlineContinueTimeout);
                    break;

                    case -60:// NOTIFY_OFFLINE_STOP_STATUS
                        result = (buffer[2] == 0x00);
                    Logger.debug(TAG, "NOTIFY_OFFLINE_STOP_STATUS:" + result);
                    callback.onOfflineStopResponse(result);
                    handler.removeCallbacks(penManager.getConnectTimeout().offlineStopTimeout);
                    break;

                    case -57:// NOTIFY_OFFLINE_CONFIRM_STATUS
                        result = (buffer[2] == 0x00);
                    Logger.debug(TAG, "NOTIFY_OFFLINE_CONFIRM_STATUS:" + result);
                    // The confirm result is only logged; no callback is made.
                    handler.removeCallbacks(penManager.getConnectTimeout().offlineConfirmTimeout);
                    break;

                    case -52:// NOTIFY_OFFLINE_PAUSE_STATUS
                        result = (buffer[2] == 0x00);
                    Logger.debug(TAG, "NOTIFY_OFFLINE_PAUSE_STATUS:" + result);
                    if (result) {
                        // Only a successful pause marks the transfer as paused.
                        offlinePending = true;
                    }
                    callback.onOfflinePauseResponse(result);
                    handler.removeCallbacks(penManager.getConnectTimeout().offlinePauseTimeout);
                    break;

                    case -51:// NOTIFY_OFFLINE_CONTINUE_STATUS
                        result = (buffer[2] == 0x00);
                    Logger.debug(TAG, "NOTIFY_OFFLINE_CONTINUE_STATUS:" + result);
                    // A resume reply always clears the paused state, even when it reports failure.
                    offlinePending = false;
                    callback.onOfflineContinueResponse(result);
                    handler.removeCallbacks(penManager.getConnectTimeout().offlineContinueTimeout);
                    break;

                    case -59:// NOTIFY_OFFLINE_END_STATUS
                        // A length byte of 1 means the reply carries a single status byte. Two
                        // seconds later, progress 100 and that result are reported. Any other
                        // length goes to onOfflineEndStatus, which waits one second and reports
                        // true.
                        if ((buffer[1] & 0XFF) == 1) {
                            result = (buffer[2] == 0x00);
                            Logger.debug(TAG, "NOTIFY_OFFLINE_END_STATUS:" + result);
                            // result is assigned in many cases, so it is not effectively final and
                            // cannot be captured by the Runnable directly.
                            final boolean keepOnline = result;
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Progress is set to 100 before the end callback, so listeners
                                    // see completion first.
                                    callback.onOfflineProgress(100);
                                    callback.onOfflineEnd(keepOnline);
                                }
                            }, 2000);
                        } else {
                            onOfflineEndStatus(buffer);
                        }
                        break;

                    case -55:// NOTIFY_OFFLINE_DELET_STATUS
                        result = (buffer[2] == 0x00);
                    Logger.debug(TAG, "NOTIFY_OFFLINE_DELET_STATUS:" + result);
                    // A successful delete resets the agent's offline count to 0.
                    if (result) {
                        Logger.debug(TAG, "OFFLINE DELET DATA Success");
                        //  记录离线数据数量
                        penManager.setOfflineNum(0);
                    } else {
                        Logger.debug(TAG, "OFFLINE DELET DATA Failure");
                    }
                    callback.onOfflineDeleteResponse(result);
                    handler.removeCallbacks(penManager.getConnectTimeout().offlineDeleteTimeout);
                    break;

                    case -31:// NOTIFY_READ_OIDFORMAT
                        Log.i(TAG, "penNotifyCommand:NOTIFY_READ_OIDFORMAT " + HexUtils.toHexString(buffer));
                        // The whole packet goes to the agent as dot data first; the OID decoded
                        // below is used here only for element-code detection.
                        penManager.processDotData(buffer, true);

                        byte test = buffer[2];

                        // Bit 7 of byte 2 chooses between the long and short OID layouts.
                        byte Byte_isLongOID = (byte) ((test >> 7) & 0x01);        // OID 长度标记

                        long oidValue = 0;
                        if (Byte_isLongOID == 1)
                        {
                            // Used only by the generic long layout, where they are masked to 6 and
                            // 8 bits before being combined.
                            long penOID1 = ((long) buffer[8] << 40);
                            long penOID2 = ((long) buffer[9] << 32);

                            // When the high nibble of byte 2 is 9, the OID is bit-packed: 2 bits
                            // from byte 2, bytes 3 to 7 at 8 bits each, then the top 4 bits of
                            // byte 8, for a 46-bit value.
                            if ((test & 0xF0) >> 4 == 9) {
                                oidValue = ((long) (test & 0x03) << 44) + ((long) (buffer[3] & 0xFF) << 36) + ((long) (buffer[4] & 0xFF) << 28) + ((buffer[5] & 0xFF) << 20) + ((buffer[6] & 0xFF) << 12) + ((buffer[7] & 0xFF) << 4) + ((buffer[8] & 0xFF) >> 4);
                            } else {
                                int penOID3 = (buffer[10] << 24);
                                long penOID4 = ((long) buffer[11] << 16);
                                long penOID5 = ((long) buffer[12] << 8);
                                long penOID6 = ((long) buffer[13]);

                                // Otherwise the OID is bytes 8 to 13 in big-endian order, keeping
                                // only the low 6 bits of byte 8, which also gives 46 bits.
                                oidValue = (penOID1 & 0x3f0000000000L) + (penOID2 & 0xff00000000L) + (penOID3 & 0xff000000L) + (penOID4 & 0xff0000) + (penOID5 & 0xff00) + (penOID6 & 0xff);
                            }
                        } else if (Byte_isLongOID == 0)
                        {
                            // Short layout: the low 4 bits of byte 10 followed by bytes 11 to 13
                            // in big-endian order, a 28-bit value. For example, bytes 01 02 03 04
                            // give 0x01020304.
                            int penOIDHigh = ((buffer[10] & 0xF) << 24) | ((buffer[11] & 0xFF) << 16) | ((buffer[12] & 0xFF) << 8);
                            oidValue = (buffer[13] & 0xFF) | penOIDHigh;
                        } else
                        {
                            Logger.debug(TAG, "mPen_penOIDSize===" + Byte_isLongOID);
                        }

                        boolean bCont = true;
                        // A zero OID skips buildElementCode entirely, so it neither counts as a
                        // repeat nor breaks the current run.
                        if (oidValue == 0) {
                            bCont = false;
                        }

                        ElementCode elementCode = null;
                        if (bCont) {
                            elementCode = buildElementCode(oidValue);
                        }
                        if (elementCode != null) {
                            // Non-null only when this OID has now been seen at least three times
                            // in a row.
                            callback.onReceiveElementCode(elementCode);
                            Logger.debug(TAG, "penNotifyCommand NOTIFY_ElementCode:" + elementCode);
                        }
                        break;

                    case -16:// NOTIFY_WRITE_CHANGE_APPLED
                        // Forwarded to the callback without being stored in penStatus.
                        byte appType = (byte) (buffer[2] & 0XFF);
                        Logger.debug(TAG, "NOTIFY_WRITE_CHANGE_APPLED :" + appType);
                        // 回调
                        callback.onReceiveChangeAppLed(appType);
                        break;

                    case -13:// NOTIFY_WRITE_PENPOINT_PARA
                        // The result is only logged; no callback is made.
                        result = (buffer[2] == 0x00);
                        Logger.debug(TAG, "NOTIFY_WRITE_PENPOINT_PARA :" + result);
                        handler.removeCallbacks(penManager.getConnectTimeout().penPointParaTimeout);
                        break;

                    case -11:// NOTIFY_WRITE_OTA_PARA
                        result = (buffer[2] == 0x00);
                        Logger.debug(TAG, "NOTIFY_WRITE_OTA_PARA :" + result);
                        handler.removeCallbacks(penManager.getConnectTimeout().otaParaTimeout);
                        break;

                    case -27:// NOTIFY_PEN_TYPE
                        Log.i(TAG, "onReceivePenAllStatus:Constants.NOTIFY_PEN_TYPE");
                        byte type = (byte) (buffer[2] & 0XFF);
                        // Stored locally, where the LED and enable-LED cases use it to decide when
                        // to send the full status. It is also stored in PenConfig, whose
                        // setPenType retunes nibFactor and threshold.
                        penType = type;
                        PenConfig.setPenType(penType);
                        // Type 3 immediately asks the agent to check the offline count.
                        if (penType == 3) {
                            Logger.debug(TAG, "PEN_T101A getPenOfflineDataList :" + penType);
                            penManager.checkOfflineCount();
                        }
                        String penTypeStr = PenConfig.getPenTypeName(penType);

                        penStatus.mPenType = penTypeStr;
                        Logger.debug(TAG, "NOTIFY_PEN_TYPE penType:" + type + "," + penTypeStr);
                        callback.onReceivePenType(type);
                        callback.onReceivePenTypeName(penTypeStr);

                        // While the new-format flag is set, the full status is reported here and
                        // the flag is cleared. formatVersion reads this flag, so an MCU reply
                        // handled afterwards is formatted the old way.
                        if (PenConfig.useNewFirmwareFormat) {
                            callback.onReceivePenAllStatus(penStatus);
                            PenConfig.useNewFirmwareFormat = false;
                        }

                        handler.removeCallbacks(penManager.getConnectTimeout().penTypeTimeout);
                        break;

                    case -39:// NOTIFY_PRESSURE_VALUE
                        // Two little-endian 16-bit pressure readings, from bytes 2 and 3 and from
                        // bytes 4 and 5.
                        int twenty = ((buffer[2] & 0XFF) + ((buffer[3] << 8) & 0XFF00));
                        int threeHundred = ((buffer[4] & 0XFF) + ((buffer[5] << 8) & 0XFF00));
                        Logger.debug(TAG, "NOTIFY_PRESSURE_VALUE twenty:" + twenty + ",threeHundred:" + threeHundred);
                        penStatus.mPenTwentyPressure = twenty;
                        penStatus.mPenThirdPressure = threeHundred;
                        callback.onReceivePressureValue(twenty, threeHundred);
                        handler.removeCallbacks(penManager.getConnectTimeout().pressureTimeout);
                        break;

                    case -37:// NOTIFY_MCU
                        byte command = buffer[0];
                        // Major and minor come from bytes 4 and 5; formatVersion also reads bytes
                        // 2 and 7 and the static format flag.
                        String version = (formatVersion(buffer, (buffer[4] & 0XFF), (buffer[5] & 0XFF)));
                        DebugLogger.logData("PenCommandNotifyNOTIFY_MCU: " + HexUtils.toHexString(buffer));
                        DebugLogger.logInfo("PenCommandNotifyNOTIFY_MCUFIRMWARE:" + version);
                        penStatus.mPenMcuVersion = version;
                        callback.onReceiveMcuVersion(version);
                        if (PenConfig.useNewFirmwareFormat) {
                            byte newFwVersion = buffer[8];
                        }
                        handler.removeCallbacks(penManager.getConnectTimeout().mcuFirmwareTimeout);
                        break;

                    case -35:// NOTIFY_CUSTOMER_ID
                        // Two little-endian 16-bit values joined by a space; for example, bytes 01
                        // 00 02 00 give "1 2".
                        String customerId = ((buffer[2] & 0XFF) | ((buffer[3] << 8) & 0XFF00)) + " " + ((buffer[4] & 0XFF) | ((buffer[5] << 8) & 0XFF00));
                        Logger.debug(TAG, "NOTIFY_CUSTOMER_ID:" + customerId);
                        penStatus.mPenCustomer = customerId;
                        callback.onReceivePenCustomer(customerId);
                        handler.removeCallbacks(penManager.getConnectTimeout().customerIdTimeout);
                        break;

                    case -33:// NOTIFY_WRITE_CUSTOMERID
                        result = (buffer[2] == 0x00);
                        Logger.debug(TAG, "NOTIFY_WRITE_CUSTOMERID:" + result);
                        callback.onCustomerIdSetResponse(result);
                        handler.removeCallbacks(penManager.getConnectTimeout().setCustomerIdTimeout);
                        break;

                    case -25://笔点类型
                        // Also saved to static PenConfig.dotType, so other code can read it.
                        byte penDotType = (byte) (buffer[2] & 0XFF);
                        Logger.debug(TAG, "NOTIFY_PEN_DOTTYPE :" + penDotType);

                        // 记录本地的笔点类型
                        PenConfig.dotType = penDotType;

                        penStatus.mPenDotType = penDotType;
                        callback.onReceivePenDotType(penDotType);
                        handler.removeCallbacks(penManager.getConnectTimeout().dotTypeTimeout);
                        break;

                    case -21://获取笔数据类型
                        byte penDataType = (byte) (buffer[2] & 0XFF);
                        Logger.debug(TAG, "NOTIFY_READ_PEN_DATATYPE :" + penDataType);
                        penStatus.mPenDataType = penDataType;
                        callback.onReceivePenDataType(penDataType);
                        handler.removeCallbacks(penManager.getConnectTimeout().dataTypeTimeout);
                        break;

                    case -23://设置笔数据类型
                        result = (buffer[2] == 0x00);
                        Logger.debug(TAG, "NOTIFY_WRITE_PEN_DATATYPE :" + result);
                        callback.onPenDataTypeSetResponse(result);
                        handler.removeCallbacks(penManager.getConnectTimeout().setDataTypeTimeout);
                        break;

                    case -19:// NOTIFY_PENENABLE_LED
                        Log.i(TAG, "onReceivePenAllStatus:Constants.NOTIFY_PENENABLE_LED");
                        Boolean penEnableLedCof = (buffer[2] == 0x1);
                        Logger.debug(TAG, "NOTIFY_PENENABLE_LED :" + penEnableLedCof);
                        penStatus.mPenEnableLed = penEnableLedCof;
                        //回调
                        callback.onReceivePenEnableLed(penEnableLedCof);
                        // For these four type codes, the enable-LED reply is where the full status
                        // is reported, as the LED reply is for type 3.
                        if (penType == 1 || penType == 2 || penType == 16 || penType == 5) {//TQL-111, TQL-112, YX-201, PE14-M01
                            callback.onReceivePenAllStatus(penStatus);
                        }
                        handler.removeCallbacks(penManager.getConnectTimeout().penEnableLedTimeout);
                        break;

                    case -17:// NOTIFY_WRITE_PENENABLE_LED
                        result = (buffer[2] == 0x00);
                        Logger.debug(TAG, "NOTIFY_WRITE_PENENABLE_LED :" + result);
                        // 回调
                        callback.onPenEnableLedSetResponse(result);
                        handler.removeCallbacks(penManager.getConnectTimeout().setPenEnableLedTimeout);
                        break;

                    case 72:// NOTIFY_WRITE_PEN_SAVE_OFFLINE_DATA_STATUS
                        result = (buffer[2] == 0x00);
                        Logger.debug(TAG, "NOTIFY_WRITE_PEN_SAVE_OFFLINE_DATA_STATUS :" + result);
                        // The save result is only logged; no callback is made.
                        handler.removeCallbacks(penManager.getConnectTimeout().saveOfflineDataTimeout);
                        break;

                    case 74:
                        byte firstParam = buffer[2];
                        byte secondParam = buffer[3];
                        break;

                    default:
                        // Unrecognised commands are only logged.
                        Logger.debug(TAG, "unKnow Command");
                        break;
                }
            } else {
                Logger.info(TAG, "penSignal Callback is null");
            }
        } catch (Exception e) {
            // The exception is printed rather than rethrown. The rest of the failed case,
            // including its timeout removal, does not run.
            e.printStackTrace();
        }
    }
}
