/*
 * Sectioned list entry that wraps one data object, marks whether it is a header, and turns a
 * question-type code string into the view type it reports, with a separate end flag.
 */
package com.brasavia.pptAssistant.homework.create.custom.model;

import com.chad.library.adapter.base.entity.SectionMultiEntity;

public class HomeWorkQuesItemModel<T> extends SectionMultiEntity<T> {
    private boolean isEnd;
    private int itemType;

    public HomeWorkQuesItemModel(T data, boolean isHeader, String quesType) {
        super(data);
        this.isHeader = isHeader;

        // Only the codes 1, 2, 3, 4, 6, 7 and 8 map to the same integer; any other code, including
        // null or "5", gives 0.
        if ("8".equals(quesType)) {
            itemType = 8;
        } else if ("1".equals(quesType)) {
            itemType = 1;
        } else if ("2".equals(quesType)) {
            itemType = 2;
        } else if ("3".equals(quesType)) {
            itemType = 3;
        } else if ("6".equals(quesType)) {
            itemType = 6;
        } else if ("4".equals(quesType)) {
            itemType = 4;
        } else if ("7".equals(quesType)) {
            itemType = 7;
        } else {
            itemType = 0;
        }
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public boolean isEnd() {
        return isEnd;
    }

    public void setEnd(boolean end) {
        isEnd = end;
    }
}
