/*
 * Wraps a list of school setting entries in a single data field.
 */
package com.brasavia.pptAssistant.utils.schoolconfig.bean;

import java.util.List;

public class SchoolSettingResponse {
    private List<SchoolSettingModel> data;

    public List<SchoolSettingModel> getData() {
        return data;
    }
}
