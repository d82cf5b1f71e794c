/*
 * Shows one presentation page as a picture with a drawing layer and an eraser marker stacked on
 * top, and lets the user pan and pinch-zoom them together. Every child is drawn through one
 * combined matrix (base, then the gesture transform), and the same matrix is pushed to the
 * DrawView so strokes line up with the picture. Each touch first passes through handleTouchAction
 * for long press, tap, swipe page turns and eraser tracking; dispatchTouchEvent then runs drag and
 * pinch handling only in mark mode or when notPaint is set. Zoom changes can be reported to the
 * connected side through ConnectManager.sendZoom. A page model must be set before any touch
 * arrives, because touch handling reads it directly.
 */
package com.brasavia.pptAssistant.widget.graffiti2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;
import com.brasavia.common.utils.DeviceUtils;
import com.brasavia.common.utils.ScreenConfig;
import com.brasavia.common.view.graffiti2.PageModel;
import com.brasavia.common.view.graffiti2.protocol.ITouch;
import com.brasavia.common.view.graffiti2.protocol.OnPageNavListener;
import com.brasavia.common.view.graffiti2.protocol.OnViewClickListener;
import com.brasavia.common.view.graffiti2.protocol.OnViewLongClickListener;
import com.brasavia.pptAssistant.connect.ConnectManager;
import com.drabelia.mkbase.utils.LogUtils;

import app.config.TeaSystemConfig;

import app.res3.DrawableIds;

import app.lorravo.RetryImageTarget;

import ink.mode.ReaderModeProvider;

import transform.RotateTransformation;

public class MatrixView extends RelativeLayout implements ITouch
{
    /**
     * Midpoint of the two fingers during the current pinch move, reused on each event; midPoint
     * keeps the midpoint from when the second finger went down and serves as the scale pivot.
     */
    private final PointF currentMidPoint;
    /**
     * Reused by getImageViewMatrix on every call, so a caller holding the returned matrix sees it
     * overwritten by the next call.
     */
    private final Matrix resultMatrix=new Matrix();
    private OnViewClickListener clickListener;
    private OnViewLongClickListener longClickListener;
    /**
     * X position at ACTION_DOWN, compared with the lift position to decide a page-turn swipe.
     */
    private float downX;
    private OnPageNavListener pageNavListener;
    /**
     * True once a single-finger move jumps at least 10 px between two consecutive events;
     * suppresses the tap and enables swipe navigation.
     */
    private boolean moved;
    /**
     * Last position seen by handleTouchAction; because that method runs first, these already hold
     * the current event's coordinates when dispatchTouchEvent reads them.
     */
    private float prevX, prevY;
    /**
     * 存放照片的Matrix
     */
    private Matrix baseMatrix=new Matrix(), transformMatrix=new Matrix();
    private ImageView bitmapView=null, eraserView=null;
    private DrawView drawView=null;
    /**
     * Source of the eraser flag, image cache key, picture path and zoom mode; the constructors
     * without a model leave it null until setPageModel is called.
     */
    private PageModel pageModel;
    private Context context=null;
    /**
     * Set only when Glide delivers a picture; while null, the bitmap size getters fall back to the
     * view size.
     */
    private Bitmap bitmap=null;
    /**
     * Where FIT_CENTER places the picture in untransformed view coordinates; mapping it through
     * the combined matrix gives its on-screen position.
     */
    private Rect bitmapRect=null;
    /**
     * dragging is set on a single-finger down outside mark mode; pinching from the second finger
     * down until a pointer lifts or the gesture ends.
     */
    private boolean dragging=false, pinching=false;
    private PointF midPoint=new PointF();
    /**
     * pinchSpacing is the finger distance at the last applied scale step; lastX and lastY are the
     * previous pan anchor, either the finger or the pinch midpoint.
     */
    private float pinchSpacing, lastX, lastY;
    /**
     * Time of the last finger lift in a pinch; MOVE and UP events within 200 ms of it are
     * swallowed so the leftover finger does not pan or redraw.
     */
    private long lastGestureTime=0;
    /**
     * When true, drag and pinch handling runs even outside mark mode.
     */
    private boolean notPaint=false;
    /**
     * Posted 500 ms after a finger goes down and removed on a large move, a second finger, or
     * lift, so it fires only for a held, still finger.
     */
    private Runnable longPressRunnable=new Runnable() {
        @Override
        public void run() {
            if(longClickListener != null)
                longClickListener.onLongClick(MatrixView.this);
        }
    };

