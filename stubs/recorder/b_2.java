// Stands in for qssq666's recorder factory under its obfuscated name recorder.b_2.
package recorder;

import cn.qssq666.voiceutil.record.MP3RecordManager;

public class b_2 {
    public static c getMp3RecordInstance() {
        return new MP3RecordManager();
    }

    /** Stops the recorder if it is recording and forgets its stop listener. */
    public static void b(c recorder) {
        if (recorder != null && recorder.h()) {
            recorder.b();
            recorder.f(null);
        }
    }
}
