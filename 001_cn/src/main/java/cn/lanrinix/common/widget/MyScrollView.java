/*
 * NestedScrollView that never scrolls to reveal a child rectangle on request:
 * requestChildRectangleOnScreen skips the default scrolling, reporting requests from an EditText
 * as handled and all others as not handled, so a focused field leaves the scroll position where it
 * is.
 */
package cn.lanrinix.common.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import androidx.core.widget.NestedScrollView;

/**
 * 自定义的ScrollView,禁用系统的scrollTo滚到指定的EditText
 */
public class MyScrollView extends NestedScrollView {

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean requestChildRectangleOnScreen(View child, Rect rect, boolean immediate) {
        return child instanceof EditText;
    }
}
