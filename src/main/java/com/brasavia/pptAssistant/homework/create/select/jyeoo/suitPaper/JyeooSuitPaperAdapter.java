/*
 * Binds each suit-paper search result to a row that shows its title with HTML markup rendered to
 * plain text, its source name and its year.
 */
package com.brasavia.pptAssistant.homework.create.select.jyeoo.suitPaper;

import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasavia.pptAssistant.homework.create.select.jyeoo.suitPaper.search.bean.SearchResultDataBean;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public class JyeooSuitPaperAdapter extends BaseQuickAdapter<SearchResultDataBean.DataBean, BaseViewHolder> {
    public JyeooSuitPaperAdapter() {
        super(LayoutIds.item_home_work_jyeoo_suit_paper);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchResultDataBean.DataBean item) {
        helper.setText(ViewIds.tv_title, Html.fromHtml(item.getTitle()).toString());
        helper.setText(ViewIds.tv_type, item.getSourceName());
        // The int year is concatenated into a String so that the text overload is used; a bare int
        // would be taken as a string resource id.
        helper.setText(ViewIds.tv_year, item.getYear() + "");
    }
}
