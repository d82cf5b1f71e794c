/*
 * Describes one attachment with its server metadata; only file_url is needed to construct one, so
 * marker entries such as DocBean("add") carry nothing else.
 */
package com.brasavia.pptAssistant.homework.create.custom.bean

import com.renmenex.mango.model.MultiplexImage

class DocBean(var file_url: String) {

    /**
     * When non-empty, shown in place of the server URL for a file not yet uploaded.
     */
    var localPath: String = ""
    var result_url: String = ""
    var create_time: String = ""
    var title: String = ""
    var file_ext: String = ""
    var img_url: String = ""
    var file_md5: String = ""
    var id: String = ""
    var convert_count: Int = 0
    var convert_state: Int = 0
    var file_size: Int = 0
    var file_type: Int = 0
    var img_count: Int = 0
    var iscloud: Int = 0
    var isdelete: Int = 0
    var rtype: Int = 0
    var sortNum: Int = 0
    var time_length: Int = 0
    var isQuestion: Boolean = false
    var imageList: MutableList<MultiplexImage> = mutableListOf()
    var cachePath: String = ""

}
