/*
 * Describes one paper entry with company, name and _id strings, int view count and year, and a
 * list of district strings. It is the element type of SyncSuitPaperResponse.DataBean.suit_papers,
 * and each accessor stores or returns its field as given, so the ints default to 0 and the list to
 * null.
 */
package com.brasavia.pptAssistant.homework.create.select.sync.bean;

import java.util.List;

public class SyncSuitPapersBean {
    private String company;
    private String name;
    private int view_count;
    private int year;
    private String _id;
    private List<String> district;

    public String getCompany() {
        return company;
    }

    public List<String> getDistrict() {
        return district;
    }

    public String getName() {
        return name;
    }

    public int getView_count() {
        return view_count;
    }

    public int getYear() {
        return year;
    }

    public String get_id() {
        return _id;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setDistrict(List<String> district) {
        this.district = district;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setView_count(int view_count) {
        this.view_count = view_count;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public void set_id(String _id) {
        this._id = _id;
    }
}
