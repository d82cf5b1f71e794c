/*
 * Wraps a paper response: data holds suit_paper, whose parts nest the questions two deep. Nothing
 * here sets the fields, so each getter returns null until a parser fills them.
 */
package com.brasavia.pptAssistant.homework.create.choose.tiku.response;

import com.brasavia.pptAssistant.homework.entity.YQTikuQuesModel;

import java.util.List;

/**
 * A whole paper of the bank: its questions in parts, in paper order.
 */
public class SuitPaperResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private SuitPaperBean suit_paper;

        public SuitPaperBean getSuit_paper() {
            return suit_paper;
        }
    }

    public static class SuitPaperBean {
        /**
         * Each inner list is one part; an empty part stays as an empty inner list.
         */
        private List<List<YQTikuQuesModel>> parts;

        public List<List<YQTikuQuesModel>> getParts() {
            return parts;
        }
    }
}
