/*
 * Holds one discovered classroom device (its ip, port strings for http, ws, udp, im and ppt, class
 * name, version data and sync type) and carries it between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must write and read the same fields in the same order,
 * so a new field has to go at the same position in both. getRealUrl chooses the WebSocket address:
 * remote_url when remote is set and it is non-empty, otherwise one built from ip and ws.
 * getQrySessionUrl and getRealClassId build on that same remote choice, while the picture and
 * statistics URLs always use ip and the ppt port.
 */
package com.brasavia.pptAssistant.main.haveclass.connect.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class DeviceFindModel implements Parcelable, Cloneable {
    /**
     * Possible values of connectType; only SYNC_CLASS_CODE is tested in this file, by
     * isClassCodeConnect.
     */
    public static final String SYNC_QRCODE = "qrcode";//二维码
    public static final String SYNC_CLASS_CODE = "classcode";//课堂码
    public static final String SYNC_MULTICAST = "multicast";

    /**
     * Ports are kept as strings and joined into URLs unchanged, so a null port appears as the text
     * "null" in the built URL.
     */
    public String ip, classname, device, http, ws, udp, im, ppt, timestamp, version;
    public long timeFind;
    public boolean remote;
    public String remote_url;
    /**
     * Defaults to true for objects made by the no-arg constructor; the Parcel constructor replaces
     * it with whatever value was written.
     */
    public boolean reqenter = true;
    public String classId;//班级id 远程连接

    /**
     * Boxed so it can be null; writeValue records null or the Integer, and readValue with
     * Integer's class loader restores it.
     */
    public Integer qrCodeType;
    /**
     * The "555" default applies only to the no-arg constructor; the Parcel constructor overwrites
     * it with the stored value, which may be null.
     */
    public String rtspport = "555";
    public String connectType;//同步方式
    public String steamId;
    public String version_android;
    public String bv = "";

    public DeviceFindModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ip);
        dest.writeString(this.classname);
        dest.writeString(this.device);
        dest.writeString(this.http);
        dest.writeString(this.ws);
        dest.writeString(this.udp);
        dest.writeString(this.im);
        dest.writeString(this.ppt);
        dest.writeString(this.timestamp);
        // The only long in the sequence, so the reader at the matching position must call
        // readLong, or every later field shifts.
        dest.writeLong(this.timeFind);
        dest.writeValue(this.qrCodeType);
        dest.writeString(this.connectType);
        dest.writeString(this.version);
        dest.writeString(this.steamId);
        dest.writeString(version_android);
        // Booleans travel as one byte, 1 for true and 0 for false; the reader treats any non-zero
        // byte as true.
        dest.writeByte(this.remote ? (byte) 1 : (byte) 0);
        dest.writeString(this.remote_url);
        dest.writeByte(this.reqenter ? (byte) 1 : (byte) 0);
        dest.writeString(this.classId);
        dest.writeString(this.bv);
        dest.writeString(this.rtspport);
    }

    protected DeviceFindModel(Parcel in) {
        this.ip = in.readString();
        this.classname = in.readString();
        this.device = in.readString();
        this.http = in.readString();
        this.ws = in.readString();
        this.udp = in.readString();
        this.im = in.readString();
        this.ppt = in.readString();
        this.timestamp = in.readString();
        this.timeFind = in.readLong();
        this.qrCodeType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.connectType = in.readString();
        this.version = in.readString();
        this.steamId = in.readString();
        this.version_android = in.readString();
        this.remote = in.readByte() != 0;
        this.remote_url = in.readString();
        this.reqenter = in.readByte() != 0;
        this.classId = in.readString();
        this.bv = in.readString();
        this.rtspport = in.readString();
    }

    public static final Parcelable.Creator<DeviceFindModel> CREATOR = new Parcelable.Creator<DeviceFindModel>() {
        @Override
        public DeviceFindModel createFromParcel(Parcel source) {
            return new DeviceFindModel(source);
        }

        @Override
        public DeviceFindModel[] newArray(int size) {
            return new DeviceFindModel[size];
        }
    };

    @Override
    public String toString() {
        // Only classname is printed.
        return "DeviceFindModel{" +
                "classname=" + classname +
                '}';
    }

    public String signature() {
        return device + "_" + ip;
    }

    public String getRealUrl() {
        String str = "";
        if (remote && !TextUtils.isEmpty(remote_url)) {
            str = remote_url;
        } else {
            str = "ws://" + ip + ":" + ws + "/chat";
        }
        return str;
    }

    public String getQrySessionUrl() {
        return getRealUrl().replace("ws", "http").replace("chat", "qry") + "?method=get_sessions&id=" + getRealClassId();
    }

    public String getRealClassId() {
        String str = "";
        // Remote with classId "42" gives "m_42"; anything else, including remote with an empty
        // classId, gives "m_tea".
        if (remote && !TextUtils.isEmpty(classId)) {
            str = "m_" + classId;
        } else {
            str = "m_tea";
        }
        return str;
    }

    public String getQuestionPicUrl(String doc_id, String img_file) {
        return "http://" + ip + ":" + ppt + "/upload/" + doc_id + "/" + img_file;
    }

    public String getStudentStatisticsUrl(String slideparse, String statFile) {
        return "http://" + ip + ":" + ppt + "/userdata/" + slideparse + "/" + statFile;
    }

    public boolean isClassCodeConnect() {
        // Null connectType yields false, since the constant it is compared with is non-null.
        return TextUtils.equals(this.connectType, SYNC_CLASS_CODE);
    }
}
