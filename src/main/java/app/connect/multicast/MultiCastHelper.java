/*
 * Keeps the list of devices found by UDP multicast discovery and publishes it through LiveData.
 * startMultiCast takes a Wi-Fi multicast lock, marks the helper running and starts a
 * MultiCastThread. About once per second, that thread hands its batch of packets, converted by
 * toDeviceFindModel, to updateDevices. updateDevices merges the batch into the shared devices map,
 * drops stale entries, sorts the rest and posts them. stopMultiCast releases the lock and sets the
 * shared stopped flag that ends the thread's loop, and getPushBroadModel reads the same map to
 * refresh the connected device's stream id.
 */
package app.connect.multicast;

import android.net.wifi.WifiManager;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.brasavia.common.utils.AppPrefs;
import com.brasavia.pptAssistant.connect.NsConnectHelper;
import com.brasavia.pptAssistant.main.haveclass.connect.model.DeviceFindModel;
import com.brasavia.pptAssistant.main.haveclass.connect.model.DeviceFindWithIpListModel;
import com.brasavia.pptAssistant.main.haveclass.connect.model.PushBroadModel;
import com.drabelia.mkbase.utils.AppContextHolder;
import com.drabelia.mkbase.utils.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Purpose:组播帮助类
 */
public class MultiCastHelper {

    /**
     * Worker started by startMultiCast, kept so stopMultiCast can interrupt it.
     */
    private Thread multicastThread; //组播

    private static MultiCastHelper instance;

    /**
     * Lazily creates the one shared helper; the worker thread calls back into it through this
     * accessor.
     */
    public static MultiCastHelper getInstance() {
        if (instance == null) {
            synchronized (MultiCastHelper.class) {
                if (instance == null) {
                    instance = new MultiCastHelper();
                }
            }
        }
        return instance;
    }


    /**
     * Devices keyed by signature(); updateDevices writes it on the worker thread and
     * getPushBroadModel reads it.
     */
    private final HashMap<String, DeviceFindModel> devices = new HashMap<>(); // 设备列表

    /**
     * Null until the first startMultiCast; each start creates a new lock.
     */
    private WifiManager.MulticastLock multicastLock=null; // 组播锁，使组播可接收数据

    /**
     * Starts true so the first startMultiCast runs; the worker loop polls it to know when to exit.
     */
    private final AtomicBoolean stopped = new AtomicBoolean(true);

    /**
     * Gets a new sorted list on every updateDevices call; postValue lets the worker thread publish
     * it.
     */
    public final MutableLiveData<List<DeviceFindModel>> devicesLiveData = new MutableLiveData<>();

    private void acquireMulticastLock() {
        WifiManager wifiManager = (WifiManager) AppContextHolder.getApp().getApplicationContext().getSystemService("wifi");
        multicastLock = wifiManager.createMulticastLock("multicast.test");
        multicastLock.acquire();
    }

    private void releaseMulticastLock() {
        if (multicastLock.isHeld()) {
            multicastLock.release();
        }
    }


    /**
     * Returns null when nothing is connected or the connected device has no stream id. Otherwise
     * it copies that device's ip, rtsp port and stream id, then takes the stream id from the
     * latest discovered entry with the same signature, if that entry is still listed.
     */
    @Nullable
    public PushBroadModel getPushBroadModel() {
        DeviceFindModel currentModel = NsConnectHelper.INSTANCE.getCurrentModel();
        if (currentModel == null) {
            return null;
        }
        PushBroadModel pushBroadModel = null;
        if (!TextUtils.isEmpty(currentModel.steamId)) {
            pushBroadModel = new PushBroadModel();
            pushBroadModel.setIp(currentModel.ip);
            pushBroadModel.setRtspport(currentModel.rtspport);
            pushBroadModel.setStreamid(currentModel.steamId);
            //获取最新
            DeviceFindModel findModel = devices.get(currentModel.signature());
            if (findModel != null) {
                pushBroadModel.setStreamid(findModel.steamId);
            }
        }
        return pushBroadModel;
    }





