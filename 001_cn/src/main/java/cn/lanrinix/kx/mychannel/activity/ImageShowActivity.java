/*
 * Full-screen image viewer that can also replace the shown image (camera, gallery, crop or a
 * system head picture) and download an image by its byjslbm code. Factory methods put a from code
 * and image extras into the intent. onInitLayout reads them, plus an optional skxx JSON;
 * applyStatusBarIfEnabled then picks an ImageLoaderPresenter by from, sets up the title bar and
 * loads the image. Replacement results arrive through onActivityResult and upload callbacks, which
 * update ktPath, originalImagePath, headImageId and imageChanged. finishWithResult hands those
 * fields back to the caller only when imageChanged is set.
 */
package cn.lanrinix.kx.mychannel.activity;

import cn.lanrinix.kx.R;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.eventbusmodel.DownloadCompleteEvent;
import cn.lanrinix.common.listener.ImageUploadListener;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.utils.UriUtils;
import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.kx.mychannel.utils.KaxinDownloadHelper;
import cn.lanrinix.kx.mychannel.widget.KaxinFaceListView;
import cn.lanrinix.kx.qmk.model.ByjSkxxRes;
import cn.lanrinix.kx.zlty.activity.ZltySystemHeadActivity;

import app.helper.ClickThrottle;
import app.helper.ImagePicker;
import app.http.HttpErrorSubscriber;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.chrisbanes.photoview.PhotoView;
import com.yalantis.ucrop.UCrop;

import presenter.DefaultImagePresenter;
import presenter.FaceImagePresenter;
import presenter.ImageLoaderPresenter;
import presenter.PreviewImagePresenter;
import presenter.RewardImagePresenter;
import presenter.TitledImagePresenter;
import presenter.TypeOneImagePresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import image.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Acts as its own ITitleHead: the title fragment asks getHeadSetting for icons and calls back
 * doLeftImageClick and doRightImageClick.
 */
public class ImageShowActivity extends BaseFragmentActivity implements ITitleHead {


    @BindView(R.id.ivPhotoView)
    PhotoView ivPhotoView;
    @BindView(R.id.iv_large)
    SubsamplingScaleImageView ivLarge;

    @BindView(R.id.iv_download)
    ImageView ivDownload;
    @BindView(R.id.faceView)
    KaxinFaceListView faceView;
    @BindView(R.id.ll_face)
    LinearLayout llFace;


    /**
     * Chooses the presenter in applyStatusBarIfEnabled; the factories use 0, 1, 5, 6, 7 and 8, and
     * any other value is handled like 0.
     */
    private int from;
    /**
     * When non-empty, loadImage shows this path directly and skips the presenter.
     */
    private String ktPath;//上传头像后的开天地址
    private boolean isCanChange;//是否有权限改变用户头像
    private ImageLoaderPresenter imageLoader;
    private ImagePicker rightMenu;
    private boolean isTypeOne = false;
    private String ytxStatus;
    private String byjslbm;
    private String fdckFlag;
    private String imageUrl;

    private Unbinder unbinder;
    private String rewardFlag;
    private String originalImagePath;
    private KaxinDownloadHelper downloader;
    private String personName;
    /**
     * The right icon is set in setupHead and the left icon in getHeadSetting; the same instance is
     * returned every time.
     */
    private HeadSetting headSetting = new HeadSetting();
    /**
     * 0 means no system head picture is chosen; a finished crop resets it to 0.
     */
    private int headImageId = 0;
    /**
     * Gates finishWithResult: without a change the caller gets no result data.
     */
    private boolean imageChanged = false;


    /**
     * Status "04" asks for confirmation before downloading; any other status downloads at once.
     */
    private void onDownloadClick(View view) {
        if ("04".equals(ytxStatus)) {
            showConfirmDialog();
        } else {

            downloadImage(byjslbm);
        }
    }

    /**
     * 打开系统头像选择界面
     */
    private void startHeadSelection() {
        // Request code 4 is matched in onActivityResult, which reads the chosen headImageId back.
        Intent intent = ZltySystemHeadActivity.Companion.createIntent(this, headImageId);
        startActivityForResult(intent, 4);
    }

    /**
     * 加载图片
     */
    private void loadImage() {
        // A local or uploaded path wins, so neither the presenter nor the zoom guard is used for
        // it.
        if (!TextUtils.isEmpty(ktPath)) {
            ImageLoader.loadPath(this, ktPath, ivPhotoView);
        } else {
            imageLoader.showImage(byjslbm, imageUrl, ivLarge, ivPhotoView);


            try {
                // If the presenter reports zoom off for fdckFlag, the touch guard is installed; an
                // exception from either call turns zoom off.
                if (!imageLoader.isZoomEnabled(fdckFlag)) {
                    enableZoomTouchGuard();
                }
                ivPhotoView.setZoomable(true);
            } catch (Exception ex) {
                ivPhotoView.setZoomable(false);
                ex.printStackTrace();
            }
        }
    }

