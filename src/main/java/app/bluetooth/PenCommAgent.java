/*
 * Links a pen to the app over BLE GATT or a USB controller, and turns the incoming bytes into pen
 * events for a DotSink listener. A single lazily built instance owns a worker thread. That thread
 * drains queued characteristic notifications and routes each one by UUID to the realtime splitter,
 * the command handler or the offline splitter. USB frames are routed the same way, using a type
 * byte. After a GATT connect, service discovery starts a three-step descriptor chain (command,
 * stroke, offline), and the last step reports the pen connected and sends its first requests.
 * Outgoing writes pass through commandQueue, whose head stands for the write in flight; each write
 * callback removes the head and writes the next entry.
 */
package app.bluetooth;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

import app.listener.BleConnectListener;
import app.listener.BleDescriptorListener;
import app.listener.BleFailureListener;
import app.listener.BleNotifyListener;
import app.listener.DotSink;
import app.pen.PenCommandHandler;
import app.pen.PenCommandSender;
import app.pen.PenConfig;
import app.pen.PenDataParser;
import app.pen.PenDataThread;
import usb.HexUtils;
import usb.Logger;
import usb.UsbContext;
import usb.UsbController;

/**
 * Registers itself with each BleGattCallback so it receives descriptor-write results, data-write
 * results and characteristic notifications.
 */
public class PenCommAgent implements BleFailureListener, BleNotifyListener, BleDescriptorListener {

    private static final String TAG = "PenCommAgent";
    /**
     * Assigned once by getInstance, under a lock.
     */
    private static PenCommAgent instance;

    /**
     * Its task is posted 15 seconds after each connect attempt and is removed by the success,
     * disconnect, failure and connection-lost callbacks.
     */
    private ConnectTimeoutTask connectTimeout;
    /**
     * Set through setListener. Several callbacks call it without a null check, so setListener must
     * run before a connection starts.
     */
    private DotSink penListener;
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothGatt gatt;
    private static final String dataDir = Environment
            .getExternalStorageDirectory().getAbsolutePath()
            + "/TQL/";
    private Application application;
    /**
     * Upper-cased address set in onConnectSuccess and cleared by forgetDevice, closeAll and the
     * failure paths. The later descriptor steps use it as their address.
     */
    private String connectedMac;
    private BleScanner scanner;
    /**
     * Per-address store of GATT handles and their callbacks, keyed by upper-case MAC in connect
     * and forgetDevice.
     */
    private GeometryUtils deviceStore;
    /**
     * Builds and sends the pen's commands; it is given this agent, the USB controller and the
     * handler.
     */
    private PenCommandSender commandSender2;
    private PenCommandHandler notifyHandler;
    private PenDataParser penWriter;
    /**
     * Created on the first write and reused for every later write.
     */
    private GattWriter commandSender;
    /**
     * USB controller singleton whose events arrive in bleCallback.
     */
    private UsbController bleManager;

    private BleScanner.ScanListener scanCallback = null;

