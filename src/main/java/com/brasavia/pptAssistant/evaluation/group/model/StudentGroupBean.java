/*
 * Holds one student group for the evaluation screens: id, title, image, pinyin initial, praise and
 * improvement counts, a students string, a selection flag, a student count and a temporary
 * evaluation. It is passed between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor must keep one field order, with tempEvaluation before student_count in both.
 * There is no equals or hashCode override, so two groups with equal fields still compare as
 * different objects.
 */
package com.brasavia.pptAssistant.evaluation.group.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.brasavia.pptAssistant.evaluation.edit.model.EvaluationBean;

/**
 * 学生小组
 */
public class StudentGroupBean implements Parcelable {

    private String id;
    private String title;
    private String img;
    private String pinyin_first;
    private int praise;
    private int impro;
    private String students;
    private boolean isSelected;
    private int student_count;

    /**
     * Holds an evaluation waiting to be displayed; it may be null and is parceled with
     * EvaluationBean's class loader.
     */
    private EvaluationBean tempEvaluation;

    public EvaluationBean getTempEvaluation() {
        return tempEvaluation;
    }

    public void setTempEvaluation(EvaluationBean tempEvaluation) {
        this.tempEvaluation = tempEvaluation;
    }

    public int getStudent_count() {
        return student_count;
    }

    public void setStudent_count(int student_count) {
        this.student_count = student_count;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getStudents() {
        return students;
    }

    public void setStudents(String students) {
        this.students = students;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.img);
        dest.writeString(this.pinyin_first);
        dest.writeInt(this.praise);
        dest.writeInt(this.impro);
        dest.writeString(this.students);
        // isSelected is written as a single byte, 1 or 0, and the reader treats any nonzero byte
        // as true.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        // The constructor reads this at the same point; reordering only one side would make the
        // nested bean and student_count read the wrong bytes.
        dest.writeParcelable(this.tempEvaluation, flags);
        dest.writeInt(this.student_count);
    }

    /**
     * Leaves every String null and every number zero until the setters fill them.
     */
    public StudentGroupBean() {
    }

    protected StudentGroupBean(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.img = in.readString();
        this.pinyin_first = in.readString();
        this.praise = in.readInt();
        this.impro = in.readInt();
        this.students = in.readString();
        this.isSelected = in.readByte() != 0;
        this.tempEvaluation = in.readParcelable(EvaluationBean.class.getClassLoader());
        this.student_count = in.readInt();
    }

    /**
     * Android uses this static CREATOR field to rebuild groups, and arrays of them, from a Parcel.
     */
    public static final Creator<StudentGroupBean> CREATOR = new Creator<StudentGroupBean>() {
        @Override
        public StudentGroupBean createFromParcel(Parcel source) {
            return new StudentGroupBean(source);
        }

        @Override
        public StudentGroupBean[] newArray(int size) {
            return new StudentGroupBean[size];
        }
    };
}
