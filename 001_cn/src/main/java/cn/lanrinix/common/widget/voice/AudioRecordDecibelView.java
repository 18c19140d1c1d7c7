/*
 * Shows a recording-level icon and a countdown label while audio is recorded, and hides itself
 * when idle. start makes the view visible and runs a CountDownHelper with this view as its
 * listener. Each tick updates the label, and completion hides the view before it notifies the
 * caller's listener. setDecibel can be called at any time to swap the icon for a level clamped to
 * the drawable table.
 */
package cn.lanrinix.common.widget.voice;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanrinix.common.R;
import cn.lanrinix.common.listener.CountDownListener;
import cn.lanrinix.common.utils.CountDownHelper;

/**
 * 录音分贝图标及倒计时显示
 */
public class AudioRecordDecibelView extends LinearLayout implements CountDownListener {
    /**
     * Fixed to the layout's icon; setDecibel replaces its drawable.
     */
    private ImageView decibelImage;
    private TextView timeText;
    private CountDownHelper countdown;
    private CountDownListener completeListener;
    /**
     * Seconds handed to each new countdown; a change through setMaxCountTime only takes effect on
     * the next start.
     */
    private int maxCountTime = 30;
    /**
     * Eight level images, so valid indices run from 0 to 7.
     */
    protected Drawable[] levelDrawables;

    public AudioRecordDecibelView(Context context) {
        this(context, null);
    }

    public AudioRecordDecibelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioRecordDecibelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Hidden from construction until start is called.
        setVisibility(GONE);
        LayoutInflater.from(context).inflate(R.layout.layout_audio_record_decibel, this);
        decibelImage = findViewById(R.id.decibel_icon);
        timeText = findViewById(R.id.count_time);
        levelDrawables = new Drawable[]{
                getResources().getDrawable(R.drawable.im_amplitude1),
                getResources().getDrawable(R.drawable.im_amplitude2),
                getResources().getDrawable(R.drawable.im_amplitude3),
                getResources().getDrawable(R.drawable.im_amplitude4),
                getResources().getDrawable(R.drawable.im_amplitude5),
                getResources().getDrawable(R.drawable.im_amplitude6),
                getResources().getDrawable(R.drawable.im_amplitude7),
                getResources().getDrawable(R.drawable.im_amplitude8),
        };
    }

    /**
     * Works even before start, because the countdown is null-checked.
     */
    public void stop() {
        if (countdown != null) {
            countdown.release();
        }
        setVisibility(View.GONE);
    }

    public void start(CountDownListener listener) {
        setVisibility(View.VISIBLE);
        completeListener = listener;
        // A fresh helper is created on every start; the field keeps only the latest, and stop
        // releases only that one.
        countdown = new CountDownHelper(this);
        countdown.setTotalSeconds(maxCountTime);
        countdown.start();
    }

    /**
     * Hides the view first, then forwards completion to the listener stored by start.
     */
    @Override
    public void onComplete() {
        stop();
        if (completeListener != null) {
            completeListener.onComplete();
        }
    }

    @Override
    public void onTick(String countTime) {
        if (timeText != null) {
            // Appends a seconds suffix, so "12" is shown as "12s".
            timeText.setText(countTime.concat("s"));
        }
    }

    /**
     * Clamps out-of-range levels, for example -3 becomes 0 and 9 becomes 7.
     */
    public void setDecibel(int level) {
        if (level < 0) {
            level = 0;
        }
        if (level > levelDrawables.length - 1) {
            level = levelDrawables.length - 1;
        }
        decibelImage.setImageDrawable(levelDrawables[level]);
    }

    public void setMaxCountTime(int maxCountTime) {
        this.maxCountTime = maxCountTime;
    }
}
