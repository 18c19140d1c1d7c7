/*
 * Shows a stream of comment bubbles. Each entry becomes a TextView appended at the bottom, and a
 * bubble is removed from the top five seconds after each one is shown. allData keeps every entry
 * so clearDanmu can refill the queue. pendingData is consumed from its head by scrollRunnable,
 * which reposts itself every displayDelay milliseconds. startDanmu uses the executor only to post
 * the first tick, one second later; the view work itself runs through the view's postDelayed.
 */
package cn.lanrinix.common.widget;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.bean.DanmuDataRes;
import cn.lanrinix.kx.mychannel.utils.ThreadPoolUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class DanmuView extends LinearLayout {

    private ExecutorService executor;
    /**
     * 1500 ms after a shown entry and 0 after a skipped one, so a skipped entry does not leave a
     * gap.
     */
    private long displayDelay = 1500;
    private List<DanmuDataRes> allData = new ArrayList<>();
    /**
     * Queue of entries still to show; index 0 is the next one.
     */
    private List<DanmuDataRes> pendingData = new ArrayList<>();

    public DanmuView(Context context) {
        super(context);
    }

    public DanmuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanmuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void addDanmuView(DanmuDataRes danmu) {
        TextView textView = new TextView(getContext());
        textView.setBackgroundResource(R.drawable.img_0331);
        textView.setPadding(8, 5, 5, 8);
        // Alpha 60 out of 255 leaves the bubble background mostly transparent.
        textView.getBackground().setAlpha(60);
        textView.setMaxLines(2);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        // The name is shown in orange and followed by a colon, then the content is shown in red.
        String formatString = String.format("<font color='#fa800a'>%s:</font>" + "<font color='#e10012'>%s</font>", danmu.getVcFxrxm(), danmu.getVcWznr());
        textView.setText(Html.fromHtml(formatString));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = 30;
        layoutParams.rightMargin = 80;
        layoutParams.topMargin = 25;
        textView.setLayoutParams(layoutParams);
        addView(textView);
    }

    /**
     * 添加新弹幕
     */
    public void addDanmu(String youthName, String content) {
        DanmuDataRes danmuDataRes = new DanmuDataRes();
        danmuDataRes.setVcWznr(content);
        danmuDataRes.setVcFxrxm(youthName);
        // Added to both lists so the entry is replayed after clearDanmu.
        allData.add(danmuDataRes);
        pendingData.add(danmuDataRes);
        if (pendingData.size() > 0) {
            // Removes the queued tick before starting again, so only one scroll loop stays
            // scheduled.
            removeCallbacks(scrollRunnable);
            startDanmu();
        } else {
            // The add just before always makes the queue non-empty, so this branch is never taken.
            startDanmu();
        }
    }

    public void setDanmuList(List<DanmuDataRes> data) {
        // allData now refers to the caller's list, while pendingData receives a copy of its
        // entries.
        allData = data;
        pendingData.clear();
        pendingData.addAll(data);
        startDanmu();
    }

    public void startDanmu() {
        // Recreated after clearDanmu, or after the last bubble is removed, since both shut the
        // executor down.
        if (executor == null || executor.isShutdown()) {
            executor = ThreadPoolUtils.newSingleThreadExecutor();
        }
        executor.execute(() -> {
            scheduleScroll();
        });
    }

    private void scheduleScroll() {
        postDelayed(scrollRunnable, 1000L);
    }

    private Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            showNextDanmu();
            // Reposts itself every time, so the loop keeps ticking on an empty queue until
            // clearDanmu removes it.
            postDelayed(this, displayDelay);
        }
    };

    private Runnable removeTopRunnable = new Runnable() {
        @Override
        public void run() {
            // Always removes the oldest bubble at index 0; one removal is posted for each bubble
            // shown.
            removeViewAt(0);
            if (getChildCount() == 0) {
                executor.shutdownNow();
            }
        }
    };

    private void scheduleRemoveTop() {
        postDelayed(removeTopRunnable, 5000L);

    }

    /**
     * An entry with empty content is dropped without a bubble and sets the delay to 0. For
     * example, a queue of "" then "hi" skips "" on one tick and shows "hi" on the tick right
     * after.
     */
    private void showNextDanmu() {
        if (pendingData.size() > 0) {
            String videoLink = pendingData.get(0).getVcWznr();
            if (!TextUtils.isEmpty(videoLink)) {
                addDanmuView(pendingData.get(0));
                scheduleRemoveTop();
                displayDelay = 1500L;
                pendingData.remove(0);
            } else {
                pendingData.remove(0);
                displayDelay = 0;
            }
        }
    }

    /**
     * Stops both loops, removes all bubbles and refills the queue from allData, so the next
     * startDanmu replays every entry from the start.
     */
    public void clearDanmu() {
        removeCallbacks(scrollRunnable);
        removeCallbacks(removeTopRunnable);
        removeAllViews();
        pendingData.clear();
        pendingData.addAll(allData);
        if (executor != null) {
            executor.shutdownNow();
        }
    }
}
