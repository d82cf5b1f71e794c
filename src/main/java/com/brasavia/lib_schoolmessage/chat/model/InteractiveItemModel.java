/*
 * Holds one chat message for a multi-type list. getItemType combines the message type with
 * sendRole to choose a row layout code, and the path getters prefer an existing local file and
 * otherwise fall back to content. Outgoing messages come from the int constructor, which sets the
 * sender to 2 and starts state at initial. Items built with the no-arg constructor keep the
 * completed default. isPlaying, progress and state are mutable view state that callers change
 * while the item is shown.
 */
package com.brasavia.lib_schoolmessage.chat.model;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.drabelia.mkbase.utils.GsonUtil;
import com.drabelia.mkbase.utils.FileUtils2;

public class InteractiveItemModel implements MultiItemEntity {

  private int type; //1:文字 2:视频 3:音频 4:图片 5:禁言/解禁系统消息 6:表情
  private long timeStamp;
  private long id;
  private String content; //type=5时，1表示禁言，0表示解禁; type=6时，是表情对象json
  private String localPath;
  private int isRead;
  private int sendRole; //2:发送，其他为接收
  private String avatar;
  private String createTime;
  private int timeLength;//音频长度
  private int progress = 0; //发送进度
  private int rowNum;
  private boolean isPlaying;//音频是否正在播放
  private State state = State.completed;

  public InteractiveItemModel() {
  }

  public InteractiveItemModel(int type) {
    this.type = type;
    // Stamped with the device clock in epoch milliseconds at the moment the item is built.
    this.timeStamp = System.currentTimeMillis();
    this.state = State.initial;
    this.sendRole = 2; //发送者固定为2
  }

  public int getType() {
    return type;
  }

  public void setType(int type) {
    this.type = type;
  }

  public long getTimeStamp() {
    return timeStamp;
  }

  public void setTimeStamp(long timeStamp) {
    this.timeStamp = timeStamp;
  }

  public String getContent() {
    return content;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public String getLocalPath() {
    return localPath;
  }

  public void setLocalPath(String localPath) {
    this.localPath = localPath;
  }

  public int getTimeLength() {
    return timeLength;
  }

  public void setTimeLength(int timeLength) {
    this.timeLength = timeLength;
  }

  public int getSendRole() {
    return sendRole;
  }

  public void setSendRole(int sendRole) {
    this.sendRole = sendRole;
  }

  public boolean isPlaying() {
    return isPlaying;
  }

  public void setPlaying(boolean playing) {
    isPlaying = playing;
  }

  public State getState() {
    return state;
  }

  public void setState(State state) {
    this.state = state;
  }

  public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }

  public int getIsRead() {
    return isRead;
  }

  public void setIsRead(int isRead) {
    this.isRead = isRead;
  }

  public String getAvatar() {
    return avatar;
  }

  public void setAvatar(String avatar) {
    this.avatar = avatar;
  }

  public String getCreateTime() {
    return createTime;
  }

  public void setCreateTime(String createTime) {
    this.createTime = createTime;
  }

  public int getRowNum() {
    return rowNum;
  }

  public void setRowNum(int rowNum) {
    this.rowNum = rowNum;
  }

  public int getProgress() {
    return progress;
  }

  public void setProgress(int progress) {
    this.progress = progress;
  }

  /**
   * Returns a source only for type 3. localPath wins when it is non-empty and the file exists;
   * otherwise a non-empty content is used; every other case gives an empty string, never null. For
   * example, a sent clip whose local file was deleted falls back to content.
   */
  public String getAudioPath() {
    if (type == 3) {
      if (!TextUtils.isEmpty(localPath) && FileUtils2.isFileExists(localPath)) {
        return localPath;
      }
      if (!TextUtils.isEmpty(content)) {
        return content;
      }
    }
    return "";
  }

  /**
   * Type 4 uses the same local-file-then-content order as audio. Type 6 ignores localPath, parses
   * content as an EmoticonsModel JSON object and returns its path. Any other type, or a null parse
   * result, gives an empty string.
   */
  public String getImagePath() {
    if (type == 4) {
      if (!TextUtils.isEmpty(localPath) && FileUtils2.isFileExists(localPath)) {
        return localPath;
      }
      if (!TextUtils.isEmpty(content)) {
        return content;
      }
    }else if(type == 6) {
      EmoticonsModel bean = GsonUtil.fromJson(content,EmoticonsModel.class);
      if(bean != null) return bean.getPath();
    }
    return "";
  }

  /**
   * Same selection as getAudioPath, applied to type 2.
   */
  public String getVideoPath() {
    if (type == 2) {
      if (!TextUtils.isEmpty(localPath) && FileUtils2.isFileExists(localPath)) {
        return localPath;
      }
      if (!TextUtils.isEmpty(content)) {
        return content;
      }
    }
    return "";
  }

  @Override
  public int getItemType() {
    // Types outside the switch keep 0.
    int itemType = 0;
    // Each sent code is the received code plus 4: text 1/5, image and emoticon 2/6, audio 3/7,
    // video 4/8. For example, type 3 with sendRole 2 gives 7. Type 5 always gives 9, whoever sent
    // it.
    switch (type) {
      case 1:
        itemType = (sendRole == 2 ? 5 : 1); //=2,为我发放，否则为接收
        break;
      case 2:
        itemType = (sendRole == 2 ? 8 : 4);
        break;
      case 3:
        itemType = (sendRole == 2 ? 7 : 3);
        break;
      case 4:
      case 6:
        itemType = (sendRole == 2 ? 6 : 2);
        break;
      case 5:
        itemType = 9;
        break;
    }
    return itemType;
  }

  /**
   * True only for a type-5 item whose content parses to 1. Content must hold an integer string
   * here, because Integer.parseInt throws NumberFormatException otherwise, and null content throws
   * too.
   */
  public boolean isProhibitMessage() {
    if (getItemType() == 9) {
      return Integer.parseInt(getContent()) == 1;
    } else {
      return false;
    }
  }

  /**
   * Mirror of isProhibitMessage for content 0. Any integer other than 0 or 1 makes both checks
   * false.
   */
  public boolean isUnProhibitMessage() {
    if (getItemType() == 9) {
      return Integer.parseInt(getContent()) == 0;
    } else {
      return false;
    }
  }

  /**
   * Send lifecycle of an item. Nothing in this class moves between states; callers set them
   * through setState.
   */
  public enum State {
    initial, file_uploading, file_fail, file_success, http_fail, completed
  }
}
