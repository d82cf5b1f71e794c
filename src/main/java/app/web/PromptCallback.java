/*
 * Dialog callback that also receives the text the user submitted in a prompt.
 */
package app.web;

public interface PromptCallback extends DialogCallback {
    void onSubmit(String input);
}
