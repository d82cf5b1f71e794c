/*
 * Screen for choosing a new password. It reads a safe id and mobile number stored in its arguments
 * by newInstance. A tap on finish checks the network and arguments, validates the two fields,
 * disables the inputs and posts a reset form. On success it opens LoginFragment with the mobile
 * and new password, and the inputs are re-enabled when the request ends either way. A global
 * layout listener registered in onCreate tracks whether the visible window height has changed;
 * onDestroy reads that flag to toggle the keyboard and then removes the listener.
 */
package com.drabelia.tchlogin.find_password;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.IBinder;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.api.ApiUrls;
import app.resources.StringRes2;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.brasavia.common.config.AppConfig;
import com.brasavia.common.utils.NetworkUtils;
import com.drabelia.mkbase.http.MkHttp;
import com.drabelia.mkbase.utils.LogUtils;
import com.drabelia.mkbase.utils.RxSchedulers;
import com.drabelia.mkbase.utils.ToastUtils;
import com.drabelia.mkbase.utils.InputUtils;
import com.drabelia.tchlogin.base.BaseFullScreenFragment;
import com.drabelia.tchlogin.fragment.LoginFragment;
import com.drabelia.tchlogin.view.InputView;
import com.rxjava.rxlife.RxLife;

import io.reactivex.disposables.Disposable;

/**
 * 修改密码
 */
