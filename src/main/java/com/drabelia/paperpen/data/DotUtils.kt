/*
 * Extension helpers on the pen SDK's Dot: classify a dot as pen up, down or move by its type,
 * build a page key from four ids, merge each coordinate through CoordinateRounder, and test
 * whether a dot lies inside a Paper's recorded rectangles.
 */
package com.drabelia.paperpen.data

import util.CoordinateRounder
import com.drabelia.paperpen.model.Paper
import com.tqltech.tqlpencomm.bean.Dot
import kotlinx.coroutines.flow.MutableSharedFlow

// 笔尖抬起
val Dot.isPenUp get() = type == Dot.DotType.PEN_UP

// 笔尖写字
val Dot.isPenDown get() = type == Dot.DotType.PEN_DOWN

/**
 * This function and the property getter would both compile to isPenUp(Dot); JvmName avoids the
 * clash.
 */
@JvmName("penUp")
fun Dot.isPenUp() = isPenUp

@JvmName("penDown")
fun Dot.isPenDown() = isPenDown

val Dot.pageKey get() = pageKey()

/**
 * Ids joined by underscores, e.g. section 1, owner 2, book 3, page 4 give 1_2_3_4.
 */
fun Dot.pageKey(): String {
    return "" + SectionID + "_" + OwnerID + "_" + BookID + "_" + PageID
}

fun Dot.dotX(): Float {
    return CoordinateRounder.combine(x, fx)
}

fun Dot.dotY(): Float {
    return CoordinateRounder.combine(y, fy)
}

/**
 * False when the paper or that rectangle is null; the same holds for each rectangle test below.
 */
fun Dot.inBlackRect(paper: Paper?): Boolean {
    return paper?.recordBlackRect?.contains(dotX(), dotY()) ?: false
}

fun Dot.inLastPageRect(paper: Paper?): Boolean {
    return paper?.recordLastPageRect?.contains(dotX(), dotY()) ?: false
}

fun Dot.inNextPageRect(paper: Paper?): Boolean {
    return paper?.recordNextPageRect?.contains(dotX(), dotY()) ?: false
}

fun Dot.inPauseRect(paper: Paper?): Boolean {
    return paper?.recordPauseRect?.contains(dotX(), dotY()) ?: false
}

fun Dot.inRedRect(paper: Paper?): Boolean {
    return paper?.recordRedRect?.contains(dotX(), dotY()) ?: false
}

fun Dot.inRevokeRect(paper: Paper?): Boolean {
    return paper?.recordRevokeRect?.contains(dotX(), dotY()) ?: false
}

fun Dot.inSaveRect(paper: Paper?): Boolean {
    return paper?.recordSaveRect?.contains(dotX(), dotY()) ?: false
}

fun Dot.inStartRect(paper: Paper?): Boolean {
    return paper?.recordStartRect?.contains(dotX(), dotY()) ?: false
}

fun Dot.inSubmitRect(paper: Paper?): Boolean {
    return paper?.submitRect?.contains(dotX(), dotY()) ?: false
}

// 笔尖移动
val Dot.isPenMove get() = type == Dot.DotType.PEN_MOVE

// 页码在有效范围内
val Dot.isValidPage get() = PageID in 0..125

/**
 * The range is inclusive: PageID 125 counts as valid, while 126 or -1 does not.
 */
@JvmName("validPage")
fun Dot.isValidPage() = isValidPage

/**
 * The dot flows keep every dot (unbounded replay), so tryEmit never drops one.
 */
fun MutableSharedFlow<Dot>.emitDot(dot: Dot) = tryEmit(dot)
