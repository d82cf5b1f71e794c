package com.brasavia.common.utils;

import w9.e_2;

/**
 * 将收到的数据转交给 UseRecordUtil 处理
 */
public final class UseRecordConsumer implements e_2 {
    public UseRecordConsumer(UseRecordUtil.OnCompleteListener func){
    }

    @Override
    public final void accept(Object accept) {
        UseRecordUtil.reportCompletion((UseRecordUtil.OnCompleteListener) null, accept);
    }
}
