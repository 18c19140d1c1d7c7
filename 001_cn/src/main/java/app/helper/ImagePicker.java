/*
 * Runs the image-choosing flow. An optional dialog offers album or camera, PermissionHelper
 * requests the needed permission, and the chosen path reaches the caller either through a
 * PathCallback or through the caller's own onActivityResult plus resolveActivityResult. Before
 * each camera launch a new file is made in the cache pictures directory, and its path is recorded
 * both per instance and in a static field, because the path is later read from there and not from
 * the result. A maxCount other than -1 switches the album to PhotoPickerLauncher's multi-select,
 * seeded from the paths given to configureChoices. The dialog is built on the first
 * showDialogOrRefresh, and setContentVisible depends on that.
 */
package app.helper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.FileProvider;

import app.dialog.SimpleDialog;
import cn.lanrinix.common.application.CustomApplication;
import cn.lanrinix.common.listener.ToggleListener;
import cn.lanrinix.common.utils.MediaStorageHelper;
import cn.lanrinix.common.utils.PermissionHelper;
import cn.lanrinix.common.utils.UriUtils;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.photopicker.activity.PhotoPickerLauncher;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick an image from the album or take one with the camera, through
 * {@link ActivityResultLauncher}s when a {@link PathCallback} is given, otherwise
 * through {@code startActivityForResult}.
 */
public class ImagePicker {

    /**
     * Cast to Activity whenever startActivityForResult or PhotoPickerLauncher is used, so it must
     * be an Activity on those paths.
     */
    private Context context = null;
    /**
     * Holds the output URI and file path of this instance's latest camera launch.
     */
    private final CaptureState capture = new CaptureState();
    private ActionCallback actionListener;
    /**
     * Passed to the multi-select picker as its minimum image size; 0 until setMaxFileSize is
     * called.
     */
    private long maxFileSize;
    /**
     * -1 selects the system single-image pick; any other value selects the multi-select picker
     * with this limit.
     */
    private int maxCount = -1;
    private SimpleDialog dialog;
    private LinearLayout contentLayout;
    /**
     * Paths already chosen by the caller; entries equal to "0" are left out when the picker is
     * seeded.
     */
    private List<String> selectedPaths = new ArrayList<>();
    /**
     * Picks the dialog variant: true shows only camera_txt_dialog, false shows the content_dialog
     * section.
     */
    private boolean compact;
    private ActivityResultLauncher<Intent> pickLauncher;
    private ActivityResultLauncher<Intent> captureLauncher;
    private PathCallback pathCallback;
    /**
     * Rebuilt from selectedPaths on each multi-select album open.
     */
    private final ArrayList<String> pickedPaths = new ArrayList<>();
    /**
     * Static, so it is shared by all instances and outlives them; each launchCamera replaces it,
     * and the camera result handlers and resolveActivityResult report it. It stays null in a
     * process that has not yet launched the camera.
     */
    private static String currentPhotoPath;

    public ImagePicker(Context context) {
        this.context = context;
    }

