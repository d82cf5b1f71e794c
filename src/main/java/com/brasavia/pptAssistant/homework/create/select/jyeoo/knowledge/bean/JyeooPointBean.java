/*
 * Flattens a knowledge catalogue node into up to three ancestor number strings, p1, p2 and p3, and
 * passes them between Android components as a Parcelable. The parcel constructor must read them in
 * the same p1, p2, p3 order that writeToParcel writes them, or the values land in the wrong
 * fields.
 */
package com.brasavia.pptAssistant.homework.create.select.jyeoo.knowledge.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class JyeooPointBean implements Parcelable {
    private String p1 = "";
    private String p2 = "";
    private String p3 = "";

    public JyeooPointBean(JyeooKnowledgeCatalogueBean pointBean) {
        // Level 0 repeats its own num in p1 and p2, level 1 uses parent then self, and level 2
        // uses grandparent, parent, self. For example, node B at level 1 under A gives p1=A, p2=B
        // and p3 empty; any other level leaves all three empty.
        if (pointBean.getLevel() == 0) {
            p1 = pointBean.getNum();
            p2 = pointBean.getNum();
        } else if (pointBean.getLevel() == 1) {
            p1 = pointBean.getParentEntity().getNum();
            p2 = pointBean.getNum();
        } else if (pointBean.getLevel() == 2) {
            p1 = pointBean.getParentEntity().getParentEntity().getNum();
            p2 = pointBean.getParentEntity().getNum();
            p3 = pointBean.getNum();
        }
    }

    public String getP1() {
        return p1;
    }

    public String getP2() {
        return p2;
    }

    public String getP3() {
        return p3;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.p1);
        dest.writeString(this.p2);
        dest.writeString(this.p3);
    }

    protected JyeooPointBean(Parcel in) {
        this.p1 = in.readString();
        this.p2 = in.readString();
        this.p3 = in.readString();
    }

    public static final Parcelable.Creator<JyeooPointBean> CREATOR = new Parcelable.Creator<JyeooPointBean>() {
        @Override
        public JyeooPointBean createFromParcel(Parcel source) {
            return new JyeooPointBean(source);
        }

        @Override
        public JyeooPointBean[] newArray(int size) {
            return new JyeooPointBean[size];
        }
    };
}
