/*
 * Holds one class record (id, year, system code, name, order and type) and lets it move between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor must handle the six
 * fields in the same order and with the same types, because a Parcel is read back strictly in the
 * order it was written. CREATOR is the entry point the platform uses to rebuild instances from
 * that stream.
 */
package com.brasavia.pptAssistant.main.user.myclass.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class LeaderClassEntity implements Parcelable {
    private String id;

    private int year;

    private String system_code;

    private String class_name;

    private int class_order;

    private int class_type;

    public String getClass_name() {
        return class_name;
    }

    public int getClass_order() {
        return class_order;
    }

    public int getClass_type() {
        return class_type;
    }

    public String getId() {
        return id;
    }

    public String getSystem_code() {
        return system_code;
    }

    public int getYear() {
        return year;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public void setClass_order(int class_order) {
        this.class_order = class_order;
    }

    public void setClass_type(int class_type) {
        this.class_type = class_type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSystem_code(String system_code) {
        this.system_code = system_code;
    }

    public void setYear(int year) {
        this.year = year;
    }

    /**
     * Returns 0 because the written fields are only strings and ints, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is id, year, system_code, class_name, class_order, class_type. Adding or
        // moving a field here needs the same change in the Parcel constructor.
        dest.writeString(this.id);
        dest.writeInt(this.year);
        dest.writeString(this.system_code);
        dest.writeString(this.class_name);
        dest.writeInt(this.class_order);
        dest.writeInt(this.class_type);
    }

    public LeaderClassEntity() {
    }

    protected LeaderClassEntity(Parcel in) {
        // Reads fields in exactly the order writeToParcel wrote them; a mismatch would shift every
        // later value.
        this.id = in.readString();
        this.year = in.readInt();
        this.system_code = in.readString();
        this.class_name = in.readString();
        this.class_order = in.readInt();
        this.class_type = in.readInt();
    }

    public static final Parcelable.Creator<LeaderClassEntity> CREATOR = new Parcelable.Creator<LeaderClassEntity>() {
        @Override
        public LeaderClassEntity createFromParcel(Parcel source) {
            return new LeaderClassEntity(source);
        }

        @Override
        public LeaderClassEntity[] newArray(int size) {
            return new LeaderClassEntity[size];
        }
    };
}
