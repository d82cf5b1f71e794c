// Stands in for Alibaba Cloud push's CPushMessage: one pushed message.
package com.alibaba.sdk.android.push.notification;

/**
 * Only id, title and content; the SDK's message carries more.
 */
public class CPushMessage {
    private String messageId;
    private String title;
    private String content;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
