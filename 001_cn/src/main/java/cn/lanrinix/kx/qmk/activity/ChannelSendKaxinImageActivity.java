/*
 * Lets the user review images before sending them, in one of two modes fixed by whether the intent
 * carries an imageList. Both modes show the paths list in a ViewPager whose adapter rebuilds every
 * page on each change, and a page listener keeps current and the n/m counter in step. In list mode
 * the action button removes the current path. In single mode it opens UCrop on the original, and
 * onActivityResult swaps the cropped file into page 0. The title bar's right button returns the
 * result for the mode, and the left one finishes without setting a result.
 */
package cn.lanrinix.kx.qmk.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.yalantis.ucrop.UCrop;

import java.util.ArrayList;
import java.util.List;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.kx.R;
import image.ImageCropHelper;
import image.ImageLoader;

/**
 * 发卡信前看、改要发的图片。单张：可以裁剪，返回裁好的图 "ktPath" 和原图 "originalImagePath"；
 * 多张：左右翻看，可以删掉不要的，返回剩下的图片路径（JSON，放在 "data" 里）。
 */
public class ChannelSendKaxinImageActivity extends BaseFragmentActivity implements ITitleHead {
    private final HeadSetting headSetting = new HeadSetting();
    private final List<String> paths = new ArrayList<>();
    /**
     * True when the intent carried a non-empty imageList. It is fixed in onInitLayout and decides
     * both the action button and the shape of the result.
     */
    private boolean listMode;
    /**
     * Used in single mode only. It is never overwritten by a crop, so every crop starts again from
     * the image the screen opened with.
     */
    private String originalImagePath;
    /**
     * Used in single mode only. It starts equal to originalImagePath and is replaced by the output
     * of each successful crop.
     */
    private String ktPath;
    /**
     * Index of the shown page. The page listener keeps it in step with the pager, and it is
     * clamped after each delete.
     */
    private int current;
    private ViewPager viewPager;
    private TextView indexText;
    private ImagePagerAdapter pagerAdapter;

    /** 本地的一张图；type 为 1 时打开就先裁剪 */
    public static Intent createLocalImageIntent(Context context, String path, int type) {
        Intent intent = new Intent(context, ChannelSendKaxinImageActivity.class);
        intent.putExtra("imagePath", path);
        intent.putExtra("type", type);
        return intent;
    }

    /** 要发的一张图：本地路径优先，没有时看 imageUrl；pdcjbm 和 fontColor 是频道场景的文字配色 */
    public static Intent createImageIntent(Context context, String imagePath, String imageUrl, String pdcjbm, int type, int fontColor) {
        // A null or empty imagePath falls back to imageUrl, so the single-mode path is then
        // whatever imageUrl holds.
        Intent intent = createLocalImageIntent(context, TextUtils.isEmpty(imagePath) ? imageUrl : imagePath, type);
        intent.putExtra("pdcjbm", pdcjbm);
        intent.putExtra("fontColor", fontColor);
        return intent;
    }

