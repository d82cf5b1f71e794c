/*
 * Builds a SpannableStringBuilder by appending pieces and styling them. start marks where the last
 * appended piece begins, and each style call spans from there to the current end. Style calls must
 * therefore follow the append they are meant for, and several style calls on one piece stack.
 * create pushes the text into the TextView given to with, if there is one, and returns the
 * builder.
 */
package com.drabelia.mkbase.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

/**
 * Builds styled text piece by piece: each style call applies to the piece appended last.
 * create() returns the text and, when built {@link #with} a TextView, sets it there.
 */
public final class SpanUtils {

    private final TextView view;
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    /**
     * Stays -1 until the first append, so a style call before any text applies to nothing.
     */
    private int start = -1;

    public SpanUtils() {
        this(null);
    }

    private SpanUtils(TextView view) {
        this.view = view;
    }

    public static SpanUtils with(TextView view) { return new SpanUtils(view); }

    public SpanUtils append(CharSequence text) {
        // Marks where the piece starts before appending it. For example, after append("Price ")
        // and then append("9.9"), start is 6, and a color span covers 6..9, which is only "9.9".
        start = builder.length();
        builder.append(text == null ? "" : text);
        return this;
    }

    public SpanUtils appendLine() { return append("\n"); }

    /** Appends a drawable; align is an ImageSpan alignment (0 bottom, 1 baseline, 2 center). */
    public SpanUtils appendImage(int resId, int align) {
        // The space is the character the ImageSpan draws over; without it the span would cover an
        // empty range and be skipped.
        append(" ");
        Context context = view != null ? view.getContext() : AppContextHolder.getContext();
        return span(new ImageSpan(context, resId, align));
    }

    private SpanUtils span(Object what) {
        // An empty piece leaves start equal to the length, so the span is dropped rather than set
        // over nothing.
        if (start >= 0 && start < builder.length()) {
            // EXCLUSIVE_EXCLUSIVE keeps text appended later out of this span.
            builder.setSpan(what, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public SpanUtils setForegroundColor(int color) { return span(new ForegroundColorSpan(color)); }
    public SpanUtils foregroundColor(int color) { return setForegroundColor(color); }

    /** Size in pixels. */
    public SpanUtils setFontSize(int px) { return setFontSize(px, false); }
    /**
     * Rounds to whole pixels, so 14.6 gives 15.
     */
    public SpanUtils setFontSize(float px) { return setFontSize(Math.round(px), false); }
    public SpanUtils setFontSize(int size, boolean isSp) { return span(new AbsoluteSizeSpan(size, isSp)); }

    public SpanUtils setBold() { return span(new StyleSpan(Typeface.BOLD)); }

    public SpanUtils setClickSpan(ClickableSpan clickSpan) {
        if (view != null) {
            // A ClickableSpan receives clicks only when the TextView uses LinkMovementMethod. The
            // transparent highlight hides the selection color on press. With no TextView, whatever
            // shows the text has to set these itself.
            view.setMovementMethod(LinkMovementMethod.getInstance());
            view.setHighlightColor(Color.TRANSPARENT);
        }
        return span(clickSpan);
    }

    public SpannableStringBuilder create() {
        if (view != null) view.setText(builder);
        return builder;
    }
}
