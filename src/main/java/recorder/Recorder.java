/*
 * Contract for a timed recorder, in which start2 begins a recording of a given number of seconds
 * and stop ends it. Listeners report progress and the end, and getFile returns the output.
 */
package recorder;

import java.io.File;
import java.io.FileNotFoundException;

public interface Recorder {

    interface ProgressListener {

        /**
         * AudioRecorder passes elapsed whole seconds times 1000, for example 2000 after two ticks.
         */
        void onProgress(int records);

    }

    interface StopListener {

        void onStop();
    }

    interface AmplitudeListener{


    }


    //开始录音
    boolean start2(int seconds) throws FileNotFoundException;

    //结束录音
    boolean stop();

    File getFile();

    void setProgressListener(ProgressListener listener);

    int getElapsed();

    void setStopListener(StopListener listener);

    void setAmplitudeListener(AmplitudeListener listener);

    boolean isRecording();


}
