// Stands in for the TQL pen SDK's ElementCode bean: an OID code split into its parts (data only).
package com.tqltech.tqlpencomm.bean;

public class ElementCode {
    public int SA;
    public int SB;
    public int SC;
    public int SD;
    public int index;
}
