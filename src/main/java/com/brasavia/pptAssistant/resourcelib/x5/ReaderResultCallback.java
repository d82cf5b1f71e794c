/*
 * Callback that the reader activity hands to the file-open launcher; it keeps a reference to the
 * activity that created it.
 */
package com.brasavia.pptAssistant.resourcelib.x5;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.drabelia.mkbase.launcher.DLauncher;

class ReaderResultCallback implements DLauncher.Callback {
    final X5FileReaderActivity activity;

    ReaderResultCallback(X5FileReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int resultCode, @Nullable Intent intent) {

    }
}
