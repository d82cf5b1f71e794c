/*
 * Holds the word-homework selection that screens share through LiveData: a cached book, the list
 * of question types, and each type's chosen lessons, words and score. loadPreview fills the type
 * list from WordAPI. The add, remove, clear and score methods then change those Type objects in
 * place, which does not make the LiveData notify its observers. After most of these changes,
 * syncSnapshot copies the current list into typeSnapshot. loadWordCatch separately decodes a
 * cached book into bookLiveData.
 */
package com.brasavia.pptAssistant.homework.word

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brasavia.pptAssistant.homework.word.model.BookInfoModel.BookBean
import com.brasavia.pptAssistant.homework.word.model.WordModel
import com.brasavia.pptAssistant.homework.word.model.WordModel.Type
import com.brasavia.pptAssistant.homework.word.model.WordModel.Word
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.SpUtils
import session2.UserInfo

class WordVM : ViewModel() {

    private val cacheKey = "WORD_TEMP"

    private val bookLiveData = MutableLiveData<BookBean>()

    fun getBookLiveData(): MutableLiveData<BookBean> = bookLiveData

    private val refreshLiveData = MutableLiveData<Boolean>()

    fun getFlagLiveData() = refreshLiveData

    //当前的列表

    private val typesLiveData = MutableLiveData<MutableList<Type>>()

    fun getTypesLiveData() = typesLiveData

    /**
     * Upper limit exposed through getMaxWords; nothing in this class checks word counts against
     * it.
     */
    private val maxWords = 500

    fun getMaxWords() = maxWords

    //更新资源之后的地址
    private val urlLiveData = MutableLiveData<String>()

    fun getUrlLiveData() = urlLiveData

    /**
     * Lists the same Type objects as typesLiveData, not copies, so in-place edits show in both;
     * syncSnapshot only refreshes which objects it holds.
     */
    private val typeSnapshot = mutableListOf<WordModel.Type>()

    /**
     * Decodes the catch_list JSON from the common cache into a BookBean, falling back to an empty
     * BookBean when decoding gives null; failures are only logged.
     */
    fun loadWordCatch() {
        viewModelScope.launchWithCatch({
            val res = WordAPI.getCommonCache().catch_list
            val bean = GsonUtil.jsonToBean(res, BookBean::class.java) ?: BookBean()
            bookLiveData.postValue(bean)
        }, {
            LogUtils.log("getWordCatch error", it.toJson())
        })
    }

    fun loadPreview() {
        viewModelScope.launchWithCatch({
            // Empties the list before the request, so observers see nothing while loading;
            // assigning value directly relies on this coroutine running on the main thread.
            typesLiveData.value = mutableListOf()
            val tmpList = WordAPI.getWordTypes()
            val typeList = mutableListOf<Type>()
            // Each fetched type becomes a fresh Type with no lessons, keeping the server's id,
            // title and score.
            tmpList.forEachIndexed { index, it ->
                typeList.add(Type().apply {
                    id = it.queTypeId
                    lessonIds = mutableListOf()
                    title = it.title
                    score = it.score
                })
            }
            typesLiveData.value = typeList
            syncSnapshot()
        }, {
            LogUtils.log("getWordCatch error", it.toJson())
        })
    }

    /**
     * Only the type with the matching id changes; nothing checks for duplicates, so adding the
     * same lesson twice adds its id and words again.
     */
    fun addLessonWords(lessonId: String, typeId: Int, words: ArrayList<Word>) {
        typesLiveData.value?.forEach type@{
            if (typeId == it.id) {
                it.lessonIds.add(lessonId)
                it.words.addAll(words)
            }
        }
        syncSnapshot()
    }


    /**
     * Adds the word to every type that already lists the lesson, so one word can end up in several
     * types.
     */
    fun addWord(lessonId: String, word: Word) {
        typesLiveData.value?.forEach type@{
            if (it.lessonIds.contains(lessonId)) {
                it.words.add(word)
            }
        }
    }

    fun setTypeScore(typeId: Int, score: Float) {
        typesLiveData.value?.forEach {
            if (typeId == it.id) {
                it.score = score
            }
        }
        syncSnapshot()
    }

    /**
     * Sets every type back to score 1 and replaces its words and lessons with new empty lists
     * rather than clearing the old ones.
     */
    fun resetScores() {
        typesLiveData.value?.forEach {
            it.score = 1f
            it.words = mutableListOf()
            it.lessonIds = mutableListOf()
        }
        syncSnapshot()
    }


    fun clearCache() {
        // The preferences file name is the cache key followed by the current user id, so only this
        // user's cache is wiped.
        SpUtils.getInstance(cacheKey + UserInfo.getUserId()).clear()
    }

    fun clearType(queTypeId: Int) {
        typesLiveData.value?.forEach {
            if (queTypeId == it.id) {
                it.words = mutableListOf()
                it.lessonIds = mutableListOf()
            }
        }
        syncSnapshot()
    }

    /**
     * In the matching type, drops the words whose lessonId equals the lesson, then the id itself;
     * remove deletes only the first occurrence if the id was added twice.
     */
    fun removeLesson(lessonId: String, typeId: Int) {
        typesLiveData.value?.forEach {
            if (typeId == it.id) {
                it.words.removeAll { w -> w.lessonId == lessonId }
                it.lessonIds.remove(lessonId)
            }
        }
        syncSnapshot()
    }

    /**
     * Removes the word from every type that lists the lesson, whichever lesson the word was added
     * under.
     */
    fun removeWordFromLesson(lessonId: String, wordId: String) {
        typesLiveData.value?.forEach {
            if (it.lessonIds.contains(lessonId)) {
                it.words.removeAll { word -> word.id == wordId }
            }
        }
        syncSnapshot()
    }

    /**
     * Uses an explicit iterator so matches can be removed during the walk; a type left with no
     * words also loses its lesson ids, e.g. removing the only word of a one-lesson type empties
     * both lists.
     */
    fun removeWordById(wordId: String) {
        typesLiveData.value?.forEach { type ->
            val iterator = type.words.iterator()
            while (iterator.hasNext()) {
                if (iterator.next().id == wordId) {
                    iterator.remove()
                }
            }
            if (type.words.isEmpty()) {
                type.lessonIds = mutableListOf()
            }
        }
        syncSnapshot()
    }


    /**
     * Does nothing while the type list is null; otherwise replaces the snapshot's contents with
     * the current list's elements.
     */
    fun syncSnapshot() {
        typesLiveData.value?.let {
            typeSnapshot.clear()
            typeSnapshot += it
        }
    }
}
