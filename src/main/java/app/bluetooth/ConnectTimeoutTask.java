/*
 * Holds one Runnable for each pen command timeout, plus task for a connection attempt. task logs,
 * has the agent disconnect its GATT link and, when a listener is set, reports a failed connect;
 * each command runnable only logs "<name> timeout". The runnables are created once with the
 * object, so every post and removal made through a field refers to one fixed instance.
 */
package app.bluetooth;

import app.listener.DotSink;
import usb.Logger;

/**
 * The timeouts the agent posts: task ends a connection attempt that got no answer in time, the
 * others are posted with each pen command and removed by its reply. The command handler knows
 * some of them under a second name, which points at the same runnable.
 */
public class ConnectTimeoutTask {

    private final PenCommAgent agent;
    private DotSink listener;

    /**
     * The runnables below are initialized before this body assigns agent; task reads agent only
     * when it runs, so it sees the assigned value.
     */
    public ConnectTimeoutTask(PenCommAgent agent) {
        this.agent = agent;
    }

    /**
     * The listener may be set or replaced after task is posted, because task reads it at run time;
     * with none set, only the log and disconnect happen.
     */
    public void setListener(DotSink listener) {
        this.listener = listener;
    }

    /**
     * disconnectGatt is called before onConnectFailed, so the listener hears of the failure after
     * the disconnect has been requested.
     */
    public final Runnable task = new Runnable() {
        @Override
        public void run() {
            Logger.error("ConnectTimeout", "connect timeout");
            agent.disconnectGatt();
            if (listener != null) {
                listener.onConnectFailed();
            }
        }
    };

    /**
     * Each call makes a new runnable, so every command field is a distinct object whose log line
     * names its command; for example, command("battery") logs "battery timeout".
     */
    private Runnable command(final String name) {
        return new Runnable() {
            @Override
            public void run() {
                Logger.error("ConnectTimeout", name + " timeout");
            }
        };
    }

    public final Runnable mcuFirmwareTimeout = command("mcuFirmware");
    public final Runnable autoOffTimeTimeout = command("autoOffTime");
    public final Runnable batteryTimeout = command("battery");
    public final Runnable firmwareTimeout = command("firmware");
    public final Runnable macTimeout = command("mac");
    public final Runnable offlineDataListTimeout = command("offlineDataList");
    public final Runnable sensitivityTimeout = command("sensitivity");
    public final Runnable timeTimeout = command("time");
    public final Runnable statusTimeout = command("status");
    public final Runnable deleteOfflineDataTimeout = command("deleteOfflineData");
    public final Runnable writeAutoOffTimeTimeout = command("writeAutoOffTime");
    public final Runnable startOfflineTransferTimeout = command("startOfflineTransfer");
    public final Runnable stopOfflineTransferTimeout = command("stopOfflineTransfer");
    public final Runnable writeTimeTimeout = command("writeTime");
    public final Runnable mcuUniqueCodeTimeout = command("mcuUniqueCode");

    /**
     * These aliases copy fields declared above, and Java initializes fields in textual order, so
     * moved above their sources they would be null. An alias logs under its source's name, so
     * ledTimeout logs "status timeout".
     */
    public final Runnable penMacTimeout = macTimeout;
    public final Runnable btFirmwareTimeout = firmwareTimeout;
    public final Runnable penTimeTimeout = timeTimeout;
    public final Runnable setPenTimeTimeout = writeTimeTimeout;
    public final Runnable setAutoOffTimeTimeout = writeAutoOffTimeTimeout;
    public final Runnable offlineInfoTimeout = offlineDataListTimeout;
    public final Runnable offlineStartTimeout = startOfflineTransferTimeout;
    public final Runnable offlineStopTimeout = stopOfflineTransferTimeout;
    public final Runnable offlineDeleteTimeout = deleteOfflineDataTimeout;
    public final Runnable ledTimeout = statusTimeout;

    /**
     * The commands from here on have no alias; setSensitivityTimeout is a separate object from
     * sensitivityTimeout, unlike the alias pairs above.
     */
    public final Runnable factoryResetTimeout = command("factoryReset");
    public final Runnable usedMemoryTimeout = command("usedMemory");
    public final Runnable autoPowerOnTimeout = command("autoPowerOn");
    public final Runnable setAutoPowerOnTimeout = command("setAutoPowerOn");
    public final Runnable beepTimeout = command("beep");
    public final Runnable setBeepTimeout = command("setBeep");
    public final Runnable setSensitivityTimeout = command("setSensitivity");
    public final Runnable penNameTimeout = command("penName");
    public final Runnable setPenNameTimeout = command("setPenName");
    public final Runnable setLedTimeout = command("setLed");
    public final Runnable offlineConfirmTimeout = command("offlineConfirm");
    public final Runnable offlinePauseTimeout = command("offlinePause");
    public final Runnable offlineContinueTimeout = command("offlineContinue");
    public final Runnable penPointParaTimeout = command("penPointPara");
    public final Runnable otaParaTimeout = command("otaPara");
    public final Runnable penTypeTimeout = command("penType");
    public final Runnable pressureTimeout = command("pressure");
    public final Runnable customerIdTimeout = command("customerId");
    public final Runnable setCustomerIdTimeout = command("setCustomerId");
    public final Runnable dotTypeTimeout = command("dotType");
    public final Runnable dataTypeTimeout = command("dataType");
    public final Runnable setDataTypeTimeout = command("setDataType");
    public final Runnable penEnableLedTimeout = command("penEnableLed");
    public final Runnable setPenEnableLedTimeout = command("setPenEnableLed");
    public final Runnable saveOfflineDataTimeout = command("saveOfflineData");
}
