/*
 * Binds rows of a video media cursor into grid cells with a square thumbnail and a duration label,
 * and blanks rows whose file is missing or has no readable duration. newView inflates a cell and
 * caches its views in a holder. bindView reuses that holder, checks the row through a shared
 * MediaMetadataRetriever, and then reads the duration from that same retriever. Tapping a valid
 * cell passes the row's file path to the registered OnVideoClickListener.
 */
package cn.lanrinix.common.widget.video.features.select;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lanrinix.common.R;

import com.bumptech.glide.Glide;

import cn.lanrinix.common.utils.ScreenUtils;
import format.TimeFormatUtils;

import java.io.File;

public class VideoGridAdapter extends CursorAdapter {
    /** 视频选择结果回调 */
    private OnVideoClickListener listener;
    /**
     * Cell edge in pixels is a third of the screen width, so three cells fill a row; a
     * 1080-pixel-wide screen gives 360.
     */
    private int                  thumbnailSize;
    private Context              context;
    /**
     * One retriever serves every row: hasValidDuration points it at a file and bindView then reads
     * from it, so the two calls must stay paired for each row.
     */
    private MediaMetadataRetriever retriever;

    VideoGridAdapter(Context context, Cursor c) {
        super(context, c);
        this.context = context;
        this.thumbnailSize = ScreenUtils.getScreenWidth(context) / 3;
        this.retriever = new MediaMetadataRetriever();
    }

    /**
     * Returns false for an empty path, a path with no file on disk, or a file without duration
     * metadata; any Throwable from setDataSource also counts as invalid.
     */
    private boolean hasValidDuration(Cursor cursor) {
        String filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Video.VideoColumns.DATA));
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        if (!new File(filePath).exists()) {
            return false;
        }
        try {
            retriever.setDataSource(filePath);
        } catch (Throwable t) {
            t.printStackTrace();
            return false;
        }
        String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        return !TextUtils.isEmpty(duration);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        String     videoPath  = cursor.getString(cursor.getColumnIndex(MediaStore.Video.VideoColumns.DATA));
        // Invalid rows clear the recycled view's text, thumbnail and click listener, then return early.
        if (!hasValidDuration(cursor)) {
            viewHolder.durationText.setText("");
            Glide.with(context).load((Uri) null).into(viewHolder.thumbnail);
            viewHolder.container.setOnClickListener(null);
            return ;
        }
        // This reads from the file that hasValidDuration just loaded. Milliseconds are cut to
        // whole seconds, so "65432" becomes 65 before formatting.
        String durationString = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        viewHolder.durationText.setText(TimeFormatUtils.format(Integer.parseInt(durationString) / 1000));

        // The cast assumes the thumbnail's parent in the item layout is a FrameLayout.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) viewHolder.thumbnail.getLayoutParams();
        params.width = params.height = thumbnailSize;
        viewHolder.thumbnail.setLayoutParams(params);

        Glide.with(context)
                .load(getVideoUri(cursor))
                .centerCrop()
                .override(thumbnailSize, thumbnailSize)
                .into(viewHolder.thumbnail);

        // videoPath is captured on each bind, so a recycled cell reports the row it was last bound
        // to.
        viewHolder.container.setOnClickListener(view1 -> {
            notifyListener(videoPath, view1);
        });
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
        View       root   = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.grid_item_video, null);
        ViewHolder holder = new ViewHolder();
        holder.container = root.findViewById(R.id.item_container);
        holder.thumbnail = root.findViewById(R.id.video_thumbnail);
        holder.durationText = root.findViewById(R.id.duration_tv);
        root.setTag(holder);
        return root;
    }

    public void setOnVideoClickListener(OnVideoClickListener listener) {
        this.listener = listener;
    }

    private void notifyListener(String videoPath, View ancher) {
        if (listener != null) {
            listener.onVideoSelected(videoPath);
        }
    }

    private Uri getVideoUri(Cursor cursor) {
        // Builds a content URI from the row id under the external video collection, and Glide
        // loads the thumbnail from that URI rather than from the file path.
        String id = cursor.getString(cursor.getColumnIndex(MediaStore.Video.VideoColumns._ID));
        return Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
    }

    private static class ViewHolder {
        View      container;
        ImageView thumbnail;
        TextView  durationText;
    }

    public interface OnVideoClickListener {
        void onVideoSelected(String path);
    }
}