    public MatrixView(Context context, PageModel pageModel) {
        super(context);
        currentMidPoint=new PointF();
        this.context=context;
        this.pageModel=pageModel;
        initViews(this.context);
    }

    /**
     * 获取图片的高度
     **/
    private int getBitmapHeight() {
        // Falls back to the view height so size math still works before a picture has loaded.
        if(bitmap != null) {
            return bitmap.getHeight();
        } else {
            return getHeight();
        }
    }

    /**
     * 获取图片的宽度
     **/
    private int getBitmapWidth() {
        if(bitmap != null) {
            return bitmap.getWidth();
        } else {
            return getWidth();
        }
    }

    /**
     * 获得橡皮擦的宽度
     */
    private int getEraserWidth() {
        return drawView.getEraserWidth();
    }

    /**
     * 获取PPT讲台页面的高度
     **/
    public static int getPageHeight() {
        // The page is treated as landscape: height is the screen's short side and width its long
        // side.
        return ScreenConfig.INSTANCE.getShortSide();
    }

    /**
     * 获取PPT讲台页面的宽度
     **/
    public static int getPageWidth() {
        return ScreenConfig.INSTANCE.getLongSide();
    }

    /**
     * 获取放大缩小比例
     **/
    private float getRatio() {
        // Horizontal scale of the combined matrix; 1.0 when untouched, 2.0 after the page has been
        // doubled.
        Matrix tempMatrix=getImageViewMatrix();
        tempMatrix.mapRect(new RectF(0, 0, getWidth(), getHeight()));
        return DeviceUtils.getMatrixScaleX(tempMatrix);
    }

    /**
     * 获取ImageView的高度
     **/
    private int getViewHeight() {
        //是否有大小
        if(getHeight() == 0)
            return getPageHeight();
        else
            return getHeight();
    }

    /**
     * 获取ImageView的宽度
     **/
    private int getViewWidth() {
        //是否有大小
        if(getWidth() == 0)
            return getPageWidth();
        else
            return getWidth();
    }

    /**
     * 手指触控动作
     **/
    private void handleTouchAction(MotionEvent ev) {
        // Runs for every event before the zoom logic, whatever the mode, so taps, long presses,
        // swipes and the eraser marker work in all modes.
        float x=ev.getX();
        float y=ev.getY();
        switch(ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                removeCallbacks(longPressRunnable);
                postDelayed(longPressRunnable, 500);//设置延时时间500ms
                moved=false;
                prevX=x;
                prevY=y;
                downX=x;
                //橡皮擦状态
                if(pageModel.isEraser()) {//橡皮擦
                    // The marker is resized on each down so a changed eraser width takes effect at
                    // the next touch.
                    LayoutParams params=(LayoutParams)eraserView.getLayoutParams();
                    params.height=getEraserWidth();
                    params.width=getEraserWidth();
                    eraserView.setLayoutParams(params);
                    eraserView.setVisibility(VISIBLE);
                    moveEraser(prevX, prevY);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                moveEraser(x, y);
                // The 10 px test compares consecutive events, not the distance from the down
                // point: moving from (100,100) to (105,112) counts, while many small steps never
                // do.
                if(Math.abs(prevX - x) >= 10 || Math.abs(prevY - y) >= 10) {
                    removeCallbacks(longPressRunnable);
                    // 防止多指拖动也判断为有移动
                    moved=ev.getPointerCount() == 1;
                }
                prevX=x;
                prevY=y;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                removeCallbacks(longPressRunnable);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longPressRunnable);
                if(pageModel.isEraser())
                    eraserView.setVisibility(GONE);
                // The tap position is the average of the last move position and the lift position.
                if(!moved) {
                    if(clickListener != null)
                        clickListener.onClick(MatrixView.this, (prevX + x) / 2, (prevY + y) / 2);
                }
                // Swipes turn pages only outside mark mode: down at 300 and up at 350 gives +50,
                // at least 40, so onPre; up at 250 gives onNext.
                if(!isMarkMode() && moved) {
                    if(x - downX >= 40) {//前翻页
                        if(pageNavListener != null) {
                            pageNavListener.onPre();
                        }
                    } else if(downX - x >= 40) {//后翻页
                        if(pageNavListener != null) {
                            pageNavListener.onNext();
                        }
                    }
                }
                moved=false;
                break;
        }
    }