public class EditPasswordFragment extends BaseFullScreenFragment implements View.OnClickListener, InputView.TextChangeListener {
    private InputView passwordOne;
    private InputView passwordTwo;
    private TextView finishButton;
    /**
     * A non-null, undisposed value means a reset request is in flight. submitReset ignores new
     * submits while it is set, and onDestroyView disposes it.
     */
    private Disposable requestDisposable;
    /**
     * Zero means no height has been measured yet. It is set only on the first layout pass and
     * never updated, so every later height is compared with that first one.
     */
    private int lastWindowHeight = 0;
    /**
     * Set in onGlobalLayout: true while the visible height differs from the baseline. onDestroy
     * reads it to decide whether to toggle the keyboard.
     */
    private Boolean keyboardVisible = false;
    /**
     * The listener is kept in a field so that onDestroy removes the same instance that onCreate
     * added.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = this::onGlobalLayout;

    private boolean isNotEmpty(String str) {
        return !TextUtils.isEmpty(str);
    }

    private void onGlobalLayout() {
        Rect r = new Rect();
        Window window = getActivity().getWindow();
        View decorView = window.getDecorView();
        decorView.getWindowVisibleDisplayFrame(r);

        int currentHeight = r.height();

        // Example: the first pass measures 1920 and stores it. A later pass at 1100 sets the flag
        // true, and a return to 1920 sets it false.
        if (lastWindowHeight == 0) {
            lastWindowHeight = currentHeight;
            keyboardVisible = false;
        } else {
            if (lastWindowHeight == currentHeight) {
                keyboardVisible = false;
            } else {
                keyboardVisible = true;
            }
        }
    }

    private void onResetSuccess(String phoneNum, String pwd, Object o) {
        LogUtils.log("密码修改成功");
        ToastUtils.showText("密码修改成功");
        // Passes the mobile and the untrimmed-then-trimmed first password on to LoginFragment,
        // together with the configured login channel.
        start(LoginFragment.newInstance(phoneNum, pwd, AppConfig.getLoginChannel()), 2);
    }

    private static void onError(Throwable throwable) {
        ToastUtils.showError(throwable);
    }

    /**
     * param1 is stored as SAFE_ID and param2 as PHONE_NAME; onClick reads both back under those
     * keys.
     */
    public static EditPasswordFragment newInstance(String param1, String param2) {
        Bundle args = new Bundle();
        args.putString("SAFE_ID", param1);
        args.putString("PHONE_NAME", param2);
        EditPasswordFragment fragment = new EditPasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onTextChanged2(String str) {
        // Every text change in either field re-evaluates whether finish can be tapped.
        updateButtonState();
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.fragment_edit_password;
    }

    @Override
    protected void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the decor view's token so the keyboard is hidden whichever field holds focus.
            IBinder windowToken = getActivity().getWindow().getDecorView().getWindowToken();
            imm.hideSoftInputFromWindow(windowToken, 0);
        }
    }

    private void enableInputs() {
        finishButton.setEnabled(true);
        passwordOne.setEnabled(true);
        passwordTwo.setEnabled(true);
    }

    private void submitReset(String safeId, String mobile, String password1, String password2) {
        // A second submit while a request is running is dropped silently.
        if (requestDisposable != null && !requestDisposable.isDisposed()) {
            return;
        }
        requestDisposable = MkHttp.postForm(ApiUrls.resetPasswordUrl())
                .checkParam("guid", safeId)
                .checkParam("userType", "1")
                .checkParam("mobile", mobile)
                .checkParam("password", password1)
                .checkParam("repassword", password2)
                .asResponse2(Object.class)
                .compose(RxSchedulers.requestTransformer())
                .doFinally(this::enableInputs)
                .compose(RxSchedulers.responseTransformer())
                .as(RxLife.as(this))
                .subscribe(o -> onResetSuccess(mobile, password1, o), EditPasswordFragment::onError);
    }

    @Override
    protected void initView() {
        passwordOne = (InputView) findViewById(ViewIds.ll_Password_One);
        passwordTwo = (InputView) findViewById(ViewIds.ll_Password_Two);
        finishButton = (TextView) findViewById(ViewIds.tv_Finish);

        passwordOne.setTextChangeListener(this);
        passwordTwo.setTextChangeListener(this);
        finishButton.setOnClickListener(this);
        findViewById(ViewIds.iv_back).setOnClickListener(this);

        // Both fields get the same filters. The 16-character cap matches the upper bound checked
        // by isValidLength.
        passwordOne.getEditText().setFilters(new InputFilter[]{
                new InputUtils.EmojiInputFilter(), new InputUtils.MaxLengthHideKeyboardFilter(16, getActivity()), new InputUtils.WhitespaceFilter()
        });
        passwordTwo.getEditText().setFilters(new InputFilter[]{
                new InputUtils.EmojiInputFilter(), new InputUtils.MaxLengthHideKeyboardFilter(16, getActivity()), new InputUtils.WhitespaceFilter()
        });

        // Starts with finish disabled unless both fields already hold text.
        updateButtonState();
    }


    private void updateButtonState() {
        // Only emptiness gates the button; length and match are checked on tap.
        boolean canSubmit = !TextUtils.isEmpty(passwordOne.getText())
                && !TextUtils.isEmpty(passwordTwo.getText());
        finishButton.setEnabled(canSubmit);
    }


    /**
     * The return value is inverted: true means a check failed and a toast was shown, false means
     * the input is acceptable. Example: "abc" has length 3, so it shows the 6–16 toast and returns
     * true.
     */
    private boolean validateInputs(String password1, String password2) {
        hideSoftInput();
        if (!isValidLength(password1)) {
            ToastUtils.showText("请输入6-16位密码");
            return true;
        }
        if (!isSamePassword(password1, password2)) {
            ToastUtils.showTextRes(StringRes2.edit_password_error_no_same_password);
            return true;
        }
        return false;
    }

    private void disableInputs() {
        finishButton.setEnabled(false);
        passwordOne.setEnabled(false);
        passwordTwo.setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        // Trimming happens before validation, so leading and trailing spaces do not count toward
        // the 6–16 length.
        String password1 = passwordOne.getText().trim();
        String password2 = passwordTwo.getText().trim();
        int id = v.getId();

        if (id == ViewIds.tv_Finish) {
            if (!NetworkUtils.isConnected(requireContext())) {
                ToastUtils.showText(getString(StringRes2.check_network));
                return;
            }
            if (getArguments() == null) {
                return;
            }
            String safeId = getArguments().getString("SAFE_ID");
            String mobile = getArguments().getString("PHONE_NAME");
            // Without a safe id the request cannot identify the reset, so the screen stops with a
            // toast.
            if (!isNotEmpty(safeId)) {
                ToastUtils.showText(getString(StringRes2.find_password_error_get_check_code));
                return;
            }
            if (!validateInputs(password1, password2)) {
                // Inputs are disabled before the request so a repeated tap cannot start a second
                // submit.
                disableInputs();
                submitReset(safeId, mobile, password1, password2);
            }

        } else if (id == ViewIds.iv_back) {
            hideSoftInput();
            pop();
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered on the activity's decor view, which outlives this fragment's view, so it is
        // removed in onDestroy rather than onDestroyView.
        getActivity().getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles the keyboard only when the last layout pass measured a height different from the
        // baseline.
        if (keyboardVisible) {
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
        getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (requestDisposable != null && !requestDisposable.isDisposed()) {
            requestDisposable.dispose();
        }
    }

    private boolean isValidLength(String password) {
        // Inclusive range: "12345" fails, while "123456" and any 16-character value pass.
        return password.length() >= 6 && password.length() <= 16;
    }

    private boolean isSamePassword(String password1, String password2) {
        // TextUtils.equals also treats two null values as equal.
        return TextUtils.equals(password1, password2);
    }
}
