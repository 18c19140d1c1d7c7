/*
 * Turns two-finger touch events into a pinch-zoom callback sequence. onGestureStart fires when the
 * second finger lands. onZoom fires, with the start and current midpoints and a distance ratio,
 * while either finger has moved outside a 30-pixel box. onGestureEnd fires when a finger lifts
 * after such movement. The pointer-down snapshot of start points, distance and midpoint is kept in
 * fields for the moves and lift that follow, so events must be fed in order through onTouchEvent.
 * Events with any other pointer count are consumed and ignored.
 */
package app.view;

import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

public class ZoomGestureDetector {

    /**
     * 开始点
     */
    private PointF startPoint1;
    private PointF startPoint2;
    /**
     * 当前点
     */
    PointF currentPoint1;
    PointF currentPoint2;

    /**
     * 拖拉图片模式：开启、关闭
     */
    DragMode dragMode = DragMode.DRAG_OFF;
    /**
     * 两指开始距离
     */
    private float startDistance;
    /**
     * 两指开始中点
     */
    private PointF midPoint;
    /**
     * 图片需要缩放的倍数
     */
    float scale = 1;

    /**
     * 本次手势是否已回调 onZoom
     */
    private boolean zoomed;

    private ZoomListener listener;

    public ZoomGestureDetector(ZoomListener l) {
        this.listener = l;
        midPoint = new PointF();
        startPoint1 = new PointF();
        startPoint2 = new PointF();
        currentPoint1 = new PointF();
        currentPoint2 = new PointF();

    }

    /**
     * The slop is a box, not a circle, and RectF.contains excludes its right and bottom edges. For
     * a start of (100,100), the point (129,129) is inside, while (130,100) and (100,70) are
     * outside.
     */
    private boolean isOutsideSlop(PointF currentPoint, PointF startPoint) {
        RectF orginRectf = new RectF();
        int touchSlop = 30;
        orginRectf.set(startPoint.x - touchSlop, startPoint.y - touchSlop, startPoint.x + touchSlop, startPoint.y + touchSlop);
        return !orginRectf.contains(currentPoint.x, currentPoint.y);
    }


    /**
     * 返回 true 为消费本次事件
     */
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_DOWN and ACTION_UP carry one pointer, so they return here. The end of a gesture
        // is seen through ACTION_POINTER_UP, whose count still includes the lifting finger.
        if (event.getPointerCount() != 2) {
            return true;
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // The pointer-down snapshot anchors every later scale. zoomed is reset so each new
                // gesture is judged on its own.
                dragMode = DragMode.DRAG_ON;
                midPoint.set(
                        (event.getX(1) + event.getX(0)) / 2,
                        (event.getY(1) + event.getY(0)) / 2
                );
                this.startDistance = distance(
                        event.getX(0), event.getY(0),
                        event.getX(1), event.getY(1)
                );
                startPoint1.set(event.getX(0), event.getY(0));
                startPoint2.set(event.getX(1), event.getY(1));
                zoomed = false;
                listener.onGestureStart();
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                dragMode = DragMode.DRAG_OFF;
                currentPoint1.set(event.getX(0), event.getY(0));
                currentPoint2.set(event.getX(1), event.getY(1));
                // Returns false only when both fingers stayed inside the slop and no zoom was
                // reported. A still two-finger tap is therefore left unconsumed, and onGestureEnd
                // is not called for it.
                if (zoomed || isOutsideSlop(currentPoint1, startPoint1) || isOutsideSlop(currentPoint2, startPoint2)) {
                    listener.onGestureEnd();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == DragMode.DRAG_ON) {
                    currentPoint1.set(event.getX(0), event.getY(0));
                    currentPoint2.set(event.getX(1), event.getY(1));
                    // For example, fingers starting 200 px apart that spread to 300 px give a
                    // scale of 1.5. If both started at the same point, startDistance is 0 and the
                    // scale stays 1 instead of dividing by zero.
                    if (isOutsideSlop(currentPoint1, startPoint1) || isOutsideSlop(currentPoint2, startPoint2)) {
                        float nowDistance = distance(
                                event.getX(0), event.getY(0),
                                event.getX(1), event.getY(1)
                        );
                        float scale = 1;
                        if (this.startDistance != 0) {
                            scale = nowDistance / startDistance;
                        }
                        // The current midpoint is a new object on each move, while midPoint stays
                        // the start midpoint from pointer-down.
                        PointF midPoint1 = new PointF(
                                (event.getX(1) + event.getX(0)) / 2,
                                (event.getY(1) + event.getY(0)) / 2
                        );
                        zoomed = true;
                        // zoomed is set before the callback, so lifting a finger afterwards always
                        // ends the gesture with onGestureEnd.
                        listener.onZoom(midPoint, midPoint1, scale);
                    }
                }
                return true;
        }
        return true;
    }


    private float distance(float x0, float y0, float x1, float y1) {
        float x = x1 - x0;
        float y = y1 - y0;
        return (float) Math.sqrt(x * x + y * y);
    }

    public interface ZoomListener {
        void onGestureStart();

        void onZoom(PointF startMidPoint, PointF currentMidPoint, float scale);

        void onGestureEnd();
    }

    enum DragMode {DRAG_ON, DRAG_OFF}
}
