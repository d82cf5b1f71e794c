package com.brasavia.common.view.graffiti2.protocol;

public interface OnDrawListener {
    /**
     * 手写事件回调
     *
     * @param action action [MotionEvent.ACTION_DOWN] 开始绘制
     *               <li>[MotionEvent.ACTION_MOVE]   绘制中</li>
     *               <li>[MotionEvent.ACTION_UP]     结束</li>
     *               <li>[MotionEvent.ACTION_CANCEL] 取消</li>
     * @param x      x
     * @param y      y
     */
    void onDraw(int action, float x, float y);
}
