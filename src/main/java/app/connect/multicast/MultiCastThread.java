/*
 * Background loop that listens for device announcements on a UDP multicast group and feeds them to
 * MultiCastHelper. run opens the socket, then receives one packet per pass, parses it from JSON
 * into a DeviceFindModel and collects it by signature. Once 1000 ms have passed, a pass instead
 * hands the batch to updateDevices and clears it. The loop ends when the helper reports stopped or
 * the thread is interrupted; the finally block then closes the socket and calls stopMultiCast so
 * the helper's state matches the finished thread.
 */
package app.connect.multicast;

import android.text.TextUtils;
import android.util.Log;

import com.brasavia.pptAssistant.main.haveclass.connect.model.DeviceFindModel;
import com.brasavia.pptAssistant.main.haveclass.connect.model.DeviceFindWithIpListModel;
import com.drabelia.mkbase.utils.GsonUtil;
import com.drabelia.mkbase.utils.LogUtils;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Purpose:组播线程
 */
public class MultiCastThread extends Thread {
    private MulticastSocket socket;
    private DatagramPacket packet;
    private int port = 5156;


    /**
     * Creates the socket only once. An exception is logged, and if it was thrown before socket was
     * assigned, socket stays null and run returns at once.
     */
    private void initSocket() {
        byte[] data = new byte[1024];
        try {
            if (socket == null) {
                // One 1024-byte buffer is reused for every packet; longer datagrams are truncated
                // to it.
                packet = new DatagramPacket(data, 1024);
                InetAddress grp = InetAddress.getByName("233.0.0.1");
                if (!grp.isMulticastAddress()) {
                    LogUtils.i("MultiCastThread", "please use multicast address port=" + port);
                }
                socket = new MulticastSocket(port);
                // Limits each blocking receive to 5000 ms so the loop can recheck the stop flag.
                socket.setSoTimeout(5000);
                socket.joinGroup(grp);
                LogUtils.info("MultiCastThread", "init multicast socket success port=" + port);

            }
        } catch (Exception ex) {
            LogUtils.error("MultiCastThread", "init multicast socket exception: " + " port=" + port + " e=" + ex);
        }
    }

    /**
     * 接收多播端发来的报文数据
     */
    private String receivePacket() {
        String jsonStr = null;
        try {
            socket.receive(packet); // 阻塞，直到收到组播
            // Decodes only getLength() bytes, so leftover bytes from a longer earlier packet are
            // ignored.
            jsonStr = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
            //组播回传逻辑
            String receiverIp = packet.getAddress().getHostAddress();
            // When the payload contains the sender's address, the first bracketed list is
            // rewritten to hold only that address. For example, a two-address list ending with the
            // sender's becomes a one-element list, which toDeviceFindModel then uses as ip.
            if (jsonStr.contains(receiverIp)) {
                jsonStr = jsonStr.replaceFirst("\\[([^]]*)]", "[\"" + receiverIp + "\"]");
            }
        } catch (Exception e) {
            // Timeouts land here too, so null simply means nothing usable arrived.
            LogUtils.debug("MultiCastThread", "parseDatagramPacket: e=" + e.getMessage());
            return null;
        }
        return jsonStr;
    }


    public void closeSocket() {
        try {
            if (socket != null) {
                socket.disconnect();
                socket.close();
                socket = null;
                packet = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.i("MultiCastThread", "close port=" + port);
    }


    @Override
    public void run() {
        initSocket();
        Map<String, DeviceFindModel> map = new HashMap<>();
        long lastUpdate = System.currentTimeMillis();
        try {
            if (socket == null) {
                return;
            }
            // Each pass either publishes or receives, never both. With no traffic, a receive can
            // block 5000 ms, so an update can then come up to about that late.
            while (!MultiCastHelper.getInstance().isStopped() && !isInterrupted()) {
                long nowTime = System.currentTimeMillis();
                //1秒更新一次当前设备列表
                if (nowTime - lastUpdate >= 1000) {
                    // 更新设备列表
                    MultiCastHelper.getInstance().updateDevices(map);
                    //重新刷新数据
                    map.clear();
                    lastUpdate = nowTime;
                } else {
                    String jsonStr = receivePacket();
                    if (!TextUtils.isEmpty(jsonStr)) {
                        LogUtils.debug("MultiCastThread", "parseDatagramPacket " + jsonStr);
                        DeviceFindModel findModel = MultiCastHelper.toDeviceFindModel(GsonUtil.fromJson(jsonStr, DeviceFindWithIpListModel.class));
                        if (findModel != null) {
                            // Keyed by signature, so repeated packets from one device within a
                            // batch keep only the newest.
                            map.put(findModel.signature(), findModel);
                        }

                    }
                }

            }
        } catch (Exception e) {
            LogUtils.info("MultiCastThread", "multiCastTask " + e.getMessage());
        } finally {
            closeSocket();
            // Resets the helper when the loop ends on its own, e.g. after a failed socket init, so
            // a later startMultiCast can run; it does nothing if the helper is already stopped.
            MultiCastHelper.getInstance().stopMultiCast();
        }
    }
}
