/*
 * Rx flatMap step that passes a file path on unchanged only when a local file exists at it;
 * otherwise it logs the doc's local path and emits an error, which ends the stream for that doc.
 */
package com.brasavia.pptAssistant.homework.create.custom

import com.brasavia.pptAssistant.homework.create.custom.bean.DocBean
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.LogUtils
import io.reactivex.Observable
import io.reactivex.ObservableSource

class CheckLocalFileExists(private val docBean: DocBean) :
    Function1<String, ObservableSource<out String>> {
    override fun invoke(s: String): ObservableSource<out String> {
        return if (FileUtils2.isFileExist(s)) Observable.just(s) else {
            LogUtils.error(
                String.format(
                    "上传%s资源，本地文件不存在。路径为%s",
                    if (docBean.isQuestion) "题目" else "答案",
                    docBean.localPath
                )
            )
            // The message names question or answer and the doc's sortNum, so an answer with
            // sortNum 3 reports that answer resource 3 does not exist.
            val msg =
                String.format("%s第%s个资源不存在", if (docBean.isQuestion) "题目" else "答案", docBean.sortNum)
            Observable.error(Exception(msg))
        }
    }

}
