/*
 * Plain holder for a share-to-student request: object, user, creator and class ids plus two int
 * codes, shareType and type. Each setter stores its argument as given and each getter returns it
 * unchanged; the int fields default to 0 and the String fields to null until they are set.
 */
package com.brasavia.pptAssistant.resourcelib.share_select.student.bean;

/**
 * describe: 分享给学生请求Model
 */
public class ShareStudentRequestModel {
    private String objectId;
    private String userId;
    private String createUserId;
    private int shareType;
    private int type;
    private String classId;

    public String getClassId() {
        return classId;
    }

    public String getCreateUserId() { return createUserId; }

    public String getObjectId() {
        return objectId;
    }

    public int getShareType() {
        return shareType;
    }

    public int getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
