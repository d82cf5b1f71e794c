/*
 * Builds an upload payload of title, url, extension, size and md5 from three kinds of source. Each
 * secondary constructor converts its size to a string.
 */
package com.brasavia.pptAssistant.resourcelib.upload.model

import com.brasavia.common.data.entities.LocalResource
import com.brasavia.pptAssistant.interactive.message.model.MessageItemModel
import com.brasavia.pptAssistant.resourcelib.model.ResourceModel
import com.drabelia.mkbase.utils.FileUtils2

class UploadResourceModel(var title:String,
                          var url:String,
                          var ext:String,
                          var size:String,
                          var md5:String){

    /**
     * The title drops its extension, the extension comes from localUrl rather than the title, and
     * key becomes the url.
     */
    constructor(model: ResourceModel, key:String): this(
        FileUtils2.getFileNameNoExtension(model.title),
        key,
        FileUtils2.getFileExtension(model.localUrl),
        model.size.toString(),
        model.md5)

    /**
     * Size and md5 are computed from localPath instead of being taken from the model.
     */
    constructor(model: MessageItemModel, key:String): this(
        model.videoTitle,
        key,
        FileUtils2.getFileExtension(model.localPath),
        FileUtils2.getFileLength(model.localPath).toString(),
        FileUtils2.getFileMD5ToString(model.localPath))

    /**
     * Copies the stored fields as they are, so url comes from the item and no key is needed.
     */
    constructor(item:LocalResource):this(item.name,
        item.url,
        item.ext,
        item.size.toString(),
        item.md5)
}
