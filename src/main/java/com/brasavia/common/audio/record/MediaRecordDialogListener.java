/*
 * Keeps the MediaRecordDialog given at construction in a final field, typed as a recorder
 * amplitude listener.
 */
package com.brasavia.common.audio.record;

import recorder.Recorder;

public final class MediaRecordDialogListener implements Recorder.AmplitudeListener {
    public final MediaRecordDialog dialog;

    public MediaRecordDialogListener(MediaRecordDialog dialog) {
        this.dialog = dialog;
    }
}
