/*
 * Shows the detail rows of one personal font-library record and drives its status-dependent
 * actions: paying or recharging, downloading the template PDF or the finished font, uploading
 * handwriting, completing the library, and exporting to WeChat. The record code, name, status and
 * page count come from the launching intent. Two API objects share one handler, and every network
 * and download result comes back to handleHandlerMessage as a message code. Those codes are 3 for
 * detail rows, 6 for the order, 101 for a saved PDF, 102 for a saved font, and -101 for a download
 * error. The status string decides both the bottom action button and the title's right action, and
 * a "sxzkzt" broadcast closes the screen.
 */
package cn.lanrinix.kx.zlty.activity;

import cn.lanrinix.kx.R;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import androidx.core.content.ContextCompat;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.adapter3.GrzkMxAdapter;
import app.api2.BusinessApi;
import app.api3.GrzkApi;
import app.dialog.SimpleDialog;
import app.helper.AppStorage;
import app.helper.UiUtils;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.eventcollect.EventSender;
import cn.lanrinix.common.listener.DownloadListener;
import cn.lanrinix.common.listener.ToggleListener;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.CommonUtils;
import cn.lanrinix.common.utils.FileDownloader;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.MediaStorageHelper;
import cn.lanrinix.common.utils.PermissionHelper;
import cn.lanrinix.common.utils.ProgressDialogHelper;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.kx.mychannel.activity.KaxinPayModeActivity;
import cn.lanrinix.kx.photopicker.activity.PhotoPickerMainActivity;
import cn.lanrinix.kx.zlty.model.GrzkDownRes;
import cn.lanrinix.kx.zlty.model.GrzkMxRes;
import cn.lanrinix.kx.zlty.model.Order;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class ZltyWdzkMxActivity extends BaseFragmentActivity implements ITitleHead {

	private ListView listView;
	private List<GrzkMxRes> rows = new ArrayList<>();
    private HeadSetting headSetting = new HeadSetting();
    private GrzkApi mxPresenter;
	private GrzkMxAdapter adapter;
	private BusinessApi fileHelper;

	private LinearLayout actionLayout;
	private ImageView actionIcon;
	private TextView actionText;
	private Order order;

	private LinearLayout extraLayout;
	private String recordCode;
	private String recordName;
	/**
	 * Stays at 1 for statuses 02, 05, 06 and unknown ones. Those statuses never load an order, so
	 * a right tap then does nothing.
	 */
	private int actionMode=1;// 1 付款，2 充值，3 完善，4 导出
	private String status;
	private String docType;
	private int pageCount;
	/**
	 * Download folder. A saved file's path is always this folder plus the file name, and message
	 * 101 rebuilds the path the same way.
	 */
	private String storageDir = "";
	private String baseUrl = "";
	private String statusType="01";
	/**
	 * Guards showExitDialog so the font-downloaded dialog appears at most once per activity
	 * instance.
	 */
	private boolean dialogShown = false;
	/**
	 * True means a saved PDF ends in the finish dialog. exportAndShare sets it to false so the
	 * same download ends in a WeChat share instead.
	 */
	private boolean finishOnSave = true;

	@Override
	protected void onInitLayout() {
		super.onInitLayout();
		setContentView(R.layout.activity_zlty_wdzk_mx);

		showTitleHeadFragment("字库历史", this);
		
		listView = findViewById(R.id.list_view);
		
		TextView tvTitle=findViewById(R.id.tv_title);
		actionLayout = findViewById(R.id.layout_action);
		extraLayout = findViewById(R.id.extra_layout);
		actionIcon = findViewById(R.id.iv_icon);
		actionText = findViewById(R.id.tv_name);
		
        recordCode = this.getIntent().getStringExtra("ocGrzkbm");
        recordName = this.getIntent().getStringExtra("vcGrzkmc");
        status = this.getIntent().getStringExtra("ocZt");
        docType = this.getIntent().getStringExtra("ocDqlx");
        statusType = this.getIntent().getStringExtra("ocZtlx");
        // Falls back to 4 pages when the caller sends no count; the value is only forwarded to the
        // photo picker.
        pageCount = this.getIntent().getIntExtra("nZtys",4);
        
        tvTitle.setText(recordName); 
        storageDir = CommonUtils.getDataPath(this);
        baseUrl = getResources().getString(R.string.base_url)+"";

	}

	@Override
	protected void onInitListeners() {
		super.onInitListeners();
		actionLayout.setOnClickListener(this::onActionClick);
	}

	@Override
	protected void applyStatusBarIfEnabled() {
		super.applyStatusBarIfEnabled();
		adapter = new GrzkMxAdapter(rows,this);
		listView.setAdapter(adapter);

		// Both API objects post to the same handler, so their message codes must not clash.
		mxPresenter=new GrzkApi(this, handler);
		fileHelper = new BusinessApi(this, handler);
        // Loads only page 1 with up to 100 rows; later rows are not fetched.
        mxPresenter.queryGrzkDetail(recordCode, 1, 100);

		applyStateUi();
        // An order is needed only for paying (01) or recharging (03). The loading dialog stays up
        // until message 6 hides it.
        if ("01".equals(status) || "03".equals(status)) {
            mxPresenter.loadGrzkOrder(recordCode);
			showLoadingDialog(true);
        }
		// Registered without export, so only this app's broadcasts can close the screen. onDestroy
		// unregisters it.
		ContextCompat.registerReceiver(this, closeReceiver, new IntentFilter("sxzkzt"), ContextCompat.RECEIVER_NOT_EXPORTED);

	}

	private void applyStateUi() {
		// Sets up the UI for each status code. 01 shows pay with a disabled template button. 02
		// enables the template download. 03 shows recharge, with the right action disabled until
		// the order arrives. 04 enables upload and export. 05, 06 and unknown codes show a
		// disabled font download. 07 enables the font download and the completion action.
		switch (status) {
			case "01":
				getHeadSetting().setStrRight("付款");
				setActionButton(true, false, "下载模板");
				actionMode = 1;
				break;
			case "02":
				setActionButton(true, true, "下载模板");
				break;
			case "03":
				getHeadSetting().setStrRight("充值");
				setActionButton(true, false, "下载模板");
				getHeadSetting().setRightEnabled(false);
				actionMode = 2;
				break;
			case "04":
				getHeadSetting().setStrRight("导出");
				setActionButton(false, true, "上载手迹");
				actionMode = 4;
				break;
			case "05":
			case "06":
				setActionButton(true, false, "下载字库");
				break;
			case "07":
				setActionButton(true, true, "下载字库");
				extraLayout.setVisibility(View.VISIBLE);
				getHeadSetting().setStrRight("完善");
				actionMode = 3;
				break;
			default:
				setActionButton(true, false, "下载字库");
				break;
		}
	}

	/**
	 * When useEnabledIcon is false, the terminal icon is used and the button is always enabled,
	 * whatever the value of enabled.
	 */
	private void setActionButton(boolean useEnabledIcon, boolean enabled, String label) {
		actionText.setText(label);
		if (useEnabledIcon) {
			if (enabled) {
				actionIcon.setImageResource(R.drawable.b_ico_offset);
				actionText.setEnabled(true);
				actionLayout.setEnabled(true);
			} else {
				actionIcon.setImageResource(R.drawable.b_ico_offset_2);
				actionText.setEnabled(false);
				actionLayout.setEnabled(false);
			}
		} else {
			actionIcon.setImageResource(R.drawable.b_ico_terminal);
			actionText.setEnabled(true);
			actionLayout.setEnabled(true);
		}
	}

	/**
	 * Statuses other than 02 and 07 download nothing here. For 07 the file is saved as
	 * "<recordCode>.ttf", and onDownloadFinished later strips that suffix again.
	 */
	private void retryOrDownload() {
		if (status.equals("02")) {
			startDownload();
		} else if (status.equals("07")) {
			downloadFile(baseUrl + mxPresenter.getGrzkDownloadUrl(recordCode, statusType), recordCode + ".ttf");
		}
	}

	/**
	 * The template PDF is named after the record name, so getPdfPath points at this same file. If
	 * permission is denied, nothing happens.
	 */
	private void startDownload() {
        String downloadUrl = baseUrl + mxPresenter.getZtDownloadUrl(recordCode);
		PermissionHelper.INSTANCE.requestPhotoStorage(this, new ToggleListener() {
			@Override
			public void onGranted() {
				downloadFile(downloadUrl, getPdfName());
			}

			@Override
			public void onDenied(boolean permanently) {

			}
		});
    }

	/**
	 * Status 04 opens the upload choice. Every other status goes to the download confirm, and
	 * retryOrDownload then acts only for 02 and 07.
	 */
	private void onActionClick(View view) {
		switch(status){
			case "04":
				showUploadDialog();
				break;
			case "07":
				showDownloadConfirm();
				break;
			default:
				showDownloadConfirm();
				break;
		}

	}
	
	private void showDownloadConfirm() {
		ConfirmDialog confirmDialog=new ConfirmDialog(this, true);
		if (status.equals("02")) {
			confirmDialog.setMessage(getString(R.string.font_redownload_template_confirm));
		} else {
			confirmDialog.setMessage(getString(R.string.font_redownload_font_confirm));
		}
		confirmDialog.setConfirmListener(new ConfirmDialog.ConfirmDialogListener() {
			@Override
			public void onConfirm() {
				retryOrDownload();
			}

			@Override
			public void cancel() {
			}
		});
        confirmDialog.show();
	
	}
	
	/**
	 * Type 2 marks a scanned-file upload and type 1 a photo upload. Both pass the record code and
	 * page count to the picker, then close the choice dialog.
	 */
	private void openUploadScan(View view) {
		Intent intent = new Intent(this, PhotoPickerMainActivity.class);
		intent.putExtra("ocGrzkbm", recordCode);
		intent.putExtra("nZtys", pageCount);
		intent.putExtra("type", 2);
		this.startActivity(intent);

		uploadDialog.dismiss();
	}

	private void openUploadPhoto(View view) {
		Intent intent = new Intent(this, PhotoPickerMainActivity.class);
		intent.putExtra("ocGrzkbm", recordCode);
		intent.putExtra("nZtys", pageCount);
		intent.putExtra("type", 1);
		this.startActivity(intent);
		uploadDialog.dismiss();
	}
	private SimpleDialog uploadDialog;
    /**
     * The dialog is kept in a field so the click handlers can dismiss it.
     */
    private void showUploadDialog() {
        uploadDialog = new SimpleDialog(this, R.layout.dialog_upload_mode);
        uploadDialog.setCanceledOnTouchOutside2(false);
        TextView scanUpload = (TextView) uploadDialog.getWindow2().findViewById(R.id.scan_upload);
        scanUpload.setText("扫描文件上载");
        TextView photoUpload = (TextView) uploadDialog.getWindow2().findViewById(R.id.photo_upload);
        photoUpload.setText("照片上载");
        TextView cancel = (TextView) uploadDialog.getWindow2().findViewById(R.id.cancel);

        scanUpload.setOnClickListener(this::openUploadScan);
        photoUpload.setOnClickListener(this::openUploadPhoto);
        cancel.setOnClickListener(this::dismissUploadDialog);
    }
	
	
	/**
	 * The file at filePath must exist; both callers check this before calling.
	 */
	private void shareToWechat(String filePath) {
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setTitle("字帖文件"+getPdfName());
		sp.setFilePath(filePath);
		Bitmap bmp = BitmapFactory.decodeResource(getResources(),R.drawable.hotevent_pic);
		sp.setImageData(bmp);
		sp.setShareType(Platform.SHARE_FILE);
		//此处，分享为微信
		Platform wechat = ShareSDK.getPlatform(Wechat.NAME);

		wechat.setPlatformActionListener(new PlatformActionListener() {

			@Override
			public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
				ToastUtils.showToast(ZltyWdzkMxActivity.this.getString(R.string.amine_share_cancle_success));
			}

			@Override
			public void onError(Platform platform, int action, Throwable throwable) {
				ToastUtils.showToast(ZltyWdzkMxActivity.this.getString(R.string.amine_share_failed));
			}

			@Override
			public void onCancel(Platform platform, int action) {
				ToastUtils.showToast(ZltyWdzkMxActivity.this.getString(R.string.amine_share_cancle));
			}
		});
		wechat.share(sp);
	}
	

	private void showFinishDialog() {
		ConfirmDialog confirm=new ConfirmDialog(this, false);
		confirm.setMessage(getString(R.string.font_custom_finished));
		confirm.setConfirmListener(new ConfirmDialog.ConfirmDialogListener() {

			@Override
			public void onConfirm() {
				finish();
			}

			@Override
			public void cancel() {

			}
		});
		confirm.show();
	}

	ConfirmDialog exitDialog;

	/**
	 * The flag is set and never reset, so a second completed download does not stack another
	 * dialog.
	 */
	private void showExitDialog() {
		if (dialogShown) {
			return;
		}

		dialogShown = true;
		exitDialog=new ConfirmDialog(this, false);
		exitDialog.setMessage(getString(R.string.font_download_finished));

		exitDialog.setConfirmListener(new ConfirmDialog.ConfirmDialogListener() {

			@Override
			public void onConfirm() {
				finish();
			}

			@Override
			public void cancel() {

			}
		});

		exitDialog.show();

	}

	Handler handler=new WeakHandler(this);

	@Override
	public void handleHandlerMessage(Message message) {
		HttpModel httpModel=null;
		switch (message.what) {

			case 3:
                httpModel=(HttpModel) message.obj;
                if ("0".equals(httpModel.getFlag())) {
					// Replaces the rows list with the parsed page and hands it to the adapter.
					ZltyWdzkMxActivity.this.rows = JsonUtils.fromJsonPaged(httpModel.getResult(), GrzkMxRes.class).getRows();
					adapter.setData(rows);

				} else {
					ToastUtils.showToast(httpModel.getMsg());
				}
				
				break;
			case 6:
				httpModel = (HttpModel) message.obj;
				showLoadingDialog(false);
				if ("0".equals(httpModel.getFlag())) {
					ZltyWdzkMxActivity.this.order=JsonUtils.fromJson(httpModel.getResult(), Order.class);
					// Enables the right action here, which undoes the disable that status 03 set
					// in applyStateUi.
					ZltyWdzkMxActivity.this.getTitleHeadFragment().setRightEnabled(true);
				} else {
					ToastUtils.showToast(httpModel.getMsg());
				}
				break;
			case 101:
				// message.obj is the bare file name, for example "Name.pdf", so this yields the
				// same path that downloadFile saved to.
				String filePath=storageDir + message.obj;
				MediaStorageHelper.INSTANCE.savePdf(filePath);
				if (finishOnSave) {
					// Tells the list screen to refresh, because the record's state may have
					// changed.
					ZltyWdzkMxActivity.this.sendBroadcast(new Intent("sxzklb"));
					showFinishDialog();
					return;
				}
				if (new File(filePath).exists()) {
					shareToWechat(filePath);
				} else {
					ToastUtils.showToast(getString(R.string.font_export_file_missing));
				}
				break;
			case 102:
				// message.obj is the record code. A download record is stored under it only the
				// first time, so the first download date is kept on repeats.
				if(TextUtils.isEmpty(AppStorage.getUserPref(ZltyWdzkMxActivity.this,message.obj.toString()))){
					GrzkDownRes odi=new GrzkDownRes();
					odi.setnGrzkDate(UiUtils.parseToMillis(UiUtils.currentDateTime()));
					odi.setOcGrzkbm(message.obj.toString());
					odi.setVcGrzkmc(recordName);
					AppStorage.saveUserPref(ZltyWdzkMxActivity.this,message.obj.toString(), JsonUtils.toJson(odi));
				}

				showExitDialog();

				break;
			case -101:
				ToastUtils.showToast(ZltyWdzkMxActivity.this.getString(R.string.retry));
				break;
			default:
				break;

		}
	}

	/**
	 * The progress dialog is created on the calling thread, and the error path posts its dismissal
	 * back through the handler. onComplete waits 1000 ms before finishing, which delays the result
	 * dialogs.
	 */
	protected void downloadFile(String url,String fileName) {
		String savePath =  storageDir+fileName;
        String finalUrl= url;

		final ProgressDialogHelper pg = new ProgressDialogHelper(this, "正在下载");
		pg.showDialog();
		File target = new File(savePath);
        DownloadListener downloadResultListener=new DownloadListener() {

			@Override
			public void onTotalSize(long length) {
				pg.setTotalSize(length);
			}

			@Override
			public void onComplete() {
				handler.postDelayed(() -> finishDownload(target, pg, fileName), 1000);
			}

			@Override
			public void onProgress(long downloaded) {
				pg.updateProgress(downloaded);
			}

			@Override
			public void onCancel() {
			}

			@Override
			public void onError(String errorCode, String message) {
				// The dismiss is posted ahead of the -101 message, so the dialog closes before the
				// retry toast appears.
				handler.post(pg::dismissDialog);
				handler.sendEmptyMessage(-101);
			}

		};
        FileDownloader.INSTANCE.downloadAsync(target, finalUrl, true, downloadResultListener);

	}

	private void finishDownload(File file, ProgressDialogHelper pg, String fileName) {
		onDownloadFinished(file, pg, fileName);
	}

	/**
	 * Statuses 02 and 04 report a PDF through message 101. Status 07 reports a font through
	 * message 102. Any other status only dismisses the progress dialog.
	 */
	private void onDownloadFinished(File downloadedFile, ProgressDialogHelper pg, String fileName) {
		pg.dismissDialog();
		if (status.equals("02") || status.equals("04")) {
			Message message = Message.obtain();
			message.what = 101;
			message.obj = fileName;
			handler.sendMessage(message);
			return;
		}
		if (status.equals("07")) {
			Message message = Message.obtain();
			message.what = 102;
			// 去掉扩展名，只保留字库编码
			message.obj = fileName.substring(0, fileName.length() - 4);
			handler.sendMessage(message);
		}
	}

	
	private String getPdfName() {
		return recordName + ".pdf";
	}

	private String getPdfPath() {
		return storageDir + recordName + ".pdf";
	}

	/**
	 * Shares an existing PDF right away. Otherwise it downloads the PDF first and lets message 101
	 * share it, because finishOnSave is cleared.
	 */
	private void exportAndShare() {
		String APP_ID = "YOUR_WECHAT_APP_ID";
		IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, APP_ID);
		if (!iwxapi.isWXAppInstalled()) {
			ToastUtils.showToast(getString(R.string.font_export_wechat_not_installed));
			return;
		}
		String filePath = getPdfPath();
		if (new File(filePath).exists()) {
			Log.i("FontShare", "分享文件路径： "+filePath);
			shareToWechat(filePath);
			return;
		}
		finishOnSave = false;
		startDownload();
	}


	private void startPayment(Order order2) {
		// The amount is passed as text, and "2" is the last argument the pay screen receives.
		// Request code 1 is shared with the completion screen.
		Intent intent = KaxinPayModeActivity.newIntent(this, order2.getOcOrderbm(), String.valueOf(order2.getnSfje()), "2");
		startActivityForResult(intent, 1);


	}



	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful result from either the payment screen or the completion screen refreshes
        // the list and closes this screen.
        if (requestCode == 1 && resultCode == RESULT_OK) {
			sendBroadcast(new Intent("sxzklb"));
			finish();
			return;
		}
	}

    
    private void dismissUploadDialog(View view) {
		uploadDialog.dismiss();
	}

    BroadcastReceiver closeReceiver=new BroadcastReceiver(){

		@Override
		public void onReceive(Context context, Intent intent) {
			String action=intent.getAction();
			if(Objects.equals(action, "sxzkzt")){

				ZltyWdzkMxActivity.this.finish();
			}
		}};
		
		
	@Override
	protected void onDestroy() {
		this.unregisterReceiver(closeReceiver);
		super.onDestroy();
	}

	@Override
	public HeadSetting getHeadSetting() {
	        // The left icon is set again on every call. applyStateUi changes this same object
	        // through the getter.
	        headSetting.setLeftImageRes(R.drawable.ty2_top_back);
		return headSetting;
	}

	@Override
	public void doLeftImageClick() {
		finish();
	}


	@Override
	public void doRightImageClick() {
		switch (actionMode) {
			case 1:
			case 2:
				// The order is null until message 6 arrives; in state 01 the right action is not
				// disabled meanwhile, so a tap before then does nothing.
				if (order != null) {
					startPayment(order);
				}
				break;
			case 3:
				Intent intent = new Intent(this, ZltyGrzkKczkActivity.class);
				intent.putExtra("ocGrzkbm", recordCode);
				intent.putExtra("ocDqlx", docType);
				intent.putExtra("vcGrzkmc", recordName);
				this.startActivityForResult(intent, 1);

				break;
			case 4:
				ConfirmDialog confirmDialog=new ConfirmDialog(this, true);
				confirmDialog.setMessage(getString(R.string.font_export_copyright_confirm));
				confirmDialog.setConfirmListener(new ConfirmDialog.ConfirmDialogListener() {
					@Override
					public void onConfirm() {
						exportAndShare();
					}

					@Override
					public void cancel() {

					}
				});
	    		confirmDialog.show();
				// This event is sent when the dialog is shown, whether or not the user confirms.
				EventSender.getInstance().sendSingleData("font_export_template",null);

				break;
		}

	}

}
