/*
 * Shows a dialog at the bottom of the screen that lists login options and reports which one the
 * user picks. The caller passes the options and a listener to the constructor. onCreate sets the
 * layout, builds one row per option through renderLoginTypes and wires the cancel button. Tapping
 * a row dismisses the dialog and passes the row's index and its LoginType to the listener, while
 * cancel only dismisses. show stretches the displayed window to full width along the bottom edge.
 */
package app.login.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brasavia.common.config.AppLoginChannel;

import java.util.List;

public class LoginTypeDialog extends Dialog {

    private Context mContext;
    private OnLoginTypeSelectedListener mListener;

    /**
     * Options in display order; a row's index in this list is the position reported to the
     * listener.
     */
    private List<LoginType> mLoginTypes;

    public interface OnLoginTypeSelectedListener {
        void onLoginTypeSelected(int position, LoginType loginType);
    }

    /**
     * The list is kept by reference and read when onCreate builds the rows, so it must be non-null
     * by then; the listener may be null, in which case row taps only dismiss.
     */
    public LoginTypeDialog(@NonNull Context context, OnLoginTypeSelectedListener listener, List<LoginType> loginTypes) {
        super(context, app.res3.StyleIds.ActionSheetDialogStyle);
        this.mContext = context;
        this.mListener = listener;
        mLoginTypes = loginTypes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(app.resources.LayoutIds.dialog_login_type_select);

        renderLoginTypes(mLoginTypes);
        findViewById(app.resources.ViewIds.tv_cancel).setOnClickListener(this::onCancelClicked);
    }

    @Override
    public void show() {
        super.show();

        // Attributes are changed after super.show() so they apply to the displayed window; zero
        // decor padding lets the dialog span the full screen width.
        Window window = getWindow();
        if(window != null){
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(params);
        }
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    /**
     * The dialog is dismissed before the listener runs; for example, tapping the third row reports
     * index 2 and loginTypes.get(2).
     */
    private void onItemClicked(int index, List<LoginType> loginTypes, View view) {
        dismiss();
        if (mListener != null) {
            mListener.onLoginTypeSelected(index, loginTypes.get(index));
        }
    }

    private void renderLoginTypes(List<LoginType> loginTypes) {
        ViewGroup llContent = (LinearLayout) findViewById(app.resources.ViewIds.ll_content);

        // Without an ll_content container in the layout, no rows are built.
        if (llContent == null) {
            return;
        }

        // Clears existing rows so a second render does not duplicate them.
        llContent.removeAllViews();

        for (int i = 0; i < loginTypes.size(); i++) {
            // Passing the parent with attachToRoot false gives the row the container's layout
            // params, and addView below attaches it.
            View item = LayoutInflater.from(mContext)
                    .inflate(app.resources.LayoutIds.item_login_type_dialog, llContent, false);

            TextView name = item.findViewById(app.resources.ViewIds.tv_name);
            name.setText(loginTypes.get(i).title);
            name.setEnabled(loginTypes.get(i).enabled);
            TextView content = item.findViewById(app.resources.ViewIds.tv_content);
            content.setText(loginTypes.get(i).description);
            ImageView logo = item.findViewById(app.resources.ViewIds.img_logo);
            logo.setImageResource(loginTypes.get(i).iconRes);
            TextView tipTv = item.findViewById(app.resources.ViewIds.tv_login_tip);
            // INVISIBLE rather than GONE keeps the tip's space reserved in the row.
            tipTv.setVisibility(loginTypes.get(i).tipVisible? View.VISIBLE : View.INVISIBLE);
            // A copy of i, because the lambda can capture only effectively final locals.
            int finalI = i;
            item.setOnClickListener(v -> onItemClicked(finalI, loginTypes, v));
            llContent.addView(item);
        }
    }

    /**
     * Display data for one option plus the login channel it stands for; enabled starts true and
     * tipVisible starts false until setTipVisible is called.
     */
    public static class LoginType {
        private String title;
        private String description;
        private int iconRes;
        private boolean enabled;

        private AppLoginChannel channel;

        private boolean tipVisible;

        public LoginType(String title, String description, int iconRes, AppLoginChannel channel) {
            this.title = title;
            this.description = description;
            this.iconRes = iconRes;
            this.channel = channel;
            this.enabled = true;
        }

        public AppLoginChannel getChannel() {
            return channel;
        }

        public void setTipVisible(boolean tipVisible) {
            this.tipVisible = tipVisible;
        }
    }
}
