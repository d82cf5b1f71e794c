// Stands in for the QQ open SDK's IUiListener under the name the app calls (qqsdk.QqUiListener): the result of a share.
package qqsdk;

public interface QqUiListener {
    void onComplete(Object response);

    void onError(QqUiError error);

    void onCancel();
}
