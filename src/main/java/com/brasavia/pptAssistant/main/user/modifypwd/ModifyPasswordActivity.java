/*
 * Screen where a logged-in user changes their password by typing the old password and the new one
 * twice. The confirm button stays enabled only while all three fields have content. A tap checks
 * the network and stored login, validates, disables the inputs and sends one request. On success
 * the new password is saved into the stored login and the screen closes; on failure the error is
 * shown and the inputs are re-enabled. A global layout listener on the decor view tracks whether
 * the soft keyboard is open by comparing the visible frame height with the first measured height,
 * so onDestroy can close it.
 */
package com.brasavia.pptAssistant.main.user.modifypwd;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.brasavia.common.user.tchuser.LoginUserBean;
import com.brasavia.common.utils.AppPrefs;
import com.brasavia.common.utils.NetworkUtils;
import com.drabelia.mkbase.base.BaseActivity;
import com.drabelia.mkbase.http.MkHttp;
import com.drabelia.mkbase.utils.LogUtils;
import com.drabelia.mkbase.utils.RxSchedulers;
import com.drabelia.mkbase.utils.ToastUtils;
import com.drabelia.mkbase.utils.InputUtils;

import io.reactivex.disposables.Disposable;

import app.res3.ViewIds;
import app.res3.LayoutIds;
import app.res3.ResourceStrings;

import session2.UserInfo;

import api.ApiUrls;

public class ModifyPasswordActivity extends BaseActivity implements View.OnClickListener, TextWatcher {

    @Override
    protected int getLayoutId() {
        return LayoutIds.activity_user_modify_password;
    }

    private EditText etNewPassword;
    private EditText etConfirmPassword;
    private EditText etOldPassword;

    private TextView btnSure;

    // 首次测得的可见窗口高度
    private int initialDisplayHeight = 0;
    /**
     * Set only by checkKeyboardVisibility and read in onDestroy to decide whether to toggle the
     * keyboard.
     */
    private Boolean keyboardShown = false;

