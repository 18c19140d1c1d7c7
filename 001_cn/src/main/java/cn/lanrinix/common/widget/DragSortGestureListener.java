/*
 * Turns touch events on a DragSortListView into drag starts, taps that remove items and horizontal
 * swipes that end a drag. onTouch feeds each event to a GestureDetector whose callbacks are this
 * class. onDown locates the touched item through handle views, and, depending on touchMode, a drag
 * starts on down, on vertical movement past the touch slop, or on long press. With sortEnabled
 * set, horizontal movement starts a drag flagged for horizontal motion, and onDragFloatView
 * records its x offset. Either a fling seen by the second detector or a release past half the list
 * width then stops the drag with stopDragWithVelocity(true, ...). The flinging and dragging flags
 * are shared across these callbacks and are cleared on release or cancel.
 */
package cn.lanrinix.common.widget;

import android.graphics.Point;
import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Touch and gesture handling for dragging items of a {@link DragSortListView}.
 */
public class DragSortGestureListener extends FloatViewManager implements View.OnTouchListener, GestureDetector.OnGestureListener {

    private DragSortListView listView;
    private GestureDetector gestureDetector;
    /**
     * Receives events only while a drag is active with dragMode 1 and sorting enabled, and reports
     * flings to flingListener.
     */
    private GestureDetector flingDetector;
    /**
     * 0 starts a drag on down, 1 on vertical movement and 2 on long press.
     */
    private int touchMode = 0;
    private int touchSlop;
    private boolean removeEnabled = true;
    private boolean sortEnabled = false;
    private boolean flinging = false;
    private int clickHandleId;
    private int flingHandleId;
    private int dragHandleId;
    private int dragMode;
    private int downPosition = -1;
    private int downX;
    private int downY;
    private int longPressPosition = -1;
    /**
     * The item under the fling handle at the last down, which onSingleTapUp removes. It is set in
     * onDown only when sortEnabled is on and dragMode is 0, and is -1 when no item matched.
     */
    private int headerPosition = -1;
    private int[] tempLoc = new int[2];
    /**
     * Left and top of the last item matched by findTouchPosition; subtracting them from a touch
     * point gives that point's offset inside the item.
     */
    private int touchStartOffsetX;
    private int touchStartOffsetY;
    private int lastY;
    /**
     * Horizontal offset during a horizontal drag, reset to 0 on each down.
     */
    private int slideOffset;
    /**
     * Cleared when a touch on the drag handle first moves vertically, so that gesture no longer
     * starts a drag.
     */
    private boolean touchActive;
    private boolean dragging = false;
    // 滑动阈值
    private float flingThreshold = 500;

    /**
     * Instantiate a new drag listener for the given DragSortListView.
     * Listener has default behavior flags set. Change these behaviors
     * via {@link #setSortEnabled(boolean)}, {@link #setRemoveEnabled(boolean)},
     * {@link #setTouchMode(int)} and {@link #setDragMode(int)}.
     *
     * @param listView            所属列表
     * @param clickHandle         按下时用于定位拖动项的控件id
     * @param touchMode           触摸模式
     * @param dragMode            拖动模式
     * @param flingHandleId       单击时用于定位移除项的控件id
     * @param dragHandleId        横向滑动时用于定位的控件id
     */
    public DragSortGestureListener(final DragSortListView listView, int clickHandle, int touchMode,
                                   int dragMode, int flingHandleId, int dragHandleId) {
        super(listView);
        this.listView = listView;
        gestureDetector = new GestureDetector(listView.getContext(), this);
        // flingListener is a field initializer, so it is already set when the constructor body
        // runs. Long press is off, so this detector only reports flings.
        flingDetector = new GestureDetector(listView.getContext(), flingListener);
        flingDetector.setIsLongpressEnabled(false);
        touchSlop = ViewConfiguration.get(listView.getContext()).getScaledTouchSlop();

        clickHandleId = clickHandle;
        this.flingHandleId = flingHandleId;
        this.dragHandleId = dragHandleId;

        this.setDragMode(dragMode);
        this.setTouchMode(touchMode);
    }

    @Override
    public void onDragFloatView(View view, Point point, Point point1) {
        // Stores point.x as slideOffset only during a horizontal drag; the release and fling
        // handlers read it.
        if (sortEnabled && flinging) {
            slideOffset = point.x;
        }
    }

