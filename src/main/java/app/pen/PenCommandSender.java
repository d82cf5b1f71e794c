/*
 * Sends pen commands over Bluetooth or USB, chosen by the agent's connection state, and schedules
 * a matching timeout runnable on the Handler ten seconds later. Each request method builds a
 * command array, routes it through dispatchCommand, then posts the runnable taken from
 * device.getConnectTimeout(). writeOfflineTransfer reverses that order and posts before
 * dispatching. Bluetooth writes target the currently connected MAC. USB writes are wrapped by
 * sendUsbCommand into a fixed 64-byte frame with a two-byte header, and the heartbeat uses the
 * same framing.
 */
package app.pen;

import android.os.Handler;
import android.text.TextUtils;

import app.bluetooth.PenCommAgent;
import usb.HexUtils;
import usb.Logger;
import usb.UsbController;

/**
 * 向点阵笔发送指令：按当前连接方式走蓝牙或 USB 通道，
 * 并为每个请求投递一个 10 秒的超时回调。
 */
public class PenCommandSender {

    /**
     * Supplies the connection state, the connected MAC, the Bluetooth write call and every timeout
     * runnable posted below.
     */
    private PenCommAgent device;
    /**
     * May be null; USB frames and heartbeats are then skipped without error.
     */
    private UsbController transport;
    /**
     * Receives each timeout runnable with a 10000 ms delay.
     */
    private Handler handler;

    public PenCommandSender(PenCommAgent device, UsbController transport, Handler handler) {
        this.device = device;
        this.transport = transport;
        this.handler = handler;
    }

    /**
     * 分发指令（连接状态 0：蓝牙，1：USB）
     */
    private void dispatchCommand(byte[] command) {
        Logger.debug("PenCommand", "command  : " + HexUtils.toHexString(command));
        // State 0 means Bluetooth; any state other than 0 or 1 sends nothing, and only the hex log
        // above is written.
        if (device.getConnectionState() == 0) {
            String curMac = device.getConnectedMac();
            // A null or empty MAC means there is no Bluetooth target, so the command is dropped
            // with an error log.
            if (!TextUtils.isEmpty(curMac)) {
                device.writeData(curMac, "", "", command);
                Logger.info("PenCommand", "sendCommand: bluetooth//");
            } else {
                Logger.error("PenCommand", "sendCommand curMac is null");
            }
        } else if (device.getConnectionState() == 1) {
            Logger.info("PenCommand", "sendCommand: usb//");
            sendUsbCommand(command);
        }
    }

    /**
     * 读取MCU固件版本
     */
    public void requestMcuFirmware() {
        byte[] cmd = new byte[0];
        Logger.debug("PenCommand", "ReqMCUPenFirmware ...");
        dispatchCommand(cmd);
        // The timeout is posted even when dispatch dropped the command, for example when no MAC is
        // known.
        handler.postDelayed(device.getConnectTimeout().mcuFirmwareTimeout, 10000L);
    }

    /**
     * 请求自动关机时间
     */
    public void requestAutoOffTime() {
        Logger.debug("PenCommand", "ReqPenAutoOffTime ...");
        dispatchCommand(new byte[0]);
        handler.postDelayed(device.getConnectTimeout().autoOffTimeTimeout, 10000L);
    }

    /**
     * 请求电池电量信息
     */
    public void requestBattery() {
        Logger.debug("PenCommand", "ReqPenBattery ...");
        dispatchCommand(new byte[0]);
        handler.postDelayed(device.getConnectTimeout().batteryTimeout, 10000L);
    }

    /**
     * 请求笔的固件版本
     */
    public void requestFirmware() {
        Logger.debug("PenCommand", "ReqPenFirmware ...");
        dispatchCommand(new byte[0]);
        handler.postDelayed(device.getConnectTimeout().firmwareTimeout, 10000L);
    }

    /**
     * 请求设备Mac
     */
    public void requestMac() {
        Logger.error("PenCommand", "ReqPenMac ...");
        dispatchCommand(new byte[0]);
        handler.postDelayed(device.getConnectTimeout().macTimeout, 10000L);
    }

    /**
     * 请求离线数据
     */
    public void requestOfflineDataList() {
        Logger.debug("PenCommand", "ReqPenOffLineDataList ...");
        dispatchCommand(new byte[0]);
        handler.postDelayed(device.getConnectTimeout().offlineDataListTimeout, 10000L);
    }

