/*
 * Carries one school configuration entry as two strings, state and dictCode, exposed through
 * getters only; toString prints both values.
 */
package com.brasavia.pptAssistant.utils.schoolconfig.bean;

// 学校的相关配置
public class SchoolSettingModel {

    private String state;
    private String dictCode;

    public String getDictCode() {
        return dictCode;
    }

    public String getState() {
        return state;
    }

    @Override
    public String toString() {
        return "SchoolSettingModel{" +
                "state='" + state + '\'' +
                ", dictCode='" + dictCode + '\'' +
                '}';
    }
}
