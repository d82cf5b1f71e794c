/*
 * Feeds a flow layout of feedback keyword tags: getView inflates one tag view per FeedbackWordBean
 * and shows its dict name. The selection callbacks then restyle that same stv_name label. Selected
 * tags get the main color fill with white text, and unselected ones a white fill with text_black_6
 * text. Both callbacks therefore depend on the inflated layout containing the stv_name id.
 */
package com.brasavia.pptAssistant.homework.create.feedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.coorchice.library.SuperTextView;
import com.brasavia.pptAssistant.homework.create.feedback.bean.FeedbackWordBean;
import com.drabelia.mkbase.ext.ResourceExt;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

import res.ColorRes;
import app.res3.LayoutIds;
import app.res3.ViewIds;

public class FeedbackKeywordTagAdapter extends TagAdapter<FeedbackWordBean> {
    private final Context context;

    public FeedbackKeywordTagAdapter(Context context, List<FeedbackWordBean> datas) {
        super(datas);
        this.context = context;
    }

    @Override
    public void onSelected(int position, View view) {
        super.onSelected(position, view);
        SuperTextView stv_name = view.findViewById(ViewIds.stv_name);
        stv_name.setSolid(ResourceExt.getColor(ColorRes.myMainColor));
        stv_name.setTextColor(ResourceExt.getColor(ColorRes.text_white));
    }

    @Override
    public void unSelected(int position, View view) {
        super.unSelected(position, view);
        SuperTextView stv_name = view.findViewById(ViewIds.stv_name);
        stv_name.setSolid(ResourceExt.getColor(ColorRes.text_white));
        stv_name.setTextColor(ResourceExt.getColor(ColorRes.text_black_6));
    }

    @Override
    public View getView(FlowLayout parent, int position, FeedbackWordBean t) {
        LayoutInflater mInflater = LayoutInflater.from(context);

        // Inflated with a null parent and not attached, so the detached view is returned for the
        // flow layout to add itself.
        View child = mInflater.inflate(LayoutIds.item_home_work_feedback_keyword, null, false);
        final SuperTextView tagLabel = child.findViewById(ViewIds.stv_name);
        tagLabel.setText(t.getDict_name());
        return child;
    }
}
