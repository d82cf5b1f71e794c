/*
 * Keeps the AudioRecordView passed to its constructor, typed as a recorder amplitude listener.
 */
package com.brasavia.common.audio.record;

import recorder.Recorder;

public final class AudioRecordViewListener implements Recorder.AmplitudeListener {
    public final AudioRecordView view;

    public AudioRecordViewListener(AudioRecordView view) {
        this.view = view;
    }
}
