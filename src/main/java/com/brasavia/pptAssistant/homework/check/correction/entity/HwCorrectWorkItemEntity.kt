/*
 * Pairs a student record with one of its correction resources and a list position, as item type 2.
 * The three eqs methods compare another item's question id, student info id or student
 * signatureKey with this one's, and getCheckImageKey builds an upload key.
 */
package com.brasavia.pptAssistant.homework.check.correction.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.TimeUtils
import java.util.UUID

class HwCorrectWorkItemEntity(
    val student: HwCorrectWorkStuEntity,
    val res: HwCorrectResEntity,
    val position: Int
) : MultiItemEntity {
    override fun getItemType(): Int = 2

    fun eqsQues(data: HwCorrectWorkItemEntity?) =
        student.question.queId == data?.student?.question?.queId

    fun eqsStu(data: HwCorrectWorkItemEntity?) =
        student.stuInfo.id == data?.student?.stuInfo?.id

    fun eqsStudent(data: HwCorrectWorkItemEntity?) =
        student.signatureKey() == data?.student?.signatureKey()

    /**
     * 批改图片上传路径
     */
    fun getCheckImageKey(localPath: String): String {
        val yearMonthDay = TimeUtils.getNowString("yyyy/MM/dd")
        val shwId = student.shwId
        // The key has the form homework/<yyyy/MM/dd>/<shwId, or the literal "shwId" if it is
        // empty>/<random UUID>_<millis>_android.<suffix of localPath>, so each call gives a fresh
        // name.
        return "homework/$yearMonthDay/${shwId.ifEmpty { "shwId" }}/" +
                "${UUID.randomUUID()}_${System.currentTimeMillis()}_android.${FileUtils2.getFileSuffix(localPath)}"
    }
}
