/*
 * Hosts a PhotoPickerFragment grid for choosing up to maxCount photos. The title bar's right
 * button returns the chosen paths as "SELECTED_PHOTOS" with RESULT_OK. onCreate reads its options
 * from Intent extras and builds or reuses the grid fragment under tag "tag". It then attaches
 * onPhotoSelectionChanged as the grid's check listener, which enables the done button, enforces
 * maxCount and updates the count text. showPreviewFragment can put a preview over the grid on the
 * back stack. handleBack, shared by the left title button and system back, closes that preview
 * before asking whether to drop a selection.
 */
package cn.lanrinix.kx.photopicker.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.photopicker.entity.Photo;
import cn.lanrinix.kx.photopicker.fragment.ImagePagerFragment;

import java.util.ArrayList;
import java.util.List;

import photopicker.PhotoPickerFragment;

public class PhotoPickerActivity extends BaseFragmentActivity implements ITitleHead {

    private HeadSetting headSetting;
    private PhotoPickerFragment pickerFragment;

    private ImagePagerFragment previewFragment;

    /**
     * The default of 25 is replaced in onCreate by the "MAX_COUNT" extra, which also falls back to
     * 25.
     */
    private int maxCount = 25;

    private boolean showGif = false;
    private int columnCount = 3;
    private ArrayList<String> originalPhotos = null;
    private boolean limitImageSize = true;
    /**
     * Only an accepted multi-select change sets this to true, and nothing in this class sets it
     * back to false. Once set, back asks for confirmation even if every photo is later unchecked.
     */
    private boolean hasSelection = false;

    public void setShowGif(boolean showGif) {
        this.showGif = showGif;
    }

