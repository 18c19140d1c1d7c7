/*
 * Shows a growing list of bitmaps in a RecyclerView, one thumbnail item per bitmap. Each item's
 * image view is sized to a tenth of VideoTrimmer.contentWidth, so ten thumbnails span the
 * trimmer's content area.
 */
package media.trim;

import cn.lanrinix.kx.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class BitmapStripAdapter extends RecyclerView.Adapter {


    private Context context;

    private List<Bitmap> bitmaps = new ArrayList<>();

    private LayoutInflater inflater;

    public BitmapStripAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Appends to the end and calls notifyDataSetChanged, so every visible item is rebound on each
     * call; the same bitmap added twice shows twice.
     */
    public void addBitmap(Bitmap bitmap) {
        bitmaps.add(bitmap);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return bitmaps.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageViewHolder imageViewHolder = (ImageViewHolder) holder;

        // The position indexes bitmaps directly, since getItemCount reports its size.
        imageViewHolder.imageView.setImageBitmap(bitmaps.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(inflater.inflate(R.layout.video_thumb_item_layout, parent, false));
    }

    private static final class ImageViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        ImageViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.thumb);

            // The cast only works while the thumb view's parent in video_thumb_item_layout is a
            // LinearLayout; any other parent layout throws ClassCastException here.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();

            // This matches frameWidth, which extracted frames are scaled to in VideoTrimmer, so
            // each bitmap fills its slot without resizing.
            layoutParams.width = VideoTrimmer.contentWidth / 10;

            imageView.setLayoutParams(layoutParams);
        }
    }
}
