/*
 * newInstance packs the picker options into the arguments bundle, and onCreate reads them back
 * once: it queries MediaStore, builds the grid adapter over the loaded list, and wires the camera
 * and preview clicks. The query runs before any view exists, so onCreateView only wraps that
 * adapter in a RecyclerView grid. The photos list is shared state. loadPhotos fills it,
 * showPreview copies its paths for the pager, and onActivityResult puts a camera picture at its
 * head and may add it to the adapter's selection. Preview needs the fragment to sit in a
 * PhotoPickerActivity, because showPreview casts its activity to that type.
 */
package photopicker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lanrinix.kx.photopicker.activity.PhotoPickerActivity;
import cn.lanrinix.kx.photopicker.entity.Photo;
import cn.lanrinix.kx.photopicker.fragment.ImagePagerFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择图片: the device's pictures, newest first, in a grid (optionally a camera cell first). GIFs
 * are left out unless asked for, and pictures under the minimum size while the size limit is on.
 */
public class PhotoPickerFragment extends Fragment {

    /**
     * Marks the camera request so that onActivityResult can tell its answer apart from other
     * results.
     */
    private static final int REQUEST_TAKE_PHOTO = 1;

    private final List<Photo> photos = new ArrayList<>();
    private PhotoGridAdapter photoGridAdapter;

    public static PhotoPickerFragment newInstance(boolean showCamera, boolean showGif, boolean previewEnabled,
                                                  int column, int maxCount, ArrayList<String> originalPhotos,
                                                  long minSize, boolean limitImageSize) {
        Bundle args = new Bundle();
        args.putBoolean("camera", showCamera);
        args.putBoolean("gif", showGif);
        args.putBoolean("PREVIEW_ENABLED", previewEnabled);
        args.putInt("column", column);
        args.putInt("count", maxCount);
        args.putStringArrayList("origin", originalPhotos);
        args.putLong("minSize", minSize);
        args.putBoolean("limitImageSize", limitImageSize);
        PhotoPickerFragment fragment = new PhotoPickerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws if the fragment was made without a bundle, such as the one
        // newInstance sets.
        Bundle args = requireArguments();
        ArrayList<String> selected = new ArrayList<>();
        // The "origin" list is optional, so the selection starts empty when it is absent.
        if (args.getStringArrayList("origin") != null) {
            selected.addAll(args.getStringArrayList("origin"));
        }
        // With the size limit off, the minimum is 0 and every size passes. With the limit on and
        // minSize 10240, a 5000-byte picture is skipped. The query runs here, on the thread that
        // calls onCreate.
        loadPhotos(args.getBoolean("gif"), args.getBoolean("limitImageSize") ? args.getLong("minSize") : 0L);
        photoGridAdapter = new PhotoGridAdapter(requireContext(), photos, selected, args.getBoolean("camera"));
        // No output file is passed, so the camera app returns a small Bitmap in the "data" extra,
        // which onActivityResult reads.
        photoGridAdapter.setOnCameraClickListener(v -> startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_TAKE_PHOTO));
        // Without preview, no photo click listener is set on the adapter.
        if (args.getBoolean("PREVIEW_ENABLED")) {
            photoGridAdapter.setOnPhotoClickListener(this::showPreview);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        // The column count falls back to 3 only when the argument is absent.
        recyclerView.setLayoutManager(new GridLayoutManager(inflater.getContext(), requireArguments().getInt("column", 3)));
        recyclerView.setAdapter(photoGridAdapter);
        return recyclerView;
    }

    public PhotoGridAdapter getPhotoGridAdapter() {
        return photoGridAdapter;
    }

    private void loadPhotos(boolean showGif, long minSize) {
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.SIZE, MediaStore.Images.Media.MIME_TYPE};
        // A null selection takes every image row, DATE_ADDED DESC puts the newest first, and
        // try-with-resources closes the cursor on every exit.
        try (Cursor cursor = requireContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor == null) {
                return;
            }
            while (cursor.moveToNext()) {
                // The column indexes follow the projection order: 0 _ID, 1 DATA, 2 SIZE, 3
                // MIME_TYPE.
                String path = cursor.getString(1);
                String mimeType = cursor.getString(3);
                // Rows without a path are dropped. A null MIME type is kept, because equals then
                // returns false, and a GIF is dropped only when showGif is false.
                if (path == null || (!showGif && "image/gif".equals(mimeType)) || cursor.getLong(2) < minSize) {
                    continue;
                }
                // The MediaStore _ID becomes the photo's id.
                photos.add(new Photo(cursor.getInt(0), path));
            }
        }
    }

    private void showPreview(int photoIndex) {
        // The paths keep the order of photos, so the pager's start index is read against that same
        // order.
        ArrayList<String> paths = new ArrayList<>();
        for (Photo photo : photos) {
            paths.add(photo.getPath());
        }
        ImagePagerFragment previewFragment = new ImagePagerFragment();
        previewFragment.setPhotos(paths, photoIndex);
        ((PhotoPickerActivity) requireActivity()).showPreviewFragment(previewFragment);
    }

    /** The camera hands back its picture; it is kept in the cache and picked at once if the maximum count allows. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, a cancelled capture, or an intent without extras is ignored.
        if (requestCode != REQUEST_TAKE_PHOTO || resultCode != Activity.RESULT_OK || data == null || data.getExtras() == null) {
            return;
        }
        Bitmap bitmap = (Bitmap) data.getExtras().get("data");
        if (bitmap == null) {
            return;
        }
        // The file name carries the current time in milliseconds, and the file is written in the
        // app's cache directory.
        File file = new File(requireContext().getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Written as JPEG at quality 90.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            // If the write fails, the picture is neither listed nor selected.
            return;
        }
        // Id 0 is used because this file has no MediaStore row. Index 0 keeps the list newest
        // first.
        photos.add(0, new Photo(0, file.getAbsolutePath()));
        // With a single choice the new picture replaces the pick, as a tap on another photo does.
        if (requireArguments().getInt("count") <= 1) {
            photoGridAdapter.getSelectedPhotos().clear();
        }
        // With count 9 and 9 already picked, the picture is listed but not selected. With count 1,
        // the selection was just cleared, so it becomes the only pick.
        if (photoGridAdapter.getSelectedPhotos().size() < requireArguments().getInt("count")) {
            photoGridAdapter.getSelectedPhotos().add(file.getAbsolutePath());
        }
        // A full refresh, since both the list and the selection may have changed.
        photoGridAdapter.notifyDataSetChanged();
    }
}
