// Stands in for Alibaba Cloud push's AndroidPopupActivity (plain stand-in): the activity a vendor-channel
// notification opens; it hands the intent's title, summary and other extras to onSysNoticeOpened.
package com.alibaba.sdk.android.push;

import android.app.Activity;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public abstract class AndroidPopupActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        Map<String, String> map = new HashMap<>();
        String title = null, summary = null;
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if ("title".equals(key)) title = String.valueOf(value);
                else if ("summary".equals(key)) summary = String.valueOf(value);
                else map.put(key, String.valueOf(value));
            }
        }
        onSysNoticeOpened(title, summary, map);
    }

    protected abstract void onSysNoticeOpened(String title, String summary, Map<String, String> map);
}
