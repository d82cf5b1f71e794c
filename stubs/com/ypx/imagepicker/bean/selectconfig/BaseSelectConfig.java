// Stands in for YImagePicker's BaseSelectConfig: the picker settings handed to the presenter's hooks.
package com.ypx.imagepicker.bean.selectconfig;

public class BaseSelectConfig {
    int maxCount = 1;

    public int getMaxCount() {
        return maxCount;
    }
}
