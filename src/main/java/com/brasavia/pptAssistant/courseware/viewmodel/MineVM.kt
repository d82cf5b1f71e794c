/*
 * Holds LiveData state that observers watch: a chapter-mode flag, the net-disk filter both as an
 * Int and as a NetResourceType, and the selected chapter. Each starts with no value until set.
 */
package com.brasavia.pptAssistant.courseware.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brasavia.pptAssistant.courseware.model.NetResourceType
import com.brasavia.pptAssistant.resourcelib.share_select.school.bean.ShareSchoolCacheBean

class MineVM : ViewModel() {
    //章节模式
    val isChapterMode = MutableLiveData<Boolean>()

    //当前网盘筛选的类型
    val typeMode = MutableLiveData<Int>()

    //当前选中的章节
    val chapter = MutableLiveData<ShareSchoolCacheBean>()

    //网盘的筛选类型
    val netDisc = MutableLiveData<NetResourceType>()
}
