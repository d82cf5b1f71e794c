package com.brasavia.pptAssistant.homework

/** 本次运行中已发出的作业种类 */
object HomeWorkFlags {
    /** 已作为备课组长发出作业 */
    @JvmStatic
    var leaderHomeWorkSent = false

    /** 已发出教研作业 */
    @JvmStatic
    var researchWorkSent = false
}
