/*
 * Keeps the AudioRecordDialog given at construction in a final field, typed as a recorder
 * amplitude listener.
 */
package com.brasavia.common.audio.record;

import recorder.Recorder;

public final class AudioRecordDialogListener implements Recorder.AmplitudeListener {
    public final AudioRecordDialog dialog;

    public AudioRecordDialogListener(AudioRecordDialog dialog) {
        this.dialog = dialog;
    }
}
