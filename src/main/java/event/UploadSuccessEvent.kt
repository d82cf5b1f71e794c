package event

/**
 * 资源上传成功
 */
class UploadSuccessEvent
