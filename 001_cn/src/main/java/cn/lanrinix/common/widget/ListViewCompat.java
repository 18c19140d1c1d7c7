/*
 * A ListView that forwards touch events to a SlideView attached to the row under the finger. On
 * ACTION_DOWN with sliding enabled, it finds the item at the touch point and takes its SlideView
 * from one of three known item types. That view receives each following event until the next such
 * down. The list's own touch handling still runs for every event.
 */
package cn.lanrinix.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import cn.lanrinix.common.model.BaseSortModel;
import cn.lanrinix.kx.mychannel.bean.YhpdxxRes;
import cn.lanrinix.kx.user.bean.SimpleRmqxx;
import cn.lanrinix.kx.zlty.model.ZnxRes;

public class ListViewCompat extends ListView {

    /**
     * Reset to null at the start of each enabled ACTION_DOWN, so a down outside any row, or on an
     * item without a SlideView, stops the forwarding.
     */
    private SlideView slideView;

    /**
     * Off by default; while off, no new SlideView is picked.
     */
    private boolean slideEnabled = false;

    public ListViewCompat(Context context) {
        super(context);
    }

    public ListViewCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewCompat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (slideEnabled) {
                    int position = pointToPosition((int) event.getX(), (int) event.getY());
                    slideView = null;
                    // INVALID_POSITION means the point lies outside every row.
                    if (position != INVALID_POSITION) {
                        Object object = getItemAtPosition(position);
                        if (object != null) {
                            if (object instanceof YhpdxxRes) {
                                slideView = ((YhpdxxRes) object).getSlideView();
                            } else if (object instanceof ZnxRes) {
                                slideView = ((ZnxRes) object).getSlideView();
                            } else if (object instanceof BaseSortModel) {
                                Object mdObj = ((BaseSortModel)object).getObject();
                                if(mdObj instanceof SimpleRmqxx){
                                    slideView = ((SimpleRmqxx)mdObj).getSlideView();
                                }
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
        if (slideView != null) {
            slideView.handleTouchEvent(event);
        }

        // Forwarding does not consume the event; the ListView's own handling still runs and
        // decides the return value.
        return super.onTouchEvent(event);
    }

    public void setSlidViewFlag(boolean flag) {
        slideEnabled = flag;
    }

}
