/*
 * A response whose data wraps the list of SyncChapterCatalogueBean textbooks. Both levels are read
 * and replaced through plain getters and setters, and data stays null until it is set.
 */
package com.brasavia.pptAssistant.homework.create.select.sync.response;

import com.brasavia.pptAssistant.homework.create.select.sync.bean.SyncChapterCatalogueBean;

import java.util.ArrayList;
import java.util.List;

public class SyncCatalogueResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The list starts empty rather than null, but setTextbooks replaces the reference as given
         * and can store null.
         */
        private List<SyncChapterCatalogueBean> textbooks = new ArrayList<>();

        public List<SyncChapterCatalogueBean> getTextbooks() {
            return textbooks;
        }

        public void setTextbooks(List<SyncChapterCatalogueBean> textbooks) {
            this.textbooks = textbooks;
        }
    }
}
