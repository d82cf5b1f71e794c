package app.web;

/**
 * <P>
 * 取消回调
 */
public interface CancelCallback {
    /**
     * Same shape as CancelListener, but the two are separate types and are not interchangeable.
     */
    void cancel();
}
