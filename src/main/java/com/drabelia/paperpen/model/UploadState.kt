/*
 * Enumerates a note's upload states, each with an Int code. Each state maps to predicate helpers,
 * a fixed display label and a color resource for list items.
 */
package com.drabelia.paperpen.model

import com.drabelia.mkbase.ext.ResourceExt
import com.drabelia.paperpen.ColorRes2

/**
 * 笔记的上传状态
 */
enum class UploadState(@JvmField val value: Int) {
    default(0),
    ing(1),
    fail(2),
    success(3),
    ;

    /**
     * 上传未成功：等待上传或上传失败
     */
    fun isUnUpload(): Boolean {
        // Both default and fail count as not uploaded, while ing and success return false.
        return this == default || this == fail
    }

    fun isDefault(): Boolean {
        return this == default
    }

    fun isIng(): Boolean {
        return this == ing
    }

    fun isFail(): Boolean {
        return this == fail
    }

    fun isSuccess(): Boolean {
        return this == success
    }

    fun itemText(): String = when (this) {
        default -> "等待上传"
        ing -> "上传中..."
        fail -> "上传失败"
        success -> "上传成功"
    }

    /**
     * Each call resolves the color through ResourceExt rather than caching it.
     */
    fun itemColor(): Int = when (this) {
        default -> ResourceExt.getColor(ColorRes2.text_black_3)
        ing -> ResourceExt.getColor(ColorRes2.orange)
        fail -> ResourceExt.getColor(ColorRes2.text_red)
        success -> ResourceExt.getColor(ColorRes2.myGreenAccent)
    }
}
