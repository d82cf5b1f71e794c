package com.brasavia.imageselector.entry

/**
 * 图片文件夹
 */
class Folder(var name: String?, var images: ArrayList<Image>? = null)
