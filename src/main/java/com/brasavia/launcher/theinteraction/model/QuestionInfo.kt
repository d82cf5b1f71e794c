/*
 * Plain holder for a work id, a big id and a student list.
 */
package com.brasavia.launcher.theinteraction.model

/**
 * 题目信息
 */
class QuestionInfo {
    var workId: String = ""
    var bigId: String = ""
    var stuList: List<String> = emptyList()
}
