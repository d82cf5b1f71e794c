package app.web;

/**
 * <p>
 * 取消回调
 */
public interface CancelListener {
    /**
     * Takes no arguments, so it carries no cause for the cancel.
     */
    void cancel();
}
