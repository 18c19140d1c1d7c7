/*
 * Draws a horizontal ruler with evenly spaced ticks, a label above and below each tick, and a
 * thumb bitmap that marks the chosen tick. onDraw computes the tick spacing into stepWidth, and
 * touch handling reuses it to map an x position to a tick index, so selection relies on the view
 * having been drawn at least once. A drag moves the thumb freely and keeps selectedIndex updated.
 * Releasing snaps to a tick and reports that tick's text size and index to the registered
 * listener. Without caller data, four ticks with sizes 16, 18, 20 and 22 are used.
 */
package cn.lanrinix.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.helper.UiUtils;
import cn.lanrinix.common.listener.RulerSelectListener;
import cn.lanrinix.kx.R;

import java.util.ArrayList;
import java.util.List;

public class RulerSeekBar extends View {
    private Paint linePaint;
    private Paint textPaint;
    private Paint measurePaint;
    private List<String> labels;
    private List<String> upperLabels;
    private List<Integer> textSizes;
    /**
     * Index into labels and textSizes. Whenever the thumb is not being dragged, it rests on this
     * tick.
     */
    private int selectedIndex;
    /**
     * Set by the last touch action: 0 after down, 1 after up, 2 while moving. onDraw draws a
     * free-moving thumb only in state 2.
     */
    private int touchState;
    private Bitmap thumbBitmap;
    private Paint bitmapPaint;
    private int stepWidth;
    private int tickX;
    private int downX = 0, downY = 0;
    private int upX = 0, upY = 0;
    private int moveX = 0, moveY = 0;
    private RulerSelectListener selectListener;

    public RulerSeekBar(Context context) {
        super(context);
        this.selectedIndex = 0;
        initPaints();
        setData(null, null);
    }

