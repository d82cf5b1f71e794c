package com.brasavia.pptAssistant.homework.check.correction

import android.graphics.Bitmap
import com.brasavia.pptAssistant.homework.check.correction.adapter.HomeWorkCorrectMarkAdapter

private fun loadBitmapOrThrow(fragment: HomeWorkCorrectionMarkNewFragment, position: Int): Bitmap {
    // Fails with a Throwable instead of returning null when no touch view exists at position.
    return fragment.mAdapter.getTouchView(position)?.loadBitmap()
        ?: throw Throwable("保存失败")
}

/** Renders the drawing view at [position]; throws when there is nothing to save. */
internal fun loadUploadBitmap(adapter: HomeWorkCorrectMarkAdapter, position: Int): Bitmap {
    // Throws when either the touch view or its bitmap is null, so callers must catch it.
    return adapter.getTouchView(position)?.loadBitmap() ?: throw Throwable("保存失败")
}
