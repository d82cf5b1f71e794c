/*
 * Builds normal-type tracking points and reports them through PointManager. save reports a point
 * at once. mark and insert form a dwell-time pair: mark stores a point by cls, and insert later
 * finishes it and reports it.
 */
package com.drabelia.mkbase.pointreport.model

import com.drabelia.mkbase.ext.normalizeValues
import com.drabelia.mkbase.pointreport.PointManager
import app.res4.SessionManager2

/***
 * 常规型埋点
 */
class PointNormal(cls: String) : BasePoint(cls) {
    companion object {
        /**
         * Marked points waiting for insert, keyed by cls. Marking the same cls again replaces the
         * earlier point, so its start time is lost.
         */
        private val sPointMap: MutableMap<String, PointNormal> = linkedMapOf()

        @JvmStatic
        @JvmOverloads
        fun save(cls: String, data: PointNormal.() -> Unit = {}) {
            PointNormal(cls).apply {
                data(this)
                PointManager.report(POINT_TYPE_NORMAL, this)
            }
        }

        /***
         * 停留时间型埋点
         * 开始标记一个埋点
         */
        @JvmStatic
        fun mark(cls: String, data: PointNormal.() -> Unit = {}) {
            if (cls.isNotEmpty()) {
                sPointMap[cls] = PointNormal(cls).apply(data)
            }
        }

        /***
         * 停留时间型埋点
         * 结束一个埋点，至此上报一个埋点才是完整的
         * cls要和mark中的cls对应
         */
        @JvmStatic
        fun insert(cls: String, data: PointNormal.() -> Unit = {}) {
            // Does nothing when no mark exists for cls. For example, a point marked at 1000 ms and
            // inserted at 4000 ms gets handle_time 3000 and client_time 4000.
            sPointMap[cls]?.apply {
                //将之前埋点时候计算的时间改成花费时间（耗时）
                this.handle_time = System.currentTimeMillis() - this.client_time
                //重新覆写埋点时间
                this.client_time = System.currentTimeMillis()
                data(this)
                PointManager.report(POINT_TYPE_NORMAL, this)
                sPointMap.remove(cls)
            }
        }
    }

    /**
     * Only when the user id is empty does it fall back to "tea" for role 1, and to "stu"
     * otherwise.
     */
    var login_id: String = SessionManager2.getUserInfo().getUserId().ifEmpty {
        if (SessionManager2.getUserInfo().getRole() == 1) {
            "tea"
        } else {
            "stu"
        }
    }
    var client_time: Long = System.currentTimeMillis()

    //以下为数据区
    var operation_id: String? = null
    var operation_type: String? = null
    var stu_id: String? = null
    var tea_id: String? = null
    var class_id: String? = null
    var handle_time: Long? = null
    var dy_data: Map<String, Any>? = null
        set(value) {
            field = value?.normalizeValues()
        }

    fun putAll(key: String, value: Any?) {
        // Adds or replaces one key and stores "" for null. The assignment goes through the setter,
        // so the merged map is normalized too.
        dy_data = (dy_data ?: emptyMap()) + (key to (value ?: ""))
    }
}
