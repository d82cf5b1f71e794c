// Stands in for qssq666's recorder interface under its obfuscated name recorder.c (the tree's recorder.Recorder
// names the same calls): a start, b stop, c file, d progress listener, e elapsed seconds, f stop listener,
// g amplitude listener, h is recording, t the largest volume value.
package recorder;

import java.io.File;
import java.io.IOException;

public interface c {
    boolean a(int seconds) throws IOException;

    boolean b();

    File c();

    void d(Recorder.ProgressListener listener);

    int e();

    void f(Recorder.StopListener listener);

    void g(Recorder.AmplitudeListener listener);

    boolean h();

    int t();
}
