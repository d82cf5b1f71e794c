// Stands in for NineGridView: up to nine thumbnails in a three-column grid (one alone fills the width), each
// loaded from its address (http(s) or a file path) off the main thread and answering clicks through the adapter.
package com.lzy.ninegrid;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Lays out up to nine square cells, using one column for a single image and three otherwise, with
 * each cell sized from the width minus padding and spacing: 300px wide with 12px spacing gives
 * (300 - 24) / 3 = 92px cells. This stub loads each thumbnail itself on two shared threads, from
 * http(s) or a file path. It sets the image only if the view's tag still holds that address.
 */
public class NineGridView extends ViewGroup {
    private static final int MAX_SIZE = 9;
    private static final int COLUMNS = 3;
    private static final ExecutorService LOADER = Executors.newFixedThreadPool(2);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private int gridSpacing;
    private NineGridViewAdapter adapter;
    private int columnCount = 1;
    private int rowCount;

    public NineGridView(Context context) {
        super(context);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGridSpacing(int spacing) {
        gridSpacing = (int) (spacing * getResources().getDisplayMetrics().density);
        requestLayout();
    }

    public void setAdapter(NineGridViewAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        List<ImageInfo> infos = adapter == null ? null : adapter.getImageInfo();
        int count = infos == null ? 0 : Math.min(infos.size(), MAX_SIZE);
        setVisibility(count == 0 ? GONE : VISIBLE);
        if (count == 0) return;
        columnCount = count == 1 ? 1 : COLUMNS;
        rowCount = (count + columnCount - 1) / columnCount;
        for (int i = 0; i < count; i++) {
            final int index = i;
            ImageView imageView = adapter.generateImageView(getContext());
            imageView.setOnClickListener(v -> adapter.onImageItemClick(getContext(), this, index, adapter.getImageInfo()));
            addView(imageView);
            load(imageView, infos.get(i).getThumbnailUrl());
        }
        requestLayout();
    }

    private static void load(final ImageView imageView, final String address) {
        if (address == null) return;
        imageView.setTag(address);
        LOADER.execute(() -> {
            Bitmap bitmap = null;
            try {
                if (address.startsWith("http://") || address.startsWith("https://")) {
                    try (InputStream in = new URL(address).openStream()) {
                        bitmap = BitmapFactory.decodeStream(in);
                    }
                } else {
                    bitmap = BitmapFactory.decodeFile(address);
                }
            } catch (Exception ignored) {
            }
            final Bitmap result = bitmap;
            if (result != null) MAIN.post(() -> {
                if (address.equals(imageView.getTag())) imageView.setImageBitmap(result);
            });
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int inner = width - getPaddingLeft() - getPaddingRight();
        int cell = rowCount == 0 ? 0 : (inner - gridSpacing * (columnCount - 1)) / columnCount;
        int spec = MeasureSpec.makeMeasureSpec(Math.max(cell, 0), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).measure(spec, spec);
        int height = rowCount == 0 ? 0 : cell * rowCount + gridSpacing * (rowCount - 1) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int cell = child.getMeasuredWidth();
            int left = getPaddingLeft() + (i % columnCount) * (cell + gridSpacing);
            int top = getPaddingTop() + (i / columnCount) * (cell + gridSpacing);
            child.layout(left, top, left + cell, top + cell);
        }
    }
}
