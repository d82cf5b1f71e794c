/*
 * Holds callbacks for custom views; the nested interface signals that a custom view has been
 * hidden.
 */
package app.web;

/**
 * <p>自定义视图相关回调
 */
public interface CustomViewListener {

    interface CustomViewHiddenCallback {
        void onCustomViewHidden();
    }
}
