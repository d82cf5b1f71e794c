/*
 * Holds one chat message: its type code, content, sender role, local file and send state. Content
 * is the text for type 1, a URL for media, or emoticon JSON for type 6. getItemType combines type
 * and sendRole into a list view type. The path getters prefer an existing local file over the
 * content URL. save and upload stamp the student onto the message before passing it to
 * InteractiveDataManager.
 */
package com.brasavia.pptAssistant.interactive.message.model

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.brasavia.pptAssistant.interactive.utils.InteractiveDataManager
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.GsonUtil

class MessageItemModel(
    var type: Int, //1文字，2微课，3语音，4图片，6表情
  var content: String = "",
) : MultiItemEntity {

  /** 状态 */
  enum class State {
    initial,// 初始化
    file_uploading,//文件上传中
    file_fail,
    file_success,//文件上传成功（不代表消息发成功）
    http_fail,//消息发送失败(服务端响应失败)
    completed,//消息发送成功(服务端响应成功)
  }

  /**
   * Set at construction, so it records when the object was created.
   */
  var timeStamp: Long = System.currentTimeMillis()
  var createTime: String = ""
  var id: Long = 0//消息id
  var isRead: Int = 0
  var stuId: String = ""
  var stuName: String = ""
  /**
   * Defaults to 1, which getItemType treats as teacher, so new messages render on the teacher
   * side.
   */
  var sendRole: Int = 1
  var avatar: String = ""
  var isPlaying: Boolean = false// 是否正在播放
  var progress: Int = 0//语音播放进度
  var select: Boolean = false
  var state: State = State.initial//状态
  var localPath: String = ""//本地文件路径
  var timeLength: Int = 0//语音时长

  var videoTitle = ""//微课发送时，带着标题
  var rowNum: Int = 0//第几行

  /**
   * 按消息类型和发送方区分列表条目类型
   */
  override fun getItemType(): Int {
    // Example: type 3 with sendRole 2 gives 3, and type 3 with sendRole 1 gives 7. Type 5 gives 9
    // for any role, emoticons share the image view types 6 and 2, and anything else gives 0.
    return when (type) {
      1 -> {
        when (sendRole) {
          1 -> 5 //老师文字
          else -> 1//学生文字
        }
      }
      2 -> {
        when (sendRole) {
          1 -> 8 //老师微课
          else -> 4//学生微课
        }
      }
      3 -> {
        when (sendRole) {
          1 -> 7 //老师语音
          else -> 3//学生语音
        }
      }
      4 -> {
        when (sendRole) {
          1 -> 6 //老师图片
          else -> 2//学生图片
        }
      }
      5 -> {
        9
      }
      6 -> {
        when (sendRole) {
          1 -> 6 //老师表情
          else -> 2//学生表情
        }
      }
      else -> 0//未知类型
    }
  }

  /**
   * 获取音频playUrl
   */
  fun getAudioPath(): String {
    // If localPath is set but the file was deleted, the content URL is returned instead.
    return if (type == 3) {
      if (localPath.isNotEmpty() && FileUtils2.isFileExists(localPath)) {
        localPath
      } else {
        if (content.isNotEmpty()) content else ""
      }
    } else {
      ""
    }
  }

  /**
   * 获取图片playUrl
   */
  fun getImagePath(): String {
    return if (type == 4) {
      if (localPath.isNotEmpty() && FileUtils2.isFileExists(localPath)) {
        localPath
      } else {
        if (content.isNotEmpty()) content else ""
      }
    } else if (type == 6) {
      // Emoticon content is JSON; a failed parse yields an empty path.
      val emoticonsModel = GsonUtil.fromJson(content, EmoticonsModel::class.java)

      emoticonsModel?.path ?: ""
    } else {
      ""
    }
  }

  /**
   * 获取视频playUrl
   */
  fun getVideoPath(): String {
    return if (type == 2) {
      if (localPath.isNotEmpty() && FileUtils2.isFileExists(localPath)) {
        localPath
      } else {
        if (content.isNotEmpty()) content else ""
      }
    } else {
      ""
    }
  }

  /**
   * 设置学生信息并保存
   */
  fun save(stuId: String, stuName: String) {
    // Fields are set before saving so the stored record carries the student.
    this.stuId = stuId
    this.stuName = stuName
    InteractiveDataManager.save(this)
  }

  /**
   * Same stamping as save, then the message is handed to upload.
   */
  fun upload(stuId: String, stuName: String) {
    this.stuId = stuId
    this.stuName = stuName
    InteractiveDataManager.upload(this)
  }
}
