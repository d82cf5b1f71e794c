/*
 * Base class for tracking points, holding only the type name cls. The two constants tag a point as
 * work-type or normal-type when it is reported.
 */
package com.drabelia.mkbase.pointreport.model

/**
 * 埋点的基类
 */
open class BasePoint constructor(
    /****
     * 埋点类型名称
     */
    val cls: String
) {
    companion object {
        /****
         * 工作型埋点
         */
        const val POINT_TYPE_WORK = 1

        /****
         * 常规型埋点
         */
        const val POINT_TYPE_NORMAL = 2
    }

    override fun toString(): String {
        return "BasePoint(cls='$cls')"
    }
}
