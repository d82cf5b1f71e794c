package com.brasavia.common.view.graffiti2.protocol;

/**
 * 上一页、下一页
 */
public interface OnPageNavListener {
    /**
     * 上一页
     */
    void onPre();

    /**
     * 下一页
     */
    void onNext();
}
