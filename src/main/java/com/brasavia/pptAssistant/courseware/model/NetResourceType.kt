/*
 * Describes resource-type filter entries and holds fixed lists of them for different resource
 * screens. Each entry pairs a display title with an extension key from the companion constants, an
 * app-type code and an optional drawable. In every list, each level-1 entry carries an icon and no
 * level-2 entry does. The lists are built once in the companion object and shared by all readers.
 */
package com.brasavia.pptAssistant.courseware.model

import res.R

/**
 * Omitted arguments default to an empty ext, appType 0 and icon 0; since 0 is not a valid Android
 * resource id, level-2 entries have no drawable.
 */
class NetResourceType(val typeLevel: Int,
                      val title: String,
                      val ext: String = "",
                      val appType: Int = 0,
                      val icon: Int = 0) {

    /**
     * Returns typeLevel unchanged, so both names always agree.
     */
    val level: Int
        get() = typeLevel

    companion object {
        const val TYPE_LEVEL_1 = 1
        const val TYPE_LEVEL_2 = 2
        /**
         * Shared by several titles in the lists, so ext alone does not identify an entry; title or
         * appType tells them apart.
         */
        const val EXT_ALL = "all"
        const val EXT_IMAGE = "image"
        const val EXT_PDF = "pdf"
        const val EXT_WORD = "word"
        const val EXT_EXCEL = "excel"
        const val EXT_PPT = "ppt"
        const val EXT_MUSIC = "music"
        const val EXT_VIDEO = "video"
        const val EXT_MIC = "mic"
        const val EXT_OTHER = "other"
        /**
         * Unlike the other keys, this one starts with a capital letter, so any exact string match
         * must keep that case.
         */
        const val EXT_WhiteBoard = "Whiteboard"
        /**
         * Used only by the "课堂活动" entry in schoolNetRes; the other lists give that entry "" or
         * EXT_ALL.
         */
        const val EXT_H5 = "h5res"
        /**
         * Opens with a level-1 entry that has appType -1 and an icon. Here "微课" is a level-2 entry
         * keyed EXT_ALL, and "课堂活动" is the only entry with appType 1.
         */
        val default: List<NetResourceType> = listOf(
                NetResourceType(TYPE_LEVEL_1, "文件资料", EXT_ALL, -1, R.drawable.desk_control),
                NetResourceType(TYPE_LEVEL_2, "PPT", EXT_PPT),
                NetResourceType(TYPE_LEVEL_2, "PDF", EXT_PDF),
                NetResourceType(TYPE_LEVEL_2, "Word", EXT_WORD),
                NetResourceType(TYPE_LEVEL_2, "图片", EXT_IMAGE),
                NetResourceType(TYPE_LEVEL_2, "音频", EXT_MUSIC),
                NetResourceType(TYPE_LEVEL_2, "课堂活动", "", 1),
                NetResourceType(TYPE_LEVEL_2, "其他", EXT_OTHER),
                NetResourceType(TYPE_LEVEL_2, "微课", EXT_ALL),
                NetResourceType(TYPE_LEVEL_2, "白板", EXT_WhiteBoard)
        )
        /**
         * All entries are level 2 and the first is "全部" with EXT_ALL. The list has no level-1
         * entry and no icon, and only "课堂活动" has appType 1.
         */
        val default2: List<NetResourceType> = listOf(
                NetResourceType(TYPE_LEVEL_2, "全部", EXT_ALL),
                NetResourceType(TYPE_LEVEL_2, "PPT", EXT_PPT),
                NetResourceType(TYPE_LEVEL_2, "PDF", EXT_PDF),
                NetResourceType(TYPE_LEVEL_2, "Word", EXT_WORD),
                NetResourceType(TYPE_LEVEL_2, "图片", EXT_IMAGE),
                NetResourceType(TYPE_LEVEL_2, "音频", EXT_MUSIC),
                NetResourceType(TYPE_LEVEL_2, "Excel", EXT_EXCEL),
                NetResourceType(TYPE_LEVEL_2, "课堂活动", "", 1),
                NetResourceType(TYPE_LEVEL_2, "其他", EXT_OTHER)
        )
        /**
         * Has three level-1 entries: a leading one with appType -1, and "微课" and "板书" at the end
         * with appType 0. "课堂活动" uses EXT_ALL here, not "".
         */
        val myNetRes: List<NetResourceType> = listOf(
                NetResourceType(TYPE_LEVEL_1, "文件夹", EXT_ALL, -1, R.drawable.desk_control),
                NetResourceType(TYPE_LEVEL_2, "全部格式", EXT_ALL, -1),
                NetResourceType(TYPE_LEVEL_2, "PPT", EXT_PPT),
                NetResourceType(TYPE_LEVEL_2, "Word", EXT_WORD),
                NetResourceType(TYPE_LEVEL_2, "PDF", EXT_PDF),
                NetResourceType(TYPE_LEVEL_2, "图片", EXT_IMAGE),
                NetResourceType(TYPE_LEVEL_2, "音频", EXT_MUSIC),
                NetResourceType(TYPE_LEVEL_2, "Excel", EXT_EXCEL),
                NetResourceType(TYPE_LEVEL_2, "课堂活动", EXT_ALL,1),
                NetResourceType(TYPE_LEVEL_2, "其他", EXT_OTHER),
                NetResourceType(TYPE_LEVEL_1, "微课", EXT_ALL, 0, R.drawable.title_scan),
                NetResourceType(TYPE_LEVEL_1, "板书", EXT_WhiteBoard, 0, R.drawable.ppt_shiwuzhtai)
        )
        /**
         * Has no leading level-1 entry. Every entry passes appType -1 except "课堂活动", which uses 1
         * and EXT_H5.
         */
        val schoolNetRes: List<NetResourceType> = listOf(
                NetResourceType(TYPE_LEVEL_2, "全部格式", EXT_ALL, -1),
                NetResourceType(TYPE_LEVEL_2, "PPT", EXT_PPT, -1),
                NetResourceType(TYPE_LEVEL_2, "Word", EXT_WORD, -1),
                NetResourceType(TYPE_LEVEL_2, "PDF", EXT_PDF, -1),
                NetResourceType(TYPE_LEVEL_2, "图片", EXT_IMAGE, -1),
                NetResourceType(TYPE_LEVEL_2, "音频", EXT_MUSIC, -1),
                NetResourceType(TYPE_LEVEL_2, "Excel", EXT_EXCEL, -1),
                NetResourceType(TYPE_LEVEL_2, "课堂活动", EXT_H5,1),
                NetResourceType(TYPE_LEVEL_2, "其他", EXT_OTHER, -1),
                NetResourceType(TYPE_LEVEL_1, "微课", EXT_ALL, -1, R.drawable.title_scan),
                NetResourceType(TYPE_LEVEL_1, "板书", EXT_WhiteBoard, -1, R.drawable.ppt_shiwuzhtai)
        )
        /**
         * "微课" is a level-2 entry keyed EXT_VIDEO. The list has no level-1 entry, and "其他" keeps
         * the default appType 0.
         */
        val schoolBK: List<NetResourceType> = listOf(
                NetResourceType(TYPE_LEVEL_2, "全部格式", EXT_ALL, -1),
                NetResourceType(TYPE_LEVEL_2, "PPT", EXT_PPT, -1),
                NetResourceType(TYPE_LEVEL_2, "Word", EXT_WORD, -1),
                NetResourceType(TYPE_LEVEL_2, "PDF", EXT_PDF, -1),
                NetResourceType(TYPE_LEVEL_2, "图片", EXT_IMAGE, -1),
                NetResourceType(TYPE_LEVEL_2, "音频", EXT_MUSIC, -1),
                NetResourceType(TYPE_LEVEL_2, "Excel", EXT_EXCEL, -1),
                NetResourceType(TYPE_LEVEL_2, "微课", EXT_VIDEO, -1),
                NetResourceType(TYPE_LEVEL_2, "课堂活动", "", 1),
                NetResourceType(TYPE_LEVEL_2, "其他", EXT_OTHER)

        )
        /**
         * Matches schoolBK entry for entry, plus a trailing level-1 "板书" entry with appType -1 and
         * an icon.
         */
        val SynBK: List<NetResourceType> = listOf(
                NetResourceType(TYPE_LEVEL_2, "全部格式", EXT_ALL, -1),
                NetResourceType(TYPE_LEVEL_2, "PPT", EXT_PPT, -1),
                NetResourceType(TYPE_LEVEL_2, "Word", EXT_WORD, -1),
                NetResourceType(TYPE_LEVEL_2, "PDF", EXT_PDF, -1),
                NetResourceType(TYPE_LEVEL_2, "图片", EXT_IMAGE, -1),
                NetResourceType(TYPE_LEVEL_2, "音频", EXT_MUSIC, -1),
                NetResourceType(TYPE_LEVEL_2, "Excel", EXT_EXCEL, -1),
                NetResourceType(TYPE_LEVEL_2, "微课", EXT_VIDEO, -1),
                NetResourceType(TYPE_LEVEL_2, "课堂活动", "", 1),
                NetResourceType(TYPE_LEVEL_2, "其他", EXT_OTHER),
                NetResourceType(TYPE_LEVEL_1, "板书", EXT_WhiteBoard, -1, R.drawable.ppt_shiwuzhtai)
        )
    }
}
