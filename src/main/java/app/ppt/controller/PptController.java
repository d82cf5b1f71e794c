/*
 * Tracks one PPT presentation session on the connected device, held in a lazily created singleton
 * that all callers share. connectAndStart sends the open command, sets the accepting flag and
 * starts a 15-second timer. If startPpt arrives while the flag is still set, it builds the page
 * list, posts OpenSuccessMsg and adds a class record. If the timer runs out first, it calls abort,
 * which reports a failure and posts OpenFailMsg. Later UpdatePPTInfoMsg messages fill in page
 * image paths or notes and are re-posted on the EventBus.
 */
package app.ppt.controller;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.IntRange;
import androidx.annotation.Nullable;

import com.brasavia.common.utils.ScreenConfig;
import com.brasavia.common.view.graffiti2.PageModel;
import com.brasavia.launcher.classRecord.ClassRecordHelper;
import com.brasavia.pptAssistant.connect.ConnectManager;
import com.brasavia.pptAssistant.connect.NsConnectHelper;
import com.brasavia.pptAssistant.connect.msg.UpdatePPTInfoMsg;
import com.brasavia.pptAssistant.func.FuncActivity;
import com.brasavia.pptAssistant.func.model.FuncStatus;
import com.brasavia.pptAssistant.main.haveclass.connect.model.DeviceFindModel;
import com.brasavia.pptAssistant.resourcelib.model.ResourceModel;
import com.brasavia.pptAssistant.resourcelib.open_file.DocType;
import com.brasavia.rtsp.service.RealCastService;
import com.drabelia.mkbase.pointreport.model.PointNormal;
import com.drabelia.mkbase.utils.ActivityHolder;
import com.drabelia.mkbase.utils.FileUtils2;
import com.drabelia.mkbase.utils.GsonUtil;
import com.drabelia.mkbase.utils.LogUtils;
import com.drabelia.mkbase.utils.ServiceUtils;
import com.drabelia.mkbase.utils.ToastUtils;

