/*
 * Extends CountDownTimer so that tick and finish events go to a settable listener; events that
 * arrive while no listener is set are dropped.
 */
package com.brasavia.common.utils;

import android.os.CountDownTimer;

public class CallbackCountDownTimer extends CountDownTimer {
    public CallbackCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public interface CountDownListener{
       /**
        * Receives the remaining milliseconds that onTick passes on.
        */
       void onTick2(long millisUntilFinished);
       void onFinish();
    }
    private CountDownListener listener;

    public void setListener(CountDownListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFinish() {
        if(listener!=null){
            listener.onFinish();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if(listener!=null){
            listener.onTick2(millisUntilFinished);
        }
    }
}
