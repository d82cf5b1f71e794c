/*
 * Runs one countdown per key. Starting creates a CallbackCountDownTimer, stores it in a map and
 * posts a CountdownEvent to the default EventBus on each tick. Cancelling stops the timer and
 * posts -1 for that key.
 */
package com.drabelia.tchlogin.register;

import android.os.CountDownTimer;

import com.brasavia.common.utils.CallbackCountDownTimer;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 验证码倒计时管理类，单例模式使用
 * 按 key 保存倒计时，每秒通过事件通知剩余秒数
 */
public class CountdownTimerManager {

    private static CountdownTimerManager instance;
    /**
     * A present key means a countdown is active, which makes a second start for that key return
     * early.
     */
    private Map<String, CallbackCountDownTimer> timers = new HashMap<>();

    private CountdownTimerManager() {
    }

    public static CountdownTimerManager getInstance() {
        if (instance == null) {
            synchronized (CountdownTimerManager.class) {
                // The second check under the lock keeps two threads that both saw null from
                // creating two instances.
                if (instance == null) {
                    instance = new CountdownTimerManager();
                }
            }
        }
        return instance;
    }

    /**
     * 开始倒计时，同一 key 已在倒计时时不重复开始
     *
     * @param key        关联ID
     */
    public void startCountdown(String key) {
        if (timers.get(key) != null) {
            return;
        }
        CallbackCountDownTimer timer1=  new CallbackCountDownTimer(61000, 1000);
        timer1.setListener(new CallbackCountDownTimer.CountDownListener() {
            @Override
            public void onFinish() {
            }
            @Override
            public void onTick2(long l) {
                // Example: l = 60500 gives floor(60.5) - 1 = 59; once the result drops to 0 or
                // below, the key is removed and a new start is allowed.
                long remainingSeconds = (long) Math.floor(l / 1000.0) - 1;
                EventBus.getDefault().post(new CountdownEvent(key, remainingSeconds));
                if (remainingSeconds <= 0) {
                    timers.remove(key);
                }
            }
        });

        timer1.start();

        timers.put(key, timer1);
    }

    public void cancelCountdown(String key) {
        CountDownTimer timer = timers.get(key);
        if (timer != null) {
            timer.cancel();
            timers.remove(key);
        }
        // Posted even when no timer existed, so listeners receive -1 for any key passed in.
        EventBus.getDefault().post(new CountdownEvent(key, -1));
    }

    //倒计时事件
    public static class CountdownEvent {
        public String key;
        public long remainingSeconds;

        public CountdownEvent(String key, long remainingSeconds) {
            this.key = key;
            this.remainingSeconds = remainingSeconds;
        }
    }
}