    @Override
    protected void initView2() {
        etNewPassword = findViewById(ViewIds.ll_Password_One);
        etConfirmPassword = findViewById(ViewIds.ll_Password_Two);
        etOldPassword = findViewById(ViewIds.ll_Password_Old);
        btnSure = findViewById(ViewIds.tv_Sure);
        etNewPassword.addTextChangedListener(this);
        etConfirmPassword.addTextChangedListener(this);
        etOldPassword.addTextChangedListener(this);
        // All three fields get the same filter set, including MaxLengthHideKeyboardFilter with 16,
        // the same upper bound isPasswordLengthValid accepts.
        etOldPassword.setFilters(new InputFilter[]{new InputUtils.EmojiInputFilter(), new InputUtils.MaxLengthHideKeyboardFilter(16, this), new InputUtils.WhitespaceFilter()});//添加InputFilter过滤器
        etNewPassword.setFilters(new InputFilter[]{new InputUtils.EmojiInputFilter(), new InputUtils.MaxLengthHideKeyboardFilter(16, this), new InputUtils.WhitespaceFilter()});//添加InputFilter过滤器
        etConfirmPassword.setFilters(new InputFilter[]{new InputUtils.EmojiInputFilter(), new InputUtils.MaxLengthHideKeyboardFilter(16, this), new InputUtils.WhitespaceFilter()});//添加InputFilter过滤器
        btnSure.setOnClickListener(this);
        findViewById(ViewIds.iv_back).setOnClickListener(this);
        // Sets the button from the fields' current contents; afterTextChanged keeps it in step
        // after each edit.
        updateSureButton();
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final View decorView = getWindow().getDecorView();
        // Registered here and removed in onDestroy, so the decor view stops calling into this
        // activity once it is destroyed.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard state, so it is called only when the listener last
        // saw the keyboard open.
        if (keyboardShown) {
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);    //软键盘收缩
        }
        final View decorView = getWindow().getDecorView();
        decorView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Disposing cancels the pending request, so neither the success nor the error handler runs
        // to re-enable the fields; enableInputs is called here instead.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            enableInputs();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.iv_back) {
            hideKeyboard();
            finish();
        } else if (id == ViewIds.tv_Sure) {
            // Checked before the fields are read, so nothing is validated or sent while offline.
            if (!NetworkUtils.isConnected(ModifyPasswordActivity.this)) {
                ToastUtils.show(getString(ResourceStrings.check_network));
                return;
            }
            String newPassword = etNewPassword.getText().toString().trim();
            String confirmPassword = etConfirmPassword.getText().toString().trim();
            String oldPassword = etOldPassword.getText().toString().trim();

            LoginUserBean loginUser = AppPrefs.getLoginUser();
            // All four must hold: an in-memory user bean and user id, and a stored login with a
            // non-empty saved password; otherwise the user is asked to log in again and nothing is
            // sent.
            if (UserInfo.getUserBean() == null || loginUser == null || TextUtils.isEmpty(UserInfo.getUserId()) || TextUtils.isEmpty(loginUser.getPassword())) {
                ToastUtils.show("请先重新登录");
                return;
            }
            // validateInput returns true when it found a problem and showed a toast, and false
            // when every check passed, so the request goes out only on false.
            if (!validateInput(oldPassword, newPassword, confirmPassword)) {
                disableInputs();
                changePassword(loginUser, oldPassword, newPassword);
            }
        }
    }

    /**
     * EditText输入监听，未输入处理
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        updateSureButton();
    }

    private void updateSureButton() {
        btnSure.setEnabled(!TextUtils.isEmpty(etNewPassword.getText()) && !TextUtils.isEmpty(etConfirmPassword.getText()) && !TextUtils.isEmpty(etOldPassword.getText()));
    }


    /**
     * Checks run in this order and stop at the first failure: empty old, empty new, empty
     * confirmation, new length outside 6 to 16, new and confirmation differing. Example: old
     * "abc123", new "12345" and confirm "12345" fail the length check and show the
     * invalid-password message. The keyboard is hidden before any check, whether or not one fails.
     */
    private boolean validateInput(String oldPassword, String newPassword, String confirmPassword) {
        hideKeyboard();
        if (TextUtils.isEmpty(oldPassword)) {
            ToastUtils.showRes(ResourceStrings.user_modify_password_old_hint);
        } else if (TextUtils.isEmpty(newPassword)) {
            ToastUtils.showRes(ResourceStrings.user_modify_password_one_hint);
        } else if (TextUtils.isEmpty(confirmPassword)) {
            ToastUtils.showRes(ResourceStrings.user_modify_password_two_hint);
        } else if (!isPasswordLengthValid(newPassword)) {
            ToastUtils.showRes(ResourceStrings.edit_password_error_invalid);
        } else if (!isSamePassword(newPassword, confirmPassword)) {
            ToastUtils.showRes(ResourceStrings.edit_password_error_no_same_password);
        } else {
            return false;
        }
        return true;
    }


    /**
     * Called before the request, so the fields and button cannot be changed or tapped until a
     * callback or onStop re-enables them.
     */
    private void disableInputs() {
        btnSure.setEnabled(false);
        etNewPassword.setEnabled(false);
        etConfirmPassword.setEnabled(false);
        etOldPassword.setEnabled(false);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the decor view's window token, so it hides the keyboard whichever field holds
        // focus.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    private boolean isPasswordLengthValid(String password) {
        // Bounds are inclusive and apply to the trimmed text: 6 and 16 characters pass, 5 and 17
        // fail.
        return password.length() >= 6 && password.length() <= 16;
    }

    private boolean isSamePassword(String password1, String password2) {
        // Exact, case-sensitive comparison.
        return TextUtils.equals(password1, password2);
    }

    /**
     * Created with the instance, so it already exists when onCreate adds it, and onDestroy removes
     * the same object.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = () -> checkKeyboardVisibility();

    private void checkKeyboardVisibility() {
        Rect rect = new Rect();
        final View decorView = getWindow().getDecorView();
        decorView.getWindowVisibleDisplayFrame(rect);
        int displayHeight = rect.height();

        // The first layout pass records the baseline height with the keyboard taken as closed.
        // Example: baseline 1800, then 1100 means shown, then 1800 again means hidden; a height
        // above the baseline leaves keyboardShown unchanged.
        if (initialDisplayHeight == 0) {
            initialDisplayHeight = displayHeight;
            keyboardShown = false;
        } else if (initialDisplayHeight == displayHeight) {
            keyboardShown = false;
        } else if (displayHeight < initialDisplayHeight) {
            keyboardShown = true;
        }
    }


    /**
     * Holds the in-flight request; non-null and not disposed means a request is still pending.
     */
    private Disposable disposable;

    private void changePassword(LoginUserBean loginUser, String oldPassword, String newPassword) {
        // Ignores a second tap while a request is still running.
        if (disposable != null && !disposable.isDisposed()) {
            return;
        }
        // The current user id is sent twice, as both userId and optUserId.
        disposable = MkHttp.request(ApiUrls.modifyPassWord())
                .add("userId", UserInfo.getUserId()).add("oldPassWord", oldPassword).add("newPassWord", newPassword).add("optUserId", UserInfo.getUserId())
                .asResponse(Object.class)
                .compose(RxSchedulers.loadingTransformer()).compose(RxSchedulers.ioToMainTransformer())
                .subscribe(s -> onChangePasswordSuccess(loginUser, newPassword, s), e -> onChangePasswordError(e));

    }

    private void onChangePasswordSuccess(LoginUserBean loginUser, String newPassword, Object response) {
        enableInputs();
        ToastUtils.show("密码修改成功");
        // Rebuilds the stored login with the same username and login flag but the new password, so
        // later reads of the stored login see the new password; the fourth argument is an empty
        // string.
        LoginUserBean loginUserUpdate = new LoginUserBean(loginUser.getUsername(), newPassword, loginUser.isLogin, "");
        AppPrefs.setLoginUser(loginUserUpdate);
        finish();
    }

    private void onChangePasswordError(Throwable e) {
        LogUtils.log("密码修改失败 " + e.getMessage());
        // The error message goes both to the log and, as a toast, to the user.
        ToastUtils.show(e.getMessage());
        enableInputs();
    }

    private void enableInputs() {
        // Enables the button whatever the fields contain; the next text change recomputes it
        // through updateSureButton.
        btnSure.setEnabled(true);
        etNewPassword.setEnabled(true);
        etConfirmPassword.setEnabled(true);
        etOldPassword.setEnabled(true);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, ModifyPasswordActivity.class));
    }
}
