// Stands in for qssq666's RecordFactory: hands out the MP3 recorder (recorder.RecorderFactory releases it).
package cn.qssq666.voiceutil.record;

import recorder.Recorder;

public class RecordFactory {
    public static Recorder getMp3RecordInstance() {
        return new MP3RecordManager();
    }
}
