// Stands in for the TQL pen SDK's Dot bean: one sampled pen point (data only).
package com.tqltech.tqlpencomm.bean;

public class Dot {
    public enum DotType { PEN_DOWN, PEN_MOVE, PEN_UP }

    public int Counter;
    public int SectionID;
    public int OwnerID;
    public int BookID;
    public int PageID;
    public long timelong;
    public int x;
    public int y;
    public int fx;
    public int fy;
    public int force;
    public int angle;
    public int color;
    public DotType type;

    @Override
    public String toString() {
        return "Dot{Counter=" + Counter + ", SectionID=" + SectionID + ", OwnerID=" + OwnerID + ", BookID=" + BookID
                + ", PageID=" + PageID + ", timelong=" + timelong + ", x=" + x + ", y=" + y + ", fx=" + fx + ", fy=" + fy
                + ", force=" + force + ", angle=" + angle + ", color=" + color + ", type=" + type + "}";
    }
}