    private void initPaints() {
        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(getResources().getColor(R.color.m3_ref_palette_dynamic_primary95));
        linePaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(getResources().getColor(R.color.m3_ref_palette_dynamic_primary95));
        textPaint.setAntiAlias(true);

        measurePaint = new Paint();
        bitmapPaint = new Paint();
        thumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_02b9);
    }

    // Snaps the touch position to a tick index
    private void updateSelection(int touchX, int touchY) {
        // Touches past the view's width minus half the thumb select the last tick. Otherwise,
        // adding a third of a step before dividing moves the choice to the next tick once the
        // finger is two thirds of the way there. With stepWidth 300, x 180 gives (180 + 100) / 300
        // = 0 and x 500 gives 2. The max keeps negative x from a drag past the left edge at tick
        // 0.
        if (touchX <= getMeasuredWidth() - thumbBitmap.getWidth() / 2) {
            selectedIndex = Math.max(0, (touchX + stepWidth / 3) / stepWidth);
        } else {
            selectedIndex = labels.size() - 1;
        }
        invalidate();
    }


    public void setData(ArrayList<String> mainLabels, ArrayList<Integer> textSizeList) {
        // When labels come from the caller, upperLabels is left as it was. onDraw reads textSizes
        // and upperLabels at every labels index, so both need at least as many entries as labels.
        // labels needs at least two entries for the spacing division.
        if (mainLabels != null) {
            this.labels = mainLabels;
        } else {
            //lables默认数据
            labels = new ArrayList<>();
            labels.add("标准");
            labels.add("");
            labels.add("");
            labels.add("最大");

            //上面的图案
            upperLabels = new ArrayList<>();
            upperLabels.add("A");
            upperLabels.add("");
            upperLabels.add("");
            upperLabels.add("A");
        }

        if (textSizeList != null) {
            this.textSizes = textSizeList;
        } else {
            textSizes = new ArrayList<>();
            textSizes.add(16);
            textSizes.add(18);
            textSizes.add(20);
            textSizes.add(22);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //计算文本长度
        measurePaint.setTextSize(scaleTextSize(textSizes.get(0)));
        // Half the widths of the first and last labels, each measured at its own size, inset the
        // ruler ends so the edge labels fit inside the view.
        int leftOffset = (int) (measurePaint.measureText(labels.get(0)) / 2);
        measurePaint.setTextSize(scaleTextSize(textSizes.get(textSizes.size() - 1)));
        int rightOffset = (int) (measurePaint.measureText(labels.get(labels.size() - 1)) / 2);

        // 计算每个标识的间隔
        stepWidth = (getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - leftOffset - rightOffset) / (labels.size() - 1);

        //绘画游标尺
        canvas.drawLine(getPaddingLeft() + leftOffset,
                getMeasuredHeight() / 2,
                getMeasuredWidth() - rightOffset,
                getMeasuredHeight() / 2, linePaint);

        //绘制每个刻度
        for (int i = 0; i < labels.size(); i++) {
            textPaint.setTextSize(scaleTextSize(textSizes.get(i)));

            // With width 1000, no padding, offsets 20 and 30 and four labels, stepWidth is (1000 -
            // 50) / 3 = 316, so the ticks sit at x 20, 336, 652 and 968.
            tickX = stepWidth * i + getPaddingLeft() + leftOffset;

            // Each tick runs 15 px above and below the centre line. The upper label's baseline
            // sits 30 px above the line, and the lower label's baseline one text height below the
            // tick's bottom end.
            canvas.drawLine(tickX,  getHeight() / 2 - 15, tickX, getHeight() / 2 + 15, linePaint);
            canvas.drawText(upperLabels.get(i),
                    tickX - textPaint.measureText(upperLabels.get(i)) / 2,
                    getHeight() / 2 - 30,
                    textPaint);
            canvas.drawText(labels.get(i),
                    tickX - textPaint.measureText(labels.get(i)) / 2,
                    getHeight() / 2 + 15 + (textPaint.getFontMetrics().descent - textPaint.getFontMetrics().ascent),
                    textPaint);
        }

        // The thumb follows the finger only while the finger is inside the ruler ends and has
        // moved more than 5 px from the press point. Setting downX to -1 lets later moves pass the
        // 5 px check without travelling that far again, so the thumb keeps following small
        // movements after the first.
        if (touchState == 2 && moveX > (getPaddingLeft() + leftOffset)
                && moveX < (getMeasuredWidth() - rightOffset)
                && Math.abs(moveX - downX) > 5) {
            downX = -1;
            canvas.drawBitmap(thumbBitmap,
                    moveX - getPaddingLeft() - leftOffset,
                    getMeasuredHeight() / 2 - thumbBitmap.getHeight() / 2, bitmapPaint);
        } else {
            // At rest, the thumb is centred on the selected tick. This also applies during a drag
            // that has left the ruler ends.
            canvas.drawBitmap(thumbBitmap,
                    getPaddingLeft() + leftOffset + selectedIndex * stepWidth - thumbBitmap.getWidth() / 2,
                    getMeasuredHeight() / 2 - thumbBitmap.getHeight() / 2, bitmapPaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every case returns true, so the view receives the whole gesture after the down event.
        super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getX();
                downY = (int) event.getY();
                touchState = 0;
                return true;
            case MotionEvent.ACTION_UP:
                upX = (int) event.getX();
                upY = (int) event.getY();
                touchState = 1;
                // The snap uses the release point. The listener gets the text size at the snapped
                // index as well as the index.
                updateSelection(upX, upY);
                if (selectListener != null) {
                    selectListener.onSelected(textSizes.get(selectedIndex), selectedIndex);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                moveX = (int) event.getX();
                moveY = (int) event.getY();
                touchState = 2;
                // Selection also follows the drag, so a thumb dragged outside the ruler shows on
                // the nearest tick. The listener is told only on release.
                updateSelection(moveX, moveY);
                return true;
        }
        return true;
    }

    public RulerSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.selectedIndex = 0;
        initPaints();
        setData(null, null);
    }

    public RulerSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.selectedIndex = 0;
        initPaints();
        setData(null, null);
    }

    /**
     * Every text size passes through UiUtils.dpToPxApp before it is set on a paint, both for
     * measuring the end labels and for drawing.
     */
    private int scaleTextSize(int baseSizeDp) {
        return UiUtils.dpToPxApp(baseSizeDp);
    }

    public void setCurSelect(int select) {
        // The thumb is drawn at this tick on the next draw pass. The listener is not called.
        this.selectedIndex = select;
    }

    public void setResponseOnTouch(RulerSelectListener listener) {
        this.selectListener = listener;
    }

}
