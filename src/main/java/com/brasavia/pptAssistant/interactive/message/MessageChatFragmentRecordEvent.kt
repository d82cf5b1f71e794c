package com.brasavia.pptAssistant.interactive.message

import com.brasavia.common.utils.DatabaseHolder
import com.brasavia.pptAssistant.interactive.message.model.MessageItemModel
import com.brasavia.screenrecorder.util.RecorderEvent

// Looks up the recording named by the event and uploads it as a chat message.
internal suspend fun handleRecordEvent(event: RecorderEvent, fragment: MessageChatFragment) {
    val recordItem = DatabaseHolder.instance.getClassRecordDao().findById(event.data)
    // When no record matches event.data, nothing is uploaded and no error is raised.
    recordItem?.let {
        MessageItemModel(2).apply {
            localPath = it.path
            timeLength = Integer.valueOf(it.totalTime)
            // The record's title becomes the message's video title.
            videoTitle = it.title
        }.upload(fragment.getStuId(), fragment.getStuName())
    }
}
