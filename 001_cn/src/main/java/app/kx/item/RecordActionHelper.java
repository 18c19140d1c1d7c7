/*
 * Runs row actions for one channel: marking a record read, and deleting a record or an activity
 * after confirmation. Each server call shows the activity's loading dialog first and hides it in
 * both the success and error callbacks. A successful delete posts a KaxinDeleteEvent and then
 * shows a success dialog; confirming that dialog is the only path to the caller's callback. The
 * current user is read once in the constructor and reused for every check.
 */
package app.kx.item;

import android.text.TextUtils;

import app.api.ByjApi;
import app.api.QxszHelper;
import app.callback.ResponseCallback;
import app.http.HttpErrorSubscriber;
import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.eventbusmodel.KaxinDeleteEvent;
import cn.lanrinix.common.eventbusmodel.KaxinReadNumberChangeEvent;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.utils.UserInfoHelper;
import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.bean.YhpdxxCurrRes;
import cn.lanrinix.kx.qmk.model.ByjSkxxRes;
import cn.lanrinix.kx.user.bean.UserReq;

public class RecordActionHelper {
	private BaseFragmentActivity activity;
	private QxszHelper permissions;// 权限帮助
	private ByjApi recordService;
	private UserReq user;
	private YhpdxxCurrRes currentPdxx;

	public RecordActionHelper(BaseFragmentActivity activity, YhpdxxCurrRes currentPdxx) {
		this.activity = activity;
		this.currentPdxx = currentPdxx;
		// The permission helper is built from the channel's OcYhlx user type; the other
		// constructor takes a prepared helper instead.
		this.permissions = new QxszHelper(currentPdxx.getOcYhlx(), activity);
		this.user = new UserInfoHelper(activity).getUser();
		recordService = new ByjApi();
	}

	public RecordActionHelper(BaseFragmentActivity activity, YhpdxxCurrRes currentPdxx, QxszHelper permissions) {
		this.activity = activity;
		this.currentPdxx = currentPdxx;
		this.permissions = permissions;
		this.user = new UserInfoHelper(activity).getUser();
		recordService = new ByjApi();
	}

	private void showDeleteSuccess(final ResponseCallback callback) {
		final ConfirmDialog dialog = new ConfirmDialog(activity, false);
		dialog.setMessage(activity.getString(R.string.channel_ts_syzpd_delete_success));
		dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {

			@Override
			public void cancel() {
			}

			@Override
			public void onConfirm() {
				// The callback runs only after the user confirms and receives an empty string.
				// Cancelling does nothing, and a null callback is skipped.
				if (null != callback) {
					callback.onSuccess("");
				}
			}
		});
		dialog.show();
	}

	/**
	 * 标记为已读
	 * 
	 * @param record
	 *            需要标记的记录
	 */
	public void markRead(final ByjSkxxRes record) {
		// Only records shared by someone else are marked, and only with CHYD permission. The
		// sharer code loses its prefix first, so "u_1001" matches user 1001. For the user's own
		// records no request is sent.
		if (!stripPrefix(record.getOcFxryhbm()).equals(user.getOcYhbm())) {
			if (permissions.hasQx(QxszHelper.CHYD)) {
				activity.showLoadingDialog(true);
				recordService.submitKxslYdcl(currentPdxx.getOcYhpdbm(), record.getOcByjslbm(),
						new HttpErrorSubscriber() {

							@Override
							public void onSuccess(String result) {
								activity.showLoadingDialog(false);
								org.greenrobot.eventbus.EventBus.getDefault().post(
										new KaxinReadNumberChangeEvent(currentPdxx
												.getOcYhpdbm(), record.getOcByjslbm()));
							}

							@Override
							public void onError(String code, String msg) {
								activity.showLoadingDialog(false);
							}

						}, activity);

			}
		}
	}

	/**
	 * Splits the same way as ByjRecordUtils.stripPrefix: it returns the second
	 * underscore-separated piece, or "" for an empty id.
	 */
	private String stripPrefix(String id) {
		if (TextUtils.isEmpty(id))
			return "";
		if (id.contains("_"))
			return id.split("_")[1];
		return id;
	}

	private void deleteActivity(final String activityId, final ResponseCallback callback) {
		activity.showLoadingDialog(true);
		recordService.deleteKxsl(activityId, new HttpErrorSubscriber() {

			@Override
			public void onSuccess(String result) {
				activity.showLoadingDialog(false);
				// Only "1" counts as success; any other result shows a failure toast, with no
				// event and no callback.
				if ("1".equals(result)) {
					org.greenrobot.eventbus.EventBus.getDefault().post(new KaxinDeleteEvent(activityId));
					showDeleteSuccess(callback);
				} else {
					ToastUtils.showToast("删除失败");
				}
			}

			@Override
			public void onError(String code, String msg) {
				activity.showLoadingDialog(false);
				ToastUtils.showToast(msg);
			}
		}, activity);

	}

	private void deleteWithPermission(final String byjbm, final ResponseCallback callback) {
		activity.showLoadingDialog(true);
		// Sends the same delete request as deleteActivity; the two methods differ only in the
		// toast shown when the result is not "1".
		recordService.deleteKxsl(byjbm, new HttpErrorSubscriber() {

			@Override
			public void onSuccess(String result) {
				activity.showLoadingDialog(false);
				// The record delete reports success as the string "1", as for an activity. Anything
				// else is treated as no permission to delete.
				if ("1".equals(result)) {
					org.greenrobot.eventbus.EventBus.getDefault().post(new KaxinDeleteEvent(byjbm));
					showDeleteSuccess(callback);
				} else {
					ToastUtils.showToast("无删除权限");
				}
			}

			@Override
			public void onError(String code, String msg) {
				activity.showLoadingDialog(false);
				ToastUtils.showToast(msg);
			}
		}, activity);
	}

	/**
	 * 确认删除活动
	 * 
	 * @param activityId
	 * @param callback
	 */
	public void confirmDeleteActivity(final String activityId, final ResponseCallback callback) {
		ConfirmDialog dialog = new ConfirmDialog(activity, true);
		dialog.setMessage("确认要将当前活动删除？");
		dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
			@Override
			public void cancel() {
			}
			@Override
			public void onConfirm() {
				// The delete runs only on confirm; cancel sends no request and never calls the
				// callback.
				deleteActivity(activityId, callback);
			}
		});
		dialog.show();
	}

	/**
	 * 确认删除记录
	 * 
	 * @param byjbm
	 * @param callback
	 */
	public void confirmDeleteRecord(final String byjbm, final ResponseCallback callback) {
		ConfirmDialog dialog = new ConfirmDialog(activity, true);
		dialog.setMessage(activity.getString(R.string.channel_ts_syzpd_delete_kx_prompt));
		dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {

			@Override
			public void cancel() {

			}

			@Override
			public void onConfirm() {
				deleteWithPermission(byjbm, callback);
			}
		});
		dialog.show();
	}
}
