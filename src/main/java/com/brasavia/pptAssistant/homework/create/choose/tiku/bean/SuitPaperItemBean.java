/*
 * Holds one paper: its name, its suit_paper_id and parts, where each part is a list of
 * YQTikuQuesModel questions; accessors store and return the lists as given.
 */
package com.brasavia.pptAssistant.homework.create.choose.tiku.bean;

import com.brasavia.pptAssistant.homework.entity.YQTikuQuesModel;

import java.util.List;

public class SuitPaperItemBean {

    private String name;
    private String suit_paper_id;
    /**
     * LIST<LIST<YQTikuQuesModel>>
     */
    private List<List<YQTikuQuesModel>> parts;

    public String getName() {
        return name;
    }

    public List<List<YQTikuQuesModel>> getParts() {
        return parts;
    }

    public String getSuit_paper_id() {
        return suit_paper_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The outer and inner lists are kept as passed, so null parts or null inner lists are
     * possible.
     */
    public void setParts(List<List<YQTikuQuesModel>> parts) {
        this.parts = parts;
    }

    public void setSuit_paper_id(String suit_paper_id) {
        this.suit_paper_id = suit_paper_id;
    }
}
