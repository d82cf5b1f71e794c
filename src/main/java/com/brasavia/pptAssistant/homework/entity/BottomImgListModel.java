/*
 * Holds a raw, untyped image list together with height and width kept as strings. Because the list
 * is raw, its elements come back as Object and need a cast, and the size strings need parsing
 * before any arithmetic.
 */
package com.brasavia.pptAssistant.homework.entity;

import java.util.List;

public class BottomImgListModel {
    private List imgList;
    private String height;
    private String width;

    public String getHeight() {
        return height;
    }

    public List getImgList() {
        return imgList;
    }

    public String getWidth() {
        return width;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setImgList(List imgList) {
        this.imgList = imgList;
    }

    public void setWidth(String width) {
        this.width = width;
    }
}