    /**
     * Calls back only on RESULT_OK with a callback set, so a cancelled pick produces no call at
     * all.
     */
    private static void onPickResult(PathCallback cb, androidx.activity.result.ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && cb != null) {
            // The selected image's content URI arrives as the result intent's data and is turned
            // into a file path by UriUtils.
            Uri uri = result.getData().getData();
            String path = UriUtils.getPath(CustomApplication.getInstance(), uri);
            cb.onResult(path);
        }
    }

    private static void onCaptureResult(PathCallback cb,
                            androidx.activity.result.ActivityResult result) {
        // The path reported is the one launchCamera stored just before launching.
        if (result.getResultCode() == Activity.RESULT_OK && cb != null) {
            cb.onResult(currentPhotoPath);
        }
    }

    /**
     * Same handling as onPickResult, registered by the FragmentActivity constructor.
     */
    private static void onPickResultActivity(PathCallback cb,
                            androidx.activity.result.ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && cb != null) {
            Uri uri = result.getData().getData();
            String path = UriUtils.getPath(CustomApplication.getInstance(), uri);
            cb.onResult(path);
        }
    }

    /**
     * Same handling as onCaptureResult, registered by the FragmentActivity constructor.
     */
    private static void onCaptureResultActivity(PathCallback cb,
                            androidx.activity.result.ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && cb != null) {
            cb.onResult(currentPhotoPath);
        }
    }

    /**
     * Resolve the image path of an activity result.
     * requestCode 1 → camera (the last captured photo path);
     * requestCode 2 → album (delegates to UriUtils).
     */
    public static String resolveActivityResult(int requestCode, int resultCode, Intent data) {
        // "" is what callers get for a non-OK result, an unknown request code, or an album result
        // without data; for example, code 2 with RESULT_OK and null data returns "".
        String path = "";
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                path = currentPhotoPath;
            }
        } else if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                if (data == null) {
                    return path;
                }
                Uri uri = data.getData();
                path = UriUtils.getPath(CustomApplication.getInstance(), uri);
            }
        }
        return path;
    }

    /**
     * AndroidX requires registerForActivityResult to be called before the fragment is started, so
     * this constructor belongs in the fragment's creation, not in a click handler.
     */
    public ImagePicker(androidx.fragment.app.Fragment fragment, PathCallback pathCallback) {
        this.context = fragment.getContext();
        this.pathCallback = pathCallback;
        this.pickLauncher = fragment.registerForActivityResult(
                new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
                result -> onPickResult(pathCallback, result));
        // Separate launchers let each result handler know which flow it came from, which request
        // codes do for the startActivityForResult path.
        this.captureLauncher = fragment.registerForActivityResult(
                new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
                result -> onCaptureResult(pathCallback, result));
    }

    public ImagePicker(androidx.fragment.app.FragmentActivity activity, PathCallback pathCallback) {
        this.context = activity;
        this.pathCallback = pathCallback;
        this.pickLauncher = activity.registerForActivityResult(
                new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
                result -> onPickResultActivity(pathCallback, result));
        this.captureLauncher = activity.registerForActivityResult(
                new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
                result -> onCaptureResultActivity(pathCallback, result));
    }

    /**
     * No callback is set here, so launches go through startActivityForResult with codes 1 and 2.
     */
    public ImagePicker(Context context, boolean compact) {
        this.context = context;
        this.compact = compact;
    }

    private void launchCamera() {
        Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String picturesDir = MediaStorageHelper.INSTANCE.getCachePicturesDir(context);
        // Naming the file after the current time in milliseconds gives each launch a new file in
        // the cache pictures directory.
        String fileName = System.currentTimeMillis() + ".jpg";
        File photoFile = new File(picturesDir, fileName);
        capture.path = photoFile.getPath();
        currentPhotoPath = photoFile.getPath();
        Uri imageUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(context, "cn.kx.provider", photoFile);
        } else {
            imageUri = Uri.fromFile(photoFile);
            imageCaptureIntent.putExtra(MediaStore.Images.ImageColumns.ORIENTATION, 0);
        }
        capture.uri = imageUri;
        // Grants the camera app write access to the output URI so it can store the photo there.
        imageCaptureIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, capture.uri);

        // With a callback the launcher handles the result; otherwise request code 1 matches the
        // camera branch of resolveActivityResult.
        if (pathCallback != null) {
            captureLauncher.launch(imageCaptureIntent);
        } else {
            ((Activity) context).startActivityForResult(imageCaptureIntent, 1);
        }
    }

    private void showDialog() {
        dialog = new SimpleDialog(context, R.layout.picture_share_dialog);
        dialog.setCanceledOnTouchOutside2(true);
        bindDialogViews();
    }

    private void bindDialogViews() {
        TextView takePhotoTxt = dialog.getWindow2().findViewById(R.id.photo);
        TextView cameraTxt = dialog.getWindow2().findViewById(R.id.direct_shot);
        contentLayout = dialog.getWindow2().findViewById(R.id.content_layout);
        LinearLayout contentDialog = dialog.getWindow2().findViewById(R.id.content_dialog);
        TextView cameraTxtDialog = dialog.getWindow2().findViewById(R.id.camera_txt_dialog);
        TextView cancelBtn = dialog.getWindow2().findViewById(R.id.btn_cancel);
        TextView iconCancel = dialog.getWindow2().findViewById(R.id.icon_cancel);

        // Both variants still wire every view below; only which of the two sections is visible
        // changes.
        if (compact) {
            contentDialog.setVisibility(View.GONE);
            cameraTxtDialog.setVisibility(View.VISIBLE);
        } else {
            contentDialog.setVisibility(View.VISIBLE);
            cameraTxtDialog.setVisibility(View.GONE);
        }

        // The two camera views both lead to openCamera.
        takePhotoTxt.setOnClickListener(this::onAlbumClick);
        cameraTxt.setOnClickListener(this::onCameraClick);
        cameraTxtDialog.setOnClickListener(this::onCameraViewClick);
        iconCancel.setOnClickListener(this::onDismissClick);
        cancelBtn.setOnClickListener(this::onCancelClick);
    }

    public void openCamera() {
        PermissionHelper helper = PermissionHelper.INSTANCE;
        // Without the permission, the camera launches only from onGranted after the user accepts.
        if (!helper.hasPermissions(context, Manifest.permission.CAMERA)) {
            // The camera launches only from onGranted. A denied request falls to onDenied, which
            // does nothing.
            helper.requestCamera(context, new ToggleListener() {
                @Override
                public void onGranted() {
                    launchCamera();
                }

                @Override
                public void onDenied(boolean permanently) {
                }
            });
        } else {
            // Below Android M the camera is first opened and released as a probe; any exception
            // there skips the launch without notice.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                try {
                    //noinspection deprecation
                    Camera camera = Camera.open();
                    camera.release();
                    launchCamera();
                } catch (Exception e) {
                }
            } else {
                launchCamera();
            }
        }
        // The dialog closes whatever happened above, even while a permission request is still
        // pending.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * contentLayout is set only when the dialog views are bound, so this needs showDialogOrRefresh
     * to have run first.
     */
    public void setContentVisible(boolean isContentVisible) {
        if (isContentVisible) {
            contentLayout.setVisibility(View.VISIBLE);
        } else {
            contentLayout.setVisibility(View.GONE);
        }
    }

    private void onCameraClick(View v) {
        openCamera();
    }

    /**
     * Later calls show the same dialog again, so compact only matters at the first build.
     */
    public void showDialogOrRefresh() {
        if (dialog == null) {
            showDialog();
        } else {
            dialog.show();
        }
    }

    private void onCameraViewClick(View v) {
        openCamera();
    }

    private void onDismissClick(View v) {
        dialog.dismiss();
    }

    /**
     * Calls the action listener before dismissing, so setActionListener must have been called
     * before cancel is tapped.
     */
    private void onCancelClick(View v) {
        actionListener.onAction();
        dialog.dismiss();
    }

    /**
     * Returns this so the setters can be chained.
     */
    public ImagePicker setMaxFileSize(long size) {
        this.maxFileSize = size;
        return this;
    }

    public ImagePicker setMaxCount(int max) {
        this.maxCount = max;
        return this;
    }

    public void setActionListener(ActionCallback actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * The dialog closes right after openAlbum starts the permission request, not after the pick
     * finishes.
     */
    private void onAlbumClick(View v) {
        openAlbum();
        dialog.dismiss();
    }

    public void openAlbum() {
        PermissionHelper.INSTANCE.requestPhotoStorage(context, new ToggleListener() {
            @Override
            public void onGranted() {
                // The system pick returns one image, through the launcher or through request code
                // 2, which resolveActivityResult treats as the album.
                if (maxCount == -1) {
                    Intent intent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    if (pathCallback != null) {
                        pickLauncher.launch(intent);
                    } else {
                        ((Activity) context).startActivityForResult(intent, 2);
                    }
                } else {
                    // Example: selectedPaths ["a.jpg", "0", "b.jpg"] gives pickedPaths ["a.jpg",
                    // "b.jpg"].
                    pickedPaths.clear();
                    for (String p : selectedPaths) {
                        if (!p.equals("0")) {
                            pickedPaths.add(p);
                        }
                    }
                    // The multi-select picker starts on the Activity with a camera tile, no
                    // preview and the prior picks preselected; its result never reaches
                    // pathCallback.
                    PhotoPickerLauncher.builder()
                            .withMaxCount(maxCount)
                            .withShowCamera(true)
                            .withOriginalPhotos(pickedPaths)
                            .withPreviewEnabled(false)
                            .withMinImageSize(maxFileSize)
                            .start((Activity) context);
                }
            }

            @Override
            public void onDenied(boolean permanently) {
            }
        });
    }

    /**
     * Stores the caller's list by reference, so changes the caller makes later are seen at the
     * next openAlbum.
     */
    public ImagePicker configureChoices(int maxCount, List<String> selectedPaths) {
        this.maxCount = maxCount;
        this.selectedPaths = selectedPaths;
        return this;
    }

    static class CaptureState {
        public Uri uri;
        public String path = "";
    }

    public interface PathCallback {
        void onResult(String path);
    }

    public interface ActionCallback {
        void onAction();
    }

    /**
     * Unlike currentPhotoPath, this is per instance and stays "" until this instance launches the
     * camera.
     */
    public String getCapturePath() {
        return capture.path;
    }
}
