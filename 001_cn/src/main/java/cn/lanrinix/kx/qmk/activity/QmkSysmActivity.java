/*
 * Hosts a sent-record list for one user product and makes sure that product's configuration is
 * loaded and saved as the current product. onInitLayout reads the "myChannelInfo" extra written by
 * createIntent and fills currentInfo and the product codes through applyInfo. It then uses the
 * configuration cached under productCode, or queries YhpdApi when the cached version number
 * differs or the cache is empty. handleHandlerMessage handles the reply as message 11: it caches
 * the reply with its version and passes it through applyConfig, which merges it into currentInfo
 * and saves it. Push events of type 1011 add matching records to the top of the list, and
 * onDestroy posts "update_sypd_local" when applyInfo saw a new latest-message time.
 */
package cn.lanrinix.kx.qmk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.fragment.app.FragmentTransaction;

import app.api.YhpdApi;
import app.event.KeyValuePair;
import app.helper.AppStorage;
import app.sale.list.SentRecordListFragment;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.model.PushMsgData;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.utils.UserInfoHelper;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.bean.PdxxCysz;
import cn.lanrinix.kx.mychannel.bean.PdxxPzRes;
import cn.lanrinix.kx.mychannel.bean.YhpdxxCurrRes;
import cn.lanrinix.kx.mychannel.bean.YhpdxxRes;
import cn.lanrinix.kx.mychannel.utils.NoTipsPrefs;
import cn.lanrinix.kx.qmk.model.ByjSkxxRes;
import cn.lanrinix.kx.user.bean.UserReq;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;

public class QmkSysmActivity extends BaseFragmentActivity {

    // ==========================================================
    // UI
    // ==========================================================
    SentRecordListFragment mainFragment;

    // ==========================================================
    // Request / Param
    // ==========================================================
    private String userProductCode;
    private int bookVersion;
    private String productCode;

    // ==========================================================
    // Model
    // ==========================================================
    private UserReq user;
    /**
     * Filled in two stages. applyInfo sets the product identity, then applyConfig adds
     * configuration. applyConfig reads getOcYhpdbm and getPdcjbm, so it relies on applyInfo having
     * run first.
     */
    private YhpdxxCurrRes currentInfo;

    // ==========================================================
    // Core
    // ==========================================================
    private YhpdApi presenter;
    Handler handler;

    // ==========================================================
    // Flag
    // ==========================================================
    private boolean isUpdate = false;

    // ==========================================================
    // Load
    // ==========================================================
    private void loadFromServer() {
        // Shows the loading dialog; handleHandlerMessage hides it when message 11 arrives, on
        // success or failure.
        showLoadingDialog(true);
        presenter.queryPdxxPzRes(productCode);
    }

    // ==========================================================
    // Init
    // ==========================================================
    public QmkSysmActivity() {
        currentInfo = new YhpdxxCurrRes();
        // This handler is passed to YhpdApi in onInitLayout; handleHandlerMessage treats message
        // 11 as the configuration query result.
        handler = new WeakHandler(this);
    }

    private void applyConfig(String jsonString) {
        // jsonString is either the cached configuration or a fresh server result, both PdxxPzRes
        // JSON.
        PdxxPzRes res = JsonUtils.fromJson(jsonString, PdxxPzRes.class);
        currentInfo.setOcPdlx(res.getOcPdlx());
        currentInfo.setVcFdgrxxnr(res.getVcFdgrxxnr());
        currentInfo.setZdqcysl(res.getnZdqcysl());
        currentInfo.setZsqcysl(res.getnZsqcysl());
        currentInfo.setZylx(res.getOcZylx());
        currentInfo.setOcxzSjbz(res.getOcXzsjrbz());
        currentInfo.setnZdwznrzs(res.getnZdwznrzs());
        currentInfo.setnPdzxfktp(res.getnPdzxfktp());
        currentInfo.setOcPdfklx(res.getOcPdfklx());

        // The feedback flag is copied only when OcJlwdbz is still empty and the user product code
        // does not start with "S".
        if (TextUtils.isEmpty(currentInfo.getOcJlwdbz()) && !currentInfo.getOcYhpdbm().startsWith("S")) {
            currentInfo.setOcFkfdwtbz(res.getOcFkwdbz());
        }
        currentInfo.setPdxxCyszList(res.getPdxxCyszList());
        // Checks every member setting. For type "06" the maximum count goes into nXnyhsl, so with
        // several "06" entries the last one wins.
        for (PdxxCysz cysz : res.getPdxxCyszList()) {
            if (cysz.getOcCylxbm().equals("06")) {
                currentInfo.setnXnyhsl(cysz.getnCyslMax());
            }
        }

        // Takes the file path of each scene entry whose code equals currentInfo's scene code. The
        // last match wins, and no match leaves the path unset.
        for (int i = 0; i < res.getCjdyList().size(); i++) {
            if (currentInfo.getPdcjbm().equals(res.getCjdyList().get(i).getOcPdcjbm())) {
                currentInfo.setVcPdcjWjlj(res.getCjdyList().get(i).getVcPdtbwjlj());
            }
        }
        // The merged state is stored as current-product JSON through
        // AppStorage.saveCurrentProduct.
        AppStorage.saveCurrentProduct(this, JsonUtils.toJson(currentInfo));
    }

