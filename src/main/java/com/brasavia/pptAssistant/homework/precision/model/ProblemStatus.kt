package com.brasavia.pptAssistant.homework.precision.model

// 习题状态
enum class ProblemStatus {
    /**
     * NONE is the default state; the other two record an explicit mark or unmark.
     */
    NONE,           // 空
    SETPROBLEM,     // 标记为习题
    UNSETPROBLEM    // 取消标记为习题
}
