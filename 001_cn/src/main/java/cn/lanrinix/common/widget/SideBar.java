/*
 * Draws a vertical column of 27 index letters, "#" then A to Z, and turns touches on it into
 * letter choices. Each touch event first resizes the view: a press widens it to ten times the
 * width recorded at its first draw, and release or cancel restores that width. onDraw then picks
 * either the plain column or a magnified fan by comparing the current width with the recorded one.
 * The row under the finger comes from the touch y. On a press, or when the row changes, the
 * listener and the optional hint TextView get the new letter. bindListView wires the listener so a
 * list scrolls to the matching section.
 */
package cn.lanrinix.common.widget;

import cn.lanrinix.kx.R;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ui.adapter.SectionedListAdapter;

public class SideBar extends View {
    private LetterTouchListener touchListener;
    /**
     * This order is both the draw order and the touch index. Row i covers the i-th of 27 equal
     * slices of the height.
     */
    public static String[] letters = {"#", "A", "B", "C", "D", "E", "F", "G", "H",
            "I", "J", "K", "L", "M", "N", "O", "P",
            "Q", "R", "S", "T", "U", "V", "W",
            "X", "Y", "Z"};
    private TextView hintView;
    /**
     * Stays -1 until the first touch. After release it keeps the last letter, so the plain column
     * still highlights that letter.
     */
    private int selectedIndex = -1;
    private Paint paint = new Paint();
    /**
     * Both are 0 until onDraw first runs, after which expandedWidth is ten times normalWidth.
     */
    private int normalWidth = 0;
    private int expandedWidth = 0;

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void updateWidth(MotionEvent event) {
        // The cast requires the view's parent to be a RelativeLayout. Setting new layout params
        // triggers a relayout, and the redraw at the new width switches onDraw's drawing mode.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                params.width = expandedWidth;
                setLayoutParams(params);
                break;
            case MotionEvent.ACTION_UP:
                params.width = normalWidth;
                setLayoutParams(params);
                break;
            case MotionEvent.ACTION_CANCEL:
                params.width = normalWidth;
                setLayoutParams(params);
                break;
            default:
                break;
        }
    }

    private void drawLetters(Canvas canvas) {
        int height = getHeight();
        int width = getWidth();
        // With height 540, each row is 20 px tall and the font is 18 px. The baseline of row i is
        // at the bottom of its slice, 20 * (i + 1).
        int letterHeight = height / letters.length;
        int fontSize = letterHeight / 2 + 8;

        for (int i = 0; i < letters.length; i++) {
            paint.setColor(getResources().getColor(R.color.color_999999));
            paint.setAntiAlias(true);
            paint.setTextSize(fontSize);

            if (i == selectedIndex) {
                paint.setColor(getResources().getColor(R.color.m3_ref_palette_dynamic_primary99));
                paint.setFakeBoldText(true);
            }

            float xPos = width / 2 - paint.measureText(letters[i]) / 2;
            float yPos = letterHeight * i + letterHeight;
            canvas.drawText(letters[i], xPos, yPos, paint);
            // Resetting clears the bold and colour of the selected row. That is why colour,
            // anti-aliasing and size are set again at the top of every pass.
            paint.reset();
        }
    }

    // Shifts the letters around the selection to the left and enlarges them;
    // the selected letter and its follower swap rows.
    private void drawMagnifiedLetters(Canvas canvas) {
        int height = getHeight();
        int width = getWidth();
        int letterHeight = height / letters.length;
        int fontSize = letterHeight / 2 + 8;

        for (int i = 0; i < letters.length; i++) {
            paint.setColor(getResources().getColor(R.color.color_999999));
            paint.setAntiAlias(true);
            paint.setTextSize(fontSize);

            if (i == selectedIndex) {
                paint.setColor(getResources().getColor(R.color.m3_ref_palette_dynamic_primary99));
                paint.setFakeBoldText(true);
            }

            // Simplifies to width - normalWidth / 2 - textWidth / 2. Each letter is centred in a
            // strip of the original width at the right edge, so rows outside the fan stay where
            // they were before the view widened.
            float xPos = width - (normalWidth / 2 - paint.measureText(letters[i]) / 2) - paint.measureText(letters[i]);
            float yPos = letterHeight * i + letterHeight;

            // Rows up to four away from the selection move left and grow. Above it, rows 4, 3, 2
            // and 1 away shift 46, 98, 140 and 182 px. Below it, they shift 46, 98, 140 and 206
            // px, and the row directly below is also the largest, at 38 px above the base size.
            if ((selectedIndex - 4) == i) {
                xPos -= 46.0F;
                paint.setTextSize(fontSize + 10);
                paint.setColor(getResources().getColor(R.color.m3_ref_palette_dynamic_neutral_variant90));
            }
            if ((selectedIndex - 3) == i) {
                xPos = xPos - 46.0F - 52.0F;
                paint.setTextSize(fontSize + 10);
                paint.setColor(getResources().getColor(R.color.m3_ref_palette_dynamic_neutral_variant90));
            }
            if ((selectedIndex - 2) == i) {
                xPos = xPos - 46.0F - 52.0F - 42.0F;
                paint.setTextSize(fontSize + 18);
                paint.setColor(getResources().getColor(R.color.m3_ref_palette_dynamic_neutral_variant70));
            }
            if ((selectedIndex - 1) == i) {
                xPos = xPos - 46.0F - 52.0F - 42.0F - 42.0F;
                paint.setTextSize(fontSize + 28);
                paint.setColor(getResources().getColor(R.color.m3_ref_palette_dynamic_neutral_variant80));
            }
            // The selected row takes the same style as the row above it. The last row has no
            // follower, so it takes the largest style directly.
            if (selectedIndex == i) {
                if (i == letters.length - 1) {
                    xPos = xPos - 46.0F - 52.0F - 42.0F - 42.0F - 24.0F;
                    paint.setTextSize(fontSize + 38);
                    paint.setColor(getResources().getColor(R.color.m3_ref_palette_dynamic_primary20));
                } else {
                    xPos = xPos - 46.0F - 52.0F - 42.0F - 42.0F;
                    paint.setTextSize(fontSize + 28);
                    paint.setColor(getResources().getColor(R.color.m3_ref_palette_dynamic_neutral_variant80));
                }
            }
            if ((selectedIndex + 1) == i) {
                xPos = xPos - 46.0F - 52.0F - 42.0F - 42.0F - 24.0F;
                paint.setTextSize(fontSize + 38);
                paint.setColor(getResources().getColor(R.color.m3_ref_palette_dynamic_primary20));
            }
            if ((selectedIndex + 2) == i) {
                xPos = xPos - 46.0F - 52.0F - 42.0F;
                paint.setTextSize(fontSize + 10);
                paint.setColor(getResources().getColor(R.color.m3_ref_palette_dynamic_neutral_variant70));
            }
            if ((selectedIndex + 3) == i) {
                xPos = xPos - 46.0F - 52.0F;
                paint.setTextSize(fontSize + 10);
                paint.setColor(getResources().getColor(R.color.m3_ref_palette_dynamic_neutral_variant90));
            }
            if ((selectedIndex + 4) == i) {
                xPos -= 46.0F;
                paint.setTextSize(fontSize + 10);
                paint.setColor(getResources().getColor(R.color.m3_ref_palette_dynamic_neutral_variant90));
            }

            // The selected row draws its follower one row down, and the follower's row draws the
            // selected letter one row up. As a result, each letter keeps its own position while
            // the largest, furthest-left style lands on the selected letter. For selectedIndex 5,
            // row 5 draws "F" at row 6's baseline, 182 px left. Row 6 draws "E" at row 5's
            // baseline, 206 px left and 38 px larger.
            if (selectedIndex == i) {
                if (i == letters.length - 1) {
                    canvas.drawText(letters[i], xPos, yPos, paint);
                } else {
                    canvas.drawText(letters[i + 1], xPos, yPos + letterHeight, paint);
                }
            } else if ((selectedIndex + 1) == i) {
                canvas.drawText(letters[i - 1], xPos, yPos - letterHeight, paint);
            } else {
                canvas.drawText(letters[i], xPos, yPos, paint);
            }

            paint.reset();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldIndex = selectedIndex;
        final LetterTouchListener listener = touchListener;
        // Maps y to a row by its share of the height: with height 540 and y 130 the result is 6,
        // which is "F". A finger above or below the view gives an index outside 0..26, and the
        // range check below ignores it.
        final int newIndex = (int) (y / getHeight() * letters.length);
        // Runs before the switch on every event, so the width changes even when the row does not.
        updateWidth(event);

        switch (action) {
            case MotionEvent.ACTION_UP:
                // On release the background is cleared and the hint hidden, but selectedIndex is
                // kept.
                setBackground(new ColorDrawable(0x00000000));
                if (touchListener != null) touchListener.onTouchReleased();
                invalidate();
                if (hintView != null) hintView.setVisibility(View.INVISIBLE);
                break;

            // Down, move and cancel all land here. The listener and hint update on press and when
            // the row changes.
            default:
                // oldIndex was read before any change, so a move within the same row does nothing.
                // A press always reports, even on the row that is already selected.
                if (oldIndex != newIndex || action == MotionEvent.ACTION_DOWN) {
                    if (newIndex >= 0 && newIndex < letters.length) {
                        if (listener != null) {
                            listener.onLetterChanged(letters[newIndex]);
                        }

                        if (hintView != null) {
                            hintView.setText(letters[newIndex]);
                            hintView.setVisibility(View.VISIBLE);
                        }
                        selectedIndex = newIndex;
                        invalidate();
                    }
                }
                break;
        }
        // dispatchTouchEvent never calls the superclass, so onTouchEvent and click handling are
        // never reached. Returning true takes the whole gesture.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The first draw records the laid-out width as the resting width, and later draws compare
        // against it.
        if (normalWidth == 0) {
            normalWidth = getWidth();
            expandedWidth = normalWidth * 10;
        }

        if (getWidth() == normalWidth) {
            drawLetters(canvas);
        } else {
            drawMagnifiedLetters(canvas);
        }
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context) {
        super(context);
    }

    public void bindListView(final ListView listView, final SectionedListAdapter adapter) {
        setOnTouchingLetterChangedListener(new LetterTouchListener() {
            @Override
            public void onLetterChanged(String letter) {
                int position = adapter.positionOf(letter);
                // A result of -1 leaves the list where it is.
                if (position != -1) listView.setSelection(position);
            }

            @Override
            public void onTouchReleased() {
            }
        });
    }

    public void setOnTouchingLetterChangedListener(LetterTouchListener listener) {
        touchListener = listener;
    }

    public void setTextView(TextView hintText) {
        hintView = hintText;
    }

    public interface LetterTouchListener {
        void onLetterChanged(String letter);
        void onTouchReleased();
    }
}
