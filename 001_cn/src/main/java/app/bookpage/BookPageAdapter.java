/*
 * Shows book pages two per list row, each side with a sized cover image, a label and a play button
 * that appears only when that page's getVcYywjlj value is non-empty. Tapping a play button passes
 * that value to a lazily created AudioPlayer and records it in currentUrl. getView passes both to
 * ByjRecordUtils.showLoadingIcon for every visible button. setPages swaps in the list and image
 * size and redraws the rows. cancelLoading releases the player.
 */
package app.bookpage;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.audio.AudioPlayer;
import app.kx.item.ByjRecordUtils;

import cn.lanrinix.common.utils.TextFormatUtils;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.book.bean.BookPageBean;

import image.ImageLoader;

import java.util.List;

import base.ArrayDataAdapter;

/**
 * 书页内容播放适配器
 */
public class BookPageAdapter extends ArrayDataAdapter<BookPageBean> {
    /**
     * Stays null until the first play tap, so getView and cancelLoading must allow a null player.
     */
    private AudioPlayer imageLoader;
    /**
     * Last value handed to play, or null before any tap; getView passes it to showLoadingIcon for
     * each button.
     */
    private String currentUrl;
    /**
     * Size used for every cover image; both stay 0 until setPages is called.
     */
    private int imageWidth;
    private int imageHeight;

    /**
     * Creates the player on first use and reuses it for all later taps, then plays the value with
     * the tapped button view, so the button can reflect playback.
     */
    private void loadImage(String audioUrl, ImageView imgView) {
        if(imageLoader == null) {
            imageLoader = new AudioPlayer(this.context);
        }

        this.imageLoader.play(audioUrl, imgView, 1);
        this.currentUrl = audioUrl;
    }

    public BookPageAdapter(Context context, List<BookPageBean> objects) {
        super(objects, context);
    }

    @Override
    public int getCount() {
        // Rows are pages divided by two, rounded up: 6 pages give 3 rows, and 5 pages also give 3
        // rows, with the last row holding only a left page.
        if (list.size() == 0) return 0;

        return (list.size() % 2 == 0) ? list.size() / 2 : list.size() / 2 + 1;
    }

    /**
     * Caches the six child views of a row layout; it is stored as the row's tag so recycled rows
     * skip findViewById.
     */
    static class ViewHolder {
        ImageView leftCover;
        ImageView rightCover;
        ImageView leftAction;
        ImageView rightAction;
        TextView leftLabel;
        TextView rightLabel;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.book_page_item, parent, false);
            vh.leftCover = convertView.findViewById(R.id.b_p_i_img1);

            vh.rightCover = convertView.findViewById(R.id.b_p_i_img2);
            vh.leftAction = convertView.findViewById(R.id.b_p_i_play_1);
            vh.rightAction = convertView.findViewById(R.id.b_p_i_play_2);
            vh.leftLabel = convertView.findViewById(R.id.b_p_i_label_1);
            vh.rightLabel = convertView.findViewById(R.id.b_p_i_label_2);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        // Row p shows list items 2p (left) and 2p+1 (right); the left item always exists because
        // getCount rounds up.
        BookPageBean leftPage = list.get(position * 2);
        ImageLoader.loadSizedImage(context, leftPage.getVcJcyllj(), vh.leftCover, imageWidth, imageHeight);

        if (TextUtils.isEmpty(leftPage.getVcYywjlj())) {
            vh.leftAction.setVisibility(View.INVISIBLE);
        } else {
            vh.leftAction.setVisibility(View.VISIBLE);
        }

        // The tag holds the page's own audio value, so a recycled button always carries the
        // current page's value.
        vh.leftAction.setTag(leftPage.getVcYywjlj());
        vh.leftAction.setOnClickListener((viewItem) -> onLeftClick(leftPage, vh, viewItem));

        // 创建loading 图标
        ByjRecordUtils.showLoadingIcon(context,
                vh.leftAction,
                currentUrl,
                imageLoader,
                "1");

        // False only on the last row of an odd-sized list: with 5 pages, row 2 would need index 5,
        // which is not below 5.
        boolean hasRightPage = position * 2 + 1 < list.size();
        vh.rightCover.setVisibility(hasRightPage ? View.VISIBLE : View.INVISIBLE);
        vh.rightLabel.setVisibility(hasRightPage ? View.VISIBLE : View.INVISIBLE);
        if (hasRightPage) {
            BookPageBean rightPage = list.get(position * 2 + 1);
            ImageLoader.loadSizedImage(context, rightPage.getVcJcyllj(), vh.rightCover, imageWidth, imageHeight);
            if (TextUtils.isEmpty(rightPage.getVcYywjlj())) {
                vh.rightAction.setVisibility(View.INVISIBLE);
            } else {
                vh.rightAction.setVisibility(View.VISIBLE);
            }

            vh.rightAction.setTag(rightPage.getVcYywjlj());
            vh.rightAction.setOnClickListener((viewItem) -> onRightClick(rightPage, vh, viewItem));
            // 创建loading 图标
            ByjRecordUtils.showLoadingIcon(context,
                    vh.rightAction,
                    currentUrl,
                    imageLoader,
                    "1");
        } else {
            // Hidden explicitly so a recycled row does not keep the previous page's button.
            vh.rightAction.setVisibility(View.INVISIBLE);
        }

        // Row 0 is labelled back cover and front cover; row p otherwise gets pages 2p-1 and 2p, so
        // row 3 reads 5 and 6. The right label text is set even when the label is hidden.
        if (position == 0) {
            vh.leftLabel.setText("封底");
            vh.rightLabel.setText("封面");
        } else {
            vh.leftLabel.setText(TextFormatUtils.formatLocale("第-%d-页", position * 2 - 1));
            vh.rightLabel.setText(TextFormatUtils.formatLocale("第-%d-页", position * 2 - 0));
        }

        return convertView;
    }

    /**
     * Replaces the list and image size together, then refreshes so every row redraws with the new
     * size.
     */
    public void setPages(List<BookPageBean> imagePages, int imageWidth, int imageHeight) {
        this.list = imagePages;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        notifyDataSetChanged();
    }

    /**
     * Does nothing if no page has been played yet, because the player is only created by a tap.
     */
    public void cancelLoading() {
        if(this.imageLoader != null){
            this.imageLoader.release();
        }
    }

    /** 事件区 **/
    // 左边点击
    private void onLeftClick(BookPageBean leftPage, BookPageAdapter.ViewHolder vh, View v) {
        // Both click handlers pass the page's audio value, not the image value, with the matching
        // side's button.
        loadImage(leftPage.getVcYywjlj(), vh.leftAction);
    }

    // 右边点击
    private void onRightClick(BookPageBean rightPage, BookPageAdapter.ViewHolder vh, View v) {
        loadImage(rightPage.getVcYywjlj(), vh.rightAction);
    }

}
