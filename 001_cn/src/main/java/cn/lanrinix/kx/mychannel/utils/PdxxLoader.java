/*
 * Builds a YhpdxxCurrRes for the given pdbm and ocYhpdbm and saves it as the current product in
 * AppStorage. load reads the PdxxPzRes cached under pdbm, falling back to getPdxxPzRes and caching
 * that reply. Either way, fillCurrentInfo copies the config fields and then calls fetchLeadInfo,
 * which adds the getYhpdOthers data and only then saves the JSON. Both requests ignore errors, so
 * nothing is saved when either one fails.
 */
package cn.lanrinix.kx.mychannel.utils;

import android.text.TextUtils;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.kx.mychannel.bean.PdxxPzRes;
import cn.lanrinix.kx.mychannel.bean.YhpdxxCurrRes;
import cn.lanrinix.kx.qmk.model.LeadBean;

import app.api.ByjApi;
import app.helper.AppStorage;
import app.http.HttpErrorSubscriber;

import java.lang.ref.WeakReference;

public class PdxxLoader {
    private BaseFragmentActivity activity;
    private ByjApi httpClient;
    /**
     * Created in fillCurrentInfo and completed and persisted only in fetchLeadInfo's success
     * callback.
     */
    private YhpdxxCurrRes currentInfo;

    private PdxxLoader(BaseFragmentActivity activity) {
        this.activity = new WeakReference<>(activity).get();
        this.httpClient = new ByjApi();
    }

    /**
     * Copies the scalar config fields and takes setnXnyhsl from the member entry whose getOcCylxbm
     * is "06". If several entries match, the last one wins, and if none match the value is left
     * unset.
     */
    private void fillCurrentInfo(PdxxPzRes pdpz, String pdbm, String ocYhpdbm){
        this.currentInfo = new YhpdxxCurrRes();
        this.currentInfo.setOcPdlx(pdpz.getOcPdlx());
        this.currentInfo.setVcFdgrxxnr(pdpz.getVcFdgrxxnr());
        this.currentInfo.setZdqcysl(pdpz.getnZdqcysl());
        this.currentInfo.setZsqcysl(pdpz.getnZsqcysl());
        this.currentInfo.setZylx(pdpz.getOcZylx());
        this.currentInfo.setOcxzSjbz(pdpz.getOcXzsjrbz());
        this.currentInfo.setnZdwznrzs(pdpz.getnZdwznrzs());
        this.currentInfo.setPdbm(pdbm);
        this.currentInfo.setOcYhpdbm(ocYhpdbm);
        this.currentInfo.setPdmc(pdpz.getVcPdmc());
        this.currentInfo.setnPdzxfktp(pdpz.getnPdzxfktp());
        for(int i = 0; i < pdpz.getPdxxCyszList().size(); i++){
            if(pdpz.getPdxxCyszList().get(i).getOcCylxbm().equals("06")){
                this.currentInfo.setnXnyhsl(pdpz.getPdxxCyszList().get(i).getnCyslMax());
            }
        }
        fetchLeadInfo(ocYhpdbm);
    }

    public void load(String pdbm, String ocYhpdbm) {
        PdxxPzRes product = new PdxxPzRes();
        // A missing or empty cached string, or cached JSON whose getOcPdbm is empty, both lead to
        // the server fetch.
        String res = AppStorage.getDbString(activity, pdbm);
        if (!TextUtils.isEmpty(res)) {
            product = JsonUtils.fromJson(res, PdxxPzRes.class);
        } else {
            product.setOcPdbm("");
        }

        if (TextUtils.isEmpty(product.getOcPdbm())) {
            // 从数据库读取失败，读取服务器信息
            //备份本地
            fetchRemoteInfo(pdbm, ocYhpdbm);
        } else {
            fillCurrentInfo(product, pdbm, ocYhpdbm);
        }
    }

    private void fetchRemoteInfo(String pdbm, String ocYhpdbm) {
        this.httpClient.getPdxxPzRes(pdbm, new HttpErrorSubscriber() {
            @Override
            public void onSuccess(String result) {
                PdxxPzRes product = JsonUtils.fromJson(result, PdxxPzRes.class);

                //备份到本地
                AppStorage.saveDbString(activity, pdbm, result);

                fillCurrentInfo(product, pdbm, ocYhpdbm);
            }

            @Override
            public void onError(String code, String msg) { }
        }, activity);
    }

    /**
     * The constructor is private, so instances are obtained only through this factory.
     */
    public static PdxxLoader create(BaseFragmentActivity activity){
        return new PdxxLoader(activity);
    }

    private void fetchLeadInfo(String ocYhpdbm){
        this.httpClient.getYhpdOthers(ocYhpdbm, new HttpErrorSubscriber() {
            @Override
            public void onSuccess(String result) {
                LeadBean leadBean = JsonUtils.fromJson(result, LeadBean.class);
                currentInfo.setOcYhlx(leadBean.getOcYhlx());
                currentInfo.setOcFdyybs(leadBean.getOcFdyybs());
                // The mode switch is shown only when getKxlbfsList has more than one entry. A null
                // list or a single entry gives false.
                currentInfo.setShowModeChange(leadBean.getKxlbfsList() != null &&
                        leadBean.getKxlbfsList().size() > 1);

                AppStorage.saveCurrentProduct(activity, JsonUtils.toJson(currentInfo));
            }

            @Override
            public void onError(String code, String msg) { }
        }, activity);
    }

}