    /**
     * Returns null when the input or its c list is null or empty, so the caller skips that packet.
     */
    @Nullable
    public static DeviceFindModel toDeviceFindModel(DeviceFindWithIpListModel withIpListModel) {
        if (withIpListModel == null || withIpListModel.c == null || withIpListModel.c.isEmpty()) {
            return null;
        }
        DeviceFindModel findModel = new DeviceFindModel();
        findModel.classname  = withIpListModel.a;
        findModel.device  = withIpListModel.b;   //设备名
        findModel.http  = withIpListModel.f;
        findModel.ws = withIpListModel.g;
        findModel.udp = withIpListModel.h;
        findModel.ppt = withIpListModel.i;
        findModel.im = withIpListModel.key;
        findModel.version = withIpListModel.j;
        // A packet with an empty bv leaves findModel.bv at the value DeviceFindModel starts with.
        if (!withIpListModel.bv.isEmpty()) {
            findModel.bv = withIpListModel.bv;
        }
        // Only the first entry of c is used; MultiCastThread narrows that list to the sender's
        // address when the payload contains it.
        findModel.ip = withIpListModel.c.get(0);
        findModel.steamId = withIpListModel.k;
        findModel.version_android = withIpListModel.m;
        //有远程地址时走外网连接
        if (!TextUtils.isEmpty(withIpListModel.n)) {
            // A non-empty n also copies e as the class id.
            findModel.remote = true;
            findModel.remote_url = withIpListModel.n;
            findModel.classId = withIpListModel.e;//classId
        }
        //上次连接时间
        String timestamp = AppPrefs.getDeviceConnectTime(findModel.device);
        // The stored last-connect time, looked up by device name, drives compareByTimestamp; when
        // none is stored, the model's default is kept.
        if (timestamp != null) {
            findModel.timestamp = timestamp;
        }
        // updateDevices compares this time against the clock to drop entries not seen for over
        // 5000 ms.
        findModel.timeFind = System.currentTimeMillis();
        return findModel;

    }

    // 按时间戳倒序排列
    private static int compareByTimestamp(DeviceFindModel model1, DeviceFindModel model2) {
        // 按时间戳倒序排列
        if ((model1.timestamp == null) && (model2.timestamp == null)) {
            // When neither side has a timestamp, ordering by signature keeps the list stable
            // between refreshes.
            return model1.signature().compareTo(model2.signature());
        }
        // Devices without a timestamp sort after every device that has one.
        if (model1.timestamp == null) {
            return 1;
        }
        if (model2.timestamp == null) {
            return -1;
        }
        // The reversed string comparison puts the greatest timestamp first, e.g. "1700" before
        // "1600".
        return model2.timestamp.compareTo(model1.timestamp);


    }

    public boolean isStopped() {
        return stopped.get();
    }

    // 开始组播
    public void startMultiCast() {
        // Ignored while already running, so repeated calls never start a second thread.
        if (stopped.get()) {
            acquireMulticastLock();
            // Cleared before start() so the new thread's loop condition sees the helper as running
            // and does not exit at once.
            stopped.set(false);
            multicastThread = new MultiCastThread();
            multicastThread.start();
            LogUtils.info("MultiCastHelper", "startMultiCast");
        }
    }
    // 停止组播
    public void stopMultiCast(){
        if(!stopped.get()){
            releaseMulticastLock();
            stopped.set(true);
            // The thread also polls stopped, so it exits once its current receive returns or times
            // out.
            if(multicastThread != null && !multicastThread.isInterrupted()){
                multicastThread.interrupt();
            }
            LogUtils.info("MultiCastHelper", "stopMultiCast");
        }
    }


    //更新设备列表
    public void updateDevices(Map<String, DeviceFindModel> devicesFind) {
        // Entries with the same signature replace older ones, so each device's timeFind comes from
        // its newest packet. putAll copies the mappings, so the caller may clear its own map
        // afterwards.
        devices.putAll(devicesFind);
        long timeout = System.currentTimeMillis();
        List<DeviceFindModel> deviceList = new ArrayList<>(); // 整理后的设备列表
        List<String> sigNeedRemove = new ArrayList<>();
        // An entry is kept while it is at most 5000 ms old: one last seen at 1000 is kept at 6000
        // and dropped at 6001.
        for (Map.Entry<String, DeviceFindModel> entry : devices.entrySet()) {
            //组播超时逻辑
            if ((timeout - entry.getValue().timeFind) > 5000) { // 超过5秒未发现则移除
                // 遍历时不能直接remove
                sigNeedRemove.add(entry.getKey());
            } else {
                deviceList.add(entry.getValue());
            }
        }
        //移除多余的
        for (String key : sigNeedRemove) {
            devices.remove(key);
        }

        //排序按照时间戳倒排
        Collections.sort(deviceList, (deviceFindModel, model2) -> compareByTimestamp(deviceFindModel, model2));

        // 使用LiveData发布排序后的设备列表
        devicesLiveData.postValue(deviceList);
    }
}
