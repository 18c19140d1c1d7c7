/*
 * Shows photoPaths in order, followed by one add tile while fewer than maxCount photos are chosen.
 * getItems returns the same live list so a drag callback can reorder it in place. The tile sits at
 * position photoPaths.size() with view type -1, and every photo has type 1. Rows are built in code
 * as a SquareItemLayout holding one full-size ImageView, and bind picks either the add icon or
 * ImageLoader by view type.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.lanrinix.kx.photopicker.widget.SquareItemLayout;

import java.util.List;

import image.ImageLoader;

/**
 * 已选图片: the chosen photos in their order (drag to reorder), then an "add" tile (view type -1)
 * while fewer than maxCount are chosen.
 */
public class PhotoPickerAdapter extends DragSortAdapter<PhotoPickerAdapter.PhotoHolder> {

    private final Context context;
    private final List<String> photoPaths;
    private final int maxCount;

    public PhotoPickerAdapter(Context context, List<String> photoPaths, int maxCount) {
        this.context = context;
        this.photoPaths = photoPaths;
        this.maxCount = maxCount;
    }

    @Override
    public List<String> getItems() {
        return photoPaths;
    }

    @Override
    public int getItemViewType(int position) {
        // The tile is the position just past the last photo. With 2 photos and maxCount 9,
        // positions 0 and 1 are photos and position 2 is the tile.
        return position == photoPaths.size() ? -1 : 1;
    }

    @Override
    public int getItemCount() {
        // The tile is counted only while below maxCount. With 2 of 9 chosen the count is 3; with 9
        // of 9 it is 9, so no tile position is ever bound.
        return photoPaths.size() < maxCount ? photoPaths.size() + 1 : photoPaths.size();
    }

    @NonNull
    @Override
    public PhotoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SquareItemLayout itemLayout = new SquareItemLayout(context);
        itemLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView imageView = new ImageView(context);
        itemLayout.addView(imageView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new PhotoHolder(itemLayout, imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoHolder holder, int position) {
        if (getItemViewType(position) == -1) {
            // The scale type is set in both branches because one holder can be recycled between
            // the tile and a photo.
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER);
            holder.imageView.setImageResource(android.R.drawable.ic_input_add);
        } else {
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Photo positions always lie below photoPaths.size(), because the tile is the only
            // position equal to it.
            ImageLoader.loadImage(context, photoPaths.get(position), holder.imageView);
        }
    }

    static class PhotoHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        PhotoHolder(View itemView, ImageView imageView) {
            super(itemView);
            this.imageView = imageView;
        }
    }
}
