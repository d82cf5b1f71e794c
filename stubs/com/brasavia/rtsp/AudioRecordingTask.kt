// Stands in for the playback-capture audio task of the screen cast (a device): runs and stops,
// and records nothing.
package com.brasavia.rtsp

class AudioRecordingTask(private val config: MediaUseCase.MediaConfig) {
    @Volatile
    var isRunning = false
        private set

    fun execute() {
        isRunning = true
    }

    fun cancel() {
        isRunning = false
    }
}
