/*
 * Holds the state of one drawing page: its strokes, pen settings, background picture or web
 * question, and view offsets. pageType picks the list adapter's item type. The pagePicPath and
 * questionInfo setters also rewrite pageType, so whichever assignment comes last decides it.
 * Emptiness is judged only from strokes that are still shown.
 */
package com.brasavia.common.view.graffiti2

import android.text.TextUtils
import androidx.annotation.Keep
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.brasavia.common.utils.ScreenConfig
import java.util.UUID

@Keep
class PageModel() : MultiItemEntity {
    //背景的旋转角度
    var rotate = 0f
        set(value) {
            // Kotlin % keeps the sign, so 450 becomes 90 but -90 stays -90.
            field = value % 360
        }


    //笔的粗细
    var penWidth = 0f


    //支持PT, IMG,WEB,WB_IMg
    var pageType = 0


    /**
     * 翻译X Y坐标
     */
    var translationX = 0f
    var translationY = 0f
    var group: String = NORMAL //隔离

    /**
     * 笔记
     */
    var pageNote = ""
    val wBPath = mutableListOf<DPath>() //原版path
    var penColor = ""
    var penMode = ""
    var imageKey = ""
    var isPrload = true
    var pageSize = ScreenConfig.Size2(0, 0)
    var pagePicPath = ""
        set(value) {
            field = value
            // Any picture assignment marks the page IMG, including the one made inside the String
            // constructor.
            pageType = IMG
        }
    var paperPenRecord = false
    var questionInfo: Pair<String, String>? = null
        set(value) {
            field = value
            pageType = WEB
        }
    var whiteBroadColor = 0


    //----------------------------自定义字段开始----------------------------
    /**
     * 是否是白板 和背景图片有关系
     */
    val isWhiteBoard: Boolean
        get() = TextUtils.isEmpty(pagePicPath) || pageType == PT

    /**
     * 白板种类，不同主题
     */
    var whiteBroadRes = 0

    /**
     * A fresh random id is made for each instance unless it is reassigned.
     */
    var uuid = UUID.randomUUID().toString()

    /**
     * 是否是清除
     */
    val isNone: Boolean
        get() = "none" == penMode

    val isPen: Boolean
        get() = "pen" == penMode

    val isEraser: Boolean
        get() = "eraser" == penMode

    var isZoomMode = false
    override fun getItemType(): Int = pageType

    val isNotEmpty: Boolean
        get() = wBPath.any { it.bShow }

    val isEmpty: Boolean
        get() = !isNotEmpty

    constructor(whiteBroadColor: Int) : this() {
        this.whiteBroadColor = whiteBroadColor
        // Set after the defaults, this replaces any earlier type.
        pageType = PT
    }

    constructor(pagePicPath: String) : this() {
        this.pagePicPath = pagePicPath
        // This must follow the pagePicPath assignment, whose setter would otherwise leave the page
        // as IMG.
        pageType = WB_IMG
    }

    constructor(isZoomMode: Boolean) : this() {
        // pageType stays at its default PT.
        this.isZoomMode = isZoomMode
    }

    companion object {
        const val PT = 0
        const val IMG = 1
        const val WEB = 2
        const val WB_IMG = 3 //白板的图片
        const val NORMAL = "NORMAL"
    }
}
