/*
 * Decides whether the homework entry should be offered by chaining checks. The user must hold a
 * role of type 2, and the shared subject list must contain lessons; only then is the first page of
 * the teacher's homework list queried for any rows. Two static flags cache the outcome, so a
 * repeat call can skip the role request or the homework request. refreshEntry clears both flags,
 * runs the full chain tied to a lifecycle owner, and stores the final result in hasHomework.
 */
package com.brasavia.pptAssistant.homework;

import androidx.lifecycle.LifecycleOwner;

import com.brasavia.pptAssistant.homework.create.send.bean.UserRoleDataBean;
import com.brasavia.pptAssistant.homework.entity.HomeWorkSentEntity;
import com.brasavia.pptAssistant.fenlelio.FenleLioManger;
import com.drabelia.mkbase.http.MkHttp;
import com.drabelia.mkbase.http.PageList;
import com.drabelia.mkbase.utils.RxSchedulers;
import com.rxjava.rxlife.RxLife;

import java.util.List;

import api.ApiUrls;
import session2.UserInfo;

import io.reactivex.Observable;

public class HomeWorkEntryChecker {
    public static boolean lessonsAvailable;
    public static boolean hasHomework;

    /**
     * When lessonsAvailable is already true, the role request is skipped and true goes straight
     * into checkLessons, which still rereads the subject list.
     */
    public static Observable<Boolean> checkEntryAvailable() {
        return (lessonsAvailable ? Observable.just(true) :
                MkHttp.get(ApiUrls.getUserRole())
                        .checkParam("userId", UserInfo.getUserId())
                        .checkParam("roleType", "2")
                        .asList(UserRoleDataBean.class)
                        .compose(RxSchedulers.applySchedulers())
                        .flatMap(HomeWorkEntryChecker::hasUserRoles))
                .flatMap(HomeWorkEntryChecker::checkLessons);
    }

    public static void refreshEntry(LifecycleOwner owner) {
        lessonsAvailable = false;
        hasHomework = false;
        // The subscription is bound to the owner through RxLife, so it ends with the owner's
        // lifecycle.
        checkEntryAvailable()
                .as(RxLife.as(owner))
                .subscribe(HomeWorkEntryChecker::setHasHomework,
                        HomeWorkEntryChecker::onCheckFailed);
    }

    private static Observable<Boolean> hasUserRoles(List<UserRoleDataBean> roles) {
        return Observable.just(!roles.isEmpty());
    }

    private static Observable<Boolean> hasPendingHomework(PageList<HomeWorkSentEntity> homeWorkListModels) {
        return Observable.just(homeWorkListModels.getTotal_rows() > 0);
    }

    private static Observable<Boolean> checkLessons(Boolean hasRole) {
        // Also caches the result, so the next checkEntryAvailable skips the role request. An empty
        // lessons list makes it false even when a role exists.
        lessonsAvailable = FenleLioManger.INSTANCE.getSubjectListLiveData().getValue()
                .getLessonsSubjectList().size() != 0 && hasRole;
        if (!lessonsAvailable) {
            return Observable.just(false);
        }
        // A cached true skips the homework request; otherwise only the total row count of the
        // first page decides the answer.
        return hasHomework ? Observable.just(true) :
                MkHttp.get(ApiUrls.getTeaHomeWorkList())
                        .checkParam("userId", UserInfo.getUserId())
                        .checkParam("state",String.valueOf(5))
                        .checkParam("howorkType", "2")
                        .checkParam("page", String.valueOf(1))
                        .checkParam("limit", String.valueOf(5))
                        .asPageList(HomeWorkSentEntity.class)
                        .compose(RxSchedulers.applySchedulers())
                        .flatMap(HomeWorkEntryChecker::hasPendingHomework);
    }

    /**
     * Receives false also when lessons are unavailable, since checkLessons then emits false.
     */
    private static void setHasHomework(Boolean hasHomework) {
        HomeWorkEntryChecker.hasHomework = hasHomework;
    }

    /**
     * Clearing the flag forces the role request on the next check; hasHomework keeps the false
     * that refreshEntry set.
     */
    private static void onCheckFailed(Throwable t) {
        lessonsAvailable = false;
    }
}
