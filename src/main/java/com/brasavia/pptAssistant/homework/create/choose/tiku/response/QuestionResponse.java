package com.brasavia.pptAssistant.homework.create.choose.tiku.response;

import com.brasavia.pptAssistant.homework.entity.YQTikuQuesModel;

import java.util.List;

/**
 * One page of questions of the bank, by catalogue or by knowledge point.
 */
public class QuestionResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<YQTikuQuesModel> items;

        public List<YQTikuQuesModel> getItems() {
            return items;
        }
    }
}
