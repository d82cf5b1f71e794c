/*
 * Turns local touches and synced stroke messages into paths stored in the page model's list, and
 * redraws that list. dispatchTouchEvent copies pen mode, color and size from the toolbar into the
 * page model, then passes the masked action to handleTouch. setPaintPath scales remote coordinates
 * and feeds the same handleTouch in silent mode. handleTouch starts a path only after the pointer
 * has moved 5 pixels from the down point, appends mapped points and finishes the path on up or
 * cancel. clearCanvas parks the whole list in backupPaths so the next undo can restore it;
 * otherwise undo hides the newest visible path.
 */
package com.brasavia.pptAssistant.widget.graffiti2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.brasavia.common.utils.DeviceUtils;
import com.brasavia.common.utils.ScreenConfig;
import com.brasavia.common.view.graffiti2.DPath;
import com.brasavia.common.view.graffiti2.PageModel;
import com.brasavia.common.view.graffiti2.protocol.IPaint;
import com.brasavia.common.view.graffiti2.protocol.OnDrawListener;

import java.util.ArrayList;
import java.util.List;

import ink.mode.ReaderModeProvider;

import model.status.DrawMsg;

/**
 * 笔迹绘制层
 */
public class DrawView extends View implements IPaint {
    /**
     * Supplies the current pen mode, color and size; touch and sync input are skipped while it is
     * null.
     */
    private ReaderModeProvider penToolBar;
    /**
     * Set from the first qualifying move until finishPath, and kept after finishing while the page
     * model is in none mode.
     */
    private DPath currentPath = null;
    /**
     * Width given to new paths while the page model reports eraser mode, in place of the pen
     * width.
     */
    private int eraserWidth = 60;
    // 当前矩阵,用于坐标映射逻辑点
    private Matrix drawMatrix = null;
    /**
     * Receives codes 1, 2 and 3 for begin, move and end with the path's last point, only for local
     * (non-silent) input.
     */
    private OnDrawListener onDrawListener;
    /**
     * Screen position of the last ACTION_DOWN; a path starts here once a move is far enough away.
     */
    private float downX, downY;
    private Paint strokePaint;   //绘制画笔
    /**
     * Fill style, used only for arrow paths.
     */
    private Paint fillPaint;
    /**
     * Shared list of drawn paths plus current pen settings; touch and sync input do nothing while
     * it is null.
     */
    private PageModel pageModel;
    // 是否忽略后续触点
    private boolean ignoreTouch = false;
    /**
     * Filled only by clearCanvas, and emptied when a stroke finishes or the page changes, so undo
     * restores a cleared page only before the next stroke ends.
     */
    private List<DPath> backupPaths = new ArrayList<>();

    public DrawView(Context context) {
        super(context);
        initPaints();
    }

