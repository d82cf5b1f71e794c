/*
 * Vertical letter index bar. It draws letters evenly over its height, maps a touch's y position to
 * a letter, highlights that letter and reports it to a listener and an optional preview TextView.
 * onMeasure sizes the bar from the letter count and text metrics unless the height is exact.
 * onDraw splits the cached view height into equal slots. Touch handling and setChoose share
 * selectedIndex with drawing.
 */
package com.brasavia.pptAssistant.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.drabelia.mkbase.ext.ResourceExt;

import app.res3.ColorRes2;
import app.res3.DimenRes2;

public class SiderBar extends View {
    protected OnTouchingLetterChangedListener listener;
    protected int viewHeightCache;
    protected TextView textView;
    public String[] letters = new String[]{};
    /**
     * Starts at 0, so the first letter is highlighted before any touch, and touching it first does
     * not notify the listener.
     */
    protected int selectedIndex = 0;
    protected Paint paint = new Paint();
    /**
     * Extra x offset added after centering each letter.
     */
    private float paddingX = ResourceExt.getDimension(DimenRes2.dp_10);
    /**
     * Added to each letter's text height when the bar measures its own height.
     */
    private float lineSpacing = ResourceExt.getDimension(DimenRes2.dp_5);//间距
    protected Context context;

    public void setLetters(String[] letters) {
        // selectedIndex is kept, so if it is beyond the new count no letter is highlighted.
        this.letters = letters;
        requestLayout();
        invalidate();
    }

    public SiderBar(final Context context) {
        super(context);
        this.context = context;
    }

    public SiderBar(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public SiderBar(final Context context, final AttributeSet attrs,
                    final int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldSelectedIndex = selectedIndex;
        final OnTouchingLetterChangedListener listener = this.listener;
        // Slot index from the touch position: height 520 with 26 letters and y = 130 gives 6.5,
        // truncated to 6. Touches just above the top truncate to 0; other out-of-range results are
        // ignored below.
        final int c = (int) (y / getViewHeight() * letters.length);

        switch (action) {
            // Lifting the finger hides the preview but keeps the selection; every other action,
            // including cancel, is treated as a move.
            case MotionEvent.ACTION_UP:
                invalidate();
                if (this.textView != null) {
                    this.textView.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                if (oldSelectedIndex != c) {
                    if (c >= 0 && c < letters.length) {
                        if (listener != null) {
                            listener.onTouchingLetterChanged(letters[c]);
                        }
                        if (this.textView != null) {
                            this.textView.setText(letters[c]);
                            this.textView.setVisibility(View.VISIBLE);
                        }
                        selectedIndex = c;
                        invalidate();
                    }
                }
                break;
        }
        // Every event is consumed, so the bar keeps receiving the whole gesture.
        return true;
    }

    protected int getViewHeight() {
        // Height is cached at the first non-zero read and cleared when the view size changes.
        if (viewHeightCache == 0) {
            viewHeightCache = getHeight();
        }
        return viewHeightCache;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewHeightCache = 0;
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        final int height = getHeight();
        final int width = getWidth();
        final float viewHeight = getViewHeight();//有效显示区域
        // Each letter's baseline sits at the bottom of its slot: 520 / 26 = 20, so letter 0 is
        // drawn at 20 and letter 25 at 520.
        final float singleHeight = viewHeight * 1.0f / letters.length;

        for (int i = 0; i < letters.length; i++) {
            float baseTop = (singleHeight * (i) + singleHeight);
            // Stops drawing letters whose baseline would fall more than a pixel below the view.
            if (baseTop > height + 1)
                break;//有效显示区域绘制完后退出
            initPaint();
            // width / 2 is integer division; each letter is centered and then shifted right by
            // paddingX.
            float fx = width / 2 - paint.measureText(letters[i]) / 2 + paddingX;//要显示的字符的.x起始坐标
            if (i == selectedIndex) {//处理选中字符
                setColor(ResourceExt.getColor(ColorRes2.myMainColor));//选中色
                setFakeBoldText(true);//加粗
            }
            canvas.drawText(letters[i], fx, baseTop, paint);
            // reset clears the highlight colour and bold, so initPaint reapplies the defaults for
            // the next letter.
            paint.reset();//Restore the default values of the paint.
        }
    }

    @Override
    protected void onMeasure(
            final int widthMeasureSpec, final int heightMeasureSpec) {
        int height;
        // The text size has to be set before descent and ascent are read.
        initPaint();
        int specHeight = MeasureSpec.getSize(heightMeasureSpec);
        int specMode = MeasureSpec.getMode(heightMeasureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            height = specHeight;
        } else {
            // Each letter takes its font height plus lineSpacing, so the bar's height grows
            // linearly with the letter count.
            height = (int) ((paint.descent() - paint.ascent() + lineSpacing) * letters.length);
        }
        // getDefaultSize gives the spec width for AT_MOST and EXACTLY, and 0 for UNSPECIFIED.
        setMeasuredDimension(View.getDefaultSize(0, widthMeasureSpec), height);
    }

    public void setChoose(
            final String letter) {
        for (int i = 0; i < letters.length; i++) {
            // letter must be non-null; an unmatched letter leaves the selection unchanged.
            if (letter.equals(letters[i])) {
                selectedIndex = i;
                invalidate();
                return;
            }
        }
    }

    private void initPaint() {
        // Default style applied to every letter: anti-aliased, bold, 14sp, in the text_black_6
        // colour.
        paint.setAntiAlias(true);
        setColor(ResourceExt.getColor(ColorRes2.text_black_6));
        setTypeface(Typeface.DEFAULT_BOLD);
        setTextSize(ResourceExt.getDimension(DimenRes2.sp_14));
    }

    protected void setColor(final int color) {
        paint.setColor(color);
    }

    protected void setFakeBoldText(final boolean fakeBoldText) {
        paint.setFakeBoldText(fakeBoldText);
    }

    protected void setTypeface(final Typeface typeface) {
        paint.setTypeface(typeface);
    }

    protected void setTextSize(float textSize) {
        paint.setTextSize(textSize);
    }

    public void setOnTouchingLetterChangedListener(
            final OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    public void setTextView(final TextView textView) {
        this.textView = textView;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(final String s);
    }
}
