/*
 * Plain holder for one search keyword record: an int id, the keyword text, an int type and an int
 * sub_id. Each field has a getter and setter, with no validation and no defaults beyond Java's
 * zero and null.
 */
package com.brasavia.pptAssistant.homework.create.select.jyeoo.suitPaper.search.bean;

public class SearchKeywordDataBean {
    private int id;
    private String key_word;
    private int type;
    private int sub_id;

    public int getId() {
        return id;
    }

    public String getKey_word() {
        return key_word;
    }

    public int getSub_id() {
        return sub_id;
    }

    public int getType() {
        return type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setKey_word(String key_word) {
        this.key_word = key_word;
    }

    public void setSub_id(int sub_id) {
        this.sub_id = sub_id;
    }

    public void setType(int type) {
        this.type = type;
    }
}
