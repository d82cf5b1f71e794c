/*
 * Holds a paged list result as plain data: the outer object wraps one DataBean, which carries
 * paging counters and a list of RowsBean records. There is no logic here, since every getter
 * returns its stored field and every setter replaces it without checks or conversion. Callers
 * reach a record through getData().getRows().get(i). Nothing ties the counters to the list, so
 * page_count and total_rows need not match rows.size().
 */
package com.brasavia.pptAssistant.resourcelib.response;

import java.util.List;

public class MicroCourseResponse {

    /**
     * Stays null until setData is called, so getData() can return null and a caller chaining into
     * getRows() has to check it first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Paging block: the three int counters default to 0 and rows defaults to null when never set,
     * so an unset result reads as page 0 with no list at all rather than an empty list.
     */
    public static class DataBean {

        private int page;
        private int page_count;
        private int total_rows;
        /**
         * setRows stores the given List reference and getRows returns that same reference, so
         * changes made through it are seen by every holder of this DataBean.
         */
        private List<RowsBean> rows;

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getPage_count() {
            return page_count;
        }

        public void setPage_count(int page_count) {
            this.page_count = page_count;
        }

        public int getTotal_rows() {
            return total_rows;
        }

        public void setTotal_rows(int total_rows) {
            this.total_rows = total_rows;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        /**
         * One record in the list. Ids, created_at and text fields are Strings, while file_size,
         * type, allow_download, status, top, is_publish, rowNum and examine_state are ints that
         * default to 0 when not set, so a missing value cannot be told apart from a real 0.
         */
        public static class RowsBean {

            private String id;
            private String schoolid;
            private String user_id;
            private String created_at;
            private String title;
            private String path;
            private String file1;
            /**
             * As an int, file_size cannot hold a value above Integer.MAX_VALUE (2147483647).
             */
            private int file_size;
            /**
             * time_long and money are kept as text, not numbers, so any arithmetic on them needs
             * parsing by the caller, which must also handle null or non-numeric text.
             */
            private String time_long;
            private int type;
            private int allow_download;
            private int status;
            private int top;
            private int is_publish;
            private int rowNum;
            private String realname;
            private String school_name;
            private String img;
            private String money;
            private int examine_state;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getSchoolid() {
                return schoolid;
            }

            public void setSchoolid(String schoolid) {
                this.schoolid = schoolid;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public String getFile1() {
                return file1;
            }

            public void setFile1(String file1) {
                this.file1 = file1;
            }

            public int getFile_size() {
                return file_size;
            }

            public void setFile_size(int file_size) {
                this.file_size = file_size;
            }

            public String getTime_long() {
                return time_long;
            }

            public void setTime_long(String time_long) {
                this.time_long = time_long;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getAllow_download() {
                return allow_download;
            }

            public void setAllow_download(int allow_download) {
                this.allow_download = allow_download;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getTop() {
                return top;
            }

            public void setTop(int top) {
                this.top = top;
            }

            public int getIs_publish() {
                return is_publish;
            }

            public void setIs_publish(int is_publish) {
                this.is_publish = is_publish;
            }

            public int getRowNum() {
                return rowNum;
            }

            public void setRowNum(int rowNum) {
                this.rowNum = rowNum;
            }

            public String getRealname() {
                return realname;
            }

            public void setRealname(String realname) {
                this.realname = realname;
            }

            public String getSchool_name() {
                return school_name;
            }

            public void setSchool_name(String school_name) {
                this.school_name = school_name;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public int getExamine_state() {
                return examine_state;
            }

            public void setExamine_state(int examine_state) {
                this.examine_state = examine_state;
            }
        }
    }
}
