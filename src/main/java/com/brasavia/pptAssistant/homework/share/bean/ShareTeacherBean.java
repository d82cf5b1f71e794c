/*
 * One teacher entry holding an id, a real name, a selection flag and a row number, with pinyin
 * initials derived from the name on demand.
 */
package com.brasavia.pptAssistant.homework.share.bean;

import com.brasavia.pptAssistant.utils.PinyinInitialUtil;

public class ShareTeacherBean {
    private String id;
    private String realname;
    private boolean isSelected;

    private int rowNum;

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

    public int getRowNum() {
        return rowNum;
    }

    public void setRowNum(int rowNum) {
        this.rowNum = rowNum;
    }

    /**
     * Computed from realname on every call rather than stored, so it follows any later
     * setRealname.
     */
    public String getPinyin() {
        return PinyinInitialUtil.toPinyinInitial(realname).toString();
    }
}
