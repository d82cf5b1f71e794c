package com.brasavia.common.utils;

import io.reactivex.functions.Consumer;

/**
 * 将收到的数据转交给 UseRecordUtil 处理
 */
public final class UseRecordConsumer implements Consumer {
    public UseRecordConsumer(UseRecordUtil.OnCompleteListener func){
    }

    @Override
    public final void accept(Object accept) {
        UseRecordUtil.reportCompletion((UseRecordUtil.OnCompleteListener) null, accept);
    }
}