    public DrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public DrawView(Context context, AttributeSet attrs,
                          int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    /**
     * Only constructor that sets pageModel; the others need setPageModel before input is handled.
     */
    public DrawView(Context context, PageModel pageModel) {
        super(context);
        this.pageModel = pageModel;
        initPaints();
    }

    /**
     * Right after startNewPath the last point is the mapped down point, so listeners get the
     * stroke's start.
     */
    private void notifyDrawBegin(DPath currentPath) {
        if (onDrawListener != null) {
            if (currentPath != null) {
                onDrawListener.onDraw(1, currentPath.getLastX(), currentPath.getLastY());
            }
        }
    }

    /**
     * A path still open when a new local touch goes down is removed from the page rather than
     * finished.
     */
    private void discardCurrentPath() {
        if (currentPath != null) {
            pageModel.getWBPath().remove(currentPath);
            currentPath = null;
        }
        invalidate();
    }

    private double distance(PointF p1, PointF p2) {
        double dx = Math.abs(p1.x - p2.x);
        double dy = Math.abs(p1.y - p2.y);
        return Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Draws a filled arrow toward ep whose two barbs are 40 long at 27.5 degrees either side of
     * the line.
     */
    private void drawArrowHead(Canvas canvas, PointF sp, PointF ep, Paint paint) {
        if (sp == null || ep == null) {
            return;
        }
        double h = 40;
        double R = Math.toRadians(27.5);
        PointF p0 = sp;
        PointF p1 = ep;

        // atan only yields -90 to 90 degrees; a vertical line divides by zero and gives plus or
        // minus infinity, hence plus or minus 90 degrees.
        float angle = (float) Math.atan((p1.y - p0.y)
                / (p1.x - p0.x));
        float angle2 = (float) (angle - Math.toRadians(27.5));
        float angle3 = (float) (angle + Math.toRadians(27.5));
        float x3;
        float y3;
        float x4;
        float y4;
        // Negating h makes the barbs point back toward sp. Example: sp (0,0), ep (100,0) gives
        // angle 0, h -40, barbs at about (64.5, 18.5) and (64.5, -18.5).
        if (p1.x >= p0.x) {
            h = -h;
        }
        x3 = (float) (p1.x + h * Math.cos(angle2));
        y3 = (float) (p1.y + h * Math.sin(angle2));
        x4 = (float) (p1.x + h * Math.cos(angle3));
        y4 = (float) (p1.y + h * Math.sin(angle3));
        PointF p3 = new PointF(x3, y3);
        PointF pOneThird = new PointF(x3 + (x4 - x3) / 3, y3 + (y4 - y3) / 3);
        PointF pTwoThirds = new PointF(x3 + (x4 - x3) * 2 / 3, y3 + (y4 - y3) * 2 / 3);
        PointF p4 = new PointF(x4, y4);
        PointF[] points;
        // About 35.5, the distance from the tip back to the line joining the barbs.
        double midPointDis = 40 * Math.cos(R);
        // Longer arrows get a tapered shaft from sp to the one-third and two-thirds points of the
        // barb base; shorter ones draw only the head triangle.
        if (distance(p0, p1) > midPointDis) {
            points = new PointF[]{p0, pOneThird, p3, p1, p4, pTwoThirds, p0};
        } else {
            points = new PointF[]{p3, p1, p4, p3};
        }
        Path arrow = new Path();
        PointF point;
        for (int index = 0; index < points.length; index++) {
            if (index == 0) {
                point = points[0];
                arrow.moveTo(point.x, point.y);
            } else {
                point = points[index];
                arrow.lineTo(point.x, point.y);
            }
        }
        canvas.drawPath(arrow, paint);
    }

    /**
     * 获取最后一个wbPath
     *
     * @return last wbPath
     */
    private DPath getLastWBPath() {
        //倒序查找
        for (int i = pageModel.getWBPath().size() - 1; i >= 0; i--) {
            // Skips removed or hidden paths, so repeated undos hide paths newest first.
            if (!pageModel.getWBPath().get(i).getBRemove() && pageModel.getWBPath().get(i).getBShow())
                return pageModel.getWBPath().get(i);
        }
        return null;
    }

    /**
     * Returns 1 without a matrix, otherwise the x scale from DeviceUtils, which mapPoint applies
     * to both axes.
     */
    private float getScale(Matrix m) {
        if (null == m) {
            return 1f;
        }
        RectF rect = new RectF(0, 0, getWidth(), getHeight());
        m.mapRect(rect);
        return DeviceUtils.getMatrixScaleX(m);
    }

    private void notifyDrawMove(DPath currentPath) {
        if (onDrawListener != null) {
            if (currentPath != null) {
                onDrawListener.onDraw(2, currentPath.getLastX(), currentPath.getLastY());
            }
        }
    }

    private void notifyDrawEnd(DPath currentPath) {
        if (onDrawListener != null) {
            if (currentPath != null) {
                onDrawListener.onDraw(3, currentPath.getLastX(), currentPath.getLastY());
            }
        }
    }

    /**
     * 初始化画笔
     */
    private void initPaints() {
        // 画笔
        strokePaint = new Paint();
        // Round joins and caps plus a 5 pixel corner effect smooth the joints between sampled
        // points; color and width are reset per path in drawPaths.
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(false);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setPathEffect(new CornerPathEffect(5f));
        strokePaint.setStrokeWidth(3f);
        strokePaint.setColor(Color.RED);

        // Copied from strokePaint so arrows share its antialiasing and corner effect.
        fillPaint = new Paint(strokePaint);
        fillPaint.setStrokeWidth(3f);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.parseColor("#EA3F3F"));
    }

    /**
     * The point is converted to page coordinates in place before it is appended.
     */
    private void addPointToCurrent(PointF point) {
        mapPoint(point);
        if (currentPath != null) {
            currentPath.addPoint(point, false);
        }
    }

    /**
     * 处理触摸或同步过来的笔迹动作
     *
     * @param action 笔迹数据类型
     * @param x      笔迹数据屏幕X
     * @param y      笔迹数据屏幕Y
     * @param silent 为true表示外部同步，不通知监听器也不丢弃当前路径
     * @return 调用结果
     */
    private boolean handleTouch(int action, float x, float y, boolean silent) {
        // Returns false only for a move while ignoreTouch is set, which makes dispatchTouchEvent
        // hand the event to super alone.
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A down only records the position; a tap that never moves 5 pixels leaves no
                // path.
                downX = x;
                downY = y;
                if (!silent) {
                    discardCurrentPath();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (ignoreTouch) {
                    return false;
                }
                // move前面的距离过滤掉
                if (currentPath == null && (Math.abs(x - downX) >=5 || Math.abs(y - downY) >= 5)) {
                    startNewPath(new PointF(downX, downY));
                    if (!silent) {
                        notifyDrawBegin(currentPath);
                    }
                }
                if (currentPath != null) {
                    PointF p = new PointF(x, y);
                    addPointToCurrent(p);
                    if (!silent) {
                        notifyDrawMove(currentPath);
                    }
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP: {
                // Kept in a local because finishPath may clear currentPath before the end is
                // reported.
                DPath path = currentPath;
                if (path != null && !ignoreTouch) {
                    PointF p = new PointF(x, y);
                    finishPath(p);
                    invalidate();
                    if (!silent) {
                        notifyDrawEnd(path);
                    }
                }
                // Reset at the end of every gesture so the next one can draw after a second finger
                // blocked this one.
                ignoreTouch = false;
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                DPath path = currentPath;
                if (path != null && !ignoreTouch) {
                    // The path ends at its own last point, already in page coordinates, so it is
                    // not mapped again.
                    PointF pp = path.getLastPoint();
                    if (pp != null) {
                        finishPath(pp, false);
                        invalidate();
                        if (!silent) {
                            notifyDrawEnd(path);
                        }
                    }
                }
                ignoreTouch = false;
                break;
            }
        }
        return true;
    }

    /**
     * @param point 按下的起点
     */
    private void startNewPath(PointF point) {
        mapPoint(point);

        // New paths take the page model's mode, parsed color and width; eraser mode uses
        // eraserWidth instead.
        if (null == currentPath && pageModel != null) {
            currentPath = new DPath();
            currentPath.setPenMode(pageModel.getPenMode());
            currentPath.setColor(Color.parseColor(pageModel.getPenColor()));
            if(pageModel.isEraser()){
                currentPath.setPenWidth(eraserWidth);
            }else{
                currentPath.setPenWidth(pageModel.getPenWidth());
            }
            currentPath.setIndex(pageModel.getWBPath().size() - 1);

            pageModel.getWBPath().add(currentPath);
        }
        if (currentPath != null) {
            // Clears the path before the mapped start point becomes its first point.
            currentPath.reset();
            currentPath.addPoint(point, false);
        }
    }

    /**
     * 结束笔迹的绘制
     *
     * @param point 结束点
     */
    private void finishPath(PointF point) {
        finishPath(point, true);
    }

    /**
     * map is false when the point came from the path itself and is already in page coordinates;
     * the true flag on addPoint marks the end point.
     */
    private void finishPath(PointF point, boolean map) {
        if (currentPath == null) return;
        if (map) mapPoint(point);
        currentPath.addPoint(point, true);
        // none模式下保留当前路径
        if (!pageModel.isNone())
            currentPath = null;
        // Finishing a stroke ends the chance to restore a cleared page through undo.
        backupPaths.clear();
    }

    /**
     * 设置笔迹工具栏
     */
    public void setPenToolBar(ReaderModeProvider penToolBar) {
        this.penToolBar = penToolBar;
    }

    @Override
    public void clearCanvas() {
        // One level only: a second clear in a row copies the already empty list, so undo restores
        // nothing.
        backupPaths.clear();
        backupPaths.addAll(pageModel.getWBPath());
        pageModel.getWBPath().clear();
        invalidate();
    }

    /**
     * 坐标映射
     */
    public void mapPoint(PointF point) {
        // Maps the view bounds to find the transformed origin, subtracts it, then divides by the
        // scale. Example: scale 2 and mapped left 50 turn x 150 into (150 - 50) * 0.5 = 50.
        if (drawMatrix != null) {
            float scale = 1 / getScale(drawMatrix);
            RectF rect = new RectF(0, 0, getWidth(), getHeight());
            drawMatrix.mapRect(rect);
            point.x = (point.x - rect.left) * scale;
            point.y = (point.y - rect.top) * scale;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Without a page model or toolbar every event is consumed with no drawing.
        if (null == pageModel || null == penToolBar) return true;
        float x = event.getX();
        float y = event.getY();

        // Copied on each event, so the next path created uses the toolbar's current settings.
        pageModel.setPenMode(penToolBar.getCurrentPenMode());
        pageModel.setPenColor(penToolBar.getCurrentColorMode());
        pageModel.setPenWidth(penToolBar.getCurrentSizeMode());

        if (!pageModel.isNone()) {
            // Masking removes the pointer index so the pointer down and up cases below can match.
            int action = event.getAction() & MotionEvent.ACTION_MASK;
            if (!handleTouch(action, x, y, false)) {
                return super.dispatchTouchEvent(event);
            }
            switch (action) {
                // Returns true whatever super reports, so this view keeps receiving the gesture.
                default:
                    super.dispatchTouchEvent(event);
                    return true;
                case MotionEvent.ACTION_POINTER_UP:
                    return super.dispatchTouchEvent(event);
                // A second finger ends the stroke at its last point, and ignoreTouch blocks later
                // moves until up or cancel.
                case MotionEvent.ACTION_POINTER_DOWN:
                    // 又一根指头放上去了
                    if (currentPath != null) {
                        PointF p = currentPath.getLastPoint();
                        if (p != null) {
                            finishPath(p, false);
                            invalidate();
                        }
                    }
                    ignoreTouch = true;
                    return super.dispatchTouchEvent(event);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    public void drawContent(Canvas canvas, boolean canDrawBg) {
        // onDraw passes false, so the matrix is concatenated only for other callers on Android
        // versions before N.
        if (drawMatrix != null && canDrawBg &&
                Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            canvas.concat(drawMatrix);
        }
        // An offscreen layer lets eraser paths clear only strokes drawn in it before restore
        // composites it back.
        canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null);
        drawPaths(canvas);
        canvas.restore();
    }

    public int getEraserWidth() {
        return eraserWidth;
    }

    public ReaderModeProvider getPenToolBar() {
        return penToolBar;
    }

    /**
     * 画笔迹，将本地笔迹数据和同步过来的笔迹数据都绘制在Canvas上
     */
    public void drawPaths(Canvas canvas) {
        // Paths are drawn in list order, so later strokes cover or erase earlier ones.
        if (pageModel != null && !pageModel.getWBPath().isEmpty()) {
            for (DPath path2 : pageModel.getWBPath()) {
                if (!path2.getBRemove() && path2.getBShow()) {
                    // Arrow paths run from the first to the last point and ignore the path's color
                    // and width.
                    if (path2.getPenMode().equals("allow")) {
                        drawArrowHead(canvas, path2.getFirstPoint(), path2.getLastPoint(), fillPaint);
                    } else {
                        // The shared paint is reconfigured for every path so an eraser's clear
                        // mode does not carry over to the next stroke.
                        setPaintMode(strokePaint, path2.getPenMode());
                        strokePaint.setColor(path2.getColor());
                        strokePaint.setStrokeWidth(path2.getPenWidth());
                        canvas.drawPath(path2.getPath(), strokePaint);
                    }
                }
            }
        }
    }

    public void setDrawMatrix(Matrix m) {
        drawMatrix = m;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawContent(canvas, false);
    }

    public void setEraserWidth(int eraserWidth) {
        this.eraserWidth = eraserWidth;
    }

    public void setOnDrawListener(OnDrawListener listener) {
        onDrawListener = listener;
    }

    public void setPageModel(PageModel tempPageModel) {
        pageModel = tempPageModel;
        // Backups belong to the previous page and must not be restored onto the new one.
        backupPaths.clear();
    }

    public void setPaintMode(Paint paint, String mode1) {
        if (mode1.equals("eraser"))
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        else
            paint.setXfermode(null);
    }

    /**
     * 笔迹数据同步
     * @param drawMsg 同步的笔迹数据
     */
    public void setPaintPath(DrawMsg drawMsg) {
        if (null == pageModel || null == penToolBar) return;
        // x, y and thickness are multiplied by the scaled screen size, doubled for the "wb" tag.
        // Example: width 1000, x 0.25, tag "wb" gives 500.
        ScreenConfig.Size2 size = ScreenConfig.INSTANCE.getScaledSize();
        int scale = drawMsg.getTag().equals("wb") ? 2 : 1;
        if (drawMsg.isHandEraser() == 1) {
            pageModel.setPenMode("eraser");
        } else {
            pageModel.setPenMode(penToolBar.getCurrentPenMode());
        }
        pageModel.setPenColor(penToolBar.getCurrentColorMode());
        pageModel.setPenWidth(drawMsg.getThickness() * scale);
        // The message state is used directly as a MotionEvent action, and silent mode sends no
        // listener events.
        handleTouch(drawMsg.getState(), (float) (size.getWidth() * drawMsg.getX() * scale),
                (float) (size.getHeight() * drawMsg.getY() * scale), true);
    }

    @Override
    public void undo() {
        // With a cleared page parked in backupPaths, the whole list comes back; otherwise only the
        // newest visible path is hidden, staying in the list.
        if(backupPaths.isEmpty()) {
            DPath path = getLastWBPath();
            if (path != null) path.setBShow(false);
        }else{
            pageModel.getWBPath().clear();
            pageModel.getWBPath().addAll(backupPaths);
            backupPaths.clear();
        }
        invalidate();
    }
}
