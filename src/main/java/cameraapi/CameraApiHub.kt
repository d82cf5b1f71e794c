package cameraapi

/**
 * Holds the registered CameraApi implementation; build() hands it out.
 */
object CameraApiHub {
    private var impl: CameraApi? = null

    fun register(api: CameraApi) {
        impl = api
    }

    fun build(): CameraApi = impl ?: throw IllegalStateException("no CameraApi registered")
}
