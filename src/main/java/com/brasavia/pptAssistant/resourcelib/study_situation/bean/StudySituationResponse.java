/*
 * Holds the list of class beans; getData returns null until setData is called.
 */
package com.brasavia.pptAssistant.resourcelib.study_situation.bean;

import java.util.List;

public class StudySituationResponse {

    private List<StudySituationBean> data;

    public List<StudySituationBean> getData() {
        return data;
    }

    public void setData(List<StudySituationBean> data) {
        this.data = data;
    }
}
