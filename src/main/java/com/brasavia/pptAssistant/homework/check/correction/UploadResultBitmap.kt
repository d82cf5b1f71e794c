package com.brasavia.pptAssistant.homework.check.correction

import android.graphics.Bitmap

private fun loadBitmapOrThrow(fragment: HomeWorkCorrectionMarkFragment, position: Int): Bitmap {
    // Fails with a Throwable instead of returning null when no touch view exists at position.
    return fragment.mAdapter.getTouchView(position)?.loadBitmap()
        ?: throw Throwable("保存失败")
}
