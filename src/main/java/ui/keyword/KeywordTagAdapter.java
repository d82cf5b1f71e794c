/*
 * Supplies a FlowLayout's tag views from a list of strings. It inflates one keyword item per
 * position and sets its tv_name text to that position's string.
 */
package ui.keyword;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public class KeywordTagAdapter extends TagAdapter<String> {

    private Context mContext;

    public KeywordTagAdapter(Context mContext, List<String> datas) {
        super(datas);
        this.mContext = mContext;
    }

    @Override
    public View getView(FlowLayout parent, int position, String s) {
        // A fresh view is inflated on every call with no parent attached. The FlowLayout adds it
        // itself.
        View view = LayoutInflater.from(mContext).inflate(LayoutIds.item_home_work_jyeoo_suit_paper_keyword, null, false);
        TextView tv = (TextView) view.findViewById(ViewIds.tv_name);
        tv.setText(s);
        return view;
    }
}
