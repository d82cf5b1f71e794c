/*
 * Builds relative storage paths for homework uploads, each made from today's date as yyyy/MM/dd
 * plus a freshly generated id, so repeated calls give distinct paths.
 */
package app.homework

import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.NumberUtils
import com.drabelia.mkbase.utils.TimeUtils
import session2.UserInfo

object HomeworkPathBuilder {

    fun buildOcrImagePath(): String {
        val uid = NumberUtils.generateId()
        val userId = UserInfo.getUserId()
        // Result shape: homework/ocrquesimg/<date>/<userId>/android_<id>.jpg.
        return "homework/ocrquesimg/${TimeUtils.getNowString("yyyy/MM/dd")}/${userId}/android_$uid.jpg"
    }

    /**
     * @param extension 文件扩展名
     */
    fun buildFilePath(extension: String?): String {
        val uid = NumberUtils.generateId()

        val filename = StringBuilder()
        // The same id names both the folder and the file, so each upload gets its own folder:
        // homework/<date>/<id>/<id>.<ext>.
        filename.append("homework/")
            .append("${TimeUtils.getNowString("yyyy/MM/dd")}/")
            .append("$uid/")
            .append(uid)
            .append(".${FileUtils2.getFileExtension(extension)}")
        return filename.toString()
    }
}
