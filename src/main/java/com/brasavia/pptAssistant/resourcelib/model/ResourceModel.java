/*
 * Carries one resource item through the app and between Android components as a Parcelable. Most
 * members are plain getters and setters. Two reads are derived: getSortTime falls back to
 * createTime, and getRealPath prefers the local path over the remote one. writeToParcel and the
 * Parcel constructor are a matched pair that must write and read the same fields in the same
 * order. Fields left out of that sequence, such as thumbnail, whiteboardid and parentId, come back
 * with their declared defaults after a round trip. Enums are written as their ordinals, with -1
 * standing for null.
 */
package com.brasavia.pptAssistant.resourcelib.model;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.brasavia.pptAssistant.resourcelib.open_file.DocType;
import com.brasavia.pptAssistant.resourcelib.open_file.ResourceOpenHelper;
import com.renmenex.mango.model.MultiplexImage;

import java.util.ArrayList;
import java.util.List;

public class ResourceModel implements Parcelable {
    /**
     * appType and app_type are separate fields with separate accessors, and only app_type is
     * written to a parcel.
     */
    private int fileType;
    private int appType;
    private int app_type;
    private String title;
    private String localUrl;
    private String remoteUrl;
    private long size;
    private long createTime;
    /**
     * A value of 0 means unset, and getSortTime then falls back to createTime.
     */
    private long sortTime = 0;
    private String md5;
    private float progress;
    private String timeLong;
    private String qid;
    //图片
    private List<MultiplexImage> imgUrls = new ArrayList<>();

    /**
     * New items start in the initial state.
     */
    private UploadStatus status = UploadStatus.initial;
    private List<String> uploadUserIds;
    /**
     * Starts at 1 and changes only through the setter or when read from a parcel.
     */
    private int convertStatus = 1;
    /**
     * Rebuilds instances through the protected Parcel constructor, and builds arrays with null
     * slots.
     */
    public static final Creator<ResourceModel> CREATOR = new Creator<ResourceModel>() {
        @Override
        public ResourceModel createFromParcel(Parcel in) {
            return new ResourceModel(in);
        }

        @Override
        public ResourceModel[] newArray(int size) {
            return new ResourceModel[size];
        }
    };
    private DocType docType;
    private String thumbnail;

    private String bookBean;
    private String originId;
    private String content;
    private int origin;
    /**
     * Folder flag as an int, 0 by default. It is written to parcels.
     */
    private int isFolder = 0;
    /**
     * Boxed Boolean that starts as false. writeToParcel unboxes it, so it must not be null when
     * the item is parceled.
     */
    private Boolean selected = false;
    private String thirdPartyLink;
    private String thirdPartyType;
    private String fileExt;

    private String microId;
    private String bk_type = "";
    private String coursePreId;
    private String parentId;//父文件夹id
    private String parentIdPath;//父文件夹id路径
    private int whiteboardType;
    /**
     * Starts as an empty string rather than null, but it is not parceled, so after a parcel round
     * trip it is back to the empty string.
     */
    private String whiteboardid = "";//白板id

    public String getMicroId() {
        return microId;
    }

    public void setMicroId(String microId) {
        this.microId = microId;
    }

    public int getApp_type() {
        return app_type;
    }

    public void setApp_type(int app_type) {
        this.app_type = app_type;
    }

    public String getWhiteboardid() {
        return whiteboardid;
    }

    public void setWhiteboardid(String whiteboardid) {
        this.whiteboardid = whiteboardid;
    }

    public int getWhiteboardType() {
        return whiteboardType;
    }

