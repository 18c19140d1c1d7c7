/*
 * Lists skins fetched through PfpzApi in a RecyclerView and applies the one the user taps.
 * applyStatusBarIfEnabled builds the adapter before requesting the list, because the success
 * callback replaces skinList and passes it to that adapter. A tap loads the skin file when it
 * already exists in the skin directory and otherwise asks SkinUpdater to download it. The listener
 * registered in onInitListeners hides the loading dialog on each outcome and toasts error and
 * status messages.
 */
package cn.lanrinix.kx.zlty.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.adapter3.SkinAdapter;
import app.api3.PfpzApi;
import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.eventcollect.EventSender;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.SkinResourceUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.kx.zlty.R;
import cn.lanrinix.kx.zlty.model.SkinBean;
import app.common.SkinUpdater;
import cn.lanrinix.common.utils.FileUtils;
import app.http.HttpErrorSubscriber;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SettingUpdateSkinActivity extends BaseFragmentActivity {

	private Unbinder unbinder;
	/**
	 * Replaced rather than refilled on each successful fetch. applySkin reads positions from this
	 * list, so it must stay the same list the adapter shows.
	 */
	private List<SkinBean> skinList = new ArrayList<>();
	private SkinAdapter skinAdapter;
	private PfpzApi skinPresenter;
	@BindView(R.id.rv_skin)
	RecyclerView rvSkin;
	/**
	 * Created lazily by getSkinManager; use that method rather than the field, which is null until
	 * the first call.
	 */
	private SkinUpdater skinManager;

	@Override
	protected void onInitLayout() {
		super.onInitLayout();
		setContentView(R.layout.activity_setting_update_skin);
		showOnlyBackTitle(getString(R.string.title_update_skin));
		unbinder = ButterKnife.bind(this);
	}
	
	@Override
	protected void applyStatusBarIfEnabled() {
		super.applyStatusBarIfEnabled();
		// Order matters here: the adapter must exist before fetchSkinList's callback calls
		// setData, and skinPresenter must be created before fetchSkinList uses it.
		setupSkinList();
		skinPresenter = new PfpzApi();
		fetchSkinList();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unbind view use ButterKnife
		unbinder.unbind();
	}

	/** 资源替换监听 */
	@Override
	protected void onInitListeners() {
		super.onInitListeners();
		getSkinManager().setListener(new SkinUpdater.SkinListener() {
			@Override
			public void onSkinError(String msg) {
				showLoadingDialog(false);
				ToastUtils.showToast(msg);
			}

			@Override
			public void onSkinStatus(String msg) {
				showLoadingDialog(false);
				ToastUtils.showToast(msg);
			}

			@Override
			public void onSkinChanged() {
				showLoadingDialog(false);
			}
		});
	}

	private void setupSkinList(){
		skinAdapter = new SkinAdapter(this, skinList);
		rvSkin.setLayoutManager(new LinearLayoutManager(this));
		rvSkin.setAdapter(skinAdapter);
		skinAdapter.setOnItemClickListener((view, position) -> onSkinItemClick(view, position));
	}

	private void onSkinItemClick(View itemView, int position){
		applySkin(position);
	}

	private void fetchSkinList(){
		showLoadingDialog(true);
		skinPresenter.querySkinList(new HttpErrorSubscriber() {
			@Override
			public void onError(String code, String message) {
				showLoadingDialog(false);
				ToastUtils.showToast(message);
			}

			@Override
			public void onSuccess(String response) {
				showLoadingDialog(false);
				skinList = JsonUtils.parseList(response, SkinBean.class);
				skinAdapter.setData(skinList);
			}
		}, this);
	}

	private void downloadSkin(SkinBean bean){
		showLoadingDialog(true);
		// The dialog opened here is closed by the SkinListener callbacks, not by this method.
		getSkinManager().downloadSkin(bean);
	}

	private void applySkin(int position){
		SkinBean bean = skinList.get(position);
		// Checks for the file at the skin directory, then a separator, then the file name
		// SkinResourceUtils builds for the bean.
		String fileName = SkinResourceUtils.getSkinFileName(bean);
		boolean isFileExist = FileUtils.fileExists(FileUtils.getSkinDirectory(this)
				+ File.separator + fileName);
		if(isFileExist){
			getSkinManager().loadSkinFile(fileName);
		}else{
			downloadSkin(bean);
		}
		// The event is sent on every tap, whether the skin was loaded or a download was started.
		EventSender.getInstance().sendSingleData("setting_skin_change", null);
	}

	private SkinUpdater getSkinManager(){
		// getInstance receives this activity on the first call only.
		if (skinManager == null) skinManager = SkinUpdater.getInstance(this);
		return skinManager;
	}
}
