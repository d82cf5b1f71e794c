// Stands in for the Tencent TBS file reader (com.tencent.smtt.sdk.TbsReaderView, and the reader's
// QbSdk.canOpenFile question), which no registry serves: the served tbssdk 44286 keeps only the names and
// throws "Current SDK not support TbsReaderView". Answers as a device without the X5 core: the reader takes
// the document types it lists, and shows nothing of the file (the screen offers another app to open it).
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class TbsReaderView extends FrameLayout {

    private static final List<String> TYPES = Arrays.asList("doc", "docx", "ppt", "pptx", "xls", "xlsx", "pdf", "txt");

    public interface ReaderCallback {
        void onCallBackAction(Integer actionType, Object args, Object result);
    }

    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
    }

    /** Whether the reader takes the file: by its type, answered at once. */
    public static void canOpenFile(Context context, String path, ValueCallback<Boolean> result) {
        String name = path.split("\\?")[0];
        result.onReceiveValue(TYPES.contains(name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT)));
    }

    public boolean preOpen(String type, boolean download) {
        return TYPES.contains(type.toLowerCase(Locale.ROOT));
    }

    /** Nothing to draw the file with: the view stays empty. */
    public void openFile(Bundle bundle) {
    }

    public void onStop() {
    }
}
