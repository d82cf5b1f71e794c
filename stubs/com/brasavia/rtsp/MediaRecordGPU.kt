// Stands in for the hardware (GPU) encoder path of the screen cast (a device): holds the config,
// encodes nothing and keeps the encode loop running until it is released.
package com.brasavia.rtsp

class MediaRecordGPU : MediaUseCase() {
    @Volatile
    private var config: MediaConfig? = null

    override fun isRecording(): Boolean = config != null

    override fun createEncoder(config: MediaConfig) {
        this.config = config
    }

    override fun videoEncode(): Boolean {
        while (isRecording()) {
            Thread.sleep(50)
        }
        return false
    }

    override fun release() {
        config = null
    }
}
