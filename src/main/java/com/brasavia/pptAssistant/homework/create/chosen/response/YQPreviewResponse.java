/*
 * Response holder for a paper preview: one data object carrying a subject string and the paper's
 * questions as a list of lists of YQTikuQuesModel. The accessors store and return the same
 * references, with no copying or checks.
 */
package com.brasavia.pptAssistant.homework.create.chosen.response;

import com.brasavia.pptAssistant.homework.entity.YQTikuQuesModel;

import java.util.List;

public class YQPreviewResponse {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {
        private String subject;
        private List<List<YQTikuQuesModel>> paper_info;

        public List<List<YQTikuQuesModel>> getPaper_info() {
            return paper_info;
        }

        public String getSubject() {
            return subject;
        }

        public void setPaper_info(List<List<YQTikuQuesModel>> paper_info) {
            this.paper_info = paper_info;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

    }
}
