/*
 * Plain record of one operation: ids, type, a payload string and a timestamp, all mutable and
 * defaulting to an empty string or zero.
 */
package com.drabelia.mkwebview.model

class PointJs {
  var operationId: String = ""                     //操作唯一标识
  var operationType: String = ""                   //操作Type
  var data: String = ""                            //具体数据
  var handleTime: Long = 0L                        //操作时间
  var teaId: String = ""                           //老师ID
  var stuId: String = ""                           //学生ID
  var classId: String = ""                         //班级ID
  var cls: String = ""
}