    /**
     * The constructor overwrites useLeScan with hasLeSupport. useFilter chooses splitFiltration
     * over parsePacket for each 10-byte packet.
     */
    private boolean useLeScan, useFilter = true;
    /**
     * Counts descriptor-write retries. A successful write resets it, and so does giving up after
     * the fourth reconnect.
     */
    private int serviceCount = 0;
    private Thread workerThread = null;
    private PenDataThread dataThread = null;
    /**
     * Filled by onCharacteristicChanged and drained by packetLoop on workerThread.
     */
    private ConcurrentLinkedQueue<CharacteristicPacket> packetQueue;
    /**
     * While a write is pending its entry sits at the head; an empty queue means no write is
     * pending, so writeData can write at once.
     */
    private ConcurrentLinkedQueue<QueuedCommand> commandQueue;
    private SimpleDateFormat dateFormat;
    private boolean recordEnabled, stopped = false;
    /**
     * offlineNum is the expected number of offline points and progressNum the number received so
     * far; both feed the percentage in splitOfflineData. reconnectCount limits reconnect attempts.
     */
    private int pendingCount = 1, offlineNum = 0, progressNum = 0, reconnectCount = 0;

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the agent. Codes 0, 1 and 2 are posted in order by scheduleStartup; the connect and scan
     * timeouts also run here.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    startCommand();
                    break;
                case 1:
                    syncOffline();
                    break;
                case 2:
                    requestData();
                default:

            }
        }
    };

    /**
     * USB transport events. An attach selects pen type 4, reports the link and starts the startup
     * command sequence.
     */
    private UsbController.UsbListener bleCallback = new UsbController.UsbListener() {

        @Override
        public void onDetached() {
            penListener.onDisconnected();
            // -1 is the disconnected state that every failure path here uses.
            connectionState = -1;
        }

        @Override
        public void onAttached() {
            PenConfig.setPenType(4);
            if (penListener != null) {
                penListener.onConnected();
                penListener.onPenModel("TQL-Q01");
            }
            // readyState is 1, while a finished BLE descriptor chain sets defaultState 0. A USB
            // link therefore reads 1 from getConnectionState, and a BLE link reads 0.
            connectionState = readyState;
            scheduleStartup();
        }

        @Override
        public void onData(byte[] data) {
            // Frame layout: byte 0 is the type, byte 1 the payload length, and the payload
            // follows. At least the two header bytes are required.
            if (data == null || data.length < 2) {
                Logger.error(TAG, "onData: error data");
                return;
            }
            int type = data[0] & 0xff;
            int len = data[1] & 0xff;
            // Rejects a length byte larger than the bytes present and ignores any extra trailing
            // bytes. Example: with a 12-byte frame, len 10 copies bytes 2 to 11, while len 11 is
            // rejected.
            if (len > data.length - 2) {
                Logger.error(TAG, "onData: error data length=" + len);
                return;
            }
            byte[] dataPackage = new byte[len];
            System.arraycopy(data, 2, dataPackage, 0, len);
            // Types 208, 209 and 210 are 0xD0, 0xD1 and 0xD2; a frame of any other type is
            // dropped.
            if (type == 208) {//cmd
                notifyHandler.handleNotify(dataPackage);
            } else if (type == 209) {//realtime data
                splitRealtimeData(dataPackage);
            } else if (type == 210) {//offline data
                splitOfflineData(dataPackage);
            }
        }

        @Override
        public void onError(String e) {
            connectionState = -1;
        }

    };

    /**
     * Posted by scan to run after its timeout. It stops both kinds of scan and reports the timeout
     * through scanCallback, which only the legacy branch of scan assigns.
     */
    private Runnable scanTimeoutTask = new Runnable() {

        @Override
        public void run() {
            if (scanner != null) {
                scanner.stopScan();
            }

            if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
                bluetoothAdapter.stopLeScan(leScanCallback);
            }

            if (scanCallback != null) {
                scanCallback.onError(new BleError("扫描超时"));
            }
        }
    };
    private BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            // Only advertisements that HexUtils.isPenRecord accepts reach the listener.
            if (scanCallback != null && HexUtils.isPenRecord(scanRecord)) {
                scanCallback.onDeviceFound(device, rssi, scanRecord);
            }
        }
    };
    private int lastState = -1;
    /**
     * Connection listener attached to every BleGattCallback that connect uses.
     */
    private BleConnectListener gattCallback = new BleConnectListener() {
        @Override
        public void onConnectSuccess(final BluetoothGatt gatt, int status, int newState) {
            // Cancels the 15-second timeout that connect posted.
            handler.removeCallbacks(connectTimeout.task);
            Logger.debug(TAG, "BLEConnectListener onConnectSuccess status=" + status + ",newState:" + newState);
            // Upper-cased to match the deviceStore keys and the addresses used by the descriptor
            // chain.
            String mac = gatt.getDevice().getAddress().toUpperCase();
            connectedMac = mac;

            try {
                // Blocks this callback thread for 500 ms before service discovery is requested.
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // The result arrives in onServicesDiscovered, which starts the descriptor chain.
            gatt.discoverServices();
            // A successful connection restores the full retry budget that onConnectionLost and
            // connect draw on.
            reconnectCount = 0;
        }

        @Override
        public void onDisConnected(BluetoothGatt gatt, int status, int newState) {
            handler.removeCallbacks(connectTimeout.task);
            String mac = gatt.getDevice().getAddress().toUpperCase();
            Logger.error(TAG, "BLEConnectListener onDisConnected mac=" + mac);
            // forgetDevice removes this address, and closeAll then empties the whole store.
            forgetDevice(mac);
            closeAll();
            // Drops pending notifications and queued writes so that the next connection starts
            // with empty queues and zero progress.
            packetQueue.clear();
            progressNum = 0;
            reconnectCount = 0;
            commandQueue.clear();
            connectionState = -1;
            penListener.onDisconnected();

        }

        @Override
        public void onConnectFailure(BluetoothGatt gatt, BleError error, int status) {
            handler.removeCallbacks(connectTimeout.task);
            Logger.error(TAG, "BLEConnectListener onConnectFailure status=" + status + ",bleException:" + error.getMessage());
            String mac = gatt.getDevice().getAddress().toUpperCase();
            forgetDevice(mac);
            penListener.onConnectFailed();
            penListener.onConnectError(error);

            // Cleared even though forgetDevice already nulled it, since the listener calls above
            // could have set it again.
            connectedMac = null;

            closeAll();
            packetQueue.clear();
            progressNum = 0;
            reconnectCount = 0;
            commandQueue.clear();
            connectionState = -1;

        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            Logger.error(TAG, "BLEConnectListener onServicesDiscovered status=" + status);
            // Discovery starts the descriptor chain with the
            // command characteristic, and each later step is started from
            // onWriteDescriptorSuccess.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                String mac = gatt.getDevice().getAddress().toUpperCase();
                // Step one of three; onWriteDescriptorSuccess moves on to the stroke and offline
                // descriptors.
                enableCommandNotify(mac);
            } else {
                // A failed discovery reports the failure and resets the state, but unlike the
                // other failure paths it leaves the store and the queues as they are.
                String mac = gatt.getDevice().getAddress().toUpperCase();
                forgetDevice(mac);
                penListener.onConnectFailed();
                connectedMac = null;
                connectionState = -1;
            }
        }

        @Override
        public void onConnectionLost(BluetoothGatt gatt, int error) {
            handler.removeCallbacks(connectTimeout.task);
            if (gatt != null) {
                if (autoReconnect) {
                    Logger.debug(TAG, "onReConnect count=" + reconnectCount);
                    // The address is not upper-cased here. forgetDevice upper-cases it itself, and
                    // reconnect compares ignoring case.
                    String mac = gatt.getDevice().getAddress();
                    forgetDevice(mac);
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Reconnects while the count is 0 to 3, which allows four attempts. A fifth
                    // loss, seen with the count at 4, ends in failure and resets the count to 0.
                    if (reconnectCount <= 3) {
                        reconnect(mac);
                        reconnectCount += 1;
                        Log.i(TAG, "onReConnect: " + reconnectCount);
                    } else {
                        Log.i(TAG, "onReConnect: ------------");
                        // Only these status codes add onConnectError before onConnectFailed.
                        if (error == 8 || error == 133 || error == 62) {
                            penListener.onConnectError(new BleError("连接失败"));
                        }
                        penListener.onConnectFailed();
                        connectedMac = null;
                        packetQueue.clear();
                        commandQueue.clear();
                        progressNum = 0;
                        reconnectCount = 0;
                        connectionState = -1;
                    }
                } else {
                    String mac = gatt.getDevice().getAddress().toUpperCase();
                    forgetDevice(mac);
                    connectedMac = null;
                    closeAll();
                    packetQueue.clear();
                    progressNum = 0;
                    reconnectCount = 0;
                    commandQueue.clear();
                    connectionState = -1;
                    penListener.onConnectFailed();
                }
            }


        }
    };
    /**
     * -1 means disconnected, 0 means the BLE descriptor chain has finished, and 1 means USB is
     * attached.
     */
    private int connectionState;
    private int defaultState = 0, readyState = 1;
    private boolean autoReconnect = true;
    /**
     * Runs forever on workerThread and checks every 10 ms while the queue is empty. Exceptions are
     * caught inside the loop, so one bad packet does not end the thread.
     */
    private Runnable packetLoop = new Runnable() {
        @Override
        public void run() {

            while (true) {
                try {
                    while (packetQueue.isEmpty()) {

                        Thread.sleep(10);

                    }
                    Log.i(TAG, "run: " + packetQueue.size());
                    CharacteristicPacket packet = packetQueue.poll();
                    if (packet != null) {
                        synchronized (packet) {
                            UUID uuid = packet.uuid;
                            byte data[] = packet.value;

                            // Realtime points, command replies and offline points each have their
                            // own characteristic; a notification from any other UUID is dropped.
                            if (uuid.equals(GattUuids.notifyCharacteristic)) {
                                splitRealtimeData(data);
                            } else if (uuid.equals(GattUuids.characteristicF101)) {
                                notifyHandler.handleNotify(data);
                            } else if (uuid.equals(GattUuids.characteristicF202)) {
                                splitOfflineData(data);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Wires the USB listener first and sets pen type 8 as the default, which a USB attach changes
     * to 4. It then starts the packet worker and the data thread, and finally builds the sender,
     * command handler, parser and timeout, which all refer back to this agent.
     */
    private PenCommAgent(Application application) {
        this.useLeScan = false;
        this.packetQueue = new ConcurrentLinkedQueue();
        this.commandQueue = new ConcurrentLinkedQueue();
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        this.recordEnabled = false;
        this.offlineNum = 0;
        this.progressNum = 0;
        this.reconnectCount = 0;
        this.connectionState = -1;
        this.defaultState = 0;
        this.readyState = 1;
        this.autoReconnect = true;
        this.application = application;

        this.initBleManager(application.getApplicationContext(), 3141, 28825);
        // hasLeSupport returns true, so scan always uses BleScanner.
        this.useLeScan = hasLeSupport();
        this.initDeviceStore();
        PenConfig.setPenType(8);

        if (this.workerThread == null) {
            this.workerThread = new Thread(this.packetLoop);
        }
        this.workerThread.start();

        this.dataThread = new PenDataThread();
        this.dataThread.start();

        this.commandSender2 = new PenCommandSender(this, this.bleManager, this.handler);//write command

        this.notifyHandler = new PenCommandHandler(this, this.handler);//handle cmd
        this.penWriter = new PenDataParser(this);
        this.connectTimeout = new ConnectTimeoutTask(this);
    }

    private static boolean hasLeSupport() {
        return true;
    }

    /**
     * Removes the upper-cased address when it is non-empty, and always clears connectedMac, even
     * when the address given is a different device.
     */
    private synchronized void forgetDevice(String mac) {

        if (mac != null && !mac.equals("")) {
            String newMac = mac.toUpperCase();
            this.deviceStore.removeDevice(newMac);
        }

        this.connectedMac = null;
    }

    private void initDeviceStore() {
        this.deviceStore = new GeometryUtils();
    }


    /**
     * Gets the USB controller singleton and routes its attach, detach, data and error events to
     * bleCallback.
     */
    private void initBleManager(Context context, int productId, int vendorId) {
        bleManager = UsbController.getInstance(context);
        this.bleManager.setListener(this.bleCallback);
    }

    /**
     * Scans for 5 seconds and calls connect when an advertisement from the same address (ignoring
     * case) appears. Scan errors are ignored, so a timeout simply ends the attempt.
     */
    private void reconnect(final String address) {
        Logger.debug(TAG, "Bluetooth reConnect :" + address);

        scan(5000, new BleScanner.ScanListener() {
            @Override
            public void onDeviceFound(BluetoothDevice bluetoothDevice, int rssi, byte[] scanRecord) {
                if (address.equalsIgnoreCase(bluetoothDevice.getAddress().toString())) connect(address);
            }

            @Override
            public void onError(BleError error) {

            }
        });

    }


    /**
     * Double-checked creation: only the first call's Application is used, and every later call
     * returns the same agent.
     */
    public static PenCommAgent getInstance(Application application) {
        if (instance == null) {
            synchronized ("PenCommAgent") {
                if (instance == null) {
                    instance = new PenCommAgent(application);
                    UsbContext.context = application.getApplicationContext();
                }
            }
        }

        return instance;
    }

    /**
     * A background thread posts codes 0, 1 and 2 about 100 ms apart. The handler therefore starts
     * the heartbeat, sends the sensitivity request and reads the MCU unique code, in that order,
     * on its own thread.
     */
    private void scheduleStartup() { //handle device connected
        (new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    PenCommAgent.this.handler.sendEmptyMessage(0); //startCommand()
                    Thread.sleep(100L);
                    PenCommAgent.this.handler.sendEmptyMessage(1); //syncOffline()
                    Thread.sleep(100L);
                    PenCommAgent.this.handler.sendEmptyMessage(2); //requestData()
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        })).start();
    }

    /**
     * 在线笔命令写描述符
     */
    private void enableCommandNotify(String mac) {
        Logger.info(TAG, "setCommandNotify ...");

        // Enables notifications by writing the 0x2902 client characteristic configuration
        // descriptor of f101 under service f100; success continues in onWriteDescriptorSuccess.
        this.writeDescriptor(mac, "0000f100-0000-1000-8000-00805f9b34fb", "0000f101-0000-1000-8000-00805f9b34fb",
                "00002902-0000-1000-8000-00805f9b34fb");

    }

    /**
     * 离线笔命令写描述符
     */
    private void enableOfflineNotify(String mac) {
        Logger.info(TAG, "setOfflineNotify ...");
        // Third and last descriptor step; its success completes the connection.
        this.writeDescriptor(mac, "0000f200-0000-1000-8000-00805f9b34fb", "0000f202-0000-1000-8000-00805f9b34fb",
                "00002902-0000-1000-8000-00805f9b34fb");
    }

    /**
     * Second descriptor step (fff1 under fff0); its success starts the offline step.
     */
    private void enableStrokeNotify(String mac) {
        Logger.info(TAG, "setStrokeNotify ...");
        this.writeDescriptor(mac, "0000fff0-0000-1000-8000-00805f9b34fb", "0000fff1-0000-1000-8000-00805f9b34fb",
                "00002902-0000-1000-8000-00805f9b34fb");
    }

    //handle offline data
    private synchronized void splitOfflineData(byte[] data) {
        // The payload must be a whole number of 10-byte packets. Each packet is recorded and
        // parsed as offline data. Progress is reported only when a listener is set and offlineNum
        // is above zero.
        int len = data.length;
        int i;

        int percent;
        byte[] dataTemp;
        Logger.debug(TAG, "splitOfflineData length=" + len + ",gProgressNum=" + this.progressNum + ",gOfflineNum=" + this.offlineNum);
        try {
            if (len % 10 == 0) {
                if (this.penListener != null && this.offlineNum > 0) {
                    this.progressNum += len / 10;
                    // Float division keeps the fraction. Example: offlineNum 200 and a 30-byte
                    // payload give progressNum 3, then 3/200*100 = 1.5, which truncates to 1.
                    percent = (int) (((float) this.progressNum / this.offlineNum) * 100);
                    // A result that truncates to 0, such as 2 of 1000 points, is raised to 1 so
                    // some progress always shows.
                    percent = percent <= 0 ? 1 : percent;
                    // A computed value of exactly 100 is not reported from here.
                    if (percent != 100) {
                        this.penListener.onOfflineProgress(percent);
                    }
                }

                for (i = 0; i < len / 10; ++i) {
                    dataTemp = new byte[10];
                    System.arraycopy(data, i * 10, dataTemp, 0, 10);
                    Logger.debug(TAG, "data=//" + HexUtils.toHexString(dataTemp));
                    saveRecord(dataTemp, false);
                    if (this.useFilter) {
                        this.penWriter.splitFiltration(dataTemp, false);
                    } else {
                        this.penWriter.parsePacket(dataTemp, false);
                    }
                }
            } else {
                // A length that is not a multiple of 10 drops the whole payload.
                Logger.error(TAG, "splitOfflineData: error data");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //handle realtime data
    private synchronized void splitRealtimeData(byte[] data) {
        // Same slicing as splitOfflineData but without progress tracking, and bad lengths are
        // dropped without a log. Example: 20 bytes become two packets parsed as realtime.
        int len = data.length;

        try {
            if (len % 10 == 0) {

                for (int i = 0; i < len / 10; ++i) {
                    byte[] dataTemp = new byte[10];
                    System.arraycopy(data, i * 10, dataTemp, 0, 10);
                    saveRecord(dataTemp, true);
                    if (this.useFilter) {
                        this.penWriter.splitFiltration(dataTemp, true);
                    } else {
                        this.penWriter.parsePacket(dataTemp, true);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //当固件准备就绪后 发送命令
    private void startCommand() {
        this.commandSender2.startHeartBeat();
    }

    /**
     * Empties the whole device store, not only the current device.
     */
    public void closeAll() {
        this.deviceStore.clearAll();
        this.connectedMac = null;
    }

    /**
     * Empty input, a disabled adapter or an already connected address return false without posting
     * a timeout. Past those checks it returns true once an attempt has started, and the actual
     * outcome arrives through gattCallback.
     */
    public boolean connect(String mac) {
        Logger.debug(TAG, "Bluetooth start connect :" + mac);

        this.stopScan();
        boolean isConnectedSuccess = false;
        if (!this.isBluetoothEnabled()) {
            this.penListener.onConnectFailed();
            Logger.error(TAG, "Bluetooth is not enable");
            return false;
        } else if (TextUtils.isEmpty(mac)) {
            Logger.error(TAG, "Bluetooth connect mac is null");
            this.penListener.onConnectFailed();
            return false;
        } else if (this.isConnected(mac)) {
            Logger.error(TAG, "Current mac is connected");
            this.penListener.onConnectFailed();
            return false;
        } else {
            try {
                Thread.sleep(500L);
                // Releases the previous device before connecting to the new one.
                if (this.connectedMac != null && !this.connectedMac.equals("")) {
                    this.forgetDevice(this.connectedMac);
                }
                String newMac = mac.toUpperCase();

                // A stored callback is reused, and in either case it is pointed at this agent's
                // connection listener.
                BleGattCallback gattCallback = this.deviceStore.getGattCallback(newMac);
                if (gattCallback == null) {
                    gattCallback = new BleGattCallback();
                }
                gattCallback.setConnectListener(this.gattCallback);

                this.gatt = this.deviceStore.getGatt(newMac);
                // Only a new handle gets the write and notify listeners and is saved to the store;
                // a stored handle keeps the listeners set when it was created.
                if (this.gatt == null) {
                    Logger.info(TAG, "Bluetooth connect bluetoothGatt == null, mac=" + newMac);
                    BleConnector connector = new BleConnector();
                    this.gatt = connector.connect(this.application.getApplicationContext(), newMac, gattCallback);
                    if (this.gatt == null) {
                        this.penListener.onDisconnected();
                        Logger.info(TAG, "Bluetooth connect failed 1, bluetoothGatt is null");
                        return false;
                    }

                    gattCallback.setWriteListener(this);
                    gattCallback.setNotifyListener(this);
                    this.deviceStore.saveGatt(newMac, this.gatt, gattCallback);
                } else {
                    // A stored handle that is not connected is reconnected in place. One the store
                    // reports as connected is forgotten, and after 1 second the device is
                    // rescanned while reconnectCount is at most 3.
                    boolean connected = this.deviceStore.isConnected(newMac);
                    Logger.info(TAG, "Bluetooth connect bluetoothGatt == null ， ble isConnected-->" + connected);
                    if (!connected) {
                        this.gatt.connect();
                    } else {
                        this.forgetDevice(newMac);
                        Thread.sleep(1000);
                        if (this.reconnectCount <= 3) {
                            reconnect(newMac);
                            reconnectCount += 1;
                        }

                    }
                }
                isConnectedSuccess = true;
            } catch (Exception e) {
                Logger.error(TAG, "Bluetooth connect error1----" + e.toString());
                this.penListener.onDisconnected();
            }

            // Posted for every attempt past the early checks, including one whose setup threw.
            this.handler.postDelayed(this.connectTimeout.task, 15000);
            return isConnectedSuccess;
        }
    }

    /**
     * Removes the stored GATT for the current address and closes the USB controller; connectedMac
     * itself is left as it is.
     */
    public synchronized void disconnect() {
        if (this.connectedMac != null && !this.connectedMac.equals("")) {
            this.deviceStore.removeGatt(this.connectedMac.toUpperCase());
        }
        bleManager.close();
    }

    /**
     * With a null or empty address nothing is removed and USB is not closed.
     */
    public synchronized void disconnectMac(String mac) {
        if (mac != null && !mac.equals("")) {
            this.deviceStore.removeGatt(mac.toUpperCase());
            bleManager.close();
        }

    }

    /**
     * -1, 0 or 1, as described at the field.
     */
    public int getConnectionState() {
        return this.connectionState;
    }

    public String getConnectedMac() {
        return this.connectedMac;
    }

    /**
     * Asks the pen for its status; an answer shows it is online.
     */
    public void checkDeviceOnLine() {
        this.stopped = false;
        this.commandSender2.requestStatus();
    }

    public void requestAutoOffTime() {
        this.stopped = false;
        this.commandSender2.requestAutoOffTime();
    }

    /**
     * Sends commandSender2.requestFirmware.
     */
    public void stopRealtime() {
        this.stopped = false;
        this.commandSender2.requestFirmware();
    }

    public void startOffline() {
        this.stopped = false;
        this.commandSender2.requestMcuFirmware();
    }

    /**
     * Also the third step of scheduleStartup.
     */
    public void requestData() {
        this.stopped = false;
        this.commandSender2.readMcuUniqueCode();
    }

    public void checkOfflineCount() {
        Logger.info(TAG, "Check Pen Offline data Count...");
        this.stopped = false;
        this.commandSender2.requestOfflineDataList();
    }

    public void stopOffline() {
        this.stopped = false;
        this.commandSender2.requestTime();
    }

    /**
     * Also the second step of scheduleStartup; it sends the sensitivity request.
     */
    public void syncOffline() {
        this.stopped = false;
        this.commandSender2.requestSensitivity();
    }

    /**
     * Sends the same status request as checkDeviceOnLine.
     */
    public void stopAll() {
        this.stopped = false;
        this.commandSender2.requestStatus();
    }

    public ConnectTimeoutTask getConnectTimeout() {
        return this.connectTimeout;
    }

    /**
     * Only logs. writeDescriptor calls it once its retries run out.
     */
    @Override
    public void onWriteDescriptorFailure(BleError exception) {
        Logger.error(TAG, "onWriteDescriptorFailure 写蓝牙特征值失败 : " + exception.getMessage());

    }

    @Override
    public void onWriteDataFailure(BleError error) {

        Logger.error(TAG, "onWriteDataFailure ...queueCommand=" + commandQueue.size());
        //失败就继续发送
        commandQueue.poll();
        // peek leaves the next entry at the head, so it marks that write as in flight until its
        // own callback removes it.
        QueuedCommand queueCommand = commandQueue.peek();
        if (queueCommand != null) {

            // The finished head entry is removed, and the next entry is written and kept at the
            // head while in flight. Example: [null-data entry, A] polls the first and writes A.

            BleGattCallback bleGattCallback = deviceStore.getGattCallback(queueCommand.address);
            if (commandSender == null) {
                commandSender = new GattWriter(this);
            }

            commandSender.attach(this);
            try {
                // Blocks the callback thread for 100 ms before the next write starts.
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            Logger.info(TAG, "onWriteDataFailure write next data");
            commandSender.write(deviceStore.getGatt(queueCommand.address), bleGattCallback, queueCommand.serviceUuid, queueCommand.characteristicUuid, queueCommand.data);
        }
    }

    @Override
    public void onCharacteristicChanged(BluetoothGattCharacteristic characteristic) {
        // The UUID and value are wrapped and queued so that parsing runs on workerThread rather
        // than on the GATT callback thread.
        UUID uuid = characteristic.getUuid();
        byte[] value = characteristic.getValue();
        CharacteristicPacket characteristicPacket = new CharacteristicPacket();
        characteristicPacket.uuid = uuid;
        characteristicPacket.value = value;
        this.packetQueue.add(characteristicPacket);
    }

    /**
     * False when the device has no Bluetooth adapter.
     */
    public boolean isBluetoothEnabled() {
        if (this.hasBluetoothAdapter()) {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            return bluetoothAdapter.isEnabled();
        } else {
            return false;
        }
    }

    @Override
    public void onWriteDataSuccess(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic characteristic, int status) {
        // Example: a queue of [H, A, B] polls H and writes A. The next success polls A and writes
        // B, and the one after polls B, finds the queue empty and writes nothing.
        Logger.info(TAG, "onWriteDataSuccess ...queueCommand=" + commandQueue.size());
        //此命令成功就继续发送
        commandQueue.poll();
        QueuedCommand queueCommand = commandQueue.peek();
        if (queueCommand != null) {


            BleGattCallback bleGattCallback = deviceStore.getGattCallback(queueCommand.address);
            if (commandSender == null) {
                commandSender = new GattWriter(this);
            }

            commandSender.attach(this);
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            Logger.info(TAG, "onWriteDataSuccess write next data");
            commandSender.write(deviceStore.getGatt(queueCommand.address), bleGattCallback, queueCommand.serviceUuid, queueCommand.characteristicUuid, queueCommand.data);
        }
    }

    public boolean isConnected(String mac) {
        return this.deviceStore.isConnected(mac);
    }

    @Override
    public void onWriteDescriptorSuccess(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        //分三步连接在线笔依次写描述符
        if ("0000f101-0000-1000-8000-00805f9b34fb".equals(descriptor.getCharacteristic().getUuid().toString())) {
            Logger.debug(TAG, "onWriteDescriptorSuccess: COMMAND_NOTIFY ");
            enableStrokeNotify(connectedMac);
        } else if ("0000fff1-0000-1000-8000-00805f9b34fb".equals(descriptor.getCharacteristic().getUuid().toString())) {
            Logger.debug(TAG, "onWriteDescriptorSuccess: STROKE_NOTIFY ");
            enableOfflineNotify(connectedMac);
        } else if ("0000f202-0000-1000-8000-00805f9b34fb".equals(descriptor.getCharacteristic().getUuid().toString())) {
            Logger.debug(TAG, "onWriteDescriptorSuccess: OFFLINE_NOTIFY ");
            penListener.onConnected();
            connectionState = defaultState;
            commandQueue.clear();
            commandSender2.requestTime();
            commandSender2.requestMac();
            commandSender2.requestBattery();
            adjustRtc();
        }
    }

    public boolean hasBluetoothAdapter() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        return bluetoothAdapter != null;
    }

    /**
     * Cancels any earlier timeout. The BleScanner is created once, and its listener and timeout
     * are refreshed on each call. The timeout is posted in every case, even when no adapter
     * exists.
     */
    public void scan(int timeout, BleScanner.ScanListener listener) {
        this.handler.removeCallbacks(this.scanTimeoutTask);
        if (this.useLeScan) {
            if (this.scanner == null) {
                this.scanner = new BleScanner(timeout, listener);
            }

            this.scanner.setListener(listener);
            this.scanner.setScanTimeout(timeout);
            this.scanner.startScan();
        } else if ((this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()) != null) {
            Logger.info("PenCommAgent", "Scan for Android 4.4");
            this.scanCallback = listener;
            this.bluetoothAdapter.startLeScan(this.leScanCallback);
        }

        this.handler.postDelayed(this.scanTimeoutTask, timeout);
    }

    /**
     * Does nothing unless recordEnabled, which the constructor sets false. Otherwise it hands the
     * packet and its online flag to dataThread.
     */
    private void saveRecord(byte[] data, boolean isOnline) {
        if (this.recordEnabled) {

            if (this.dataThread == null && !this.dataThread.isInterrupted()) {
                this.dataThread = new PenDataThread();
                this.dataThread.start();
            }

            this.dataThread.enqueue(data, isOnline);
        }
    }

    /**
     * A raw packet that the command channel carries for the dot parser.
     */
    public void processDotData(byte[] data, boolean realtime) {
        // Always uses parsePacket, whatever useFilter is set to.
        this.penWriter.parsePacket(data, realtime);
    }

    public void onOfflineUploadSuccess() {
        Logger.info(TAG, "UpLoad Offline data Success...");
        // Asks the pen to delete its offline data once the upload has succeeded.
        this.commandSender2.deleteOfflineData();//删除离线数据
    }

    public void adjustRtc() {
        // Formatting and then parsing with the same pattern drops the milliseconds.
        String currentTime = this.dateFormat.format(new Date(System.currentTimeMillis()));

        try {
            Date currentDate = this.dateFormat.parse(currentTime);
            Date baseDate = this.dateFormat.parse("2010-01-01 00:00:00");
            // Seconds from the fixed base time, both read in the default time zone. Example: a
            // time exactly one day after the base gives 86400.
            long diff = (currentDate.getTime() - baseDate.getTime()) / 1000L;
            Logger.debug(TAG, "ReqAdjustRTC  diff time: " + diff);
            setRtcOffset(diff);
        } catch (Exception e) {
            Logger.error("PenCommAgent", "error:" + e.getMessage());
        }

    }

    public void setTransfer(boolean startFlag) {
        Logger.info(TAG, "Start/Stop transfer:" + startFlag);
        this.commandSender2.writeOfflineTransfer(startFlag);
    }

    /**
     * Must be set before an offline transfer for progress to be reported; zero disables the
     * reports.
     */
    public void setOfflineNum(int num) {
        this.offlineNum = num;
    }

    public void setPenSetting(short sValue) {
        this.commandSender2.writeAutoOffTime(sValue);
    }

    public void setRtcOffset(long lSeconds) {
        this.stopped = false;
        this.commandSender2.writeTime(lSeconds);
    }

    public void setProgressNum(int progressNum) {
        this.progressNum = progressNum;
    }

    /**
     * Hands the same listener to the command handler, the parser and the connect timeout, all of
     * which exist once the constructor has run.
     */
    public void setListener(DotSink listener) {
        this.penListener = listener;
        this.notifyHandler.setCallback(listener);
        this.penWriter.setDotSink(this.penListener);
        this.connectTimeout.setListener(this.penListener);
    }

    /**
     * Only drops local references and the store entry; no GATT call is made here.
     */
    public void disconnectGatt() {
        if (this.gatt != null) {
            String mac = this.gatt.getDevice().getAddress();
            this.forgetDevice(mac);
            this.gatt = null;
            this.connectedMac = null;
        }

    }

    /**
     * Each scanner is stopped only while Bluetooth is enabled.
     */
    public void stopScan() {
        this.handler.removeCallbacks(this.scanTimeoutTask);
        if (this.scanner != null && this.isBluetoothEnabled()) {
            this.scanner.stopScan();
        }

        if (this.bluetoothAdapter != null && this.isBluetoothEnabled()) {
            this.bluetoothAdapter.stopLeScan(this.leScanCallback);
        }

    }

    /**
     * If a write is pending, the full command waits at the tail. Otherwise a data-less head entry
     * is queued and the bytes are written at once. Example: with an empty queue, A is written and
     * [head] is left; a following B is queued as [head, B] and is written by the next write
     * callback.
     */
    public void writeData(String address, String serviceUuid, String characteristicUuid, byte[] data) {
        QueuedCommand queueCommand = new QueuedCommand();
        queueCommand.address = address;
        queueCommand.serviceUuid = serviceUuid;
        queueCommand.characteristicUuid = characteristicUuid;
        queueCommand.data = data;
        if (!commandQueue.isEmpty()) {
            commandQueue.add(queueCommand);
            Logger.debug(TAG, "writeData: queueCommand size=" + this.commandQueue.size());
        } else {

            BleGattCallback bleGattCallback = this.deviceStore.getGattCallback(address);
            Logger.debug(TAG, "writeData ...");
            if (this.commandSender == null) {
                this.commandSender = new GattWriter(this);
            }

            this.commandSender.attach(this);
            // This entry only marks the write as in flight; the data goes straight to the write
            // below.
            commandQueue.add(new QueuedCommand(address, serviceUuid, characteristicUuid, null));
            this.commandSender.write(this.deviceStore.getGatt(address), bleGattCallback, serviceUuid, characteristicUuid, data);
            Logger.debug(TAG, "writeData: queueCommand size=" + this.commandQueue.size());
        }

    }

    /**
     * The address comes from connectedMac. If the write fails to start, the device is forgotten
     * and, after 500 ms, rescanned while serviceCount is at most 3. After that the attempt gives
     * up: it reports a disconnect, clears the queues and resets the count.
     */
    public void writeDescriptor(String address, String serviceUuid, String characteristicUuid, String descriptorUuid) {
        BleGattCallback bleGattCallback = this.deviceStore.getGattCallback(address);
        if (bleGattCallback == null) {
            Logger.info(TAG, "writeDescriptor error --> BLEGattCallback null");
        } else {
            bleGattCallback.setDescriptorListener(this);
            QuesTypeHelper bleWriter = new QuesTypeHelper();
            Logger.info(TAG, "writeDescriptor BluetoothGatt --> " + this.deviceStore.getGatt(address));
            boolean writeSuccess = bleWriter.write(this.deviceStore.getGatt(address), serviceUuid, characteristicUuid, descriptorUuid);
            if (!writeSuccess) {
                forgetDevice(address);
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (this.serviceCount <= 3) {
                    Logger.log("writeDescriptor error serviceCount=" + this.serviceCount);
                    reconnect(address);
                    serviceCount += 1;
                } else {
                    this.penListener.onDisconnected();
                    connectedMac = null;
                    packetQueue.clear();
                    commandQueue.clear();
                    progressNum = 0;
                    serviceCount = 0;
                    BleError exception = new BleError("写特征失败");
                    this.onWriteDescriptorFailure(exception);
                }

            } else {
                serviceCount = 0;
            }
        }

    }

    /**
     * The write callbacks read these fields to write the next queued command.
     */
    private class QueuedCommand {
        public String address;
        public byte[] data;
        public String characteristicUuid;
        public String serviceUuid;

        public QueuedCommand() {
        }

        // Placeholder entry; the arguments are not stored
        public QueuedCommand(String address, String serviceUuid, String characteristicUuid, byte[] data) {
        }
    }

    /**
     * Holds the UUID and value from one notification until packetLoop routes it.
     */
    private class CharacteristicPacket {
        public byte[] value;
        public UUID uuid;

        private CharacteristicPacket() {
        }
    }
}
