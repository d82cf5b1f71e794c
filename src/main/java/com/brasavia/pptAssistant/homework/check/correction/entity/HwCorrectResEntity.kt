/*
 * Models one correction resource (an image or audio, by resType) shown as item type 2 in a
 * multi-type list, and decides where to load it from. Each path method first checks for a local
 * file named from resId and returns that path if the file exists. Otherwise it passes a remote
 * field through WebPath.addAliYunUrlIfNeed. glideKey makes the same check and yields the local
 * file's last-modified time, or else correctTimeStamp.
 */
package com.brasavia.pptAssistant.homework.check.correction.entity

import api.ApiUrls as WebPath
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.brasavia.common.view.graffiti2.PageModel
import com.drabelia.mkbase.utils.FileUtils2
import app.config.AppPaths

/**
 * 用途：作业批改资源Entity
 */
class HwCorrectResEntity : MultiItemEntity {
    //批改资源类型 type的列表类型2
    override fun getItemType(): Int = 2

    var resId = "" //唯一值 ID
    var oldSource = ""
    var resType = 0
    var source = "" //资源路径
    var trace = "" //手写批注
    var sort = 0
    var duration = 0 //音频总时长
    var stuNo = 0L
    var correctTimeStamp = 0L //为了图片使用相同的key正确获取缓存

    var acrossUrl = ""//横资源
    var verticalUrl = ""//竖资源
    val pageModel by lazy { PageModel() }//涂鸦Model

    /**
     * 是音频类型
     */
    fun isAudio() = resType == 3 || resType == 9

    //资源是否为图片
    fun isImage() = resType == 2 || resType == 8

    //图片资源在本地的路径
    fun localPath(): String = AppPaths.getCorrectImagePath(resId)

    //本地文件存在取本地的路径 否则解析接口真实地址
    fun realPath(): String =
        if (FileUtils2.isFileExists(localPath())) localPath() else {
            WebPath.addAliYunUrlIfNeed(source)
        }

    //本地文件存在取本地的路径 否则解析接口真实地址
    fun realPathNew(layoutType: Int = 0, isHorizontal: Boolean = false): String =
        if (FileUtils2.isFileExists(localPath())) localPath()
        else {
            // Only layoutType 4 reads the orientation fields: horizontal picks acrossUrl,
            // otherwise verticalUrl; every other layoutType uses source, as realPath does.
            if (layoutType == 4 && isHorizontal) {
                WebPath.addAliYunUrlIfNeed(acrossUrl);
            } else if (layoutType == 4) {
                WebPath.addAliYunUrlIfNeed(verticalUrl);
            } else {
                WebPath.addAliYunUrlIfNeed(source)
            }
        }

    //为了图片使用相同的key正确获取缓存
    fun glideKey() =
        if (FileUtils2.isFileExists(localPath())) FileUtils2.getFileLastTime(localPath())
        else correctTimeStamp
}
