/*
 * Gathers one student's pen strokes across several pages for a single upload task. Papers are
 * registered through getOrPut, keyed by codeKey. addDot looks up the target page by the dot's
 * pageKey, so a page must be registered before its dots arrive; dots for unknown pages are
 * dropped. addDot also repairs the dot stream so that every stroke starts with PEN_DOWN and ends
 * with PEN_UP. The task-level getters are recomputed on each read from the papers, and the scalar
 * ones take their value from the first paper in insertion order.
 */
package com.drabelia.paperpen.model

import androidx.annotation.Keep
import com.drabelia.paperpen.data.isPenDown
import com.drabelia.paperpen.data.isPenMove
import com.drabelia.paperpen.data.isPenUp
import com.drabelia.paperpen.data.pageKey
import com.drabelia.mkbase.utils.GsonUtil
import com.tqltech.tqlpencomm.bean.Dot

//笔数据模块
@Keep
class PenDataModel {

    //学生信息
    var student = CorrectStudent()

    //试卷容器
    val papers = mutableMapOf<String, Paper>()

    //上传进度
    var uploadProgress = 0

    //上传状态
    var uploadState = UploadState.default

    //选中的页数
    var selectIndex = -1

    fun addDot(dot: Dot) {
        val paper = papers[dot.pageKey]
        val temp = paper?.dotPath
        // On a null or empty path, only a pen-down dot can start the path; moves or ups that
        // arrive first are discarded.
        if (temp.isNullOrEmpty()) {
            if (dot.isPenDown) {
                temp?.add(dot)
            }
        } else {
            if (dot.isPenDown) {
                when {
                    temp.last().isPenUp -> {
                        temp.add(dot)
                    }
                    // A new pen-down while a stroke is open closes it: a copy of the last dot is
                    // appended as PEN_UP.
                    temp.last().isPenDown || temp.last().isPenMove -> {
                        // The JSON round-trip produces a separate Dot, so setting its type leaves
                        // the stored last dot unchanged.
                        val penUp = GsonUtil.fromJson(GsonUtil.toJson(temp.last()), Dot::class.java)
                        penUp.type = Dot.DotType.PEN_UP
                        temp.add(penUp)
                        temp.add(dot)
                    }
                    else -> {}
                }
            } else if (dot.isPenMove || dot.isPenUp) {
                // For example, if the path ends in UP and a MOVE arrives, the path gains a
                // PEN_DOWN copy of that MOVE and then the MOVE itself; a second UP in a row is
                // handled the same way.
                when {
                    temp.last().isPenUp -> {
                        // A copy of the dot is appended as PEN_DOWN to open the new stroke.
                        val penDown = GsonUtil.fromJson(GsonUtil.toJson(dot), Dot::class.java)
                        penDown.type = Dot.DotType.PEN_DOWN
                        temp.add(penDown)
                        temp.add(dot)
                    }
                    temp.last().isPenDown || temp.last().isPenMove -> {
                        temp.add(dot)
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * When a paper with the same codeKey already exists, that existing instance is returned and
     * the argument is ignored, so the first registration wins.
     */
    fun getOrPut(paper: Paper): Paper {
        val temp = papers[paper.codeKey]
        if (temp == null) {
            papers[paper.codeKey] = paper
        }
        return temp ?: paper
    }

    //上传任务标题
    var title: String = ""
        get() {
            // The result is rebuilt on each read: the user name, two spaces, then each page label
            // joined with a full-width comma, in map insertion order.
            field = student.userName + "  " + papers.map { "${it.value.pageIndex}页" }.joinToString("，")
            return field
        }
        private set

    //任务id
    var relationId: String = ""
        get() {
            // mutableMapOf keeps insertion order, so the first paper passed to getOrPut supplies
            // this value. Later papers are assumed to share it and are not checked.
            field = if (papers.values.isEmpty()) "" else papers.values.first().relationId
            return field
        }
        private set

    //任务类型
    var relationType: Int = 0
        get() {
            field = if (papers.values.isEmpty()) 0 else papers.values.first().relationType
            return field
        }
        private set

    //usebookId
    var bookId: Int = 0
        get() {
            field = if (papers.values.isEmpty()) 0 else papers.values.first().bookId
            return field
        }
        private set

    //笔书写时长
    var hwDuration = 0
        get() {
            field = if (papers.values.isEmpty()) 0 else papers.values.first().hwDuration
            return field
        }
}