    /**
     * 初始化自定义的ImageView
     **/
    private void initViews(Context context) {
        bitmapRect=new Rect();
        LayoutParams layoutParmas=new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        bitmapView=new ImageView(context);
        // updateBitmapRect repeats the FIT_CENTER placement math so bitmapRect matches where this
        // view actually draws the picture.
        bitmapView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(bitmapView, layoutParmas);
        bitmapView.setWillNotCacheDrawing(false);
        bitmapView.setDrawingCacheBackgroundColor(0x0);
        bitmapView.setDrawingCacheEnabled(false);
        /**获得画笔**/
        drawView=new DrawView(context, pageModel);
        addView(drawView, layoutParmas);
        eraserView=new ImageView(context);
        // getEraserWidth reads from drawView, so the DrawView must be created before this line.
        LayoutParams eraserLayoutParmas=new LayoutParams(getEraserWidth(), getEraserWidth());
        eraserView.setBackgroundResource(DrawableIds.icon_banca);
        eraserView.setVisibility(GONE);
        addView(eraserView, eraserLayoutParmas);
    }

    /**
     * 是否开启Mark按钮
     **/
    private boolean isMarkMode() {
        // Returns false when the DrawView has no toolbar.
        ReaderModeProvider toolBar=getPaintView().getPenToolBar();
        if(toolBar != null) {
            return toolBar.isMark();
        }
        return false;
    }

    /**
     * With fewer than two pointers the point is left as it was.
     */
    private void computeMidPoint(PointF point, MotionEvent ev) {
        if(ev.getPointerCount() < 2)
            return;
        float x=ev.getX(0) + ev.getX(1);
        float y=ev.getY(0) + ev.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * 缩放
     *
     * @param scaleX 缩放比例
     * @param scaleY 缩放比例
     * @param pivotX 支点x坐标
     * @param pivotY 支点y坐标
     */
    private void scaleMatrix(float scaleX, float scaleY, float pivotX, float pivotY, boolean isBoundary) {
        // Every scale is followed by clamping, so a zoom-out cannot leave the page off-center or
        // leave a gap at an edge.
        transformMatrix.postScale(scaleX, scaleY, pivotX, pivotY);
        clampToBounds(true, true);
    }

    private void translateMatrix(float x, float y) {
        transformMatrix.postTranslate(x, y);
    }

    /**
     * 加载图片
     **/
    private void loadImage(String path, float angle) {
        // A new picture starts from the base matrix, dropping any pan or zoom from the previous
        // page.
        transformMatrix.set(baseMatrix);
        bitmapView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if(context != null) {
            // The context must be an Activity; no load is started once it is destroyed.
            Activity act=(Activity)context;
            if(!act.isDestroyed()) {
                String key;
                // With no stored key a timestamp becomes the Glide signature, forcing a fresh
                // load; onResourceReady then saves that key so later loads of the same page can
                // hit the cache.
                if(pageModel.getImageKey().isEmpty()) {
                    key=String.valueOf(System.currentTimeMillis());
                } else {
                    key=pageModel.getImageKey();
                }
                final String finalKey=key;
                // Loads at original size, rotated by the given angle, with placeholder and error
                // drawables.
                RequestOptions options=new RequestOptions().placeholder(DrawableIds.bg_loading).dontAnimate().signature(new ObjectKey(key)).override(Target.SIZE_ORIGINAL).transform(new RotateTransformation(angle)).error(DrawableIds.bg_failed);
                Glide.with(context).asBitmap().load(path).apply(options).listener(new RequestListener<Bitmap>() {

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        LogUtils.e("MatrixView", "load pic error");
                        // Returning false lets the target's own failure callback run, so it can
                        // retry and show the error drawable.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        // Keeps the bitmap for size queries, records the cache key and recomputes
                        // the picture rectangle; returning false still lets the target display the
                        // image.
                        bitmap=resource;
                        pageModel.setImageKey(finalKey);
                        updateBitmapRect(resource.getWidth(), resource.getHeight());
                        return false;
                    }
                }).into(new RetryImageTarget(bitmapView, path, 3, 2L));
            }
        }
    }

