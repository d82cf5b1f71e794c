package com.drabelia.mkbase.compress

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * Compresses images to JPEG: each file is scaled down until its longer side is at most 1920 px,
 * then saved at falling quality until it is at most maxSize KB. Files not above the threshold
 * (MB) are returned as they are. Output goes to targetDir, else the app's cache directory.
 */
class Compressor private constructor(private val context: Context) {
    private val paths = ArrayList<String>()
    private var maxSizeKb = 200
    private var thresholdKb = 100L
    private var targetDir: String? = null

    fun load(path: String): Compressor = apply { paths.add(path) }

    fun load(list: List<String>): Compressor = apply { paths.addAll(list) }

    fun setMaxSize(kb: Int): Compressor = apply { maxSizeKb = kb }

    fun limit(kb: Int): Compressor = setMaxSize(kb)

    fun setThreshold(mb: Int): Compressor = apply { thresholdKb = mb * 1024L }

    fun setTargetDir(dir: String?): Compressor = apply { targetDir = dir }

    fun get(): List<File> = paths.map { compress(File(it)) }

    fun compress(): List<File> = get()

    private fun compress(source: File): File {
        if (!source.isFile || source.length() <= thresholdKb * 1024) return source
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(source.absolutePath, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return source
        var sample = 1
        while (maxOf(bounds.outWidth, bounds.outHeight) / sample > 1920) sample *= 2
        val bitmap = BitmapFactory.decodeFile(source.absolutePath, BitmapFactory.Options().apply { inSampleSize = sample })
            ?: return source
        val out = ByteArrayOutputStream()
        var quality = 90
        do {
            out.reset()
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
            quality -= 10
        } while (out.size() > maxSizeKb * 1024 && quality > 10)
        bitmap.recycle()
        val dir = File(targetDir ?: context.cacheDir.absolutePath).apply { mkdirs() }
        val target = File(dir, "${System.currentTimeMillis()}_${source.nameWithoutExtension}.jpg")
        target.writeBytes(out.toByteArray())
        return target
    }

    companion object {
        @JvmStatic
        fun with(context: Context): Compressor = Compressor(context)
    }
}

typealias ImageCompressor = Compressor
typealias LubanUtil = Compressor
