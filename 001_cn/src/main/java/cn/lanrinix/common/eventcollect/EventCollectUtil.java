/*
 * Records screen opens and taps for analytics. init registers activity callbacks that report each
 * created activity. recognizeViewEvent takes touch events and a root view, walks the view tree
 * under the touch point into a shared stack, and reports the chosen view as a
 * ContextClass_idEntryName tag. setFragmentName stores a name that is attached to later reports
 * and is cleared whenever an activity is created. One shared instance is reached through
 * getInstance. init must run before any touch is handled, because it creates the stack.
 */
package cn.lanrinix.common.eventcollect;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Stack;

public class EventCollectUtil {

    /**
     * Fragment name attached to reports; cleared in onActivityCreated and replaced by
     * setFragmentName.
     */
    private String fragmentName;
    private Stack<View> mViewStack;//触点下可点击的view
    private ArrayList<View> mAvoidListView;//忽略的view list


    /**
     * Depth-first walk: the children of a visible ViewGroup are searched before the group itself,
     * so deeper clickable views that contain the point sit nearer the bottom of the stack.
     * Coordinates are screen positions, compared with each view's global visible rect. A clickable
     * leaf that contains the point is pushed inside the loop and again after it.
     */
    private void findViewAtPosition(View view, int x, int y) {
        Rect frame = new Rect();
        view.getGlobalVisibleRect(frame);
        boolean isContain;
        // A leaf runs the loop once, and a ViewGroup with no children skips it.
        int count = 1;
        if (view instanceof ViewGroup) {
            ViewGroup viewgroup = (ViewGroup) view;
            count = viewgroup.getChildCount();
        }
        for (int i = 0; i < count; i++) {
            if (view instanceof ViewGroup) {
                if (view.getVisibility() == View.VISIBLE) {
                    findViewAtPosition(((ViewGroup) view).getChildAt(i), x, y);
                }
            } else {
                isContain = frame.contains(x, y);
                if (isContain && view.getVisibility() == View.VISIBLE && view.isClickable()) {
                    mViewStack.push(view);
                }
            }
        }
        isContain = frame.contains(x, y);
        if (view.isClickable() && isContain && view.getVisibility() == View.VISIBLE) {
            mViewStack.push(view);
        }
        // This fallback fires only while nothing at all has been pushed in the whole walk. If the
        // point lies inside this view, its visible parent is pushed, even when that parent is not
        // clickable.
        if (mViewStack.size() == 0 && view.getParent() != null && frame.contains(x, y)) {
            if (view.getParent() instanceof View && ((View) view.getParent()).getVisibility() == View.VISIBLE) {
                mViewStack.push((View) view.getParent());
            }
        }
    }

    /**
     * 忽略DecorViewID 或者需要忽略的View
     */
    private View ignoreView() {
        // Pops from the top and skips views in the ignore list; returns null if every popped view
        // is ignored. The stack must not be empty, because Stack.pop throws EmptyStackException.
        View v = mViewStack.pop();
        //当出现以下view的时候就会将其忽略掉
        while (isAvoidView(v) && !mViewStack.isEmpty()) {
            v = mViewStack.pop();
        }
        if (isAvoidView(v)) {
            return null;
        }
        return v;
    }

    /**
     * Matches by reference, not equals.
     */
    private boolean isAvoidView(View v) {
        for (View view : mAvoidListView) {
            if (v == view) {
                return true;
            }
        }
        return false;
    }


    public void init(Application app) {
        //创建存储view的容器
        mViewStack = new Stack<>();
        //创建需要忽略的view列表
        mAvoidListView = new ArrayList<>();

        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                //创建Activity时，初始化Fragment要显示的名称
                fragmentName = null;
                // Reports the activity's simple class name as the tag; the fragment name is always
                // null here because it was just cleared.
                EventSender.getInstance().sendSingleData(activity.getClass().getSimpleName(), fragmentName);
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    /**
     * @param event 需要分析的touch事件
     * @param root  查找点击view的根View
     */
    public void recognizeViewEvent(MotionEvent event, View root, Context context) {
        // Only DOWN and UP are handled; every other action is ignored.
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            try {
                // Cleared before each walk so the stack holds only views under this touch.
                mViewStack.clear();
                final float x = event.getRawX();
                final float y = event.getRawY();
                findViewAtPosition(root, (int) x, (int) y);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (action == MotionEvent.ACTION_UP) {
            // UP rebuilds the stack at the release point and does not use what DOWN collected.
            mViewStack.clear();
            final float x_up = event.getRawX();
            final float y_up = event.getRawY();
            findViewAtPosition(root, (int) x_up, (int) y_up);
            String view_class = "";
            if (!mViewStack.isEmpty()) {
                // firstElement is the bottom of the stack, which is the first view pushed: the
                // deepest match found first in child order.
                View clickedView = mViewStack.firstElement();
                if (context != null) {
                    try {
                        // Produces, for example, MainActivity_btn_submit from the context class
                        // name and the view's id entry name. A view without a resource id makes
                        // getResourceEntryName throw, and the catch then stops the report from
                        // being sent.
                        view_class += context.getClass().getSimpleName() + "_";
                        view_class += context.getResources().getResourceEntryName(clickedView.getId());
                        //上传埋点
                        EventSender.getInstance().sendSingleData(view_class, fragmentName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }

    public void setFragmentName(String fragmentName) {
        // This one name is ignored, so the previous fragment name stays in place.
        if ("SpecificFragment".equals(fragmentName)) {
            return;
        }
        this.fragmentName = fragmentName;
    }

    public static EventCollectUtil getInstance() {
        return MyEnumSingleton.INSTANCE.getResource();
    }

    /**
     * Enum holder that yields one instance, created when INSTANCE is first initialized on the
     * first getInstance call.
     */
    private enum MyEnumSingleton {

        INSTANCE;
        private final EventCollectUtil appCollectUtil;

        MyEnumSingleton() {
            appCollectUtil = new EventCollectUtil();
        }

        public EventCollectUtil getResource() {
            return appCollectUtil;
        }
    }
}
