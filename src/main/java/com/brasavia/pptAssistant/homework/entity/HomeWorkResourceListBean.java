/*
 * Describes one work resource file: remote image, file and result urls, a title, id, extension,
 * type, size and image count as strings, an int resource type and conversion state, plus an
 * optional local file path. It is Parcelable, writing its twelve fields in declaration order and
 * reading them back in that same order in the protected constructor, with CREATOR used by the
 * platform to rebuild it.
 */
package com.brasavia.pptAssistant.homework.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeWorkResourceListBean implements Parcelable {
    private String imgUrl;
    private int workResourceType;
    /**
     * Int state with no values defined here; it defaults to 0.
     */
    private int convertState;
    /**
     * Size and the image count below are strings, so arithmetic on them needs parsing, which fails
     * on non-numeric text.
     */
    private String fileSize;
    private String imgCount;
    private String resultUrl;
    private String fileUrl;
    private String id;
    private String title;
    private String fileExt;
    private String fileType;
    //本地文件路径
    private String fileLocalPath;

    /**
     * Leaves every string null and both ints 0; the only other way to build an instance is from a
     * Parcel.
     */
    public HomeWorkResourceListBean() {
    }


    public int getConvertState() {
        return convertState;
    }

    public String getFileExt() {
        return fileExt;
    }

    public String getFileLocalPath() {
        return fileLocalPath;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getFileType() {
        return fileType;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getId() {
        return id;
    }

    public String getImgCount() {
        return imgCount;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getResultUrl() {
        return resultUrl;
    }

    public String getTitle() {
        return title;
    }

    public int getWorkResourceType() {
        return workResourceType;
    }

    public void setConvertState(int convertState) {
        this.convertState = convertState;
    }

    public void setFileExt(String fileExt) {
        this.fileExt = fileExt;
    }

    public void setFileLocalPath(String fileLocalPath) {
        this.fileLocalPath = fileLocalPath;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgCount(String imgCount) {
        this.imgCount = imgCount;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setResultUrl(String resultUrl) {
        this.resultUrl = resultUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWorkResourceType(int workResourceType) {
        this.workResourceType = workResourceType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.imgUrl);
        dest.writeInt(this.workResourceType);
        dest.writeInt(this.convertState);
        dest.writeString(this.fileSize);
        dest.writeString(this.imgCount);
        dest.writeString(this.resultUrl);
        dest.writeString(this.fileUrl);
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.fileExt);
        dest.writeString(this.fileType);
        // The local path is also carried through the Parcel, so a path set before sending is still
        // present after the bean is rebuilt.
        dest.writeString(this.fileLocalPath);
    }

    /**
     * Reads back in the exact order writeToParcel uses; writeString and readString keep null, so
     * an unset string arrives as null.
     */
    protected HomeWorkResourceListBean(Parcel in) {
        this.imgUrl = in.readString();
        this.workResourceType = in.readInt();
        this.convertState = in.readInt();
        this.fileSize = in.readString();
        this.imgCount = in.readString();
        this.resultUrl = in.readString();
        this.fileUrl = in.readString();
        this.id = in.readString();
        this.title = in.readString();
        this.fileExt = in.readString();
        this.fileType = in.readString();
        this.fileLocalPath = in.readString();
    }

    /**
     * Lets the platform recreate single beans and arrays of them; the slots of a new array start
     * null.
     */
    public static final Creator<HomeWorkResourceListBean> CREATOR = new Creator<HomeWorkResourceListBean>() {
        @Override
        public HomeWorkResourceListBean createFromParcel(Parcel source) {
            return new HomeWorkResourceListBean(source);
        }

        @Override
        public HomeWorkResourceListBean[] newArray(int size) {
            return new HomeWorkResourceListBean[size];
        }
    };
}
