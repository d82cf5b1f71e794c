// Stand-in for razerdp BasePopup 2.x (razerdp.basepopup.BasePopupWindow): the app was built against the 2.x API
// (onCreateContentView, the setters the popups call), which the served 3.1.8 lacks. Written from the app's callers: a full-screen
// PopupWindow holding a mask and the content view, placed by gravity alone or next to an anchor.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

public abstract class BasePopupWindow implements PopupWindow.OnDismissListener {

    public enum GravityMode { RELATIVE_TO_ANCHOR, ALIGN_TO_ANCHOR_SIDE }

    public abstract static class OnDismissListener implements PopupWindow.OnDismissListener {
        public boolean onBeforeDismiss() { return true; }
    }

    public interface OnBeforeShowCallback {
        boolean onBeforeShow(View popupRootView, View anchorView, boolean hasShowAnimate);
    }

    private final Context context;
    private final FrameLayout root;
    private final View mask;
    private final PopupWindow window;
    private View contentView;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int maxWidth, maxHeight, offsetX, offsetY;
    private int gravity = Gravity.CENTER;
    private GravityMode gravityMode = GravityMode.RELATIVE_TO_ANCHOR;
    private int backgroundColor = 0x8f000000;
    private boolean outSideDismiss = true, outSideTouchable, backPressEnable = true;
    private boolean alignBackground;
    private int alignBackgroundGravity = Gravity.TOP;
    private EditText autoShowInput;
    private OnDismissListener onDismissListener;
    private OnBeforeShowCallback onBeforeShowCallback;
    private boolean dismissing;
    private View linkedAnchor;

