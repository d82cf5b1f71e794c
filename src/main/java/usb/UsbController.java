/*
 * Connects to one USB device picked by vendor and product ID and exchanges raw byte packets with
 * it, reporting events through a single UsbListener. The broadcast receiver reacts to attach,
 * detach and permission results: attach leads to checkPermission, which either asks the system for
 * permission or calls connectDevice. connectDevice claims interface 0, and findEndpoints picks the
 * endpoints and sets deviceModel. startTasks then runs a reader that queues packets into
 * responseQueue and a dispatcher that drains that queue into onData. The connection, endpoints,
 * deviceModel, queue and listener are shared across the receiver, the caller and pool threads;
 * stopTasks and close end this work through the tasks' running flags.
 */
package usb;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.util.Log;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class UsbController {

    /**
     * Used both in the receiver filter and in the PendingIntent built by checkPermission, so the
     * two must match for the grant result to reach usbReceiver.
     */
    private static final String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION";

    /**
     * Set only by getInstance; the constructor is public, so any other instance registers its own
     * receiver.
     */
    private static UsbController instance = null;
    private Context context;

    /**
     * Zero core threads, no practical maximum and a SynchronousQueue mean each execute either
     * reuses an idle thread or starts a new one, and idle threads end after 3 seconds. The reader,
     * dispatcher, heartbeat and every send each hold one thread.
     */
    private ThreadPoolExecutor executor;
    /**
     * Hand-off between ReadTask as producer and ResponseDispatcher as consumer; the concurrent
     * queue lets both threads use it without locking.
     */
    private ConcurrentLinkedQueue<byte[]> responseQueue;
    private ReadTask readTask;
    private HeartbeatTask heartbeatTask;
    private ResponseDispatcher dispatcher;

    /**
     * Lets close() unregister only once and lets getInstance register again after close().
     */
    private boolean receiverRegistered = false;
    private UsbListener listener;

    private UsbManager usbManager;
    private UsbDeviceConnection connection;
    private UsbInterface usbInterface;
    private UsbEndpoint endpointIn;
    private UsbEndpoint endpointOut;

    /**
     * The receiver acts only on devices with exactly these IDs; checkPermission and connectDevice
     * do not check IDs themselves.
     */
    private int vendorId = 0xC45, productId = 0x7099;//目标设备Vendor ID//目标设备Product ID
    /**
     * Set by findEndpoints from the endpoint count. SendTask and HeartbeatTask choose the transfer
     * type by this value and send nothing while it is still null.
     */
    private String deviceModel;

    /**
     * The first caller's Context is kept; later calls return the same instance and ignore their
     * argument. After close() the next call registers the receiver again.
     */
    public static UsbController getInstance(Context context) {
        // Creation happens under a lock on the class; on later calls, if close() has unregistered
        // the receiver, it is registered again with the first caller's context.
        if (instance == null) {
            synchronized (UsbController.class) {
                if (instance == null) {
                    instance = new UsbController(context);
                }
            }
        } else if (!instance.receiverRegistered) {
            instance.context.registerReceiver(instance.usbReceiver, instance.createFilter());
            instance.receiverRegistered = true;
        }

        return instance;
    }

    public UsbController(Context context) {

        this.context = context;

        // On a new object these fields are all unset, so each branch below runs once here.
        if (!receiverRegistered) {
            // The receiver is registered on construction and unregistered only in close();
            // getInstance registers it again after that.
            context.registerReceiver(usbReceiver, createFilter());
            receiverRegistered = true;
        }

        if (usbManager == null) {
            Logger.d("TAG", "mUsbManager == null");
             //USB设备管理器
            usbManager = (UsbManager) this.context.getSystemService(Context.USB_SERVICE);
        }

        if (responseQueue == null) {
            Logger.d("TAG", "queueOnLine == null");
             //存储指令结果
            responseQueue = new ConcurrentLinkedQueue<byte[]>();
        }

        if (executor == null) {
            executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 3L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>());
        }
    }

    /**
     * 获取设备的输入输出端点
     * TQL-Q01版本只有一个输入端点[0]
     * 130-T41A版本有多个端点，分别取其中的输入端点和输出端点
     *
     * @param usbInterface
     */
    private void findEndpoints(UsbInterface usbInterface) {
        Logger.d("TAG", "getEndpoints: " + usbInterface.getEndpointCount());
        int count = usbInterface.getEndpointCount();
        // With several endpoints, every interrupt-type endpoint is sorted by direction, and if two
        // share a direction the later one wins. Other endpoint types are skipped, so endpointOut
        // can stay null, and sends then return early.
        if (count > 1) {
            deviceModel = "130-T41A";
            for (int i = 0; i < count; i++) {
                if (usbInterface.getEndpoint(i).getType() == UsbConstants.USB_ENDPOINT_XFER_INT) {
                    if (usbInterface.getEndpoint(i).getDirection() == UsbConstants.USB_DIR_IN) {
                        Logger.d("TAG", "ep.getDirection() == UsbConstants.USB_DIR_IN");
                        endpointIn = usbInterface.getEndpoint(i);
                    } else if (usbInterface.getEndpoint(i).getDirection() == UsbConstants.USB_DIR_OUT) {
                        Logger.d("TAG", "ep.getDirection() == UsbConstants.USB_DIR_OUT");
                        endpointOut = usbInterface.getEndpoint(i);
                    }
                }
            }
        } else {
            // TQL-Q01
            deviceModel = "TQL-Q01";
            // With a single endpoint, only endpoint 0 is checked and is kept as endpointIn if it
            // is an interrupt IN endpoint; endpointOut is not set, and sends go as control
            // transfers instead.
            final UsbEndpoint ep = usbInterface.getEndpoint(0);
            if (ep.getType() == UsbConstants.USB_ENDPOINT_XFER_INT) {
                if (ep.getDirection() == UsbConstants.USB_DIR_IN) {
                    Logger.d("TAG", "ep.getDirection() == UsbConstants.USB_DIR_IN");
                    endpointIn = ep;
                }
            }
        }
    }

    /**
     * 构建USB相关广播的过滤器
     *
     * @return
     */
    private IntentFilter createFilter() {
        // Covers device and accessory attach and detach plus the custom permission action, which
        // together are all the actions onReceive handles.
        IntentFilter filter = new IntentFilter();
        filter.addAction(UsbManager.ACTION_USB_ACCESSORY_ATTACHED);
        filter.addAction(UsbManager.ACTION_USB_ACCESSORY_DETACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        filter.addAction(ACTION_USB_PERMISSION);
        return filter;
    }

    /**
     * 广播接收器设置
     */
    private BroadcastReceiver usbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // usbDevice is null when the intent has no EXTRA_DEVICE, and the null checks below
            // then skip that intent.
            UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
            if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action) || UsbManager.ACTION_USB_ACCESSORY_ATTACHED.equals(action)) {
                if (usbDevice != null) {
                    // A matching device starts the permission flow; if permission is already held,
                    // this connects at once on the receiver's thread.
                    if (usbDevice.getVendorId() == vendorId && usbDevice.getProductId() == productId) {
                        checkPermission(usbDevice);
                    }
                }
            } else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action) || UsbManager.ACTION_USB_ACCESSORY_DETACHED.equals(action)) {
                if (usbDevice != null) {
                    if (usbDevice.getVendorId() == vendorId && usbDevice.getProductId() == productId) {
                        // The listener hears of the detach before tasks stop. Only usbInterface is
                        // cleared, and that is the field the guard below and close() test, so the
                        // release runs at most once.
                        if (listener != null) listener.onDetached();
                        stopTasks();
                        if (connection != null && usbInterface != null) {
                            connection.releaseInterface(usbInterface);
                            connection.close();
                            usbInterface = null;
                        }
                    }
                }
            } else if (action.equals(ACTION_USB_PERMISSION)) {
                // When permission is granted, checkPermission runs again, now finds the permission
                // held and connects; a denial only reaches the listener.
                if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                    if (usbDevice != null) {
                        if (usbDevice.getVendorId() == vendorId && usbDevice.getProductId() == productId) {
                            checkPermission(usbDevice);
                        }
                    }
                } else {
                    if (listener != null) listener.onError("usb device no permission");
                }
            }
        }
    };

    /**
     * 开启接收数据和分发数据线程
     */
    private void startTasks(UsbDeviceConnection connection) {
        // New reader and dispatcher objects replace the fields on each connection; earlier ones
        // end only if stopTasks was called before.
        readTask = new ReadTask(connection);
        dispatcher = new ResponseDispatcher();

        executor.execute(readTask);
        executor.execute(dispatcher);
    }

    /**
     * Stops tasks, releases and closes the device and unregisters the receiver, but keeps the
     * singleton, so getInstance registers the receiver again.
     */
    public void close() {
        stopTasks();
        if (connection != null && usbInterface != null) {
            connection.releaseInterface(usbInterface);
            connection.close();
            usbInterface = null;
        }
        if (receiverRegistered) {
            context.unregisterReceiver(usbReceiver);
            receiverRegistered = false;
        }
    }

    /**
     * Returns true only when interface 0 is claimed, an IN endpoint is found and the tasks are
     * started; null manager or device returns false before anything is opened.
     */
    public boolean connectDevice(UsbDevice device) {
        Logger.d("TAG", "connectUsbDevices(UsbDevice device)");
        boolean connected = true;

        if (usbManager == null || device == null) {
            connected = false;
            Logger.d("TAG", "mUsbManager == null || device == null");
            if (listener != null) listener.onError("usbManager == null || usbDevice == null");
            return connected;
        }

        usbInterface = device.getInterface(0);
        if (usbInterface == null) {
            connected = false;
            Logger.d("TAG", "mUsbInterface == null");
            if (listener != null) listener.onError("usbInterface == null");
        }
        try {
            // Any exception from opening or claiming is caught below, reported through onError,
            // and makes the result false.
            connection = usbManager.openDevice(device);//USB连接对象
            // Passing true tells Android to detach a kernel driver from the interface if one holds
            // it.
            boolean claimInterface = connection.claimInterface(usbInterface, true);//独占使用USB设备
            Logger.d("TAG", "打开传输端点" + claimInterface);
            if (claimInterface) {
                // onAttached fires after the claim but before endpoints are checked, so an onError
                // for a missing endpoint can follow it.
                if (listener != null) listener.onAttached();

                findEndpoints(usbInterface);

                if (endpointIn == null) {
                    connected = false;
                    Logger.d("TAG", "mUsbEndpointIn == null");
                    if (listener != null) listener.onError("usbEndpointIn == null");
                } else {
                    startTasks(connection);//开启接收数据和分发数据线程
                }
            } else {
                connected = false;
                if (listener != null) listener.onError("claimInterface() is failed");
            }
        } catch (Exception e) {
            connected = false;
            if (listener != null) listener.onError(e.getMessage());
            e.printStackTrace();
        }
        return connected;
    }

    /**
     * PendingIntent是一种特殊的Intent
     * 它的主要特征就是它只是一种描述，是对一个Intent和操作方式的描述。
     * mPermissionIntent 获取USBDevice 权限的过程是一个异步过程，在执行完返回值之后，
     * 系统会发送一条广播，而 mPermissionIntent 就是在广播中告诉系统需要执行的操作是什么。
     * 应该转换成什么样的Intent
     * 进行什么样的操作
     *
     * @param device
     */
    public void checkPermission(UsbDevice device) {
        // A null device is ignored. Without permission the system later broadcasts
        // ACTION_USB_PERMISSION, carrying the device and EXTRA_PERMISSION_GRANTED, to usbReceiver.
        if (device != null) {
            if (usbManager.hasPermission(device)) {
                Logger.d("TAG", "有权限");
                connectDevice(device);
            } else {
                Logger.d("TAG", "没权限");
                Intent intent = new Intent(ACTION_USB_PERMISSION);//用于异步获取权限，系统返回授权结果给参数2
                // setPackage keeps the broadcast inside this app; FLAG_MUTABLE on Android 12 and
                // later lets the system add its result extras to the intent.
                intent.setPackage(context.getPackageName());
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent,
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0);
                usbManager.requestPermission(device, pendingIntent);
            }
        }
    }

    /**
     * Each command runs on its own pool thread, so back-to-back sends can run at the same time and
     * their order on the wire is not fixed.
     */
    public void send(byte[] cmd) {
        executor.execute(new SendTask(cmd));
    }

    /**
     * 发送指令的异步线程
     * 发送方式有两种
     * usbDeviceConnection.bulkTransfer()和usbDeviceConnection.controlTransfer()
     * 发送的指令内容都是一样的，只是发送方法不同
     */
    private class SendTask implements Runnable {

        byte[] data;

        public SendTask(byte[] data) {
            this.data = data;
        }

        @Override
        public void run() {
            if ("130-T41A".equals(deviceModel)) {
                if (connection == null || endpointOut == null || data == null) {
                    return;
                }

                // A timeout of 0 waits with no limit; the result is the byte count or negative on
                // failure, so a result of 0 or less is logged as a failed send.
                int error = connection.bulkTransfer(endpointOut, data, data.length, 0);
                Logger.d("TAG", error <= 0 ? "发送指令失败" : "发送指令成功");

            } else if ("TQL-Q01".equals(deviceModel)) {
                if (connection == null || endpointIn == null || data == null) {
                    return;
                }

                // This model receives commands as control transfers on endpoint 0 with fixed
                // request values; endpointIn is checked here only as a sign the device was set up.
                int error = connection.controlTransfer(0x21, 9, 0x200, 00, data, data.length, 0);
                Logger.d("TAG", error <= 0 ? "发送指令失败" : "发送指令成功");
            }
        }
    }

    /**
     * 数据接收异步线程
     * 因为接收方式只有一种
     * 所以这里接收数据的方式就指定为一种
     */
    private class ReadTask implements Runnable {

        /**
         * volatile so that stop() called from another thread is seen by the loop.
         */
        private volatile Boolean running = true;
        private UsbDeviceConnection connection;

        public ReadTask(UsbDeviceConnection connection) {
            this.connection = connection;
        }

        public void stop() {
            running = false;
        }

        @Override
        public void run() {
            try {
                while (running) {
                    // Each pass waits 1 ms, then reads one buffer of the endpoint's maximum packet
                    // size with a 2-second timeout; a stop takes effect only after the current
                    // read returns.
                    Thread.sleep(1L);

                    final int readSize = endpointIn.getMaxPacketSize();
                    final byte[] data = new byte[readSize];
                    // The result is ignored, so after a timeout the buffer is still all zero, its
                    // first byte is 0 and the packet is dropped by the switch.
                    connection.bulkTransfer(endpointIn, data, readSize, 2000);

                    // only packets starting with 0xD0..0xD2 are queued
                    final int xfr = data[0] & 0xFF;
                    switch (xfr) {
                        case 0xD0:
                        case 0xD1:
                        case 0xD2:
                            responseQueue.add(data);
                            break;
                    }
                }

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 将接收到的数据分发给监听器的异步线程
     */
    private class ResponseDispatcher implements Runnable {

        private volatile Boolean running = true;

        public void stop() {
            running = false;
        }

        @Override
        public void run() {
            try {
                while (running) {
                    // Polls every 5 ms and drains the whole queue each time, calling onData on
                    // this pool thread rather than the main thread.
                    Thread.sleep(5L);
                    while (!responseQueue.isEmpty()) {
                        final byte[] data = responseQueue.poll();
                        if (data != null) {
                            // Each array is newly allocated by ReadTask, so this lock only blocks
                            // code that locks the same array.
                            synchronized (data) {
                                if (listener != null) listener.onData(data);
                            }
                        }
                    }
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Read from pool threads and from the receiver; set it before connecting so that onAttached
     * and early errors reach it.
     */
    public void setListener(UsbListener listener) {
        this.listener = listener;
    }

    public interface UsbListener {
        void onData(byte[] data);
        void onAttached();
        void onDetached();
        void onError(String error);
    }

    /**
     * Each call starts another heartbeat thread, while the field keeps only the latest task, which
     * is the one stopTasks stops.
     */
    public void startHeartbeat(byte[] data) {
        heartbeatTask = new HeartbeatTask(data);
        executor.execute(heartbeatTask);
    }

    /**
     * Only sets the running flags, so threads end after their current sleep or transfer; clearing
     * the queue keeps stale packets from reaching a later dispatcher. The connection is left open.
     */
    public void stopTasks() {
        Log.i("UsbController", "close USB Connection");
        if (readTask != null) {
            readTask.stop();
        }
        if (heartbeatTask != null) {
            heartbeatTask.stop();
        }
        if (dispatcher != null) {
            dispatcher.stop();
        }
        if (responseQueue != null && !responseQueue.isEmpty()) {
            responseQueue.clear();
        }
    }

    /**
     * 心跳包定时发送异步线程
     */
    private class HeartbeatTask implements Runnable {

        private volatile Boolean running = true;
        private byte[] data;

        public HeartbeatTask(byte[] data) {
            this.data = data;
        }

        public void stop() {
            running = false;
        }

        @Override
        public void run() {
            try {
                while (running) {
                    // Every 2 seconds this sends data the same way SendTask does, with a 2-second
                    // timeout; while no device is set up it keeps looping without sending, so it
                    // can be started before connecting.
                    Thread.sleep(2000L);
                    if ("TQL-Q01".equals(deviceModel)) {
                        if (connection == null || endpointIn == null || data == null) {
                            continue;
                        }
                        int error = connection.controlTransfer(0x21, 9, 0x200, 00, data, data.length, 2000);
                        Logger.d("TAG", error <= 0 ? "发送心跳失败" : "发送心跳成功");
                    } else if ("130-T41A".equals(deviceModel)) {
                        if (connection == null || endpointOut == null || data == null) {
                            continue;
                        }
                        int error = connection.bulkTransfer(endpointOut, data, data.length, 2000);
                        Logger.d("TAG", error <= 0 ? "发送心跳失败" : "发送心跳成功");
                    }
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
