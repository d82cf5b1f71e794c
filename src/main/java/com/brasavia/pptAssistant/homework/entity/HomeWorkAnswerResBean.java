/*
 * Represents one answer resource that has either a local path or a remote url, or acts as an
 * add-button entry, and can be passed between Android components as a Parcelable. getPathOrRealUrl
 * prefers the local path and otherwise resolves the url through ApiUrls.resolveApiUrl.
 * writeToParcel and the Parcel constructor must handle the same eleven fields in the same order,
 * and CREATOR is what the platform uses to rebuild instances.
 */
package com.brasavia.pptAssistant.homework.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import api.ApiUrls;

public class HomeWorkAnswerResBean implements Parcelable {
    //资源id
    private String resId;
    /**
     * Plain int code with no mapping defined here; it stays 0 unless set.
     */
    private int resType;
    //图片视频音频地址
    private String url;
    //视频或音频时间
    private int duration;
    //资源得分
    private float score;
    //资源被批改数量
    private int reviseNumber;
    //是否为添加按钮
    private boolean isAddButton = false;
    //答题列表索引
    private int index;
    //答题本地路径
    private String path;
    //资源所属小题id
    private String smallId;
    //资源所属大题id
    private String bigId;

    /**
     * Creates an entry known only by its local path, so resId and url stay null and isAddButton
     * stays false.
     */
    public HomeWorkAnswerResBean(String path) {
        this.path = path;
    }

    public String getBigId() {
        return bigId;
    }

    public int getDuration() {
        return duration;
    }

    public int getIndex() {
        return index;
    }

    public String getPath() {
        return path;
    }

    /**
     * Uses TextUtils.isEmpty, so both a null and an empty path fall through to the url; for
     * example path "" with a url set returns the resolved url.
     */
    public String getPathOrRealUrl(){
        if(!TextUtils.isEmpty(getPath())){
            return getPath();
        }else{
            return ApiUrls.resolveApiUrl(getUrl());
        }
    }

    public String getResId() {
        return resId;
    }

    public int getResType() {
        return resType;
    }

    public int getReviseNumber() {
        return reviseNumber;
    }

    public float getScore() {
        return score;
    }

    public String getSmallId() {
        return smallId;
    }

    public String getUrl() {
        return url;
    }

    public boolean isAddButton() {
        return isAddButton;
    }

    public void setAddButton(boolean addButton) {
        isAddButton = addButton;
    }

    public void setBigId(String bigId) {
        this.bigId = bigId;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public void setResType(int resType) {
        this.resType = resType;
    }

    public void setReviseNumber(int reviseNumber) {
        this.reviseNumber = reviseNumber;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setSmallId(String smallId) {
        this.smallId = smallId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.resId);
        dest.writeString(this.url);
        dest.writeString(this.smallId);
        dest.writeString(this.bigId);
        dest.writeInt(this.duration);
        dest.writeFloat(this.score);
        dest.writeInt(this.reviseNumber);
        // The boolean travels as one byte, 1 or 0, and the reading constructor treats any nonzero
        // byte as true.
        dest.writeByte(this.isAddButton ? (byte) 1 : (byte) 0);
        dest.writeInt(this.index);
        dest.writeString(this.path);
        // resType is written last and must stay last when read too, since Parcel values are read
        // strictly by position.
        dest.writeInt(this.resType);
    }

    /**
     * Builds an entry whose only set state is the add-button flag, leaving path, url and every id
     * null.
     */
    public HomeWorkAnswerResBean(boolean isAddButton) {
        this.isAddButton = isAddButton;
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them; inserting or reordering a field
     * in only one of the two shifts every later value.
     */
    protected HomeWorkAnswerResBean(Parcel in) {
        this.resId = in.readString();
        this.url = in.readString();
        this.smallId = in.readString();
        this.bigId = in.readString();
        this.duration = in.readInt();
        this.score = in.readFloat();
        this.reviseNumber = in.readInt();
        this.isAddButton = in.readByte() != 0;
        this.index = in.readInt();
        this.path = in.readString();
        this.resType = in.readInt();
    }

    /**
     * Required static field for Parcelable; newArray only allocates, so each slot of the returned
     * array starts null.
     */
    public static final Creator<HomeWorkAnswerResBean> CREATOR = new Creator<HomeWorkAnswerResBean>() {
        @Override
        public HomeWorkAnswerResBean createFromParcel(Parcel source) {
            return new HomeWorkAnswerResBean(source);
        }

        @Override
        public HomeWorkAnswerResBean[] newArray(int size) {
            return new HomeWorkAnswerResBean[size];
        }
    };
}