    BroadcastReceiver removePhotoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("gxxzsctp")) {
                // A missing "pos" extra arrives as -1 and is passed on unchanged to updateItem.
                pickerFragment.getPhotoGridAdapter().updateItem(intent.getIntExtra("pos", -1));
            }
        }
    };

    private void popPreviewFragment() {
        // Guarding on the entry count makes a pop with an empty back stack do nothing.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        }
    }

    private boolean onPhotoSelectionChanged(int position, Photo photo, int itemSize) {
        // This runs before the limit check, so even a change that goes over maxCount leaves the
        // done button enabled whenever itemSize is above 0.
        getTitleHeadFragment().setRightEnabled(itemSize > 0);
        // Single-select mode: if the tapped photo is not already selected, it clears the list
        // getSelectedPhotos returned and redraws the grid, so the new pick replaces the old. It
        // returns true without touching the count text or hasSelection.
        if (maxCount <= 1) {
            List<String> photos = pickerFragment.getPhotoGridAdapter().getSelectedPhotos();
            if (!photos.contains(photo.getPath())) {
                photos.clear();
                pickerFragment.getPhotoGridAdapter().notifyDataSetChanged();
            }
            return true;
        }

        // Example: with maxCount 9, a change to 10 items shows the warning and returns false to
        // the grid's listener.
        if (itemSize > maxCount) {
            showMaxCountWarning();
            return false;
        }
        // Example: 3 selected with maxCount 9 gives the text "完成(3/9)".
        getTitleHeadFragment().setRightText("完成(" + itemSize + "/" + maxCount + ")");
        hasSelection = true;
        return true;
    }

    private void handleBack() {
        // A visible preview takes priority. Only when none is showing does a selection trigger the
        // discard prompt.
        if (previewFragment != null && previewFragment.isVisible()) {
            // The pop happens in the callback handed to exit, so the grid comes back only once the
            // preview's exit has run.
            previewFragment.exit(() -> popPreviewFragment());
        } else
        if (hasSelection) {
            showExitConfirm();
        } else {
            // Calls super directly, because this class's own onBackPressed would lead straight
            // back into handleBack.
            super.onBackPressed();
        }
    }

    private void showExitConfirm() {
        ConfirmDialog dialog = new ConfirmDialog(this, true);
        dialog.setMessage(getString(R.string.zlty_ts_zt_upload_give_up_select));
        dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                finish();
            }

            @Override
            public void cancel() {

            }
        });
        dialog.show();
    }

    private void showMaxCountWarning() {
        ConfirmDialog dialog = new ConfirmDialog(this, false);
        dialog.setMessage(getString(R.string.__picker_over_max_count_tips, maxCount));
        // Both listener methods are empty, so the dialog only informs and changes nothing.
        dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {

            }

            @Override
            public void cancel() {

            }
        });
        dialog.show();
    }

    public void showPreviewFragment(ImagePagerFragment previewFragment) {
        this.previewFragment = previewFragment;
        // replace swaps the grid out of the container, and addToBackStack lets popPreviewFragment
        // bring it back. The field keeps the preview so handleBack can check whether it is
        // visible.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, this.previewFragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void doRightImageClick() {
        ArrayList<String> selectedPhotos = pickerFragment.getPhotoGridAdapter().getSelectedPhotoPaths();
        Intent data = new Intent();
        data.putStringArrayListExtra("SELECTED_PHOTOS", selectedPhotos);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public HeadSetting getHeadSetting() {
        // A new HeadSetting is built on each call from maxCount and originalPhotos. onCreate fills
        // both from extras before calling showTitleHeadFragment. Example: 2 original photos with
        // maxCount 9 enables the button and formats the done string with 2 and 9.
        headSetting = new HeadSetting();
        headSetting.setLeftImageRes(R.drawable.img_00ee);
        if (originalPhotos != null && originalPhotos.size() > 0) {
            headSetting.setRightEnabled(true);
            headSetting.setStrRight(this.getString(R.string.__picker_done_with_count, originalPhotos.size(), maxCount));
        } else {
            headSetting.setRightEnabled(false);
            headSetting.setStrRight("完成");
        }
        return headSetting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The defaults apply when extras are absent: camera shown, GIFs hidden, preview enabled.
        boolean showCamera = getIntent().getBooleanExtra("SHOW_CAMERA", true);
        boolean showGifExtra = getIntent().getBooleanExtra("SHOW_GIF", false);
        boolean previewEnabled = getIntent().getBooleanExtra("PREVIEW_ENABLED", true);
        setShowGif(showGifExtra);
        setContentView(R.layout.__picker_activity_photo_picker);

        maxCount = getIntent().getIntExtra("MAX_COUNT", 25);
        columnCount = getIntent().getIntExtra("column", 3);
        originalPhotos = getIntent().getStringArrayListExtra("ORIGINAL_PHOTOS");
        limitImageSize = getIntent().getBooleanExtra("LIMIT_IMAGE_SIZE", true);
        // Defaults to 0L and is used only as an argument for the grid fragment.
        long minSizeValue = getIntent().getLongExtra("LIMIT_IMAGE_MIN_SIZE_VALUE", 0L);
        showTitleHeadFragment("选择图片", this);
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out of this receiver.
        ContextCompat.registerReceiver(this, removePhotoReceiver, new IntentFilter("gxxzsctp"), ContextCompat.RECEIVER_NOT_EXPORTED);
        // After a recreation the existing fragment is found by tag and reused, so the newInstance
        // arguments below only take effect the first time.
        pickerFragment = (PhotoPickerFragment) getSupportFragmentManager().findFragmentByTag("tag");
        if (pickerFragment == null) {
            pickerFragment = PhotoPickerFragment
                    .newInstance(
                            showCamera,
                            showGifExtra,
                            previewEnabled,
                            columnCount,
                            maxCount,
                            originalPhotos,
                            minSizeValue,
                            limitImageSize
                    );
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, pickerFragment, "tag")
                    .commit();
            // This runs the commit now instead of later on the main thread, so the fragment's
            // pending steps finish before its adapter is read below.
            getSupportFragmentManager().executePendingTransactions();
        }

        // The listener is attached on every onCreate, including when the fragment was reused, so
        // selection changes always reach this activity instance.
        pickerFragment.getPhotoGridAdapter().setOnItemCheckListener((position, photo, itemSize) -> onPhotoSelectionChanged(position, photo, itemSize));
    }

    @Override
    protected void onDestroy() {
        // This pairs with the registration in onCreate; it runs before super.onDestroy.
        unregisterReceiver(removePhotoReceiver);
        super.onDestroy();
    }

    @Override
    public void doLeftImageClick() {
        handleBack();
    }

    @Override
    public void onBackPressed() {
        // System back goes through handleBack, not the default, so it follows the same
        // preview-then-confirm order as the left title button.
        handleBack();
    }
}
