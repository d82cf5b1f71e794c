package model.status

/**
 * 文件上传完成
 */
class FileUploadFinishMsg
