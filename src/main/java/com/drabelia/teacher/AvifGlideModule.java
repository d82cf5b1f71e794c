/*
 * Registers AVIF decoders with Glide for both stream and byte buffer sources, producing either a
 * Bitmap or an AvifImage. All decoders reuse the bitmap pool from the Glide instance, and the
 * stream decoders also reuse its array pool.
 */
package com.drabelia.teacher;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;
import java.nio.ByteBuffer;

import app.avif.AvifBitmapDecoder;
import app.avif.AvifByteBufferBitmapDecoder;
import app.avif.AvifByteBufferDecoder;
import app.avif.AvifStreamDecoder;
import app.avifimage.AvifImage;

@GlideModule
public class AvifGlideModule extends AppGlideModule {
  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
    // prepend places each decoder ahead of those already registered for the same source and result
    // types, so these are consulted first.
    registry.prepend(
        "Bitmap",
        InputStream.class,
        Bitmap.class,
        new AvifBitmapDecoder(glide.getBitmapPool(), glide.getArrayPool()));

    registry.prepend("Bitmap", ByteBuffer.class, Bitmap.class, new AvifByteBufferBitmapDecoder(glide.getBitmapPool()));

    // Decodes to AvifImage rather than Bitmap, a result type a request reaches with
    // as(AvifImage.class).
    registry.prepend(InputStream.class, AvifImage.class,
        new AvifStreamDecoder(glide.getBitmapPool(), glide.getArrayPool()));
    registry.prepend(ByteBuffer.class, AvifImage.class, new AvifByteBufferDecoder(glide.getBitmapPool()));
  }
}
