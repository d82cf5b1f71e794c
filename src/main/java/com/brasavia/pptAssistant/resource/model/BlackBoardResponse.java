/*
 * Holds one page of a blackboard listing as parsed data and turns each listed row into the app's
 * ResourceModel. The outer response wraps a DataBean, which carries the paging counts and a list
 * of RowsBean entries. Each row's toResourceModel copies its id, title, pictures, whiteboard
 * fields and conversion state into a new ResourceModel marked as an image document. A row with no
 * createTime falls back to update_time, and that value is stored on the row the first time it is
 * read, so create time and sort time come from the same string.
 */
package com.brasavia.pptAssistant.resource.model;

import com.brasavia.pptAssistant.resourcelib.model.ResourceModel;
import com.brasavia.pptAssistant.resourcelib.open_file.DocType;
import com.brasavia.pptAssistant.resourcelib.open_file.OpenFileInfo;
import com.brasavia.pptAssistant.resourcelib.open_file.ResourceOpenHelper;
import com.drabelia.mkbase.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * Top-level wrapper. data stays null until it is set, so code that reaches getData().getRows()
 * needs both levels assigned first.
 */
public class BlackBoardResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Paging envelope. total_rows, page and page_count are kept exactly as set, with no check that
     * they agree with each other or with the size of rows, and rows is null if it was never set.
     */
    public static class DataBean {

        private int total_rows;
        private int page;
        private int page_count;
        private List<RowsBean> rows;

        public int getTotal_rows() {
            return total_rows;
        }

        public void setTotal_rows(int total_rows) {
            this.total_rows = total_rows;
        }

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

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        /**
         * One listed item. Its time fields are kept as text and are only parsed into milliseconds
         * inside toResourceModel.
         */
        public static class RowsBean {

            private String class_name;
            private String classid;
            private int convertState;
            private String createTime;
            private String download;
            private String grade_name;
            private int id;
            private int rowNum;
            private String sourcePicture;
            private String source_name;
            private int source_type;
            private String system_code;
            private String thumbnail;
            private String title;
            private String update_time;
            private String update_time_stamp;
            private String userid;
            private String whiteboardid;
            private String year;
            private int whiteboardType;

            public String getClass_name() {
                return class_name;
            }

            public void setClass_name(String class_name) {
                this.class_name = class_name;
            }

            public String getClassid() {
                return classid;
            }

            public void setClassid(String classid) {
                this.classid = classid;
            }

            public int getConvertState() {
                return convertState;
            }

            public void setConvertState(int convertState) {
                this.convertState = convertState;
            }

            public String getCreateTime() {
                // When createTime is null, update_time is copied into createTime and kept there. A
                // later setUpdate_time therefore no longer changes what this returns, and if both
                // are null the result is null.
                if (createTime == null) {
                    createTime = update_time;
                }
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getDownload() {
                return download;
            }

            public void setDownload(String download) {
                this.download = download;
            }

            public String getGrade_name() {
                return grade_name;
            }

            public void setGrade_name(String grade_name) {
                this.grade_name = grade_name;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getRowNum() {
                return rowNum;
            }

            public void setRowNum(int rowNum) {
                this.rowNum = rowNum;
            }

            public String getSourcePicture() {
                return sourcePicture;
            }

            public void setSourcePicture(String sourcePicture) {
                this.sourcePicture = sourcePicture;
            }

            public String getSource_name() {
                return source_name;
            }

            public void setSource_name(String source_name) {
                this.source_name = source_name;
            }

            public int getSource_type() {
                return source_type;
            }

            public void setSource_type(int source_type) {
                this.source_type = source_type;
            }

            public String getSystem_code() {
                return system_code;
            }

            public void setSystem_code(String system_code) {
                this.system_code = system_code;
            }

            public String getThumbnail() {
                return thumbnail;
            }

            public void setThumbnail(String thumbnail) {
                this.thumbnail = thumbnail;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }

            public String getUpdate_time_stamp() {
                return update_time_stamp;
            }

            public void setUpdate_time_stamp(String update_time_stamp) {
                this.update_time_stamp = update_time_stamp;
            }

            public String getUserid() {
                return userid;
            }

            public void setUserid(String userid) {
                this.userid = userid;
            }

            public int getWhiteboardType() {
                return whiteboardType;
            }

            public void setWhiteboardType(int whiteboardType) {
                this.whiteboardType = whiteboardType;
            }

            public String getWhiteboardid() {
                return whiteboardid;
            }

            public void setWhiteboardid(String whiteboardid) {
                this.whiteboardid = whiteboardid;
            }

            public String getYear() {
                return year;
            }

            public void setYear(String year) {
                this.year = year;
            }

            /**
             * Builds a fresh ResourceModel on every call. The row itself changes only through the
             * createTime fallback above.
             */
            public ResourceModel toResourceModel() {
                ResourceModel resourceModel = new ResourceModel();
                resourceModel.setTitle(title);
                // The numeric id becomes the string qid, so id 42 gives "42".
                resourceModel.setQid(String.valueOf(id));
                // The create-time text is parsed with the pattern yyyy-MM-dd HH:mm:ss under
                // Locale.CHINA. Each call builds its own SimpleDateFormat instance, so no instance
                // is shared between threads.
                resourceModel.setCreateTime(TimeUtils.string2Millis(getCreateTime(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)));
                // Sort time is parsed from the same string, so a converted row has equal create
                // and sort times. ResourceModel.getSortTime falls back to createTime only if this
                // comes out as 0.
                resourceModel.setSortTime(TimeUtils.string2Millis(getCreateTime(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)));
                // Every converted row is typed as an image, whatever source_type or download hold.
                resourceModel.setDocType(DocType.image);
                // The preview list is built from sourcePicture, passed as both the first and last
                // argument, and thumbnail, with both int arguments fixed at 1.
                resourceModel.setImgUrls(ResourceOpenHelper.INSTANCE.buildPreviewImages(new OpenFileInfo(sourcePicture, thumbnail, 1, 1, sourcePicture)));
                resourceModel.setWhiteboardid(whiteboardid);
                resourceModel.setCoursePreId("");   // 不是课件，传空
                resourceModel.setThumbnail(thumbnail);
                // convertStatus is set again below from convertState, so the row's own state is
                // the value the model ends with.
                resourceModel.setConvertStatus(1);
                // bk_type is set to an empty string rather than left at null.
                resourceModel.setBk_type("");
                resourceModel.setWhiteboardType(whiteboardType);
                resourceModel.setConvertStatus(convertState);    // 是否转码完成
                return resourceModel;
            }
        }
    }
}
