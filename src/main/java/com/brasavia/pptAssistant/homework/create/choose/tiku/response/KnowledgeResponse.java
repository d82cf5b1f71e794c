/*
 * Carries one page of YQTikuQuesModel questions in rows together with pageNum, total and
 * totalPages; nothing here keeps these numbers consistent with each other or with the size of
 * rows.
 */
package com.brasavia.pptAssistant.homework.create.choose.tiku.response;

import com.brasavia.pptAssistant.homework.entity.YQTikuQuesModel;

import java.util.List;

public class KnowledgeResponse {

    private int pageNum;
    private int total;
    private int totalPages;
    /**
     * Null until setRows is called, and the stored list is returned as is.
     */
    private List<YQTikuQuesModel> rows;

    public int getPageNum() {
        return pageNum;
    }

    public List<YQTikuQuesModel> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setRows(List<YQTikuQuesModel> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }
}
