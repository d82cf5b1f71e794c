// Stands in for the TQL pen SDK's PenStatus bean: the pen's reported settings and state (data only).
package com.tqltech.tqlpencomm.bean;

public class PenStatus {
    public String mPenName;
    public String mPenMac;
    public String mBtFirmware;
    public String mPenType;
    public String mPenMcuVersion;
    public String mPenCustomer;
    public int mPenTime;
    public int mPenBattery;
    public int mPenMemory;
    public int mPenAutoOffTime;
    public int mPenSensitivity;
    public int mPenLedConfig;
    public int mPenTwentyPressure;
    public int mPenThirdPressure;
    public int mPenDotType;
    public int mPenDataType;
    public boolean mPenPowerOnMode;
    public boolean mPenBeep;
    public boolean mPenEnableLed;
}
