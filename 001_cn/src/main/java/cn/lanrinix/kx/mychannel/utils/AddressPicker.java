/*
 * Loads a single address and hands it to a caller as display text plus a ReceivingModeBean.
 * loadAddress picks the source from the static receiveMode: for "01" it reads the stored default
 * address from AppStorage, otherwise it fetches one through QmkZzApi.getMrUserDz while the
 * activity's loading dialog is shown. Both paths end in deliverAddress, which formats the text and
 * converts the bean. Missing data or a request error reach the callback as an empty string and a
 * null bean.
 */
package cn.lanrinix.kx.mychannel.utils;

import android.text.TextUtils;

import app.api.QmkZzApi;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.utils.TextFormatUtils;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.ToastUtil;
import cn.lanrinix.kx.mychannel.bean.ReceivingModeBean;
import cn.lanrinix.kx.qmk.model.AddressBean;

import app.helper.AppStorage;

import app.http.HttpErrorSubscriber;

public class AddressPicker {

    /**
     * Static and shared by every instance, so setReceiveMode affects all later loadAddress calls;
     * when it was never set it is null and loadAddress takes the network path.
     */
    public static String receiveMode;

    private BaseFragmentActivity activity;
    private QmkZzApi addressRepo;

    private AddressPicker(BaseFragmentActivity activity) {

        this.activity = activity;
        addressRepo = new QmkZzApi();
    }

    public static AddressPicker create(BaseFragmentActivity activity) {
        return new AddressPicker(activity);
    }

    public static void setReceiveMode(String receive) {
        receiveMode = receive;
    }

    public interface AddressCallback {
        void onAddressSelected(String s, ReceivingModeBean receivingModeBean);
    }

    /**
     * A null bean or an empty getVcSjrsjh counts as no address. Otherwise the text is the name, a
     * space, the masked getVcSjrsjh, a newline, then getVcSzdqmc directly followed by getVcXzdz. A
     * null callback is ignored on both branches.
     */
    private void deliverAddress(AddressBean addressBean, AddressCallback callback) {
        if(addressBean != null && !TextUtils.isEmpty(addressBean.getVcSjrsjh())) {
            String s = addressBean.getVcSjrxm() + " " + TextFormatUtils.maskMiddle(addressBean.getVcSjrsjh()) +
                    "\n" + addressBean.getVcSzdqmc() + addressBean.getVcXzdz();
            ReceivingModeBean receivingModeBean = toReceivingModeBean(addressBean);
            if(callback != null) {
                callback.onAddressSelected(s, receivingModeBean);
            }
        } else {
            if(callback != null) {
                callback.onAddressSelected("", null);
            }
        }

    }

    private ReceivingModeBean toReceivingModeBean(AddressBean addressBean) {
        ReceivingModeBean receivingModeBean = new ReceivingModeBean();
        receivingModeBean.setOcQjfs("01");
        receivingModeBean.setVcDzxx(addressBean.getVcXzdz());
        receivingModeBean.setOcDzbm(addressBean.getOcDzbm());
        receivingModeBean.setVcSjrsjh(addressBean.getVcSjrsjh());
        receivingModeBean.setVcSjrxm(addressBean.getVcSjrxm());
        receivingModeBean.setVcSzdqmc(addressBean.getVcSzdqmc());
        return receivingModeBean;
    }


    public void loadAddress(AddressCallback callback) {

        if("01".equals(receiveMode)) {
            AddressBean addressBean = AppStorage.getDefaultAddress();
            deliverAddress(addressBean, callback);


        } else {
            // The loading dialog is closed in both onError and onSuccess before the callback runs,
            // so the callback never sees it still open.
            activity.showLoadingDialog(true);
            addressRepo.getMrUserDz(new HttpErrorSubscriber() {
                @Override
                public void onError(String errorCode, String errorMsg) {
                    activity.showLoadingDialog(false);
                    ToastUtil.showToast(errorMsg);
                    if(callback != null) {
                        callback.onAddressSelected("", null);
                    }
                }

                @Override
                public void onSuccess(String message) {
                    activity.showLoadingDialog(false);
                    AddressBean addressBean = JsonUtils.fromJson(message, AddressBean.class);
                    deliverAddress(addressBean, callback);
                }
            }, activity);
        }

    }
}
