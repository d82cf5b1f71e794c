/*
 * Holds one class student for the evaluation screens: identity, name, avatar, pinyin initial, and
 * praise and improvement counts. It also holds the isSelected, isEditBtn and isAllClass flags,
 * plus a temporary evaluation that the list adapter shows once and then clears. It travels between
 * Android components as a Parcelable, so writeToParcel and the Parcel constructor must write and
 * read the fields in exactly the same order. equals and hashCode compare every parceled field.
 */
package com.brasavia.pptAssistant.evaluation.group.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.brasavia.pptAssistant.evaluation.edit.model.EvaluationBean;

import java.util.Objects;

/**
 * 班级学生
 */
public class StudentEntity implements Parcelable {

    /**
     * id and pinyin_first start as empty strings, so a newly built entity never returns null for
     * them; after unparceling they hold whatever was written, including null.
     */
    private String pinyin_first = "";
    private String id = "";
    private String avatar;
    private String realname;
    private boolean isSelected;
    private int praise;
    private int impro;
    private int level;
    private boolean isEditBtn;
    /**
     * Not written to the parcel and not compared in equals or hashCode, so a copy restored from a
     * parcel always reads false here.
     */
    private boolean isAllClass = false;//表示是全班学生
    private EvaluationBean tempEvaluation;

    public StudentEntity() {
    }

    /**
     * Sets only isEditBtn; every other field keeps its default.
     */
    public StudentEntity(boolean isEditBtn) {
        this.isEditBtn = isEditBtn;
    }

    public EvaluationBean getTempEvaluation() {
        return tempEvaluation;
    }

    public void setTempEvaluation(EvaluationBean tempEvaluation) {
        this.tempEvaluation = tempEvaluation;
    }

    public boolean isAllClass() {
        return isAllClass;
    }

    public void setAllClass(boolean allClass) {
        isAllClass = allClass;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isEditBtn() {
        return isEditBtn;
    }

    public void setEditBtn(boolean editBtn) {
        isEditBtn = editBtn;
    }


    /**
     * Android uses this static CREATOR field to rebuild entities, and arrays of them, from a
     * Parcel.
     */
    public static final Creator<StudentEntity> CREATOR = new Creator<StudentEntity>() {
        @Override
        public StudentEntity createFromParcel(Parcel in) {
            return new StudentEntity(in);
        }

        @Override
        public StudentEntity[] newArray(int size) {
            return new StudentEntity[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getPraise() {
        return praise;
    }

    public void setPraise(int praise) {
        this.praise = praise;
    }

    public int getImpro() {
        return impro;
    }

    public void setImpro(int impro) {
        this.impro = impro;
    }

    public String getPinyin_first() {
        return pinyin_first;
    }

    public void setPinyin_first(String pinyin_first) {
        this.pinyin_first = pinyin_first;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected StudentEntity(Parcel in) {
        pinyin_first = in.readString();
        id = in.readString();
        avatar = in.readString();
        realname = in.readString();
        // Booleans travel as one byte, 1 for true and 0 for false, and any nonzero byte reads back
        // as true.
        isSelected = in.readByte() != 0;
        praise = in.readInt();
        impro = in.readInt();
        level = in.readInt();
        isEditBtn = in.readByte() != 0;
        // The EvaluationBean class loader is needed to rebuild the nested Parcelable; a null
        // tempEvaluation is written and read back as null.
        tempEvaluation = in.readParcelable(EvaluationBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pinyin_first);
        dest.writeString(id);
        dest.writeString(avatar);
        dest.writeString(realname);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeInt(praise);
        dest.writeInt(impro);
        dest.writeInt(level);
        dest.writeByte((byte) (isEditBtn ? 1 : 0));
        dest.writeParcelable(tempEvaluation, flags);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        StudentEntity that = (StudentEntity) o;
        // Because isSelected and tempEvaluation are compared, toggling selection or attaching an
        // evaluation changes both equality and the hash; an entity added to a HashSet and then
        // selected will no longer be found there.
        return isSelected == that.isSelected && praise == that.praise && impro == that.impro && level == that.level && isEditBtn == that.isEditBtn && Objects.equals(pinyin_first, that.pinyin_first) && Objects.equals(id, that.id) && Objects.equals(avatar, that.avatar) && Objects.equals(realname, that.realname) && Objects.equals(tempEvaluation, that.tempEvaluation);
    }

    @Override
    public int hashCode() {
        return Objects.hash(pinyin_first, id, avatar, realname, isSelected, praise, impro, level, isEditBtn, tempEvaluation);
    }
}
