/*
 * Shows a bottom sheet with a non-cyclic wheel of NameValuePair options. When confirm is tapped,
 * it reports the chosen option's name and value to OnScoreSelectedListener. Items are copied into
 * the dialog's own list, and onCreate later binds the wheel adapter to that same list. The wheel
 * only exists after the first show, so selectItem and getSelectedItem only work after that.
 * Builder collects the context, listener and items and hands them to a new dialog.
 */
package app.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

import app.res3.LayoutIds;
import app.res3.StyleIds;
import app.res3.ViewIds;

public class ScoreSelectDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private OnScoreSelectedListener listener;

    /**
     * Created once and only ever cleared and refilled. The adapter built in onCreate holds this
     * instance, so replacing the reference would detach it from the wheel.
     */
    private List<NameValuePair> items = new ArrayList<>();
    private WheelView wheelView;

    public ScoreSelectDialog(@NonNull Context context, OnScoreSelectedListener listener) {
        super(context, StyleIds.ActionSheetDialogStyle);
        this.context = context;
        this.listener = listener;
    }


    public NameValuePair getSelectedItem() {
        // The wheel's current index maps straight into items. If the list were changed without the
        // adapter seeing it, the index could point at a different option.
        int selectedIndex = wheelView.getCurrentItem();
        return items.get(selectedIndex);
    }

    /**
     * Matches names exactly, and the first match wins. An empty or unknown name leaves the wheel
     * where it is.
     */
    public void selectItem(String name) {
        if (TextUtils.isEmpty(name) || items == null)
            return;
        for (int i = 0; i < items.size(); i++) {
            NameValuePair option = items.get(i);
            if (option.getName().equals(name)) {
                wheelView.setCurrentItem(i);
                break;
            }
        }
    }

    public void setItems(List<NameValuePair> items) {
        // Filled in place for the reason given at the field. items must be non-null, because
        // addAll is called on it.
        this.items.clear();
        this.items.addAll(items);
    }

    public void showWithSelection(String name) {
        // show() must come first. onCreate runs on the first show and creates wheelView, which
        // selectItem uses.
        show();
        selectItem(name);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ViewIds.tv_cancel) {
            dismiss();
        } else if (id == ViewIds.tv_confirm) {
            // Dismisses before reporting. The option's name is passed as score and its value as
            // colorStr.
            dismiss();
            if (listener != null) {
                NameValuePair selectedOption = getSelectedItem();
                listener.onScoreSelected(selectedOption.getName(),selectedOption.getValue());
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.dialog_score_select);
        findViewById(ViewIds.tv_cancel).setOnClickListener(this);
        findViewById(ViewIds.tv_confirm).setOnClickListener(this);
        wheelView = (WheelView) findViewById(ViewIds.wv_score_select);
        wheelView.setCyclic(false);
        ListWheelAdapter<NameValuePair> wheelAdapter = new ListWheelAdapter<>(items);
        wheelView.setAdapter(wheelAdapter);
        wheelView.setTypeface(Typeface.DEFAULT);


    }

    @Override
    public void show() {
        super.show();
        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Clearing the decor padding, together with MATCH_PARENT width, lets the sheet span
            // the full screen width at the bottom.
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            dialogWindow.setAttributes(lp);
        }
    }

    public static class Builder {

        private Context context;
        private OnScoreSelectedListener listener;
        private List<NameValuePair> items;
        private ScoreSelectDialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Each build makes a new dialog and overwrites the stored one. setItems must have been
         * given a non-null list first, because the dialog's setItems copies it with addAll.
         */
        public ScoreSelectDialog build() {
            dialog = new ScoreSelectDialog(context, listener);
            dialog.setItems(items);
            return dialog;
        }

        public Builder setItems(List<NameValuePair> items) {
            this.items = items;
            return this;
        }

        public Builder setListener(OnScoreSelectedListener listener) {
            this.listener = listener;
            return this;
        }
    }

    public interface OnScoreSelectedListener {
        /**
         * The dialog passes the selected NameValuePair's name as score and its value as colorStr.
         */
        void onScoreSelected(String score, String colorStr);
    }


}
