package com.brasavia.pptAssistant.resourcelib.open_file

/**
 * 打开文件时使用的文件信息
 */
class OpenFileInfo(
    //文件路径
    val file_url: String?,
    // 预览目录，用于构建图片
    val pageDir: String?,
    // 文件页数，pageDir存在时有效
    val pageCount: Int,
    // 文件类型，为1时按pageDir构建预览图片
    val fileType: Int,
    // 图片路径，fileType为1且文件为图片时用于预览
    val img_url: String?,
) {
}
