/*
 * Wraps one DataBean holding a subject, an int total count and a list of SyncSuitPapersBean
 * entries, the same shape as SuitPaperCatalogueResponse with a different element type. total_count
 * is stored independently, so it can differ from suit_papers.size(), and the list stays null until
 * setSuit_papers is called.
 */
package com.brasavia.pptAssistant.homework.create.select.sync.response;

import com.brasavia.pptAssistant.homework.create.select.sync.bean.SyncSuitPapersBean;

import java.util.List;

public class SyncSuitPaperResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String subject;
        private int total_count;
        private List<SyncSuitPapersBean> suit_papers;

        public String getSubject() {
            return subject;
        }

        public List<SyncSuitPapersBean> getSuit_papers() {
            return suit_papers;
        }

        public int getTotal_count() {
            return total_count;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public void setSuit_papers(List<SyncSuitPapersBean> suit_papers) {
            this.suit_papers = suit_papers;
        }

        public void setTotal_count(int total_count) {
            this.total_count = total_count;
        }
    }
}
