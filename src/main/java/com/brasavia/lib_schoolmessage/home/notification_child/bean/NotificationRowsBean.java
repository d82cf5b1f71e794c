/*
 * Carries one message's data as a mutable bean. It has eighteen private fields, each with a plain
 * getter and setter that store and return the value without checks, copying or conversion. There
 * is only the default constructor, so an instance starts with every field at its default and is
 * filled one setter at a time.
 */
package com.brasavia.lib_schoolmessage.home.notification_child.bean;

/**
 * ------------> 消息的内容 <------------
 */

public class NotificationRowsBean {

    /**
     * Every String field starts as null until its setter runs, so getters such as getTitle() or
     * getBody() can return null.
     */
    private String user_id;
    /**
     * The int fields start at 0, so through the getter an unset value cannot be told apart from a
     * real 0.
     */
    private int message_id;
    /**
     * gmt_create is the only long field; its getter and setter pass it through unchanged.
     */
    private long gmt_create;
    /**
     * is_read, is_read_count and read_count are separate plain ints, and nothing in this class
     * keeps them consistent with one another.
     */
    private int is_read;
    private int is_read_count;
    private int service_type;
    private String ext_parameters;
    private String fileIds;
    private int read_count;
    private String title;
    private String app_type;
    private String tea_avatar;
    /**
     * id, message_id and notice_id are independent fields of types int, int and String; no code
     * here links them.
     */
    private int id;
    private String notice_id;
    private String body;
    private String tea_id;
    private int user_type;
    /**
     * rowNum is written in camelCase, unlike the other fields, but it is stored and returned the
     * same way.
     */
    private int rowNum;


    public String getApp_type() {
        return app_type;
    }

    public String getBody() {
        return body;
    }

    public String getExt_parameters() {
        return ext_parameters;
    }

    public String getFileIds() {
        return fileIds;
    }

    public long getGmt_create() {
        return gmt_create;
    }

    public int getId() {
        return id;
    }

    public int getIs_read() {
        return is_read;
    }

    public int getIs_read_count() {
        return is_read_count;
    }

    public int getMessage_id() {
        return message_id;
    }

    public String getNotice_id() {
        return notice_id;
    }

    public int getRead_count() {
        return read_count;
    }

    public int getRowNum() {
        return rowNum;
    }

    public int getService_type() {
        return service_type;
    }

    public String getTea_avatar() {
        return tea_avatar;
    }

    public String getTea_id() {
        return tea_id;
    }

    public String getTitle() {
        return title;
    }

    public String getUser_id() {
        return user_id;
    }

    public int getUser_type() {
        return user_type;
    }

    public void setApp_type(String app_type) {
        this.app_type = app_type;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setExt_parameters(String ext_parameters) {
        this.ext_parameters = ext_parameters;
    }

    public void setFileIds(String fileIds) {
        this.fileIds = fileIds;
    }

    public void setGmt_create(long gmt_create) {
        this.gmt_create = gmt_create;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }

    public void setIs_read_count(int is_read_count) {
        this.is_read_count = is_read_count;
    }

    public void setMessage_id(int message_id) {
        this.message_id = message_id;
    }

    public void setNotice_id(String notice_id) {
        this.notice_id = notice_id;
    }

    public void setRead_count(int read_count) {
        this.read_count = read_count;
    }

    public void setRowNum(int rowNum) {
        this.rowNum = rowNum;
    }

    public void setService_type(int service_type) {
        this.service_type = service_type;
    }

    public void setTea_avatar(String tea_avatar) {
        this.tea_avatar = tea_avatar;
    }

    public void setTea_id(String tea_id) {
        this.tea_id = tea_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }
}
