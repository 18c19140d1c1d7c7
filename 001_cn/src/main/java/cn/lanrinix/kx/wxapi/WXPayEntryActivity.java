/*
 * Receives the WeChat SDK's callback after a payment. onCreate and onNewIntent both pass the
 * delivered intent to IWXAPI.handleIntent, which calls onResp. A successful pay response is posted
 * on the default EventBus as a PayResultEvent, and a failed one shows a toast.
 */
package cn.lanrinix.kx.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.lanrinix.common.eventbusmodel.PayResultEvent;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.kx.R;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Storing the new intent keeps getIntent() in step with the intent handled next.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {

	}

	@Override
	public void onResp(BaseResp resp) {
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			if(resp.errCode== 0){
				EventBus.getDefault().post(new PayResultEvent(true));
			}else{
				ToastUtils.showToast(getString(R.string.paied_fail));
			}
		}
		// Runs for every response type, so non-pay responses also close the activity without
		// posting anything.
		finish();
	}
}
