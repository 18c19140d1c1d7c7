/*
 * Shows one photo full screen and lets the user retake it with the camera, handing the new image
 * path back to the caller. Callers build the launch intent with newIntent, and on start the image
 * is loaded from the first URL, or from the second URL when the first is empty. The right title
 * button opens the camera, and a camera result replaces the shown image and sets photoTaken. Both
 * back paths go through closeWithResult, which returns data only once a photo was taken.
 */
package cn.lanrinix.kx.mychannel.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.kx.R;

import com.github.chrisbanes.photoview.PhotoView;

import app.helper.ImagePicker;

import image.ImageLoader;

public class ChannelSelfTakePhotoActivity extends BaseFragmentActivity implements ITitleHead {
	@BindView(R.id.iv_photo_view)
	PhotoView ivPhotoView;
	/**
	 * Stores the primary URL under "imageUrl" and the fallback under "certifiedImage";
	 * applyStatusBarIfEnabled reads both keys back.
	 */
	public static Intent newIntent(Context context, String url, String bakUrl){
		Intent intent = new Intent(context, ChannelSelfTakePhotoActivity.class);
		intent.putExtra("imageUrl", url);
		intent.putExtra("certifiedImage", bakUrl);
		return intent;
	}
	private String imageUrl;
	private boolean photoTaken = false;
	private ImagePicker photoHelper;
	private Unbinder unbinder;
	@Override
	protected void applyStatusBarIfEnabled() {
		super.applyStatusBarIfEnabled();
		imageUrl = getIntent().getStringExtra("imageUrl");
		String certifiedImageUrl = getIntent().getStringExtra("certifiedImage");
		// An empty or null primary URL selects the fallback loader, so a null "imageUrl" with a
		// set "certifiedImage" shows the certified image.
		if(TextUtils.isEmpty(imageUrl)){
			ImageLoader.loadCertifiedImage(this, certifiedImageUrl, ivPhotoView);
		}else{
			ImageLoader.loadPhoto(this, imageUrl, ivPhotoView);
		}
	}

	@Override
	protected void onInitLayout() {
		super.onInitLayout();
		setContentView(R.layout.activity_channel_self_take_photo);
		unbinder = ButterKnife.bind(this);
		showTitleHeadFragment(getString(R.string.self_take_photo), this);
	}

	@Override
	protected void onInitListeners() {
		super.onInitListeners();
	}

	@Override
	public void doLeftImageClick() {
		closeWithResult();
	}

	private void closeWithResult() {
		// Without a new photo the activity finishes without calling setResult, so the caller gets
		// RESULT_CANCELED.
		if(photoTaken){
			Intent intent = new Intent();
			intent.putExtra("data", imageUrl);
			setResult(RESULT_OK, intent);
			finish();
		}else {
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		closeWithResult();
	}

	@Override
	public void doRightImageClick() {
		photoHelper = new ImagePicker(this, true);
		photoHelper.openCamera();
	}

	@Override
	public HeadSetting getHeadSetting() {
		HeadSetting setting = new HeadSetting();
		setting.setLeftImageRes(R.drawable.ic_back_gray3_28);
		setting.setRightImageRes(R.drawable.ic_bxzp_28);
		return setting;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 拍照返回
		if(requestCode == 1 && resultCode == RESULT_OK){
			photoTaken = true;
			// The resolved path replaces imageUrl, so closeWithResult returns the retaken photo
			// instead of the URL the screen was opened with.
			imageUrl = ImagePicker.resolveActivityResult(requestCode, resultCode, data);
			ImageLoader.loadPhoto(this, imageUrl, ivPhotoView);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unbinder.unbind();
	}
}
