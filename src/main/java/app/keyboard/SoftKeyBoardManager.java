/*
 * Detects the soft keyboard being shown or hidden by watching global layout passes of the content
 * view and comparing visible-frame heights. Each pass computes a display height, updates the
 * keyboard height, decides the shown state, and only then records the height as lastDisplayHeight;
 * both updates rely on that value still holding the previous pass. Listeners hear only about
 * changes of the shown state. Adding a listener registers the layout observer, and removing the
 * last one unregisters it.
 */
package app.keyboard;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

/**
 * 键盘状态管理
 */
public class SoftKeyBoardManager implements ViewTreeObserver.OnGlobalLayoutListener {
    private final List<OnKeyboardChangeListener> listeners = new LinkedList<>();
    private final boolean fullScreen;
    private final boolean overlayEnabled;

    private final boolean fitsSystem;
    private final ViewGroup contentView;
    private final int screenHeight;

    private int keyboardHeight;
    private int maxVisibleHeight;

    private boolean keyboardShowing;
    private final int navigationBarHeight;
    private int lastDisplayHeight = 0;

    private boolean screenHeightMatched = false;


    public SoftKeyBoardManager(boolean fullScreen, boolean translucentStatus, boolean fitsSystemWindow, ViewGroup contentView, int screenHeight, int navigationBarHeight, boolean overlay) {
        this.contentView = contentView;
        this.fullScreen = fullScreen;
        // Translucent status and a forced overlay are handled the same way from here on.
        this.overlayEnabled = translucentStatus || overlay;
        this.fitsSystem = fitsSystemWindow;

        this.screenHeight = screenHeight;
        this.navigationBarHeight = navigationBarHeight;
    }


    private void updateKeyboardHeight(int displayHeight) {
        // The first measured pass only records a baseline, so keyboardHeight stays 0 until a
        // second pass.
        if (lastDisplayHeight == 0){
            lastDisplayHeight = displayHeight;
            return;
        }

        if (fullScreen || (overlayEnabled && !fitsSystem))  {
            // Here the height is the parent's height minus the visible height, e.g. 2000 - 1200 =
            // 800.
            keyboardHeight = ((View) contentView.getParent()).getHeight() - displayHeight;
            Log.d("SoftKeyBroadManager",String.format("action bar over layout %d display height: %d",((View) contentView.getParent()).getHeight(),displayHeight));
        } else {
            // Otherwise it is the change since the last pass, e.g. 1900 to 1100 gives 800; a pass
            // with no change gives 0.
            keyboardHeight = Math.abs(displayHeight - lastDisplayHeight);
        }
    }


    private void updateKeyboardStatus(int displayHeight) {
        View actionBarOverlayLayout = (View) contentView.getParent();
        // The parent's top padding is excluded before comparing it with the visible height.
        int actionBarOverlayLayoutHeight = actionBarOverlayLayout.getHeight() - actionBarOverlayLayout.getPaddingTop();

        boolean isKeyboardShowing;
        if (fullScreen || (overlayEnabled && !fitsSystem)) {
            // Only reachable in full screen without overlay: a gap exactly equal to the navigation
            // bar keeps the previous state, so the bar alone is not read as a keyboard.
            if (!overlayEnabled && actionBarOverlayLayoutHeight - displayHeight == navigationBarHeight) {
                isKeyboardShowing = keyboardShowing;
            } else{
                isKeyboardShowing = actionBarOverlayLayoutHeight > displayHeight;
            }


        } else {
            int phoneDisplayHeight = contentView.getResources().getDisplayMetrics().heightPixels;
            // Returning here leaves the shown state and maxVisibleHeight untouched, though
            // onGlobalLayout still updates lastDisplayHeight.
            if (!overlayEnabled && phoneDisplayHeight == actionBarOverlayLayoutHeight){
                // ignore it when the current activity is on the pause() period.
                Log.w("SoftKeyBroadManager",String.format("skip the keyboard status calculate, the current activity is paused. and phone-display-height %d, root-height+actionbar-height %d",phoneDisplayHeight,actionBarOverlayLayoutHeight));
                return;
            }
            boolean isKeyboardShowingTmp;
            // With no tallest height recorded yet, the previous state is kept; this pass then sets
            // the baseline below.
            if (maxVisibleHeight == 0) {
                isKeyboardShowingTmp = keyboardShowing;
            } else if (displayHeight < maxVisibleHeight - 200) {
                isKeyboardShowingTmp = true;
            } else {
                isKeyboardShowingTmp = false;
            }

            // Updated after the comparison, so a pass is judged against heights from earlier
            // passes.
            maxVisibleHeight = Math.max(maxVisibleHeight, actionBarOverlayLayoutHeight);
            isKeyboardShowing = isKeyboardShowingTmp;
        }

        // Only a flip notifies, and it carries the keyboardHeight computed earlier in this same
        // pass.
        if (keyboardShowing != isKeyboardShowing) {
            Log.d("SoftKeyBroadManager",String.format("displayHeight %d actionBarOverlayLayoutHeight %d keyboard status change: %B",displayHeight,actionBarOverlayLayoutHeight,isKeyboardShowing));
            for (OnKeyboardChangeListener listener : listeners) {
                if (listener != null) {
                    listener.onKeyboardChange(isKeyboardShowing, keyboardHeight);
                }
            }
        }

        keyboardShowing = isKeyboardShowing;
    }

    public void addListener(OnKeyboardChangeListener listener) {
        listeners.add(listener);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void removeListener(OnKeyboardChangeListener listener) {
        listeners.remove(listener);
        if (listeners.isEmpty()) {
            // Removing the last listener unregisters the layout observer, so no further passes are
            // handled.
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }

    @Override
    public void onGlobalLayout() {
        int displayHeight;
        View firstChild = contentView.getChildAt(0);
        View actionBarOverlayLayout = (View)contentView.getParent();

        Rect r = new Rect();
        if (overlayEnabled) {
            // In overlay mode the parent's frame is measured; once a pass sees the full screen
            // height, screenHeightMatched stays true and the navigation bar is no longer added,
            // e.g. 2080 + 120 = 2200 before that.
            actionBarOverlayLayout.getWindowVisibleDisplayFrame(r);
            displayHeight = r.bottom - r.top;
            if (!screenHeightMatched)
                screenHeightMatched = displayHeight == screenHeight;
            if (!screenHeightMatched)
                displayHeight += navigationBarHeight;
        } else {
            if (firstChild != null) {
                firstChild.getWindowVisibleDisplayFrame(r);
                displayHeight = r.bottom - r.top;
            } else {
                Log.w("KeyBordUtil","user root view not ready so ignore global layout changed!");
                // -1 marks a pass to skip, so neither update runs and lastDisplayHeight is
                // unchanged.
                displayHeight = -1;
            }
        }


        if (displayHeight == -1){
           return;
        }

        updateKeyboardHeight(displayHeight);
        updateKeyboardStatus(displayHeight);

        // Stored only after both updates, which need the previous pass's value.
        lastDisplayHeight = displayHeight;
    }

    /**
     * Called only from updateKeyboardStatus, when the shown state flips.
     */
    public interface OnKeyboardChangeListener {
        /**
         * callback method for keyboard shown or hidden
         *
         * @param shown is keyboard shown or hidden
         * @param keyboardHeight the keyboard height
         */
        void onKeyboardChange(boolean shown, int keyboardHeight);
      }
}