    /** 要发的多张图，从第 position 张开始看 */
    public static Intent createImageListIntent(Context context, List<String> paths, int position, String pdcjbm) {
        Intent intent = new Intent(context, ChannelSendKaxinImageActivity.class);
        // The paths travel as one JSON string, which onInitLayout parses back with
        // JsonUtils.fromJsonList.
        intent.putExtra("imageList", JsonUtils.toJson(paths));
        intent.putExtra("position", position);
        intent.putExtra("pdcjbm", pdcjbm);
        return intent;
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_channel_kaxin_image_show);
        viewPager = findViewById(R.id.viewpager);
        indexText = findViewById(R.id.tv_number);
        TextView actionText = findViewById(R.id.tv_action);
        String list = getIntent().getStringExtra("imageList");
        // Any non-empty imageList selects list mode. Otherwise imagePath is used, even when that
        // extra is absent.
        listMode = !TextUtils.isEmpty(list);
        if (listMode) {
            paths.addAll(JsonUtils.fromJsonList(list, String.class));
            // Clamps the requested start page into range. With 5 paths, position 9 becomes 4 and
            // -2 becomes 0. With no paths, min gives -1 and max lifts it to 0.
            current = Math.max(0, Math.min(getIntent().getIntExtra("position", 0), paths.size() - 1));
            actionText.setText("删除");
        } else {
            originalImagePath = getIntent().getStringExtra("imagePath");
            // Before any crop, the crop result is the original itself, so pressing 完成 without
            // cropping returns the same path under both keys.
            ktPath = originalImagePath;
            // The single image is page 0, the slot that onActivityResult overwrites after a crop.
            paths.add(originalImagePath);
            actionText.setText("裁剪");
        }
        actionText.setOnClickListener(this::onActionClick);
        pagerAdapter = new ImagePagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(current);
        // The listener is added after setCurrentItem, so the label for the start page is drawn by
        // the showIndex call below.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                current = position;
                showIndex();
            }
        });
        showIndex();
        showTitleHeadFragment("图片", this);
        // Type 1 opens the crop screen at once, but only in single mode and only when the path is
        // non-empty.
        if (!listMode && getIntent().getIntExtra("type", 0) == 1 && !TextUtils.isEmpty(originalImagePath)) {
            ImageCropHelper.create(this).cropImage(originalImagePath);
        }
    }

    private void showIndex() {
        // Shows a 1-based counter: the third of five images reads 3/5, and an empty list shows
        // nothing.
        indexText.setText(paths.isEmpty() ? "" : (current + 1) + "/" + paths.size());
    }

    private void onActionClick(View view) {
        if (listMode) {
            // Once every image has been deleted there is nothing left to remove.
            if (paths.isEmpty()) {
                return;
            }
            paths.remove(current);
            // After removing the last page the index steps back one: deleting index 4 of 5 leaves
            // 4 paths and current 3. Deleting the only path leaves current at 0 with an empty
            // list.
            current = Math.max(0, Math.min(current, paths.size() - 1));
            // Every page reports POSITION_NONE, so the pager drops and rebuilds all pages and the
            // removed image disappears.
            pagerAdapter.notifyDataSetChanged();
            viewPager.setCurrentItem(current);
            showIndex();
        } else if (!TextUtils.isEmpty(originalImagePath)) {
            ImageCropHelper.create(this).cropImage(originalImagePath);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful crop that returned data is used. A cancelled crop leaves ktPath and
        // the page unchanged.
        if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK && data != null) {
            Uri output = UCrop.getOutput(data);
            if (output != null) {
                ktPath = output.getPath();
                // Single mode holds exactly one path, at index 0, and from now on that page shows
                // the cropped file.
                paths.set(0, ktPath);
                pagerAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public HeadSetting getHeadSetting() {
        headSetting.setLeftImageRes(R.drawable.icon_arrow_left);
        headSetting.setStrRight("完成");
        return headSetting;
    }

    @Override
    public void doLeftImageClick() {
        finish();
    }

    @Override
    public void doRightImageClick() {
        Intent intent = new Intent();
        if (listMode) {
            // Returns the remaining paths as JSON, even when every image was deleted.
            intent.putExtra("data", JsonUtils.toJson(paths));
        } else {
            // Returns the crop and the original side by side, so the caller gets both files.
            intent.putExtra("ktPath", ktPath);
            intent.putExtra("originalImagePath", originalImagePath);
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Uses the same page scheme as the preview fragment, but with plain ImageViews that fit each
     * whole image into its page without zoom.
     */
    private class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ImageLoader.loadImage(container.getContext(), paths.get(position), imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Forces every page to be recreated on each notifyDataSetChanged, which both a delete
            // and a crop rely on.
            return POSITION_NONE;
        }
    }
}
