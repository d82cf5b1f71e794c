/*
 * create always returns a new AudioRecorder. release stops it only while it is still recording and
 * clears its stop listener afterwards, so onStop still fires during that stop.
 */
package recorder;

public class RecorderFactory {

    public static Recorder create() {
        return new AudioRecorder();
    }

    public static void release(Recorder recorder) {
        if (recorder != null && recorder.isRecording()) {
            recorder.stop();
            recorder.setStopListener(null);
        }
    }

}