    /**
     * 初始化标题栏
     */
    private void setupHead() {
        // The icon is set first and cleared when isCanChange is false, so the menu button only
        // appears for users allowed to change the image.
        headSetting.setRightImageRes(R.mipmap.activity_image_info_more_info);
        if (!isCanChange) {
            headSetting.setRightImageRes(null);
        }
        showTitleHeadFragment(imageLoader.getTitle(), this);

        // Needs imageLoader, so this method must run after a presenter is chosen.
        headImageId = imageLoader.getHeadImageId(imageUrl);
    }

    private void finishWithResult() {
        // Without a change no result is set, so the caller gets Activity's default
        // RESULT_CANCELED.
        if (imageChanged) {
            Intent intent = new Intent();
            intent.putExtra("headImageId", headImageId);
            intent.putExtra("ktPath", ktPath);
            intent.putExtra("originalImagePath", originalImagePath);
            setResult(Activity.RESULT_OK, intent);
        }

        finishAfterTransition();
    }

    private void switchFaceList() {
        // faceView is hidden after a successful upload, so tapping then never opens the face list.
        if (faceView.getVisibility() == View.GONE) {
            return;
        }
        if (llFace.getVisibility() == View.VISIBLE) {
            llFace.setVisibility(View.GONE);
        } else {
            llFace.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();


        // Only RewardImagePresenter and TitledImagePresenter take the title.
        String title = getIntent().getStringExtra("title");

        // Reads from, ktPath, imageUrl and isTypeOne, which onInitLayout sets, so it depends on
        // that method having run first.
        switch (from) {
            case 0:
            default:
                imageLoader = new DefaultImagePresenter(this);
                // Faces are loaded only in this branch, and only for a type-one skxx image with no
                // local path.
                if (TextUtils.isEmpty(ktPath) && isTypeOne) {
                    faceView.loadFaces(byjslbm, imageUrl, "");
                }
                break;
            case 1:
                imageLoader = new TypeOneImagePresenter(this);

                break;
            case 5:
                imageLoader = new FaceImagePresenter(this);
                break;
            case 6:
                imageLoader = new PreviewImagePresenter(this);
                break;
            case 7:
                imageLoader = new RewardImagePresenter(this, title);
                break;
            case 8:
                imageLoader = new TitledImagePresenter(this, title);
                break;
        }

        // setupHead and loadImage both use imageLoader, so they must follow the switch.
        setupHead();
        loadImage();

    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();

        // The download icon starts hidden and is shown only for status "03" or "04".
        if ("03".equals(ytxStatus) || "04".equals(ytxStatus)) {
            ivDownload.setVisibility(View.VISIBLE);
        }


        ivDownload.setOnClickListener(this::onDownloadClick);
        ivPhotoView.setOnClickListener(this::onPhotoClick);
        ivLarge.setOnClickListener(this::onLargeImageClick);
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();

        setContentView(R.layout.activity_image_show);
        unbinder = ButterKnife.bind(this);
        // A missing from extra falls back to 0, the default presenter.
        from = getIntent().getIntExtra("from", 0);
        isCanChange = getIntent().getBooleanExtra("isCanChange", false);
        ktPath = getIntent().getStringExtra("ktPath");
        imageUrl = getIntent().getStringExtra("imageUrl");
        rewardFlag = getIntent().getStringExtra("rewardFlag");
        String skxxJson = getIntent().getStringExtra("skxx");
        // When skxx is given, its fields override the imageUrl extra and set the download and zoom
        // state.
        if (!TextUtils.isEmpty(skxxJson)) {
            ByjSkxxRes skxx = JsonUtils.fromJson(skxxJson, ByjSkxxRes.class);
            ytxStatus = skxx.getOcKxytxzbs();
            byjslbm = skxx.getOcByjslbm();
            //查看原始做对比规则：存在大图取大图；不存在取生成的。
            if (TextUtils.isEmpty(skxx.getVcYxwjljSrc())) {
                imageUrl = skxx.getVcYxwjlj();
            } else {
                imageUrl = skxx.getVcYxwjljSrc();
            }
            fdckFlag = skxx.getOcFdckbz();

            personName = skxx.getVcFxrxm();
            isTypeOne = "01".equals(skxx.getOcLx());
        } else {
            // Without skxx, fdckFlag is "1" and is passed to isZoomEnabled in loadImage.
            fdckFlag = "1";
        }

    }

    @Override
    public void doLeftImageClick() {
        finishWithResult();
    }

    @Override
    public void doRightImageClick() {
        // Ignores a rapid repeat tap so only one picker dialog opens.
        if (ClickThrottle.isRapidClick()) {
            return;
        }
        // A new picker is made on every tap and kept in rightMenu. Only from == 1 shows the extra
        // content whose action opens the system head screen.
        this.rightMenu = new ImagePicker(this);
        this.rightMenu.showDialogOrRefresh();
        if (from == 1) {
            this.rightMenu.setContentVisible(true);
            this.rightMenu.setActionListener(this::startHeadSelection);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The downloader sees every result first, whatever the request code.
        if (downloader != null) {
            downloader.onActivityResult(requestCode, resultCode);
        }


        switch (requestCode) {
            case 1:

                //拍照
                if (resultCode != RESULT_OK) {
                    return;
                }
                // Request 1 reads the photo path written by the camera; rightMenu may be gone
                // when the screen was recreated meanwhile.
                uploadImage(ImagePicker.resolveActivityResult(requestCode, resultCode, data));

                break;
            case 2:
                //选择本地相册
                if (resultCode != RESULT_OK) {
                    return;
                }
                // Dereferences data directly; this relies on a RESULT_OK gallery result always
                // carrying an intent.
                String imagePath = UriUtils.getPath(this, data.getData());
                // A uri that cannot be resolved to a path, and TIFF and GIF files, are rejected
                // before upload.
                if (imagePath == null || imagePath.endsWith(".tif") || imagePath.endsWith(".gif")) {
                    ToastUtils.showToast(getString(R.string.unsurpported_image_format));
                } else {
                    uploadImage(imagePath);
                }
                break;
            case UCrop.REQUEST_CROP:
                if (resultCode == RESULT_OK) {
                    // The cropped file becomes the new ktPath and is shown at once. headImageId is
                    // cleared so the caller treats the image as custom, not a system head.
                    final Uri resultUri = UCrop.getOutput(data);
                    ktPath = resultUri.getPath();
                    ImageLoader.loadUri(this, resultUri, ivPhotoView);
                    imageChanged = true;
                    headImageId = 0;
                }
                break;
            case 4:
                if (resultCode == Activity.RESULT_OK) {
                    // The returned id is used directly as a drawable resource; a missing extra
                    // gives 0.
                    headImageId = data.getIntExtra("headImageId", 0);
                    ivPhotoView.setImageResource(headImageId);
                    imageChanged = true;
                }
                break;
            default:
                break;
        }

    }

    private void onPhotoClick(View view) {
        switchFaceList();
    }

    private void onLargeImageClick(View view) {
        switchFaceList();
    }

    @Override
    public void onBackPressed() {
        // Sets any result before the default back handling finishes the activity.
        finishWithResult();

        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Views are unbound after super.onDestroy, so no view field is used past this point.
        unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void downloadCompleteStates(DownloadCompleteEvent event) {
        // Reloads only when the finished download's code equals this image's byjslbm; other
        // downloads are ignored.
        if (event.getOcKxCode().equals(byjslbm)) {
            loadImage();
        }
    }

    /**
     * 绝对放大图片保护。
     */
    @SuppressLint("ClickableViewAccessibility")
    private void enableZoomTouchGuard() {
        // Returns true for every event, so all touches on ivPhotoView are consumed here; it only
        // warns and never zooms.
        ivPhotoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                int x = event.getPointerCount();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //图片快速点击：
                        if (ClickThrottle.isRapidClick()) {
                            ToastUtils.showToast(getString(R.string.image_do_not_support_zoom));
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // A move with two or more pointers, a pinch, shows the no-zoom toast on
                        // each move event.
                        if (x > 1) {
                            ToastUtils.showToast(getString(R.string.image_do_not_support_zoom));
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }

    @Override
    public HeadSetting getHeadSetting() {
        headSetting.setLeftImageRes(R.mipmap.activity_image_info_back_info);
        return headSetting;
    }

    /**
     * 提示用户是否下载
     */
    private void showConfirmDialog() {
        // Cancelling does nothing; only confirm starts the download.
        showCancelableConfirmDialog(getString(R.string.aworkunder_video_warm_tip), new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                downloadImage(byjslbm);
            }

            @Override
            public void cancel() {

            }
        });
    }

    private void uploadImage(String path) {
        // Only success changes state. The new path, source path and change flag are stored, and
        // faceView and ivLarge are hidden so only ivPhotoView shows the new image.
        imageLoader.upload(path, ivPhotoView, new ImageUploadListener() {
            @Override
            public void onSuccess(String ktPath) {
                ImageShowActivity.this.ktPath = ktPath;
                ImageShowActivity.this.originalImagePath = path;
                ImageShowActivity.this.imageChanged = true;
                ImageShowActivity.this.faceView.setVisibility(View.GONE);
                ImageShowActivity.this.ivLarge.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(String url) {

            }
        });
    }

    private void downloadImage(String ocKxcodes) {
        // The single code is wrapped in a one-item list.
        List<String> ocKxcodeList = new ArrayList<>();
        ocKxcodeList.add(ocKxcodes);
        // Created lazily on first use and then reused, so rewardFlag is captured once;
        // onActivityResult forwards results to it from then on.
        if (downloader == null) {
            downloader = new KaxinDownloadHelper(this, rewardFlag);
        }
        downloader.downloadWithCallback(ocKxcodeList, personName, new HttpErrorSubscriber() {
            @Override
            public void onError(String errorCode, String errorMsg) {

            }

            @Override
            public void onSuccess(String data) {
                // After a successful download the icon is hidden, so that image cannot be
                // downloaded again from this screen.
                ivDownload.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The factories below all go through buildIntent and differ only in the from code, the change
     * flag and which of ktPath, imageUrl and title they fill.
     */
    public static Intent createFaceIntent(
            Context context, boolean isCanChange, String ktPath, String imageUrl) {
        return buildIntent(context, 5, isCanChange, ktPath, imageUrl, "");
    }

    public static Intent createRewardIntent(
            Context context, String ktPath, String imageUrl, boolean isCanChange) {
        return createRewardTitleIntent(context, ktPath, imageUrl, isCanChange, "");
    }

    public static Intent createPreviewIntent(Context context, String ktPath, String imageUrl) {
        return buildIntent(context, 6, true, ktPath, imageUrl, "");
    }

    public static Intent createSingleIntent(Context context, String imageUrl) {
        return buildIntent(context, 8, false, "", imageUrl, "");
    }

    /**
     * Fills only ktPath, so the image is always loaded from that path.
     */
    public static Intent createPairIntent(Context context, String ktPath, String title) {
        return buildIntent(context, 8, false, ktPath, "", title);
    }

    public static Intent createRewardTitleIntent(
            Context context, String ktPath, String imageUrl, boolean isCanChange, String title) {
        return buildIntent(context, 7, isCanChange, ktPath, imageUrl, title);
    }

    public static Intent createTypeOneIntent(Context context, boolean isCanChange, String ktPath, String imageUrl) {
        return buildIntent(context, 1, isCanChange, ktPath, imageUrl, "");
    }

    /**
     * Puts the url in the ktPath slot, so loadImage shows it directly with image changes allowed.
     */
    public static Intent createEditableIntent(Context context, String url) {
        return buildIntent(context, 0, true, url, "", "");
    }

    /**
     * Puts the url in imageUrl, so it goes through DefaultImagePresenter with changes off.
     */
    public static Intent createZeroIntent(Context context, String url) {
        return buildIntent(context, 0, false, "", url, "");
    }

    public static Intent createTitledIntent(
            Context context, String ktPath, String imageUrl, String title) {
        return buildIntent(context, 8, true, ktPath, imageUrl, title);
    }

    public static Intent createOptionalIntent(
            Context context, String ktPath, boolean isImageChangeable) {
        return buildIntent(context, 0, isImageChangeable, ktPath, "", "");
    }

    /**
     * Sets no imageUrl or title extra: onInitLayout takes the image URL from the skxx JSON, and
     * the title read later is null.
     */
    public static Intent createSkxxIntent(
            Context context, String ktPath, boolean isImageChangeable, ByjSkxxRes skxxRes, String rewardFlag) {
        Intent intent = new Intent(context, ImageShowActivity.class);
        intent.putExtra("isCanChange", isImageChangeable);
        intent.putExtra("from", 0);
        intent.putExtra("ktPath", ktPath);
        intent.putExtra("rewardFlag", rewardFlag);
        intent.putExtra("skxx", JsonUtils.toJson(skxxRes));
        return intent;
    }

    /**
     * Every key written here is read back in onInitLayout, except title, which
     * applyStatusBarIfEnabled reads.
     */
    private static Intent buildIntent(
            Context context,
            int from,
            boolean isCanChange,
            String ktPath,
            String imageUrl,
            String title) {
        Intent intent = new Intent(context, ImageShowActivity.class);
        intent.putExtra("isCanChange", isCanChange);
        intent.putExtra("from", from);
        intent.putExtra("ktPath", ktPath);
        intent.putExtra("imageUrl", imageUrl);
        intent.putExtra("title", title);
        return intent;
    }

}
