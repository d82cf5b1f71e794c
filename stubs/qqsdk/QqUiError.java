// Stands in for the QQ open SDK's UiError under the name the app calls (qqsdk.QqUiError): an error code and message.
package qqsdk;

public class QqUiError {
    public final int errorCode;
    public final String errorMessage;

    public QqUiError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
