/*
 * Shows a list of photo paths in a swipeable pager hosted by ImagePagerFragment. The user can
 * confirm, rotate or delete the showing photo. onCreate reads "photos" and "current_item" from the
 * launching Intent, hands them to the fragment, then finds the views before bindListeners wires
 * them. Deletion and rotation edit the fragment's path list in place. The confirm button, the back
 * key, a successful rotation and deleting the last photo all return that list as "SELECTED_PHOTOS"
 * with RESULT_OK.
 */
package cn.lanrinix.kx.photopicker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.photopicker.fragment.ImagePagerFragment;

import java.util.ArrayList;
import java.util.Objects;

/**
 * 预览照片
 */
public class PhotoPagerActivity extends BaseFragmentActivity {

    private ImagePagerFragment imagePagerFragment;
    private ImageView confirmButton;
    private TextView pageIndicator;
    private ImageView rotateButton;
    private ImageView deleteButton;

    /**
     * Only the page listener registered in onCreate changes this after its start at 0. The rotate
     * button and the rotation result both use it as the index into the path list.
     */
    private int currentPosition = 0;

    private void deletePhoto() {
        // The index is captured when the dialog opens, so confirming removes the photo that was
        // showing when delete was tapped.
        final int index = imagePagerFragment.getCurrentItem();
        final ConfirmDialog dialog = new ConfirmDialog(this, true);
        dialog.setMessage("确认删除该图片?");
        dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                // With one path left, removing it would empty the pager, so the empty list is
                // returned and the screen closes. Example: paths of size 1, index 0, leaves an
                // empty list. With two or more, the pager only redraws.
                if (imagePagerFragment.getPaths().size() <= 1) {
                    imagePagerFragment.getPaths().remove(index);
                    // requireNonNull throws NullPointerException if the pager has no adapter, so
                    // this needs the fragment to have set one.
                    Objects.requireNonNull(imagePagerFragment.getViewPager().getAdapter()).notifyDataSetChanged();
                    returnSelectedPhotos();
                } else {
                    imagePagerFragment.getPaths().remove(index);
                    Objects.requireNonNull(imagePagerFragment.getViewPager().getAdapter()).notifyDataSetChanged();
                }
            }

            @Override
            public void cancel() {

            }
        });
        dialog.show();
    }

    private void returnSelectedPhotos() {
        Intent data = new Intent();
        // Sends the fragment's current path list, including any deletions and rotation
        // replacements made on this screen.
        data.putExtra("SELECTED_PHOTOS", imagePagerFragment.getPaths());
        // The result must be set before finish, or the caller would receive the default cancelled
        // result.
        setResult(RESULT_OK, data);
        finish();
    }

    protected void bindListeners() {
        super.onInitListeners();
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnSelectedPhotos();
            }
        });
        rotateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PhotoPagerActivity.this, PhotoRotationActivity.class);
                intent.putExtra("path", imagePagerFragment.getPaths().get(currentPosition));
                // Request code 1 is the one onActivityResult checks. The rotation screen gets the
                // current path under "path" and returns the new path under that key.
                startActivityForResult(intent, 1);
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deletePhoto();
            }
        });
    }

    public void updatePageIndicator() {
        // The pager index is zero-based, hence the +1. Example: on the second of five photos the
        // string is formatted with 2 and 5.
        pageIndicator.setText(getString(R.string.__picker_image_index, imagePagerFragment.getViewPager().getCurrentItem() + 1,
                imagePagerFragment.getPaths().size()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK answer to request 1 counts. The returned path replaces the entry at
        // currentPosition, and the whole list goes back to the caller at once, closing the
        // preview.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            imagePagerFragment.getPaths().set(currentPosition, data.getStringExtra("path"));
            returnSelectedPhotos();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.__picker_activity_photo_pager);

        int currentItem = getIntent().getIntExtra("current_item", 0);
        ArrayList<String> paths = getIntent().getStringArrayListExtra("photos");
        if (imagePagerFragment == null) {
            // The fragment is declared in the layout, so it can only be found by id after
            // setContentView above.
            imagePagerFragment = (ImagePagerFragment) getSupportFragmentManager().findFragmentById(R.id.photoPagerFragment);
        }
        // Fails fast with NullPointerException if the layout holds no fragment under that id.
        Objects.requireNonNull(imagePagerFragment).setPhotos(paths, currentItem);
        confirmButton = findViewById(R.id.dialogConfirm);
        rotateButton = findViewById(R.id.photo_rotation);
        deleteButton = findViewById(R.id.delete_button);
        pageIndicator = findViewById(R.id.indicator);
        imagePagerFragment.getViewPager().addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // This runs on every scroll callback, so the indicator follows the swipe. During a
                // drag, ViewPager passes the first visible page as position.
                updatePageIndicator();
                currentPosition = position;
            }
        });
        setStatusBarColor(getResources().getColor(R.color.m3_ref_palette_dynamic_neutral_variant50));
        // Must come after the findViewById calls above, because bindListeners sets listeners on
        // those views.
        bindListeners();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always returns the current list as RESULT_OK before the default key handling runs,
        // so leaving this way counts as confirming.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnSelectedPhotos();
        }
        return super.onKeyDown(keyCode, event);
    }
}
