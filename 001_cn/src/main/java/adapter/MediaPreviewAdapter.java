/*
 * Builds each row in code rather than from a layout resource: a vertical LinearLayout with a
 * full-width ImageView above a TextView. The holder keeps both children, so binding needs no view
 * lookups. Binding passes getImagePath to ImageLoader and getContent to the text; isVideo changes
 * only the image's content description. The item list is held as given, so whoever changes it must
 * notify this adapter.
 */
package adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.lanrinix.kx.order.bean.KaxinSendBean;

import java.util.List;

import image.ImageLoader;

/**
 * 发送内容预览: each card to send, its picture (a video's first frame) above its text.
 */
public class MediaPreviewAdapter extends RecyclerView.Adapter<MediaPreviewAdapter.MediaHolder> {

    private final Context context;
    private final List<KaxinSendBean> items;
    private final boolean isVideo;

    public MediaPreviewAdapter(Context context, List<KaxinSendBean> items, Boolean isVideo) {
        this.context = context;
        this.items = items;
        // The Boolean can be null; null and false both mean pictures, and the null check keeps
        // unboxing from throwing.
        this.isVideo = isVideo != null && isVideo;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public MediaHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout itemLayout = new LinearLayout(context);
        itemLayout.setOrientation(LinearLayout.VERTICAL);
        // The row root gets RecyclerView.LayoutParams because the RecyclerView is its parent, and
        // WRAP_CONTENT lets each row grow to its image and text.
        itemLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView imageView = new ImageView(context);
        // With adjustViewBounds and a WRAP_CONTENT height at full width, the ImageView takes a
        // height that keeps the picture's aspect ratio.
        imageView.setAdjustViewBounds(true);
        itemLayout.addView(imageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView textView = new TextView(context);
        itemLayout.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MediaHolder(itemLayout, imageView, textView);
    }

    @Override
    public void onBindViewHolder(@NonNull MediaHolder holder, int position) {
        KaxinSendBean item = items.get(position);
        // Glide shows a video file by its first frame.
        ImageLoader.loadImage(context, item.getImagePath(), holder.imageView);
        holder.textView.setText(item.getContent());
        // The description is for accessibility services only; it has no effect on how the picture
        // is loaded.
        holder.imageView.setContentDescription(isVideo ? "视频" : "图片");
    }

    static class MediaHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;
        final TextView textView;

        MediaHolder(LinearLayout itemView, ImageView imageView, TextView textView) {
            super(itemView);
            this.imageView = imageView;
            this.textView = textView;
        }
    }
}
