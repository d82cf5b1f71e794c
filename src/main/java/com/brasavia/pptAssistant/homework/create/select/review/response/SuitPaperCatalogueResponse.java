/*
 * Wraps one DataBean that groups a subject string, an int total count and a list of
 * SuitPaperCatalogueBean entries. Nothing ties total_count to the list size, so a caller paging
 * through results should read both rather than assume they agree.
 */
package com.brasavia.pptAssistant.homework.create.select.review.response;

import com.brasavia.pptAssistant.homework.create.select.review.bean.SuitPaperCatalogueBean;

import java.util.List;

public class SuitPaperCatalogueResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String subject;
        /**
         * Kept separately from suit_papers, and reads 0 when never set.
         */
        private int total_count;
        private List<SuitPaperCatalogueBean> suit_papers;

        public String getSubject() {
            return subject;
        }

        public List<SuitPaperCatalogueBean> getSuit_papers() {
            return suit_papers;
        }

        public int getTotal_count() {
            return total_count;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public void setSuit_papers(List<SuitPaperCatalogueBean> suit_papers) {
            this.suit_papers = suit_papers;
        }

        public void setTotal_count(int total_count) {
            this.total_count = total_count;
        }
    }
}