    /**
     * 双指触摸距离
     **/
    private float spacing(MotionEvent motionEvent) {
        //两个相减求绝对值
        float ex=Math.abs(motionEvent.getX(0) - motionEvent.getX(1));
        // Straight-line distance between the first two pointers, e.g. (0,0) and (30,40) give 50;
        // callers must make sure two pointers exist.
        float ey=Math.abs(motionEvent.getY(0) - motionEvent.getY(1));
        return (float)Math.sqrt(ex * ex + ey * ey);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        try {
            // Concatenating the matrix here transforms all three children together; any exception
            // is logged instead of breaking the draw pass.
            Matrix matrix=getImageViewMatrix();
            canvas.concat(matrix);
            super.dispatchDraw(canvas);
        } catch(Exception e) {
            LogUtils.e(e);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float x=ev.getX();
        float y=ev.getY();
        //获取Event对应点的号码
        int action=ev.getAction() & MotionEvent.ACTION_MASK;
        // The pen mode is copied from the toolbar on every event so the model follows toolbar
        // changes mid-gesture.
        pageModel.setPenMode(drawView.getPenToolBar().getCurrentPenMode());
        handleTouchAction(ev);
        //不是mark模式并且不需要进行绘制
        if(!isMarkMode() && !notPaint) {
            return true;
        }
        boolean result=true;
        boolean notMarkMode=!isMarkMode();
        //Mark模式下，只有双指手势由本控件处理
        if(isMarkMode() && !pinching && action != MotionEvent.ACTION_POINTER_DOWN) {
            return super.dispatchTouchEvent(ev);
        }
        boolean isScaleAnim=false;
        switch(action) {
            // In mark mode a single finger is left to the children, so only the non-mark path
            // starts a drag.
            case MotionEvent.ACTION_DOWN:
                if(notMarkMode) {
                    dragging=true;
                }
                lastX=x;
                lastY=y;
                break;
            case MotionEvent.ACTION_UP:
                //响应缩放手势Gesture后避免发生自动重绘
                if((System.currentTimeMillis() - lastGestureTime) <= 200)
                    return true;
                pinching=false;
                // Reports the final pan to the remote side when the model is in zoom mode.
                if(dragging) {
                    restoreZoom();
                    dragging=false;
                }
                result=super.dispatchTouchEvent(ev);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                //多点触摸按下  原点1
                pinchSpacing=pinchSpacingOrDefault(ev, pinchSpacing);
                computeMidPoint(midPoint, ev);
                pinching=true;
                // Starting the pan anchor at the midpoint stops the picture jumping when the pinch
                // begins.
                lastX=midPoint.x;
                lastY=midPoint.y;
                result=super.dispatchTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                //响应缩放手势Gesture后避免发生自动重绘(200毫秒有效时间)
                if((System.currentTimeMillis() - lastGestureTime) <= 200)
                    return true;
                if(notPaint) {
                    //双指时禁止父控件拦截事件
                    getParent().requestDisallowInterceptTouchEvent(ev.getPointerCount() >= 2);
                }
                // This branch shifts the whole view rather than its matrix, capped at a quarter of
                // its size each way: a 1200 px wide view moves at most 300 px left or right.
                if(TeaSystemConfig.INSTANCE.getSystemType() == 1) {
                    float translationX=getTranslationX() + (prevX - lastX);
                    float translationY=getTranslationY() + (prevY - lastY);
                    if(translationX > getWidth() / 4f)
                        translationX=getWidth() / 4f;
                    else if(translationX < -getWidth() / 4f)
                        translationX=-getWidth() / 4f;
                    if(translationY > getHeight() / 4f)
                        translationY=getHeight() / 4f;
                    else if(translationY < -getHeight() / 4f)
                        translationY=-getHeight() / 4f;
                    setTranslationX(translationX);
                    setTranslationY(translationY);
                } else {
                    //双指触摸事件
                    if(pinching) {
                        float newSpacing=pinchSpacingOrDefault(ev, pinchSpacing);
                        computeMidPoint(currentMidPoint, ev);
                        if(newSpacing > pinchSpacing + 10 && getRatio() < 2.7f || (newSpacing + 10 < pinchSpacing && getRatio() > 1.0f)) {
                            float ratio=newSpacing / pinchSpacing;
                            // E.g. spacing 200 growing to 220 at scale 1.5 scales by 1.1 around
                            // the midpoint where the pinch began, not the current one.
                            scaleMatrix(ratio, ratio, midPoint.x, midPoint.y, false);
                            // Updated only after a scale step, so small spacing changes add up
                            // until they cross the 10 px threshold.
                            pinchSpacing=newSpacing;
                            isScaleAnim=true;
                        } else {
                            //两手指触摸中点移动
                            translate(currentMidPoint.x - lastX, currentMidPoint.y - lastY);
                            clampToBounds(true, true);
                        }
                        lastX=currentMidPoint.x;
                        lastY=currentMidPoint.y;
                    } else {
                        //单指触摸左移或右移  slide sliding move
                        if(dragging) {
                            translate(x - lastX, y - lastY);
                            clampToBounds(true, true);
                        }
                        lastX=x;
                        lastY=y;
                    }
                }
                // Keeps the drawing layer's matrix in step with the picture after every pan or
                // scale.
                if(drawView != null)
                    drawView.setDrawMatrix(getImageViewMatrix());
                break;
            case MotionEvent.ACTION_POINTER_UP:
                lastGestureTime=System.currentTimeMillis();
                // Snaps the scale back into [1, 3]; one step can overshoot 2.7, e.g. 2.6 times 1.5
                // gives 3.9, which snaps by 3/3.9 back to 3, while 0.8 snaps by 1.25 to 1.
                float ratio=getRatio();
                boolean scaled=true;
                if(ratio > 3) {
                    ratio=3 / ratio;
                    scaleMatrix(ratio, ratio, midPoint.x, midPoint.y, false);
                } else if(ratio < 1) {
                    ratio=1 / ratio;
                    scaleMatrix(ratio, ratio, midPoint.x, midPoint.y, false);
                } else {
                    scaled=false;
                }
                //同步绘制层矩阵
                if(drawView != null)
                    drawView.setDrawMatrix(getImageViewMatrix());
                restoreZoom();
                pinching=false;
                result=super.dispatchTouchEvent(ev);
                isScaleAnim=scaled;
                break;
        }
        // Only scale changes need this; pans already redraw through translate.
        if(isScaleAnim) {
            invalidate();
        }
        return result;
    }

    /**
     * The marker is a child drawn through the matrix, so a screen offset is divided by the scale:
     * at scale 2, mapped left -100, touch x 300 and eraser width 40, x becomes 360 and the
     * translation 180.
     */
    public void moveEraser(float x, float y) {
        if(pageModel.isEraser()) {
            //缩放比例的倒数
            float ratio=1 / getRatio();
            //缩放后的页面区域
            RectF newRect=new RectF(0, 0, getWidth(), getHeight());
            getImageViewMatrix().mapRect(newRect);
            //图片的坐标和左边界
            x=x - newRect.left - getEraserWidth();
            y=y - newRect.top - getEraserWidth();
            //移动到指定位置
            eraserView.setTranslationX(x * ratio);
            eraserView.setTranslationY(y * ratio);
        }
    }

    /**
     * 两根手指之间的距离或者原始距离
     */
    private float pinchSpacingOrDefault(MotionEvent ev, float originSpacing) {
        // Falls back to the given spacing when fewer than two fingers are down.
        if(ev.getPointerCount() >= 2) {
            return spacing(ev);
        }
        return originSpacing;
    }

    /**
     * Leaves the matrix untouched and only reports the current zoom, sending it only when a model
     * exists and is in zoom mode.
     */
    public void restoreZoom() {
        //同步缩放状态
        notifyRemoteZoom(pageModel != null && pageModel.isZoomMode());
    }

    /**
     * Turns an absolute target scale into a relative step against the transform matrix: current 2
     * with target 1 scales by 0.5.
     */
    private void zoomAround(float newRatio, float x, float y, boolean isBoundary) {
        float ratio=newRatio / DeviceUtils.getMatrixScaleX(transformMatrix);
        scaleMatrix(ratio, ratio, x, y, isBoundary);
        invalidate();
    }

    /**
     * Maps the view-sized rectangle through the matrix; per axis, content smaller than the view is
     * centered, otherwise a gap at one edge is closed, e.g. height 900 in a 1000 view with top 20
     * moves by 50 - 20 = 30. It does not redraw; callers do.
     */
    public void clampToBounds(boolean x, boolean y) {
        Matrix m=getImageViewMatrix();
        RectF rect=new RectF(0, 0, getWidth(), getHeight());
        m.mapRect(rect);
        float height=rect.height();
        float width=rect.width();
        float deltaX=0, deltaY=0;
        if(y) {
            int viewHeight=getHeight();
            if(height < viewHeight) {
                deltaY=(viewHeight - height) / 2 - rect.top;
            } else if(rect.top > 0) {
                deltaY=-rect.top;
            } else if(rect.bottom < viewHeight) {
                deltaY=getHeight() - rect.bottom;
            }
        }
        if(x) {
            float viewWidth=getWidth();
            if(width < viewWidth) {
                deltaX=(viewWidth - width) / 2 - rect.left;
            } else if(rect.left > 0) {
                deltaX=-rect.left;
            } else if(rect.right < viewWidth) {
                deltaX=viewWidth - rect.right;
            }
        }
        translateMatrix(deltaX, deltaY);
    }

    /**
     * 计算图片居中显示时的偏移
     */
    public PointF fitOffset(int newWidth, int newHeight) {
        // Offset of the picture's top-left under FIT_CENTER, or null for a zero size: 4:3 in
        // 1920x1080 gives width 1440 and offset (240, 0).
        if(newWidth == 0 || newHeight == 0) {
            return null;
        }
        PointF pointF=null;
        float viewWidth, viewHeight;
        boolean hasSize=hasSize();
        // Before layout the page size stands in for the view size.
        viewWidth=hasSize ? getWidth() : getPageWidth();
        viewHeight=hasSize ? getHeight() : getPageHeight();
        float bitmapRatio=newWidth / (float)newHeight;
        if(bitmapRatio > viewWidth / viewHeight) {
            float deltaY=viewWidth / bitmapRatio;
            pointF=new PointF(0, Math.abs(viewHeight - deltaY) / 2);
        } else {
            float deltaX=bitmapRatio * viewHeight;
            pointF=new PointF((viewWidth - deltaX) / 2, 0);
        }
        return pointF;
    }

    /**
     * 合并基础矩阵与变换矩阵
     */
    public Matrix getImageViewMatrix() {
        // Base first, then the gesture transform applied after it.
        resultMatrix.set(baseMatrix);
        resultMatrix.postConcat(transformMatrix);
        return resultMatrix;
    }

    /**
     * Same fit math as fitOffset but stored as a rectangle, truncated to ints: 2000x500 in
     * 1920x1080 gives height 480 and (0, 300, 1920, 780).
     */
    public void updateBitmapRect(int newWidth, int newHeight) {
        if(newWidth == 0 || newHeight == 0) {
            return;
        }
        float viewWidth, viewHeight;
        viewWidth=getViewWidth();
        viewHeight=getViewHeight();
        float bitmapRatio=newWidth / (float)newHeight;
        float baseX=0;
        float baseY=0;
        float width=viewWidth;
        float height=viewHeight;
        if(bitmapRatio > viewWidth / viewHeight) {
            height=viewWidth / bitmapRatio;
            baseY=Math.abs(viewHeight-height)/2.0f;
        } else {
            width=bitmapRatio * viewHeight;
            baseX=(viewWidth - width) / 2.0f;
        }
        bitmapRect=new Rect((int)baseX,(int)baseY,(int)(baseX+width),(int)(baseY+height));
    }

    /**
     * On-screen rectangle of the picture under the current pan and zoom.
     */
    public RectF getCurrentBitmapRect() {
        if(bitmapRect == null)
            return null;
        RectF rect=new RectF();
        rect.set(bitmapRect); // set rectF
        Matrix m=getImageViewMatrix();
        if(m != null) {
            m.mapRect(rect);
        }
        return rect;
    }

    public RectF getVisibleBitmapRect() {
        RectF rect=getCurrentBitmapRect();
        // Clips the on-screen picture to the view bounds, giving the part actually shown.
        return new RectF((rect.left > 0 ? rect.left : 0), (rect.top > 0 ? rect.top : 0),
                (rect.right < getWidth() ? rect.right : getWidth()),
                (rect.bottom < getHeight() ? rect.bottom : getHeight()));
    }

    @Override
    public void invalidate() {
        // The DrawView gets the matrix first so its redraw uses the same transform as the picture.
        drawView.setDrawMatrix(getImageViewMatrix());
        super.invalidate();
        drawView.invalidate();
    }

    public boolean hasSize() {
        return getWidth() != 0 && getHeight() != 0;
    }

    /**
     * Does not clamp; the redraw runs later, so clamping right after the call still shows up on
     * screen.
     */
    public void translate(float x, float y) {
        translateMatrix(x, y);
        invalidate();
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Recomputes the picture rectangle from the loaded bitmap, else from the drawable's
        // intrinsic size, else from the view size, else from the layout bounds.
        super.onLayout(changed, left, top, right, bottom);
        if(bitmap != null) {
            updateBitmapRect(bitmap.getWidth(), bitmap.getHeight());
        } else if(bitmapView.getDrawable() != null) {
            updateBitmapRect(bitmapView.getDrawable().getIntrinsicWidth(), bitmapView.getDrawable().getIntrinsicHeight());
        } else {
            if(getViewHeight() > 0 && getViewWidth() > 0)
                updateBitmapRect(getViewWidth(), getViewHeight());
            else
                bitmapRect=new Rect(left, top, right, bottom);
        }
    }

    public void resetToFit(boolean isBoundary) {
        // Zooms back to scale 1 around the center, then shifts the picture's top-left onto its
        // fitted offset.
        zoomAround(1.0f, getWidth() / 2, getHeight() / 2, false);
        RectF r=getCurrentBitmapRect();
        if(r == null)
            return;
        PointF fitPoint=fitOffset(getBitmapWidth(), getBitmapHeight());
        if(fitPoint != null)
            translateMatrix(-r.left + fitPoint.x, -r.top + fitPoint.y);
        // isBoundary only controls whether the reset is reported remotely.
        notifyRemoteZoom(isBoundary);
        invalidate();
    }

    public void notifyRemoteZoom(boolean isBoundary) {
        RectF r=getCurrentBitmapRect();
        if(r == null)
            return;
        // The pivot is the picture's shift divided by the scale, in unzoomed coordinates: left 240
        // moved to -200 at scale 2 gives 440 / 2 + 240 = 460.
        float deltaX=bitmapRect.left - r.left;
        float deltaY=bitmapRect.top - r.top;
        float ratio=getRatio();
        float pivotX=deltaX / ratio + bitmapRect.left;
        float pivotY=deltaY / ratio + bitmapRect.top;
        if(isBoundary) {
            // Sends the scale, the pivot and the unzoomed picture size, and only when isBoundary
            // is true.
            ConnectManager.getInstance().sendZoom(ratio, pivotX, pivotY, bitmapRect.width(), bitmapRect.height());
        }
    }

    public void setBoardOrPic(String path, float angle) {
        LogUtils.i("MatrixView", "setBoardOrPic path =" + path);
        // The argument only decides load versus clear; the picture itself comes from the page
        // model's path.
        if(!TextUtils.isEmpty(path)) {
            loadImage(pageModel.getPagePicPath(), angle);
        } else {
            bitmapView.setImageBitmap(null);
        }
    }

    public void setHandlerEventNotPaint(boolean value) {
        this.notPaint=value;
    }

    public void setOnClickListener(OnViewClickListener clickListener) {
        this.clickListener=clickListener;
    }

    public void setOnLongClickListener(OnViewLongClickListener longClickListener) {
        this.longClickListener=longClickListener;
    }

    public void setOnPageNavListener(OnPageNavListener pageNavListener) {
        this.pageNavListener=pageNavListener;
    }

    /**
     * The DrawView receives the same model so both layers read one shared state.
     */
    public void setPageModel(PageModel pageModel) {
        this.pageModel=pageModel;
        drawView.setPageModel(this.pageModel);
    }

    /**
     * The drawing layer created in initViews.
     */
    @Override
    public DrawView getPaintView() {
        return drawView;
    }

    /**
     * Leaves the page model null; setPageModel must be called before touches arrive.
     */
    public MatrixView(Context context) {
        super(context);
        currentMidPoint=new PointF();
        this.context=context;
        initViews(this.context);
    }

    public MatrixView(Context context, AttributeSet attrs) {
        super(context, attrs);
        currentMidPoint=new PointF();
        this.context=context;
        initViews(this.context);
    }

    public MatrixView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        currentMidPoint=new PointF();
        this.context=context;
        initViews(this.context);
    }
}
