/*
 * Plain holder of public fields, most named by single letters, plus key, type and bv; bv starts as
 * an empty string rather than null, and @Keep marks the class to be kept when the app is shrunk.
 */
package com.brasavia.pptAssistant.main.haveclass.connect.model;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class DeviceFindWithIpListModel {
    public String a;
    public String b;
    public List<String> c;
    public List<String> d;
    public String e;
    public String f;
    public String g;
    public String h;
    public String i;
    public String j;
    public String k;
    public String key;
    public String m;
    public String n;
    public String type;
    public String bv = "";

    @Override
    public String toString() {
        // Prints a through i, key and type; j, k, m, n and bv do not appear in the output.
        return "DeviceFindWithIpListModel{" +
                "a='" + a + '\'' +
                ", b='" + b + '\'' +
                ", c=" + c +
                ", d=" + d +
                ", e='" + e + '\'' +
                ", f='" + f + '\'' +
                ", g='" + g + '\'' +
                ", h='" + h + '\'' +
                ", i='" + i + '\'' +
                ", key='" + key + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
