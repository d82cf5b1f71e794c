/*
 * Turns work-analysis notifications into HTTP fetches and shares the latest results with
 * registered listeners. startObserving must run first: it registers the listener, sets the current
 * work id and, when the work changes, resets the three cached responses. dispatchEvent then pushes
 * events into a subject. The like, answer and group pipelines each keep one event per second,
 * fetch on the io scheduler without cache, and on the main thread store the result and notify
 * every listener. The query methods read answerStatistics.calcMap, keyed by user id, so they
 * reflect only the last answer fetch.
 */
package com.brasavia.launcher.theinteraction.analysis

import com.brasavia.launcher.theinteraction.analysis.model.AnswerStatistics
import com.brasavia.launcher.theinteraction.analysis.model.GroupResponse
import com.brasavia.launcher.theinteraction.analysis.model.LikeResponse
import com.brasavia.pptAssistant.connect.NsConnectHelper
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.utils.LogUtils

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject

import java.util.LinkedList
import java.util.concurrent.TimeUnit

object StuStatisticsHelper {

    /**
     * @property action 动作
     * @property url 请求路径
     */
    class StatisticsEvent(val workId: String, val action: String, path: String) {
        /**
         * The url is resolved once, when the event is built; with no current model it is an empty
         * string.
         */
        val url = NsConnectHelper.currentModel?.getStudentStatisticsUrl(workId, path).orEmpty()
    }

    /**
     * Receives the events sent by dispatchEvent; each of the three pipelines in init filters it by
     * action.
     */
    private val subject = PublishSubject.create<StatisticsEvent>()

    /**
     * Callbacks on these listeners run on the main thread; startObserving adds to the list and
     * removeListener removes from it.
     */
    val listeners = LinkedList<AnalysisListener>()

    var answerStatistics = AnswerStatistics()
        private set

    var likeResponse = LikeResponse()
        private set

    var groupResponse = GroupResponse()
        private set

    /**
     * Set by startObserving; dispatchEvent and the answer pipeline drop anything that carries a
     * different work id.
     */
    private var currentWorkId = ""

    init {
        //点赞
        val likeTemp = LikeResponse()
        // Only the newest like event in each one-second window is fetched: events at 0.1s, 0.5s
        // and 0.9s yield one request, for the 0.9s event.
        subject.filter {
            it.action == "stu_likeds"
        }.throttleLast(1, TimeUnit.SECONDS)
            .observeOn(Schedulers.io())
            .flatMap {
                // flatMap lets overlapping requests all deliver, in the order they complete; a
                // failed request delivers the empty likeTemp instead.
                MkHttp.request(it.url)
                    .setCache(false)
                    .asParser(LikeResponse::class.java)
                    .onErrorReturnItem(likeTemp)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                invokeOnLike(it)
            }

        //学生答案
        subject.filter {
            // Answers use switchMap, so a newer event cancels a request still in flight. Each
            // result is tagged with its work id, and one for work A that arrives after
            // startObserving(B) is filtered out. Failed requests emit nothing.
            it.action == "stu_answers"
        }.throttleLast(1, TimeUnit.SECONDS)
            .observeOn(Schedulers.io())
            .switchMap { event ->
                MkHttp.request(event.url)
                    .setCache(false)
                    .asParser(AnswerStatistics::class.java)
                    .map { event.workId to it }
                    .onErrorResumeNext(Observable.empty<Pair<String, AnswerStatistics>>())
            }
            .observeOn(AndroidSchedulers.mainThread())
            .filter { it.first == currentWorkId }
            .subscribe {
                invokeOnAnswer(it.second)
            }

        //分组答案
        val groupTemp = GroupResponse()
        subject.filter {
            it.action == "grouplist"
        }.throttleLast(1, TimeUnit.SECONDS)
            .observeOn(Schedulers.io())
            .flatMap {
                // As with likes, overlapping requests all deliver, and a failed group request
                // delivers the empty groupTemp.
                MkHttp.request(it.url)
                    .setCache(false)
                    .asParser(GroupResponse::class.java)
                    .onErrorReturnItem(groupTemp)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                invokeOnGroup(it)
            }
    }

    private fun invokeOnLike(bean: LikeResponse) {
        // The cache is replaced before listeners run, so a listener that reads likeResponse sees
        // the new data.
        likeResponse = bean
        listeners.forEach { it.onLikeResponse(likeResponse) }
    }

    private fun invokeOnAnswer(bean: AnswerStatistics) {
        answerStatistics = bean
        listeners.forEach { it.onAnswerStatistics(answerStatistics) }
    }

    private fun invokeOnGroup(bean: GroupResponse) {
        groupResponse = bean
        listeners.forEach { it.onGroupResponse(groupResponse) }
    }

    /** 获取显示id */
    fun getShowId(userId: String) = answerStatistics.calcMap[userId]?.answerinfo?.shwId

    /** 是否已经举手 */
    fun hasRaisedHand(userId: String) = answerStatistics.calcMap[userId]?.answerinfo?.anss?.any { it.raiseHands == 1 } == true

    /** 是否已经订正 */
    fun hasCorrection(userId: String) = !answerStatistics.calcMap[userId]?.correctinfo?.correction_stuid.isNullOrEmpty()

    /** 判断是否存在学生数据 */
    fun hasUserStatistics(userId: String) = answerStatistics.calcMap.containsKey(userId)

    /** workId: 作业id action: 消息类型 path:数据文件相对路径 **/
    fun dispatchEvent(workId: String, action: String, path: String) {
        // Events are dropped without notice when no listener is registered or the work id differs
        // from the one given to startObserving.
        if (listeners.isNotEmpty() && currentWorkId == workId) {
            subject.onNext(StatisticsEvent(workId, action, path))
        }
    }

    fun removeListener(listener: AnalysisListener?) {
        if (listeners.contains(listener)) {
            listeners.remove(listener)
        }
    }

    fun startObserving(workId: String, listener: AnalysisListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
        // The caches are reset only when the work changes, so observing the same work again keeps
        // the last results readable at once.
        if (currentWorkId != workId) {
            answerStatistics = AnswerStatistics()
            likeResponse = LikeResponse()
            groupResponse = GroupResponse()
        }
        currentWorkId = workId
        LogUtils.log("StuStatisticsHelper", "开始监听 workId = $workId 作业分析")
    }

    /**
     * All three callbacks run on the main thread, after the matching cached property has been
     * updated.
     */
    interface AnalysisListener {
        /** 答案信息回调 StuStatisticsHelper.answerStatistics/.likeResponse拿到缓存数据 **/
        fun onAnswerStatistics(response: AnswerStatistics)

        fun onLikeResponse(response: LikeResponse)

        fun onGroupResponse(response: GroupResponse)
    }
}
