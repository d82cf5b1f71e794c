/*
 * Data shape of a push message payload: a type string compared against the two constants, a
 * message count, a sender and a public url field. @Keep stops code shrinking from removing or
 * renaming the class, so the field names stay matched to the JSON keys.
 */
package com.brasavia.pptAssistant.pushlogin;

import androidx.annotation.Keep;

/**
 * @description 推送消息的数据实体
 */
@Keep
public class PushMessageModel {

    public final static String MSG_TYPE_CHAT = "chat";
    public final static String MSG_TOKEN_EXPIRED = "tokenExpired";

    /**
     * type : chat
     * messageCount : 3
     */

    private String type;
    private int messageCount;
    private String sender;
    public String url;

    public int getMessageCount() {
        return messageCount;
    }

    public String getSender() {
        return sender;
    }

    public String getType() {
        return type;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setType(String type) {
        this.type = type;
    }
}