    public void setWhiteboardType(int whiteboardType) {
        this.whiteboardType = whiteboardType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ResourceModel() {}

    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public String getBk_type() {
        return bk_type;
    }

    public void setBk_type(String bk_type) {
        this.bk_type = bk_type;
    }

    public String getCoursePreId() {
        return coursePreId;
    }

    public void setCoursePreId(String coursePreId) {
        this.coursePreId = coursePreId;
    }

    public int getConvertStatus() {
        return convertStatus;
    }

    public void setConvertStatus(int convertStatus) {
        this.convertStatus = convertStatus;
    }

    public String getBookBean() {
        return bookBean;
    }

    public void setBookBean(String bookBean) {
        this.bookBean = bookBean;
    }

    public String getParentIdPath() {
        return parentIdPath;
    }

    public void setParentIdPath(String parentIdPath) {
        this.parentIdPath = parentIdPath;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public DocType getDocType() {
        return docType;
    }

    public void setDocType(DocType docType) {
        this.docType = docType;
    }

    /**
     * This overload maps an extension to a DocType through ResourceOpenHelper.resolveDocType. The
     * extension itself is not stored in fileExt.
     */
    public void setDocType(String fileExt) {
        this.docType = ResourceOpenHelper.resolveDocType(fileExt);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getOrigin() {
        return origin;
    }

    public void setOrigin(int origin) {
        this.origin = origin;
    }

    public String getOriginId() {
        return originId;
    }

    public void setOriginId(String originId) {
        this.originId = originId;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public String getFileExt() {
        return fileExt;
    }

    public void setFileExt(String fileExt) {
        this.fileExt = fileExt;
    }

    public int getIsFolder() {
        return isFolder;
    }

    public void setIsFolder(int isFolder) {
        this.isFolder = isFolder;
    }

    /**
     * Returns the boxed value as held, which is null if null was set.
     */
    public Boolean getSelected() {
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public String getThirdPartyLink() {
        return thirdPartyLink;
    }

    public void setThirdPartyLink(String thirdPartyLink) {
        this.thirdPartyLink = thirdPartyLink;
    }

    public String getThirdPartyType() {
        return thirdPartyType;
    }

    public void setThirdPartyType(String thirdPartyType) {
        this.thirdPartyType = thirdPartyType;
    }

    public List<String> getUploadUserIds() {
        return uploadUserIds;
    }

    public void setUploadUserIds(List<String> uploadUserIds) {
        this.uploadUserIds = uploadUserIds;
    }

    public UploadStatus getStatus() {
        return status;
    }

    public void setStatus(UploadStatus status) {
        this.status = status;
    }

    public String getQid() {
        return qid;
    }

    public void setQid(String qid) {
        this.qid = qid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public String getTimeLong() {
        return timeLong;
    }

    public void setTimeLong(String timeLong) {
        this.timeLong = timeLong;
    }

    public List<MultiplexImage> getImgUrls() {
        return imgUrls;
    }

    public void setImgUrls(List<MultiplexImage> imgUrls) {
        this.imgUrls = imgUrls;
    }

    public long getSortTime() {
        // A sortTime of 0 counts as unset. It is replaced by createTime and cached in the field.
        // For example, with sortTime 0 and createTime 1500 this returns 1500, and later calls
        // still return 1500 even if createTime changes. A nonzero value set earlier is returned
        // unchanged.
        if (sortTime == 0) {
            sortTime = createTime;
        }
        return sortTime;
    }

    public void setSortTime(long sortTime) {
        this.sortTime = sortTime;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getRealPath() {
        // Uses localUrl, then remoteUrl, then an empty string. TextUtils.isEmpty treats null and
        // "" alike, so a localUrl of "" with a remoteUrl of "r" gives "r", and a null result never
        // comes back.
        return !TextUtils.isEmpty(localUrl) ? localUrl : (!TextUtils.isEmpty(remoteUrl) ? remoteUrl : "");
    }

    @Override
    public String toString() {
        // Only a subset of fields is listed. Ids such as whiteboardid, parentId and coursePreId
        // are left out.
        return "ResourceModel{" +
                "docType=" + docType +
                ", title='" + title + '\'' +
                ", localUrl='" + localUrl + '\'' +
                ", remoteUrl='" + remoteUrl + '\'' +
                ", size=" + size +
                ", createTime=" + createTime +
                ", sortTime=" + sortTime +
                ", md5='" + md5 + '\'' +
                ", progress=" + progress +
                ", timeLong='" + timeLong + '\'' +
                ", qid='" + qid + '\'' +
                ", imgUrls=" + imgUrls +
                ", status=" + status +
                ", uploadUserIds=" + uploadUserIds +
                ", microId='" + microId + '\'' +
                '}';
    }

    @SuppressLint("NewApi")
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the DocType ordinal, or -1 for null. The constructor indexes DocType.values()
        // with this number, so both sides rely on the same constant order.
        dest.writeInt(this.docType == null ? -1 : this.docType.ordinal());
        dest.writeString(this.title);
        dest.writeString(this.localUrl);
        dest.writeString(this.remoteUrl);
        dest.writeLong(this.size);
        dest.writeLong(this.createTime);
        // The raw sortTime field is written instead of getSortTime, so a 0 that was never read
        // stays 0 across the parcel.
        dest.writeLong(this.sortTime);
        dest.writeString(this.md5);
        dest.writeFloat(this.progress);
        dest.writeString(this.timeLong);
        dest.writeString(this.qid);
        // The image list is written as a typed list and read back with MultiplexImage.CREATOR.
        dest.writeTypedList(this.imgUrls);
        dest.writeInt(this.status == null ? -1 : this.status.ordinal());
        dest.writeStringList(this.uploadUserIds);
        dest.writeInt(this.app_type);
        dest.writeString(this.bk_type);
        dest.writeInt(this.convertStatus);
        dest.writeInt(this.isFolder);
        // selected is written as a single byte, 1 for true and 0 for false.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    @SuppressLint("NewApi")
    protected ResourceModel(Parcel in) {
        // Reads must follow the order in writeToParcel exactly. A field added to one method needs
        // the matching call at the same position in the other, or every later value is read from
        // the wrong slot.
        int tmpDocType = in.readInt();
        this.docType = tmpDocType == -1 ? null : DocType.values()[tmpDocType];
        this.title = in.readString();
        this.localUrl = in.readString();
        this.remoteUrl = in.readString();
        this.size = in.readLong();
        this.createTime = in.readLong();
        this.sortTime = in.readLong();
        this.md5 = in.readString();
        this.progress = in.readFloat();
        this.timeLong = in.readString();
        this.qid = in.readString();
        this.imgUrls = in.createTypedArrayList(MultiplexImage.CREATOR);
        int tmpStatus = in.readInt();
        // -1 restores a null status, and any other number is used as an index into
        // UploadStatus.values().
        this.status = tmpStatus == -1 ? null : UploadStatus.values()[tmpStatus];
        this.uploadUserIds = in.createStringArrayList();
        this.app_type = in.readInt();
        this.bk_type = in.readString();
        // The last three values are read in the order they were written: convertStatus, isFolder,
        // then selected, where any nonzero byte means true.
        convertStatus = in.readInt();
        isFolder = in.readInt();
        selected = in.readByte() != 0;
    }

    /**
     * The constants are parceled by ordinal, so reordering them changes how statuses that are
     * already parceled are read back.
     */
    public static enum UploadStatus {
        initial, uploading, complete;
    }
}
