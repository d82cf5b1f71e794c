/*
 * Forwards every received item, together with the stored listener, to
 * UseRecordUtil.reportCompletion.
 */
package com.brasavia.common.utils;

import io.reactivex.functions.Consumer;

/**
 * 将收到的数据转交给 UseRecordUtil 处理
 */
public final class UseRecordConsumer implements Consumer {
    private final UseRecordUtil.OnCompleteListener func;

    public UseRecordConsumer(UseRecordUtil.OnCompleteListener func){
        this.func = func;
    }

    @Override
    public final void accept(Object accept) {
        UseRecordUtil.reportCompletion(this.func, accept);
    }
}
