/*
 * Shares offline pen-data state across screens: a replayed dot flow plus LiveData for upload state
 * and progress, which clearDotData returns to their defaults.
 */
package com.drabelia.paperpen.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drabelia.paperpen.model.Paper
import com.drabelia.paperpen.model.UploadState
import com.tqltech.tqlpencomm.bean.Dot
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * 离线笔迹数据相关
 */
class PenOfflineDataVM : ViewModel() {
    companion object {
        val penOffLineDataState = MutableLiveData(UploadState.default)
        val penOffLineDataProgress = MutableLiveData(0)

        fun clearDotData() {
            penDataFlow.resetReplayCache()
            // postValue lets this run off the main thread; observers see the reset state later, on
            // the main thread.
            penOffLineDataState.postValue(UploadState.default)
            penOffLineDataProgress.postValue(0)
        }

        //离线笔迹
        val penDataFlow = MutableSharedFlow<Dot>(replay = Int.MAX_VALUE)
    }

    var currentPaper: Paper? = null

    fun clearPaperInfo() {
        currentPaper = null
    }
}
