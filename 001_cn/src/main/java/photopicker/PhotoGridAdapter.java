/*
 * Shows an optional camera cell at adapter position 0 followed by one cell per photo, so photo
 * index and adapter position differ by one when showCamera is set. Each bound photo cell reads its
 * check state from the shared selectedPhotos list; tapping the box asks the PhotoCheckListener,
 * edits that list only if the pick is accepted, and rebinds the cell so the box matches the list.
 */
package photopicker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.PhotoCheckListener;
import cn.lanrinix.kx.photopicker.entity.Photo;
import cn.lanrinix.kx.photopicker.widget.SquareItemLayout;

import java.util.ArrayList;
import java.util.List;

import image.ImageLoader;

/**
 * 照片网格: an optional camera cell first, then the photos, each with a check box. The selected
 * paths are kept in one list that the picker screen reads and may clear.
 */
public class PhotoGridAdapter extends RecyclerView.Adapter<PhotoGridAdapter.PhotoHolder> {

    /**
     * These only need to differ from each other; they are chosen in getItemViewType and checked in
     * onBindViewHolder.
     */
    private static final int TYPE_CAMERA = 100;
    private static final int TYPE_PHOTO = 101;

    private final Context context;
    private final List<Photo> photos;
    /**
     * Owned by the caller and edited in place; holds each picked path once, since a path is added
     * only when absent.
     */
    private final List<String> selectedPhotos;
    private final boolean showCamera;
    private PhotoCheckListener checkListener;
    private View.OnClickListener cameraClickListener;
    private OnPhotoClickListener photoClickListener;

    public interface OnPhotoClickListener {
        void onPhotoClick(int photoIndex);
    }

    public PhotoGridAdapter(Context context, List<Photo> photos, List<String> selectedPhotos, boolean showCamera) {
        this.context = context;
        this.photos = photos;
        this.selectedPhotos = selectedPhotos;
        this.showCamera = showCamera;
    }

    public void setOnItemCheckListener(PhotoCheckListener checkListener) {
        this.checkListener = checkListener;
    }

    public void setOnCameraClickListener(View.OnClickListener cameraClickListener) {
        this.cameraClickListener = cameraClickListener;
    }

    public void setOnPhotoClickListener(OnPhotoClickListener photoClickListener) {
        this.photoClickListener = photoClickListener;
    }

    /** The live list of selected paths. */
    public List<String> getSelectedPhotos() {
        return selectedPhotos;
    }

    public ArrayList<String> getSelectedPhotoPaths() {
        // A copy, so later picks do not change the returned list.
        return new ArrayList<>(selectedPhotos);
    }

    public void updateItem(int position) {
        if (position >= 0) {
            // Takes a photo index, not an adapter position: with the camera shown, photo 4 is cell
            // 5. Negative indexes are ignored.
            notifyItemChanged(showCamera ? position + 1 : position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return showCamera && position == 0 ? TYPE_CAMERA : TYPE_PHOTO;
    }

    @Override
    public int getItemCount() {
        return photos.size() + (showCamera ? 1 : 0);
    }

    @NonNull
    @Override
    public PhotoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both view types get the same square cell with an image and a top-right check box;
        // binding decides how each is shown.
        SquareItemLayout itemLayout = new SquareItemLayout(context);
        itemLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        itemLayout.addView(imageView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        CheckBox checkBox = new CheckBox(context);
        RelativeLayout.LayoutParams checkParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        checkParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        checkParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        itemLayout.addView(checkBox, checkParams);
        return new PhotoHolder(itemLayout, imageView, checkBox);
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoHolder holder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.imageView.setImageResource(android.R.drawable.ic_menu_camera);
            // The camera cell has no photo and no check box; its icon is centred rather than
            // cropped.
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER);
            holder.checkBox.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(cameraClickListener);
            return;
        }
        // Converts back from adapter position to photo index; the listeners below receive this
        // index as it was at bind time.
        int index = showCamera ? position - 1 : position;
        Photo photo = photos.get(index);
        holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.loadImage(context, photo.getPath(), holder.imageView);
        holder.checkBox.setVisibility(View.VISIBLE);
        holder.checkBox.setChecked(selectedPhotos.contains(photo.getPath()));
        // Listeners are set on every bind so a recycled cell never reports the photo it showed
        // before.
        holder.checkBox.setOnClickListener(v -> onCheckClick(holder, index, photo));
        holder.itemView.setOnClickListener(v -> {
            if (photoClickListener != null) {
                photoClickListener.onPhotoClick(index);
            }
        });
    }

    /** The screen may refuse a pick (over the limit); the box then keeps its old state. */
    private void onCheckClick(PhotoHolder holder, int index, Photo photo) {
        boolean selected = selectedPhotos.contains(photo.getPath());
        // The listener gets the count the pick would leave: with 3 selected, checking a new photo
        // passes 4 and unchecking one passes 2. With no listener every tap is accepted.
        boolean accepted = checkListener == null
                || checkListener.onPhotoCheck(index, photo, selectedPhotos.size() + (selected ? -1 : 1));
        if (accepted) {
            if (selected) {
                selectedPhotos.remove(photo.getPath());
            } else {
                selectedPhotos.add(photo.getPath());
            }
        }
        // The CheckBox has already toggled itself on the tap; rebinding resets it from
        // selectedPhotos, which undoes the toggle when the pick was refused.
        notifyItemChanged(holder.getAdapterPosition());
    }

    static class PhotoHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;
        final CheckBox checkBox;

        PhotoHolder(View itemView, ImageView imageView, CheckBox checkBox) {
            super(itemView);
            this.imageView = imageView;
            this.checkBox = checkBox;
        }
    }
}
