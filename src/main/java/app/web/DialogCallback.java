/*
 * Two-outcome callback for a dialog, with one method for confirming and one for cancelling.
 */
package app.web;

public interface DialogCallback {

    void onConfirm();

    void cancel();
}
