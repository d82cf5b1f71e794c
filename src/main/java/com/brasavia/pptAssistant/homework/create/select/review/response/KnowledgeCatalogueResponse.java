/*
 * Wraps the knowledge catalogue under data, as one KnowledgeCatalogueBean rather than a list, with
 * a getter and a setter.
 */
package com.brasavia.pptAssistant.homework.create.select.review.response;

import com.brasavia.pptAssistant.homework.create.select.review.bean.KnowledgeCatalogueBean;

public class KnowledgeCatalogueResponse {

    private KnowledgeCatalogueBean data;

    public KnowledgeCatalogueBean getData() {
        return data;
    }

    public void setData(KnowledgeCatalogueBean data) {
        this.data = data;
    }
}