import api.ApiUrls;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import model.status.OpenFailMsg;
import model.status.OpenSuccessMsg;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class PptController {
    /**
     * Volatile so that a thread passing the unlocked check in getInstance sees a fully constructed
     * object.
     */
    private static volatile PptController instance;
    private ResourceModel resourceModel;
    private List<PageModel> pages = new ArrayList<>();
    private Pair<String, String> classRecordInfo;
    private Map<String, Integer> pageIndexMap = new HashMap<>();
    private boolean ready = false;
    /**
     * Handle of the pending timer; isTimerRunning treats a disposed handle the same as no timer.
     */
    private Disposable timeoutDisposable;//15秒超时
    /**
     * Gate for startPpt: connectAndStart sets it, and startPpt and abort clear it.
     */
    private boolean accepting = false;

    private PptController() {
        setAccepting(false);
    }

    public static PptController getInstance() {
        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (PptController.class) {
                if (instance == null) {
                    instance = new PptController();
                }
            }
        }
        return instance;
    }

    /**
     * If the resource model is a ppt whose image URL list has exactly count entries, page i takes
     * the i-th URL resolved through ApiUrls. Otherwise the path is built from urlPrefix plus the
     * url's name without extension, "ppt_", the 1-based index and the url's extension. For base
     * name b and extension e, page 0 gets urlPrefix + b + "ppt_1." + e.
     */
    private void updatePageImages(int count, String url) {
        if (resourceModel != null && resourceModel.getDocType() == DocType.ppt && resourceModel.getImgUrls()
                .size() == count) {
            LogUtils.info("PPTController", "createPptInfoArray count = " + count);
            // Bounded by both count and pages.size(), so a count larger than the page list never
            // indexes past its end.
            for (int i = 0; i < count && i < pages.size(); i++) {
                PageModel page = pages.get(i);
                String t = resourceModel.getImgUrls().get(i).getPath();
                page.setPagePicPath(ApiUrls.resolveApiUrl(t));
                page.setPrload(false);
            }
        } else {
            LogUtils.info("PPTController", "createPptInfoArray count = " + count + " url = " + url + " "
                    + "size =" + pages.size());
            for (int i = 0; i < count && i < pages.size(); i++) {
                PageModel page = pages.get(i);
                page.setPagePicPath(
                        urlPrefix + FileUtils2.getFileNameNoExtension(url) + "ppt_" + (i + 1) + "."
                                + FileUtils2.getFileExtension(url));
                page.setPrload(false);
            }
        }
        if (pages.size() > 0) {
            LogUtils.info("PPTController", "createPptInfoArray 0 = " + GsonUtil.toJson(pages.get(0)));
        }
    }

    /**
     * Assigned only by initPages, from the current device's ip and ppt port.
     */
    private String urlPrefix;

    /**
     * Does what abort does, except that it neither saves the failure report nor clears accepting.
     */
    public void reset() {
        cancelTimeout();
        pageIndexMap.clear();
        EventBus.getDefault().post(new OpenFailMsg());
    }

    public int getPageCount() {
        if (pages == null) {
            return 0;
        }
        return pages.size();
    }

    public Map<String, Integer> getPageIndexMap() {
        return pageIndexMap;
    }


    /** 获取页 */
    public @Nullable PageModel getPage(@IntRange(from = 0) int index) {
        // An out-of-range index returns null instead of throwing.
        if (pages != null && index >= 0 && index < pages.size()) {
            return pages.get(index);
        }
        return null;
    }

    public List<PageModel> getPages() {
        return pages;
    }

    /**
     * 初始化PPT页
     */
    public void initPages(int count) {
        // With no current device it returns before touching pages, urlPrefix or ready. The old
        // pages are cleared before new ones are added, and a count of 0 leaves an empty list.
        DeviceFindModel model = NsConnectHelper.INSTANCE.getCurrentModel();
        if (model == null) {
            LogUtils.error("PPTController", "获取model为null");
            return;
        }
        pages.clear();
        for (int i = 0; i < count; i++) {
            pages.add(new PageModel(true));
        }
        FuncActivity.Companion.setFirstLaunch(true);
        urlPrefix = "http://" + model.ip + ":" + model.ppt + "/";
        ready = true;
        LogUtils.info("PPTController", "imgUrl = " + urlPrefix);
    }

    /** 是否初始化完成 */
    public boolean isReady() {
        return ready;
    }

    public boolean isTimerRunning() {
        return timeoutDisposable != null && !timeoutDisposable.isDisposed();
    }

    /**
     * 取消
     */
    public void abort() {
        // Saves point "0006" with result "fail". Cancelling the timer stops it from firing again,
        // and onTimeout also ends up here.
        PointNormal.save("0006", data -> {
            Map<String, String> map = new HashMap<>();
            map.put("result", "fail");
            data.setDy_data(map);
            return null;
        });
        setAccepting(false);
        cancelTimeout();
        pageIndexMap.clear();
        EventBus.getDefault().post(new OpenFailMsg());
    }

    /**
     * 启动PPT
     */
    public void startPpt(int pageCount) {
        // Outside pad mode, a running RealCastService blocks PPT start.
        if (!ScreenConfig.isPadMode() && ServiceUtils.isServiceRunning(RealCastService.class)) {
            LogUtils.info("PPTController", "正在镜像同屏");
            return;
        }
        // Commands arriving after abort or the timeout are dropped, because both clear accepting.
        if (!accepting) {
            LogUtils.info("PPTController", "打开超时,拒绝接收ppt指令");
            return;
        }
        PointNormal.save("0006", data -> {
            Map<String, String> map = new HashMap<>();
            map.put("result", "success");
            data.setDy_data(map);
            return null;
        });
        // Closing the gate and cancelling the timer before building pages stops a late timeout
        // from aborting a session that has already started.
        setAccepting(false);
        cancelTimeout();
        initPages(pageCount);
        EventBus.getDefault().post(new OpenSuccessMsg(pageCount));
        if (ActivityHolder.getTopActivity() != null) {
            FuncActivity.Companion.updateFuncStatus(ActivityHolder.getTopActivity(),
                    new FuncStatus("ppt", true, -1, -1));
        }
        // classRecordInfo is used once: a non-empty first value records "0019" with the pair and
        // then clears it; otherwise a generic "0018" record is added.
        if (classRecordInfo != null && !TextUtils.isEmpty(classRecordInfo.first)) {
            ClassRecordHelper.addRecord("0019", classRecordInfo.first, classRecordInfo.second);
            setClassRecordInfo(null);
        } else {
            ClassRecordHelper.addRecord("0018", "PPT课件", "");
        }
    }

    /**
     * 更新PPT页信息
     */
    public void updatePptInfo(UpdatePPTInfoMsg updatePPTInfoMsg) {
        // The index is 1-based and only 1..pages.size() is accepted. With 3 pages, index 3 maps to
        // pages.get(2), while 0 or 4 is ignored and not re-posted.
        if (pages.size() >= updatePPTInfoMsg.getIndex() && updatePPTInfoMsg.getIndex() > 0) {
            PageModel page = pages.get(updatePPTInfoMsg.getIndex() - 1);
            if (updatePPTInfoMsg.getType().equals(UpdatePPTInfoMsg.TYPE.IMG)) {
                // An image update rewrites the paths of every page up to count, not just the
                // indexed page.
                updatePageImages(updatePPTInfoMsg.getCount(), updatePPTInfoMsg.getUrl());
            } else if (updatePPTInfoMsg.getType().equals(UpdatePPTInfoMsg.TYPE.NOTE)) {
                page.setPageNote(updatePPTInfoMsg.getNote());
            }
            EventBus.getDefault().post(updatePPTInfoMsg);
        }
    }

    public void setAccepting(boolean accepting) {
        this.accepting = accepting;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setResourceModel(ResourceModel res) {
        resourceModel = res;
    }

    public void setClassRecordInfo(Pair<String, String> classRecordInfo) {
        this.classRecordInfo = classRecordInfo;
    }

    /**
     * The earlier timer is cancelled first, so only one runs at a time; the tick is observed on
     * the main thread before abort runs.
     */
    public void startTimeout() {
        cancelTimeout();
        timeoutDisposable = Observable.timer(15L, TimeUnit.SECONDS)
                                      .observeOn(AndroidSchedulers.mainThread())
                                      .subscribe(aLong -> {
                                          onTimeout(aLong);
                                      });
    }

    /**
     * Leaves the field set; isTimerRunning then reports false through isDisposed.
     */
    private void cancelTimeout() {
        if (timeoutDisposable != null && !timeoutDisposable.isDisposed()) {
            timeoutDisposable.dispose();
        }
    }

    private void onTimeout(Long aLong) {
        abort();
    }

    public void connectAndStart(String filePath, String fileName) {
        // When disconnected, it shows a toast and returns without opening the gate or starting the
        // timer.
        if (!ConnectManager.getInstance().isConnected()) {
            ToastUtils.showShort("连接已断开，请重新连接");
            return;
        }
        // 发送打开指令后的15秒内接收ppt指令
        setAccepting(true);
        ConnectManager.getInstance().sendOpenPpt(filePath, fileName);
        startTimeout();
    }
}