    public BasePopupWindow(Context context) {
        this(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public BasePopupWindow(Context context, int width, int height) {
        this.context = context;
        this.width = width;
        this.height = height;
        root = new FrameLayout(context);
        mask = new View(context);
        root.addView(mask);
        root.setFocusableInTouchMode(true);
        root.setOnClickListener(v -> { if (outSideDismiss) dismiss(); });
        root.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK) return false;
            if (backPressEnable && event.getAction() == KeyEvent.ACTION_UP) dismiss();
            return true;
        });
        window = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        window.setBackgroundDrawable(null);
        window.setClippingEnabled(false);
        window.setOnDismissListener(this::afterDismiss);
    }

    public BasePopupWindow(Fragment fragment) {
        this(fragment.requireContext());
    }

    public BasePopupWindow(Fragment fragment, int width, int height) {
        this(fragment.requireContext(), width, height);
    }

    // ---- content and animations ----

    public View onCreateContentView() { throw new IllegalStateException("onCreateContentView() is not overridden"); }

    protected Animation onCreateShowAnimation() { return null; }

    protected Animation onCreateDismissAnimation() { return null; }

    public View createPopupById(int layoutId) {
        return LayoutInflater.from(getContext()).inflate(layoutId, root, false);
    }

    public View getContentView() {
        if (contentView == null) {
            contentView = onCreateContentView();
            contentView.setClickable(true);
            root.addView(contentView);
        }
        return contentView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) { return (T) getContentView().findViewById(id); }

    public Activity getContext() {
        Context c = context;
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        return (Activity) c;
    }

    public PopupWindow getPopupWindow() { return window; }

    // ---- showing ----

    public void showPopupWindow() { showAt(linkedAnchor, 0, 0, false); }

    public void show() { showPopupWindow(); }

    public void showPopupWindow(View anchor) {
        if (anchor == null) showPopupWindow(); else showAt(anchor, 0, 0, false);
    }

    public void showPopupWindow(int x, int y) { showAt(null, x, y, true); }

    public boolean isShowing() { return window.isShowing(); }

    /** Ties the popup to an anchor: shown without one, it is placed next to this one. */
    public BasePopupWindow linkTo(View anchor) { linkedAnchor = anchor; return this; }

    private void showAt(View anchor, int x, int y, boolean atPoint) {
        Activity activity = getContext();
        if (activity == null || activity.isFinishing() || isShowing()) return;
        View content = getContentView();
        if (onBeforeShowCallback != null
                && !onBeforeShowCallback.onBeforeShow(root, anchor, onCreateShowAnimation() != null)) return;
        View decor = activity.getWindow().getDecorView();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
        ViewGroup.LayoutParams own = content.getLayoutParams();
        if (own != null && width == ViewGroup.LayoutParams.WRAP_CONTENT && height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            lp.width = own.width;
            lp.height = own.height;
        }
        int screenW = decor.getWidth(), screenH = decor.getHeight();
        content.measure(View.MeasureSpec.makeMeasureSpec(screenW, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(screenH, View.MeasureSpec.AT_MOST));
        int cw = Math.min(content.getMeasuredWidth(), maxWidth > 0 ? maxWidth : Integer.MAX_VALUE);
        int ch = Math.min(content.getMeasuredHeight(), maxHeight > 0 ? maxHeight : Integer.MAX_VALUE);
        if (maxWidth > 0 && lp.width != ViewGroup.LayoutParams.MATCH_PARENT && content.getMeasuredWidth() > maxWidth) lp.width = maxWidth;
        if (maxHeight > 0 && lp.height != ViewGroup.LayoutParams.MATCH_PARENT && content.getMeasuredHeight() > maxHeight) lp.height = maxHeight;
        int maskTop = 0, maskBottom = 0;
        if (atPoint) {
            lp.gravity = Gravity.TOP | Gravity.START;
            lp.leftMargin = x + offsetX;
            lp.topMargin = y + offsetY;
        } else if (anchor != null) {
            int[] loc = new int[2];
            anchor.getLocationOnScreen(loc);
            Rect a = new Rect(loc[0], loc[1], loc[0] + anchor.getWidth(), loc[1] + anchor.getHeight());
            int g = Gravity.getAbsoluteGravity(gravity, root.getLayoutDirection());
            int h = g & Gravity.HORIZONTAL_GRAVITY_MASK, v = g & Gravity.VERTICAL_GRAVITY_MASK;
            boolean side = gravityMode == GravityMode.ALIGN_TO_ANCHOR_SIDE;
            int left;
            if (h == Gravity.LEFT) left = side ? a.left : a.left - cw;
            else if (h == Gravity.RIGHT) left = side ? a.right - cw : a.right;
            else left = a.centerX() - cw / 2;
            int top;
            if (v == Gravity.TOP) top = side ? a.top : a.top - ch;
            else if (v == Gravity.CENTER_VERTICAL) top = a.centerY() - ch / 2;
            else top = side ? a.bottom - ch : a.bottom;
            lp.gravity = Gravity.TOP | Gravity.LEFT;
            lp.leftMargin = Math.max(0, Math.min(left + offsetX, screenW - cw));
            lp.topMargin = Math.max(0, Math.min(top + offsetY, screenH - ch));
            maskTop = a.bottom;
            maskBottom = a.top;
        } else {
            lp.gravity = gravity;
            lp.leftMargin = offsetX;
            lp.topMargin = offsetY;
        }
        content.setLayoutParams(lp);
        FrameLayout.LayoutParams mlp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (alignBackground && anchor != null) {
            // The mask covers only the side of the anchor the content is on.
            if ((alignBackgroundGravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) mlp.topMargin = maskTop;
            else mlp.height = maskBottom;
        }
        mask.setLayoutParams(mlp);
        mask.setBackgroundColor(backgroundColor);
        root.setClickable(!outSideTouchable);
        window.setOutsideTouchable(outSideTouchable);
        window.showAtLocation(decor, Gravity.NO_GRAVITY, 0, 0);
        root.requestFocus();
        Animation anim = onCreateShowAnimation();
        if (anim != null) content.startAnimation(anim);
        if (autoShowInput != null) {
            EditText edit = autoShowInput;
            edit.postDelayed(() -> {
                edit.requestFocus();
                ((android.view.inputmethod.InputMethodManager) edit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                        .showSoftInput(edit, 0);
            }, 300);
        }
    }

    // ---- dismissing ----

    public void dismiss() {
        if (!isShowing() || dismissing) return;
        if (onDismissListener != null && !onDismissListener.onBeforeDismiss()) return;
        Animation anim = onCreateDismissAnimation();
        dismissing = true;
        if (anim == null || contentView == null) {
            // Posted as the library does, so a show called right after the dismiss finds it showing and is ignored.
            root.post(window::dismiss);
            return;
        }
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {}
            @Override public void onAnimationRepeat(Animation animation) {}
            @Override public void onAnimationEnd(Animation animation) {
                root.post(window::dismiss);
            }
        });
        contentView.startAnimation(anim);
    }

    private void afterDismiss() {
        dismissing = false;
        onDismiss();
        if (onDismissListener != null) onDismissListener.onDismiss();
    }

    @Override
    public void onDismiss() {
    }

    // ---- settings ----

    public BasePopupWindow setAlignBackground(boolean align) { alignBackground = align; return this; }

    public BasePopupWindow setAlignBackgroundGravity(int gravity) { alignBackgroundGravity = gravity; return this; }

    public BasePopupWindow setAutoShowInputMethod(EditText editText, boolean show) { autoShowInput = show ? editText : null; return this; }

    public BasePopupWindow setBackPressEnable(boolean enable) { backPressEnable = enable; return this; }

    /**
     * Only a resource id of 0 has an effect in this stub: it makes the mask transparent. Any other
     * id is ignored and the current mask colour stays, whereas the library loads that drawable and
     * uses it as the popup background.
     */
    public BasePopupWindow setBackground(int drawableRes) {
        backgroundColor = drawableRes == 0 ? Color.TRANSPARENT : backgroundColor;
        return this;
    }

    public BasePopupWindow setBackgroundColor(int color) { backgroundColor = color; return this; }

    public BasePopupWindow setWidth(int width) { this.width = width; return this; }

    public BasePopupWindow setHeight(int height) { this.height = height; return this; }

    public BasePopupWindow setMaxWidth(int maxWidth) { this.maxWidth = maxWidth; return this; }

    public BasePopupWindow setMaxHeight(int maxHeight) { this.maxHeight = maxHeight; return this; }

    public BasePopupWindow setOffsetX(int offsetX) { this.offsetX = offsetX; return this; }

    public BasePopupWindow setOffsetY(int offsetY) { this.offsetY = offsetY; return this; }

    public BasePopupWindow setOnBeforeShowCallback(OnBeforeShowCallback callback) { onBeforeShowCallback = callback; return this; }

    public OnDismissListener getOnDismissListener() { return onDismissListener; }

    public void setOnDismissListener(OnDismissListener listener) { onDismissListener = listener; }

    public BasePopupWindow setOutSideDismiss(boolean dismiss) { outSideDismiss = dismiss; return this; }

    public BasePopupWindow setOutSideTouchable(boolean touchable) { outSideTouchable = touchable; return this; }

    public BasePopupWindow setPopupGravity(int gravity) { this.gravity = gravity; return this; }

    public BasePopupWindow setPopupGravity(GravityMode mode, int gravity) { gravityMode = mode; this.gravity = gravity; return this; }
}
