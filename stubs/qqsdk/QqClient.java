// Stands in for the QQ open SDK's Tencent client under the name the app calls (qqsdk.QqClient). No QQ SDK is carried:
// a share to a contact or to Qzone is handed to the QQ app by Android's ACTION_SEND with the bundle's title, summary
// and link; the listener hears onComplete once QQ took it, onError when QQ is not there.
package qqsdk;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

public class QqClient {
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    private final String appId;

    private QqClient(String appId) {
        this.appId = appId;
    }

    public static QqClient create(String appId, android.content.Context context) {
        return new QqClient(appId);
    }

    public void shareToQq(Activity activity, Bundle params, QqUiListener listener) {
        send(activity, params, listener);
    }

    public void shareToZone(Activity activity, Bundle params, QqUiListener listener) {
        send(activity, params, listener);
    }

    private void send(Activity activity, Bundle params, QqUiListener listener) {
        StringBuilder text = new StringBuilder();
        for (String key : new String[]{"title", "summary", "targetUrl"}) {
            String value = params.getString(key);
            if (!TextUtils.isEmpty(value)) text.append(text.length() > 0 ? "\n" : "").append(value);
        }
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(QQ_PACKAGE)
                .putExtra(Intent.EXTRA_SUBJECT, params.getString("title"))
                .putExtra(Intent.EXTRA_TEXT, text.toString())
                .putExtra("appId", appId);
        try {
            activity.startActivity(intent);
            if (listener != null) listener.onComplete(params);
        } catch (ActivityNotFoundException e) {
            if (listener != null) listener.onError(new QqUiError(-1, "QQ is not installed"));
        }
    }
}
