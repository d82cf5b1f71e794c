/*
 * Wraps a list of textbook beans in a public field; the constructor stores the given list as is,
 * so null stays null.
 */
package com.brasavia.pptAssistant.resourcelib.share_select.textbook.response;

import com.brasavia.pptAssistant.resourcelib.share_select.textbook.bean.ShareSchoolTextbookBean;

import java.util.List;

/**
 * describe: 教材列表返回 Model
 */
public class ShareSchoolTextbookResponse {
    public List<ShareSchoolTextbookBean> data;

    public ShareSchoolTextbookResponse(List<ShareSchoolTextbookBean> data) {
        this.data = data;
    }
}