    @Override
    public boolean onDown(MotionEvent ev) {
        // Each successful findTouchPosition call overwrites the touch offsets, so the later
        // lookups in this method decide which item's offsets are kept.
        if (sortEnabled && dragMode == 0) {
            headerPosition = findTouchPosition(ev, flingHandleId);
        }
        downPosition = findDownPosition(ev);
        // 按下时，确定是否能拖动，决定开始拖动时机
        if (downPosition != -1 && touchMode == 0) {
            startDrag(downPosition, (int) ev.getX() - touchStartOffsetX, (int) ev.getY() - touchStartOffsetY);
        }
        flinging = false;
        touchActive = true;
        slideOffset = 0;

        longPressPosition = findLongPressPosition(ev);

        // Returning true makes the detector deliver the rest of the gesture.
        return true;
    }

    @Override
    public void onShowPress(MotionEvent ev) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent ev) {
        if (sortEnabled && dragMode == 0) {
            if (headerPosition != -1) {
                // Positions from pointToPosition count header views, so the header count is
                // subtracted before removeItem. With one header, list position 3 removes item 2.
                listView.removeItem(headerPosition - listView.getHeaderViewsCount());
            }
        }
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        // Flings are handled only by flingListener while a drag is active.
        return false;
    }

    @Override
    public void onLongPress(MotionEvent ev) {
        // downX and downY were recorded by onTouch on ACTION_DOWN, which has already run by the
        // time the long-press timeout fires.
        if (downPosition != -1 && touchMode == 2) {
            listView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            startDrag(downPosition, downX - touchStartOffsetX, downY - touchStartOffsetY);
        }
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        int x1 = (int) e1.getX();
        int y1 = (int) e1.getY();
        int x2 = (int) e2.getX();
        int y2 = (int) e2.getY();
        int deltaX = x2 - touchStartOffsetX;
        int deltaY = y2 - touchStartOffsetY;
        // Does nothing once a drag has begun or after touchActive was cleared; onDown resets
        // touchActive for the next gesture.
        if (touchActive && !dragging) {
            if (downPosition != -1 || longPressPosition != -1) {
                if (downPosition != -1) {
                    // In touch mode 1, vertical movement past the slop starts a vertical drag when
                    // removeEnabled is on. In modes 1 and 2, horizontal movement starts a
                    // horizontal drag when sorting is enabled. Because of this order, a diagonal
                    // move past both slops in mode 1 starts a vertical drag.
                    if (touchMode == 1 && Math.abs(y2 - y1) > touchSlop && removeEnabled) {
                        startDrag(downPosition, deltaX, deltaY);
                    } else if (touchMode != 0 && Math.abs(x2 - x1) > touchSlop && sortEnabled) {
                        // flinging must be set before startDrag so that it picks the horizontal
                        // flags.
                        flinging = true;
                        startDrag(downPosition, deltaX, deltaY);
                    }
                } else if (longPressPosition != -1) {
                    if (Math.abs(x2 - x1) > touchSlop && sortEnabled) {
                        flinging = true;
                        startDrag(longPressPosition, deltaX, deltaY);
                    } else if (Math.abs(y2 - y1) > touchSlop) {
                        touchActive = false;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        // Events are ignored while dragging is disabled or the list has intercepted the touch.
        // Returning false leaves every event to the list as well.
        if (listView.isDragEnabled() && !listView.isTouchIntercepted()) {
            gestureDetector.onTouchEvent(ev);
            if (sortEnabled && dragging && dragMode == 1) {
                flingDetector.onTouchEvent(ev);
            }

            switch (ev.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    downX = (int) ev.getX();
                    downY = (int) ev.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    // 滑动删除相关处理
                    if (sortEnabled && flinging) {
                        // Uses the absolute offset: on a 1000-pixel-wide list, a release at -600
                        // exceeds 500 and stops the drag with zero velocity.
                        int slideTo = slideOffset < 0 ? -slideOffset : slideOffset;
                        if (slideTo > listView.getWidth() / 2) {
                            listView.stopDragWithVelocity(true, 0.0f);
                        }
                    }
                // ACTION_UP falls through to here, so a release also clears flinging and dragging.
                case MotionEvent.ACTION_CANCEL:
                    flinging = false;
                    dragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    lastY = (int) ev.getY();
                    break;
            }
        }
        return false;
    }

    public boolean startDrag(int position, int touchStartOffsetX, int touchStartOffsetY) {
        // 默认支持上下移动，具体方向需要视目前是什么拖动模式
        int dragFlags = 0;
        // A vertical drag gets only the vertical flags. Once flinging is set, only the horizontal
        // flags can apply, and with neither feature enabled the flags stay 0.
        if (removeEnabled && !flinging) {
            // 纵向两个方向
            dragFlags |= 12;
        }
        if (sortEnabled && flinging) {
            // 横向两个方向
            dragFlags = dragFlags | 1 | 2;
        }
        // position counts headers, so beginDrag receives it minus the header count. The result
        // becomes dragging, which stops onScroll from starting a second drag.
        dragging = listView.beginDrag(position - listView.getHeaderViewsCount(),
                dragFlags, touchStartOffsetX, touchStartOffsetY);
        return dragging;
    }

    // 触摸位置控件处理
    public int findTouchPosition(MotionEvent ev, int handleId) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        int position = listView.pointToPosition(x, y);       // 包含头布局和尾布局
        int headerViewCount = listView.getHeaderViewsCount();
        int footerViewCount = listView.getFooterViewsCount();
        int count = listView.getCount();

        // Header and footer rows are rejected, leaving only adapter items. Subtracting the first
        // visible position gives the child index among the rows on screen.
        if (position != DragSortListView.INVALID_POSITION && position >= headerViewCount &&
                position < count - footerViewCount) {
            View item = listView.getChildAt(position - listView.getFirstVisiblePosition());
            int rawX = (int) ev.getRawX();
            int rawY = (int) ev.getRawY();

            View targetHandle;

            // A handle id of 0 makes the whole row the handle.
            if (handleId == 0) {
                targetHandle = item;
            } else {
                targetHandle = item.findViewById(handleId);
            }

            if (targetHandle != null) {
                targetHandle.getLocationOnScreen(tempLoc);

                // Compares raw screen coordinates with the handle's screen rectangle, excluding
                // its edges.
                if (rawX > tempLoc[0] && rawY > tempLoc[1]
                        && rawX < tempLoc[0] + targetHandle.getWidth()
                        && rawY < tempLoc[1] + targetHandle.getHeight()) {
                    // Stored as a side effect; callers subtract these offsets from touch
                    // coordinates before calling startDrag.
                    touchStartOffsetX = item.getLeft();
                    touchStartOffsetY = item.getTop();

                    return position;
                }
            }
        }
        return DragSortListView.INVALID_POSITION;
    }

    /**
     * 可以覆盖该方法，以返回特定的位置
     * @param ev
     * @return
     */
    public int findDownPosition(MotionEvent ev) {
        return findClickPosition(ev);
    }

    /**
     * 按 clickHandleId 查找触摸位置
     * @param ev
     * @return
     */
    public int findClickPosition(MotionEvent ev) {
        return findTouchPosition(ev, clickHandleId);
    }

    public int findLongPressPosition(MotionEvent ev) {
        // Only dragMode 1 looks for a long-press handle; other modes report -1.
        if (dragMode == 1) {
            return findDragPosition(ev);
        }
        return -1;
    }

    /**
     * 按 dragHandleId 查找触摸位置
     * @param ev
     * @return
     */
    public int findDragPosition(MotionEvent ev) {
        return findTouchPosition(ev, dragHandleId);
    }

    // dsl 拖动相关逻辑处理
    /**
     * Sets the desired touch mode. One of:
     * <ul>
     * <li>0 (default): drag items upon down motion</li>
     * <li>1: drag items upon vertical movement</li>
     * <li>2: drag items upon long press</li>
     * </ul>
     *
     * @param touchMode the desired mode.
     */
    public void setTouchMode(int touchMode) {
        this.touchMode = touchMode;
    }

    /**
     * Enable/Disable dragging upon horizontal movement.
     *
     * @param enable Whether or not to allow horizontal dragging.
     */
    public void setSortEnabled(boolean enable) {
        sortEnabled = enable;
    }

    public void setDragMode(int mode) {
        dragMode = mode;
    }

    /**
     * Enable/Disable dragging upon vertical movement.
     *
     * @param enable Whether or not to allow vertical dragging.
     */
    public void setRemoveEnabled(boolean enable) {
        removeEnabled = enable;
    }

    final private GestureDetector.OnGestureListener flingListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (sortEnabled && flinging) {
                int viewWidth = listView.getWidth();
                // With a list 1000 pixels wide, these are -200 and 200. A rightward fling above
                // the threshold stops the drag unless the row already slid 200 or more to the
                // left, and a leftward fling does the mirror check.
                int minPos = -viewWidth / 5;
                int maxPos = viewWidth / 5;
                if (velocityX > flingThreshold) {
                    if (slideOffset > minPos) {
                        listView.stopDragWithVelocity(true, velocityX);
                    }
                } else if (velocityX < -flingThreshold) {
                    if (slideOffset < maxPos) {
                        listView.stopDragWithVelocity(true, velocityX);
                    }
                }
                // Cleared whether or not the drag stopped, so one horizontal drag handles at most
                // one fling.
                flinging = false;
            }
            return false;
        }
    };
}