    private void applyInfo(YhpdxxRes res) {
        productCode = res.getOcPdbm();
        userProductCode = res.getOcYhpdbm();
        // onInitLayout compares this version with the stored int to decide whether the cached
        // configuration is still usable.
        bookVersion = res.getnBbh();

        //将里面的参数赋值设置入内容
        currentInfo.setOcYhpdbm(res.getOcYhpdbm());
        currentInfo.setOcPdzbm(res.getOcPdzbm());
        currentInfo.setPdbm(productCode);
        currentInfo.setOcZypdbz(res.getOcZypdbz());
        currentInfo.setPdmc(res.getVcPdmc());
        currentInfo.setPdcjbm(res.getOcPdcjbm());
        currentInfo.setVcPdtbwjlj(res.getVcPdtbwjlj());
        currentInfo.setnImgVer(res.getnImgVer());
        currentInfo.setOcJrbz(res.getOcJrbz());
        currentInfo.setOcFkdmbz(res.getOcFkdmbz());
        currentInfo.setVcPdmsxx(res.getVcPdmsxx());
        // These fixed codes are set whatever the response holds. applyConfig later overwrites
        // OcPdlx with the configuration's own value.
        currentInfo.setOcPdlx("03");
        currentInfo.setOcZjlx("01");
        user = new UserInfoHelper(this).getUser();

        //最新消息时间与本地记录不同时，保存新时间并标记需要更新
        if (!(Long.parseLong(res.getDtZhxxsj()) / 1000 + "").equals(
                NoTipsPrefs.queryDbString(user.getOcYhbm(), userProductCode))) {
            NoTipsPrefs.saveDuration(user.getOcYhbm(), userProductCode, res.getDtZhxxsj());
            isUpdate = true;
        }

        showOnlyBackTitle(res.getVcPdmc());
    }

    /**
     * Serialises the YhpdxxRes into the "myChannelInfo" extra that onInitLayout parses back.
     */
    public static Intent createIntent(Context context, YhpdxxRes data) {
        Intent intent = new Intent(context, QmkSysmActivity.class);
        intent.putExtra("myChannelInfo", JsonUtils.toJson(data));
        return intent;
    }

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The fragment is built from the userProductCode that applyInfo set.
        mainFragment = SentRecordListFragment.newInstance(userProductCode);
        ft.replace(R.id.id_0453, mainFragment);
        ft.commit();
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_make_sysm);

        String myChannelInfo = getIntent().getStringExtra("myChannelInfo");
        // Without the extra, applyInfo is skipped, which leaves productCode null and bookVersion
        // 0.
        if (!TextUtils.isEmpty(myChannelInfo)) {
            applyInfo(JsonUtils.fromJson(myChannelInfo, YhpdxxRes.class));
        }

        presenter = new YhpdApi(this, handler);

        // The cache is used only when the stored version equals bookVersion and the stored string
        // is non-empty. For example, stored 3 against current 4 queries the server again.
        if (bookVersion != AppStorage.getDbInt(this, productCode)) {
            loadFromServer();
        } else {
            String querySypdzj = AppStorage.getDbString(this, productCode);
            if (TextUtils.isEmpty(querySypdzj)) {
                loadFromServer();
            } else {
                applyConfig(querySypdzj);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPushData(PushMsgData msgData) {
        // Only type 1011 is handled, and only while the fragment is added. A record is added to
        // the top only when its OcSsbkbm equals userProductCode. Its send date then goes to
        // saveDuration under the same user and product keys that applyInfo uses.
        if (msgData.getType() == 1011 && mainFragment.isAdded()) {
            ByjSkxxRes curSkxx = JsonUtils.fromJson(msgData.getData().toString(), ByjSkxxRes.class);
            if (curSkxx.getOcSsbkbm().equals(userProductCode)) {
                mainFragment.addRecordToTop(curSkxx);
                NoTipsPrefs.saveDuration(user.getOcYhbm(), userProductCode, curSkxx.getDtFsrq());
            }
        }
    }

    // ==========================================================
    // Handler
    // ==========================================================
    @Override
    public void handleHandlerMessage(Message msg) {
        if (msg.what == 11) {
            final HttpModel httpModel = (HttpModel) msg.obj;
            showLoadingDialog(false);
            // Flag "0" means success. The raw result and bookVersion are both stored under
            // productCode, which lets the check in onInitLayout use the cache next time. Any other
            // flag shows the server message.
            if ("0".equals(httpModel.getFlag())) {
                AppStorage.saveDbString(this, productCode, httpModel.getResult());
                AppStorage.saveDbInt(this, productCode, bookVersion);
                applyConfig(httpModel.getResult());
            } else {
                ToastUtils.showToast(httpModel.getMsg());
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The event is posted before super.onDestroy.
        if (isUpdate) {
            EventBus.getDefault().post(new KeyValuePair("update_sypd_local"));
        }
        super.onDestroy();
    }
}
