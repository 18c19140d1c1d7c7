/*
 * Shows configuration data in a CardInfoDialog, reusing a locally stored JSON copy when its stored
 * version matches the version in the supplied YhpdxxRes, and otherwise fetching a fresh copy from
 * the network. check decides between the two paths, and requestPdxx saves the fetched JSON and
 * then its version. Both paths end in handlePdxxResponse, which parses the JSON and binds it to
 * the dialog. The version read in check is kept in a field so that the network callback can store
 * it later.
 */
package app.userinfo;

import android.content.Context;
import android.text.TextUtils;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.kx.mychannel.bean.PdxxDialogDataRes;
import cn.lanrinix.kx.mychannel.bean.PdxxPzRes;
import cn.lanrinix.kx.mychannel.bean.YhpdxxRes;

import app.api.ByjApi;
import app.dialog.CardInfoDialog;
import app.helper.AppStorage;
import app.http.HttpErrorSubscriber;

import java.lang.ref.WeakReference;

public class PdxxManager {
    private WeakReference<BaseFragmentActivity> activityRef;
    private ByjApi api;
    /**
     * Set by each check call and read in the success callback, so the value stored is whatever the
     * latest check set when the response arrives.
     */
    private int version;


    public PdxxManager(BaseFragmentActivity activity) {
        activityRef = new WeakReference<>(activity);
        api = new ByjApi();
    }


    public static PdxxManager create(BaseFragmentActivity activity) {
        return new PdxxManager(activity);
    }


    public void check(CardInfoDialog dialog, YhpdxxRes pdxxInfo) {
        Context activity = activityRef.get();

        version = pdxxInfo.getnBbh();
        // The JSON and its version are both stored under the same ocPdbm key; when the versions
        // match but no JSON is stored, nothing is bound and no request is sent.
        if (version == AppStorage.getDbInt(activity, pdxxInfo.getOcPdbm())) {
            String pdxxJson = AppStorage.getDbString(activity, pdxxInfo.getOcPdbm());
            if (!TextUtils.isEmpty(pdxxJson)) {
                handlePdxxResponse(dialog, pdxxJson);
            }
        } else {
            requestPdxx(dialog, pdxxInfo.getOcPdbm());
        }
    }


    private void requestPdxx(CardInfoDialog dialog, final String pdbm) {
        BaseFragmentActivity activity = activityRef.get();

        activity.showLoadingDialog(true);
        api.getPdxxPzRes(pdbm, new HttpErrorSubscriber() {
            @Override
            public void onError(String errorCode, String userMessage) {
                activity.showLoadingDialog(false);
                ToastUtils.showToast(userMessage);
            }


            @Override
            public void onSuccess(String response) {
                activity.showLoadingDialog(false);
                AppStorage.saveDbString(activity, pdbm, response);
                handlePdxxResponse(dialog, response);

                // Saved last, after the JSON and after binding, so if parsing or binding throws,
                // the old version stays and the next check fetches again.
                AppStorage.saveDbInt(activity, pdbm, version);
            }
        }, activity);
    }


    private void handlePdxxResponse(CardInfoDialog dialog, String response) {
        PdxxPzRes pdxxPzRes = JsonUtils.fromJson(response, PdxxPzRes.class);
        PdxxDialogDataRes cardInfoRes = new PdxxDialogDataRes();
        cardInfoRes.getParsePdxxPzRes(pdxxPzRes);
        // With a null dialog the JSON is still parsed and stored, but nothing is shown.
        if (dialog != null)
            dialog.bindData(cardInfoRes);
    }

}
