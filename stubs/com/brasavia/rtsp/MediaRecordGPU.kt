// Stands in for the hardware (GPU) encoder path of the screen cast (a device): holds the config
// and reports that no frame was encoded.
package com.brasavia.rtsp

class MediaRecordGPU : MediaUseCase() {
    private var config: MediaConfig? = null

    override fun isRecording(): Boolean = config != null

    override fun createEncoder(config: MediaConfig) {
        this.config = config
    }

    override fun videoEncode(): Boolean = false

    override fun release() {
        config = null
    }
}