    /**
     * 请求力度系数
     */
    public void requestSensitivity() {
        Logger.debug("PenCommand", "ReqPenSensitivity ...");
        dispatchCommand(new byte[0]);
        handler.postDelayed(device.getConnectTimeout().sensitivityTimeout, 10000L);
    }

    /**
     * 请求设备时间
     */
    public void requestTime() {
        Logger.debug("PenCommand", "ReqPenTime ...");
        dispatchCommand(new byte[0]);
        handler.postDelayed(device.getConnectTimeout().timeTimeout, 10000L);
    }

    /**
     * 请求设备状态
     */
    public void requestStatus() {
        Logger.debug("PenCommand", "");
        dispatchCommand(new byte[0]);
        handler.postDelayed(device.getConnectTimeout().statusTimeout, 10000L);
    }

    /**
     * 删除离线笔记
     */
    public void deleteOfflineData() {
        Logger.debug("PenCommand", "WriteDeleteOfflineData ...");
        dispatchCommand(new byte[0]);
        handler.postDelayed(device.getConnectTimeout().deleteOfflineDataTimeout, 10000L);
    }

    /**
     * 写入自动关机时间
     */
    public void writeAutoOffTime(short time) {
        byte[] cmd = new byte[0];
        Logger.debug("PenCommand", "WritePenAutoOffTime ..." + time);
        dispatchCommand(cmd);
        handler.postDelayed(device.getConnectTimeout().writeAutoOffTimeTimeout, 10000L);
    }

    /**
     * 写入离线传输状态
     */
    public void writeOfflineTransfer(boolean enable) {
        byte[] cmd = new byte[3];
        cmd[0] = -62;
        cmd[1] = 0x01;
        Logger.debug("PenCommand", "WritePenOffLineTransfer ..." + enable);
        // true puts 0x00 in the third byte and arms the start timeout; false puts 0x01 and arms
        // the stop timeout.
        if (enable) {
            cmd[2] = 0x00;
            handler.postDelayed(this.device.getConnectTimeout().startOfflineTransferTimeout, 10000L);
        } else {
            cmd[2] = 0x01;
            handler.postDelayed(this.device.getConnectTimeout().stopOfflineTransferTimeout, 10000L);
        }
        // Dispatch comes after the post here, unlike the other request methods.
        dispatchCommand(cmd);
    }

    /**
     * 同步时间
     */
    public void writeTime(long time) {
        byte[] cmd;
        Logger.debug("PenCommand", "WritePenTime ..." + time);
        cmd = new byte[0];
        dispatchCommand(cmd);
        handler.postDelayed(device.getConnectTimeout().writeTimeTimeout, 10000L);
    }

    /**
     * 读取MCU唯一识别码
     */
    public void readMcuUniqueCode() {
        byte[] cmd = new byte[0];
        Logger.debug("PenCommand", "readPenMcuUniqueCode ...");
        dispatchCommand(cmd);
        handler.postDelayed(device.getConnectTimeout().mcuUniqueCodeTimeout, 10000L);
    }

    /**
     * USB：发送心跳包
     */
    public void startHeartBeat() {
        int i;
        Logger.debug("PenCommand", "usb startHeartBeat...");
        byte[] command = new byte[0];
        // Uses the same layout as sendUsbCommand: bytes 0 and 1 are the header, the payload starts
        // at index 2, and the remaining bytes stay zero.
        byte[] sendStr = new byte[64];
        sendStr[0] = (byte) 207;
        sendStr[1] = (byte) 3;

        // Adding a byte-cast 1 is a plain increment; an empty command leaves only the header bytes
        // set.
        for (i = 0; i < command.length; i += (byte) 1) {
            sendStr[i + 2] = command[i];
        }

        if (this.transport != null) {
            this.transport.startHeartbeat(sendStr);
        }
    }

    /**
     * 发送USB指令
     */
    public void sendUsbCommand(byte[] command) {
        int i;
        // The frame is always 64 bytes and the payload starts at index 2, so a command must be at
        // most 62 bytes; a longer one throws ArrayIndexOutOfBoundsException, and a null one throws
        // NullPointerException. For example, the 3-byte offline-transfer command fills indices 2
        // to 4 and leaves 5 to 63 zero.
        byte[] sendStr = new byte[64];
        sendStr[0] = (byte) 207;
        sendStr[1] = (byte) 3;

        for (i = 0; i < command.length; i += (byte) 1) {
            sendStr[i + 2] = command[i];
        }

        if (this.transport != null) {
            this.transport.send(sendStr);
        }
    }
}
