/*
 * Holds summary fields for one homework and its submission state: ids, title, teacher name, time
 * strings paired with long timestamps, and several int state and count fields. It implements
 * Parcelable, so writeToParcel and the Parcel constructor must stay in lockstep over all twenty
 * fields, while CREATOR rebuilds instances on the receiving side. The public no-argument
 * constructor leaves every field at its Java default.
 */
package com.brasavia.pptAssistant.homework.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeWorkInfoBean implements Parcelable {
    private String workId;
    private String teaName;
    private int correctState;
    private int hwDuration;
    /**
     * Spelled anwser in the field and its accessors; this string and anwserTimeStamp are set
     * separately with no link enforced between them.
     */
    private String anwserTime;
    /**
     * Long kept next to the endTime string; nothing here converts one into the other, so both must
     * be set.
     */
    private long endTimeStamp;
    private String shwId;
    /**
     * Flags such as this one and isRevise are ints rather than booleans, so any value, not just 0
     * and 1, survives a Parcel round trip.
     */
    private int isPublishAnswer;
    private String endTime;
    private String title;
    private long anwserTimeStamp;
    private String submitTime;
    private long submitTimeStamp;
    private int isRevise;
    private int reviseState;
    private int wrongCount;
    private int quesCount;
    private int firstType;
    /**
     * Explicit 0 matches the int default; the Parcel constructor overwrites it with whatever was
     * written.
     */
    private int repulseNum = 0;
    private int photoConfig;


    /**
     * Needed beside the protected Parcel constructor, since without it there is no public way to
     * create an empty instance.
     */
    public HomeWorkInfoBean() {
    }


    public String getAnwserTime() {
        return anwserTime;
    }

    public long getAnwserTimeStamp() {
        return anwserTimeStamp;
    }

    public int getCorrectState() {
        return correctState;
    }

    public String getEndTime() {
        return endTime;
    }

    public long getEndTimeStamp() {
        return endTimeStamp;
    }

    public int getFirstType() {
        return firstType;
    }

    public int getHwDuration() {
        return hwDuration;
    }

    public int getIsPublishAnswer() {
        return isPublishAnswer;
    }

    public int getIsRevise() {
        return isRevise;
    }

    public int getPhotoConfig() {
        return photoConfig;
    }

    public int getQuesCount() {
        return quesCount;
    }

    public int getRepulseNum() {
        return repulseNum;
    }

    public int getReviseState() {
        return reviseState;
    }

    public String getShwId() {
        return shwId;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public long getSubmitTimeStamp() {
        return submitTimeStamp;
    }

    public String getTeaName() {
        return teaName;
    }

    public String getTitle() {
        return title;
    }

    public String getWorkId() {
        return workId;
    }

    public int getWrongCount() {
        return wrongCount;
    }

    public void setAnwserTime(String anwserTime) {
        this.anwserTime = anwserTime;
    }

    public void setAnwserTimeStamp(long anwserTimeStamp) {
        this.anwserTimeStamp = anwserTimeStamp;
    }

    public void setCorrectState(int correctState) {
        this.correctState = correctState;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setEndTimeStamp(long endTimeStamp) {
        this.endTimeStamp = endTimeStamp;
    }

    public void setFirstType(int firstType) {
        this.firstType = firstType;
    }

    public void setHwDuration(int hwDuration) {
        this.hwDuration = hwDuration;
    }

    public void setIsPublishAnswer(int isPublishAnswer) {
        this.isPublishAnswer = isPublishAnswer;
    }

    public void setIsRevise(int isRevise) {
        this.isRevise = isRevise;
    }

    public void setPhotoConfig(int photoConfig) {
        this.photoConfig = photoConfig;
    }

    public void setQuesCount(int quesCount) {
        this.quesCount = quesCount;
    }

    public void setRepulseNum(int repulseNum) {
        this.repulseNum = repulseNum;
    }

    public void setReviseState(int reviseState) {
        this.reviseState = reviseState;
    }

    public void setShwId(String shwId) {
        this.shwId = shwId;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public void setSubmitTimeStamp(long submitTimeStamp) {
        this.submitTimeStamp = submitTimeStamp;
    }

    public void setTeaName(String teaName) {
        this.teaName = teaName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWorkId(String workId) {
        this.workId = workId;
    }

    public void setWrongCount(int wrongCount) {
        this.wrongCount = wrongCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order differs from the declaration order; what matters is only that this sequence
     * and the reading constructor agree field for field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.workId);
        dest.writeString(this.teaName);
        dest.writeInt(this.correctState);
        dest.writeInt(this.hwDuration);
        dest.writeString(this.anwserTime);
        // Timestamps use writeLong so values beyond int range keep their full 64 bits.
        dest.writeLong(this.endTimeStamp);
        dest.writeString(this.shwId);
        dest.writeInt(this.isPublishAnswer);
        dest.writeString(this.endTime);
        dest.writeString(this.title);
        dest.writeLong(this.anwserTimeStamp);
        dest.writeString(this.submitTime);
        dest.writeLong(this.submitTimeStamp);
        dest.writeInt(this.isRevise);
        dest.writeInt(this.reviseState);
        dest.writeInt(this.wrongCount);
        dest.writeInt(this.quesCount);
        // repulseNum is written before firstType even though firstType is declared first, and the
        // constructor reads them in this same order.
        dest.writeInt(this.repulseNum);
        dest.writeInt(this.firstType);
        dest.writeInt(this.photoConfig);
    }

    /**
     * Mirrors writeToParcel line for line; a string read where an int was written would misalign
     * every following field.
     */
    protected HomeWorkInfoBean(Parcel in) {
        this.workId = in.readString();
        this.teaName = in.readString();
        this.correctState = in.readInt();
        this.hwDuration = in.readInt();
        this.anwserTime = in.readString();
        this.endTimeStamp = in.readLong();
        this.shwId = in.readString();
        this.isPublishAnswer = in.readInt();
        this.endTime = in.readString();
        this.title = in.readString();
        this.anwserTimeStamp = in.readLong();
        this.submitTime = in.readString();
        this.submitTimeStamp = in.readLong();
        this.isRevise = in.readInt();
        this.reviseState = in.readInt();
        this.wrongCount = in.readInt();
        this.quesCount = in.readInt();
        this.repulseNum = in.readInt();
        this.firstType = in.readInt();
        this.photoConfig = in.readInt();
    }

    /**
     * Platform lookup point for rebuilding from a Parcel; newArray returns an array of nulls of
     * the requested size.
     */
    public static final Creator<HomeWorkInfoBean> CREATOR = new Creator<HomeWorkInfoBean>() {
        @Override
        public HomeWorkInfoBean createFromParcel(Parcel source) {
            return new HomeWorkInfoBean(source);
        }

        @Override
        public HomeWorkInfoBean[] newArray(int size) {
            return new HomeWorkInfoBean[size];
        }
    };
}
