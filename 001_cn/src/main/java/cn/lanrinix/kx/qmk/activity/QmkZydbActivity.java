/*
 * Collects a list of row codes (bizTypeCodes) and a list of members, then submits the codes
 * together with a name and one chosen member. The rows come from one of two places: JSON in static
 * CustomApplication fields set before launch, or a paged ByjApi query whose page parseResponse
 * turns into codes and members. loadMembers then builds the sorted selectedMembers list off the
 * main thread. Property settings come from the AppStorage cache or from a YhpdApi request answered
 * as message 11. The name editor and the member picker return through onActivityResult,
 * checkSubmittable gates the title-bar submit button, and submit's reply comes back as message 14.
 */
package cn.lanrinix.kx.qmk.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.application.CustomApplication;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.DateUtils;
import util.PinyinHelper;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.NumberUtils;
import cn.lanrinix.common.utils.TextFormatUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.activity.MemberListActivity;
import cn.lanrinix.kx.mychannel.bean.PdcyxxRes;
import cn.lanrinix.kx.mychannel.bean.PdxxPzRes;
import cn.lanrinix.kx.mychannel.bean.YhpdxxCurrRes;
import cn.lanrinix.kx.mychannel.utils.NoTipsPrefs;
import cn.lanrinix.kx.qmk.model.ByjSkxxRes;

import app.api.ByjApi;
import app.api.YhpdApi;
import app.api2.BusinessApi;
import app.dialog.SimpleDialog;
import app.event.KeyValuePair;
import app.helper.AppStorage;
import app.http.HttpErrorSubscriber;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class QmkZydbActivity extends BaseFragmentActivity implements ITitleHead {

    private LinearLayout nameLayout;
    private LinearLayout memberLayout;
    private LinearLayout bottomLayout;
    private TextView nameText;
    private TextView nameHint;
    private TextView memberNameText;
    private TextView memberHint;
    private TextView countText;
    private TextView zylxText;
    private View divider;

    BusinessApi dataModel;
    YhpdApi presenter;
    /**
     * Property settings for the current product, filled from the AppStorage cache or from the
     * message 11 reply and then copied into currPdxx.
     */
    PdxxPzRes pzInfo;

    private SimpleDialog dialog;
    /**
     * Read from AppStorage in onInitLayout. applyStatusBarIfEnabled, buildTitle, requestList and
     * submit all read it, so it must be loaded before they run.
     */
    private YhpdxxCurrRes currPdxx;
    private String qmkName = "";
    /**
     * Codes sent as qmkList on submit. They are either parsed from CustomApplication.baseUrl at
     * start or appended one per row by parseResponse.
     */
    private List<String> bizTypeCodes = new ArrayList<>();
    private List<PdcyxxRes> memberList = new ArrayList<>();
    /**
     * Deduplicated, pinyin-sorted members built by buildMemberSelection. They are passed to
     * MemberListActivity as JSON through CustomApplication.baseUrl.
     */
    private ArrayList<PdcyxxRes> selectedMembers = new ArrayList<>();
    /**
     * The member picked in MemberListActivity. Its code and name become ocBzxzybm and vcBzxzymc in
     * the submit request.
     */
    PdcyxxRes headMember = new PdcyxxRes();
    HeadSetting headSetting = new HeadSetting();
    private String selUserCode = "";
    private String selUserName = "";
    /**
     * Sent as ocHdKxslbm. It starts as the intent extra, and parseResponse replaces it when the
     * last row is flagged "1".
     */
    private String hdKxslbm = "";
    private String cpCode;
    private String parentCpCode;
    /**
     * Paging cursor: the vcOrder of the last row received, passed to requestList. It is empty
     * before the first page.
     */
    private String lastOrder = "";
    private ByjApi loader;
    /**
     * Given to each API object so that their replies reach handleHandlerMessage, told apart by
     * msg.what.
     */
    Handler handler = new WeakHandler(this);

    private class ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Only nameLayout and memberLayout do anything here. bottomLayout is given this
            // listener too, but its id falls through to default.
            switch (v.getId()) {
                case R.id.nameLayout:
                    // Request code 2. The current name, which contains a newline before the date,
                    // is handed to the editor, and the edited name comes back as the "ddmc" extra.
                    Intent titleIntent = ChannelTitleEditActivity.createIntent(QmkZydbActivity.this, qmkName, "打包名称", "\n");
                    QmkZydbActivity.this.startActivityForResult(titleIntent, 2);
                    break;
                case R.id.memberLayout:
                    // The current selection reaches MemberListActivity through the static
                    // CustomApplication.baseUrl field, not through the intent. Request 3 returns
                    // the chosen code and name.
                    CustomApplication.baseUrl = JsonUtils.toJson(selectedMembers);
                    Intent memberIntent = new Intent(QmkZydbActivity.this, MemberListActivity.class);
                    memberIntent.putExtra("from", 6);
                    memberIntent.putExtra("selPos", selUserCode);
                    memberIntent.putExtra("xzXm", selUserName);
                    QmkZydbActivity.this.startActivityForResult(memberIntent, 3);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Builds the tips dialog used after a successful submit. setCancelable(false) blocks dismissal
     * by the back key, so the OK button is the exit: it records the checkbox state and finishes
     * the screen.
     */
    private void showConfirmDialog() {
        dialog = new SimpleDialog(this, R.layout.dialog_zydb_tips);
        final TextView okBtn = dialog.findViewById(R.id.tv_ok);
        final CheckBox tsCheckbox = dialog.findViewById(R.id.cb_readed);
        okBtn.setOnClickListener(v -> {
            toggleSwitch(tsCheckbox, v);
        });
        dialog.setCanceledOnTouchOutside2(false);
        dialog.setCancelable(false);
    }

    @SuppressLint("CheckResult")
    private void loadMembers() {
        showLoadingDialog(true);
        // Member selection is built off the main thread; AutoDispose drops the result if the
        // activity's lifecycle ends first, so the loading dialog is only cleared while the screen
        // is alive. Each rebuild reads its own copy of memberList, and rebuilds run one at a time.
        List<PdcyxxRes> members = new ArrayList<>(memberList);
        Observable
                .<PdcyxxRes>create(emitter -> buildMemberSelection(emitter, members))
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(res -> onMembersLoaded(res));
    }

    private void showExitDialog() {
        ConfirmDialog dialog = new ConfirmDialog(this, true);
        dialog.setContent(getString(R.string.ddaq_kxzb));
        dialog.setOnConfirmListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                finish();
            }

            @Override
            public void cancel() {
            }
        });
        dialog.showDialog();
    }

    private String buildTitle() {
        String name = currPdxx.getPdmc();
        // Cut the name where its counted length reaches 6
        if (NumberUtils.getCharCount(name) > 6) {
            // Cuts at the first prefix whose count is exactly 6, keeping one more character if
            // that character adds nothing to the count. After the cut, name.length() drops to i or
            // i+1, so the loop stops. If each character counts 1, a 9-character name gives counts
            // 6 and 7 at i=6, so the first 6 characters remain. If the count skips over 6, no cut
            // is made.
            for (int i = 0; i < name.length(); i++) {
                if (NumberUtils.getCharCount(name.substring(0, i)) == 6
                        && NumberUtils.getCharCount(name.substring(0, i + 1)) == 6) {
                    name = name.substring(0, i + 1);
                } else if (NumberUtils.getCharCount(name.substring(0, i)) == 6
                        && NumberUtils.getCharCount(name.substring(0, i + 1)) != 6) {
                    name = name.substring(0, i);
                }
            }
        }
        // The date sits on its own line; submit turns this newline into a space.
        name += "\n" + DateUtils.formatDate(new Date(), "yyyy-MM-dd");
        return name;
    }

    private void bindViews() {
        nameLayout = findViewById(R.id.nameLayout);
        memberLayout = findViewById(R.id.memberLayout);
        bottomLayout = findViewById(R.id.bottomLayout);
        nameText = findViewById(R.id.nameText);
        nameHint = findViewById(R.id.nameHint);
        memberNameText = findViewById(R.id.memberNameText);
        memberHint = findViewById(R.id.memberHint);
        countText = findViewById(R.id.countText);
        zylxText = findViewById(R.id.zylxText);
        divider = findViewById(R.id.divider);
    }

    /**
     * Enables submit only when there is a name and memberNameText shows a member. handleBack also
     * uses the result to decide whether to ask before leaving.
     */
    private boolean checkSubmittable() {
        if (TextUtils.isEmpty(qmkName) || TextUtils.isEmpty(memberNameText.getText().toString())) {
            getTitleHeadFragment().setRightEnabled(false);
            return false;
        }
        getTitleHeadFragment().setRightEnabled(true);
        return true;
    }

    /**
     * A checked box turns the tips flag off, so the next message 14 finishes at once without this
     * dialog; an unchecked box leaves the flag on.
     */
    private void toggleSwitch(CheckBox cb, View v) {
        if (cb.isChecked()) {
            NoTipsPrefs.setTsFlag(this, Boolean.FALSE);
        } else {
            NoTipsPrefs.setTsFlag(this, Boolean.TRUE);
        }
        finishWithRefresh();
        dialog.dismiss();
    }

    /**
     * Orders members by the pinyin of vcCync, the name field that parseResponse fills from
     * vcFxrxm.
     */
    private static int compareByCode(PdcyxxRes a, PdcyxxRes b) {
        return PinyinHelper.getInstance().toPinyin(a.getVcCync()).compareTo(
                PinyinHelper.getInstance().toPinyin(b.getVcCync()));
    }

    /**
     * Runs on the single RxJava scheduler. Adds a copy holding three fields of each member that is
     * not yet in selectedMembers and whose ocLx is not "02", then sorts the whole list. Membership
     * is tested with PdcyxxRes.equals through Collections.frequency.
     */
    private void buildMemberSelection(ObservableEmitter<PdcyxxRes> emitter, List<PdcyxxRes> members) {
        for (PdcyxxRes item : members) {
            if (Collections.frequency(selectedMembers, item) < 1
                    && !"02".equals(item.getOcLx())) {
                PdcyxxRes copy = new PdcyxxRes();
                copy.setOcYhbm(item.getOcYhbm());
                copy.setVcTxwjlj(item.getVcTxwjlj());
                copy.setVcCync(item.getVcCync());
                selectedMembers.add(copy);
            }
        }
        Collections.sort(selectedMembers, (a, b) -> compareByCode(a, b));
        // The empty object only signals that the list is ready; onMembersLoaded ignores its value,
        // and no onComplete is emitted.
        emitter.onNext(new PdcyxxRes());
    }

    /**
     * Handles one page of the paged query: it records the cursor, turns each row into one
     * bizTypeCodes entry and one memberList entry, and then shows the row count.
     */
    private void parseResponse(String flag) {
        List<ByjSkxxRes> list = JsonUtils.parsePage(flag, ByjSkxxRes.class).getRows();
        if (list.size() > 0) {
            lastOrder = list.get(list.size() - 1).getVcOrder();
        }
        for (int i = 0; i < list.size(); i++) {
            ByjSkxxRes res = list.get(i);
            bizTypeCodes.add(res.getOcByjslbm());
            PdcyxxRes item = new PdcyxxRes();
            // Keeps only the text before the first "_", so "u1_x" becomes "u1"; a value without
            // "_" is used whole.
            if (res.getOcFxryhbm().contains("_")) {
                item.setOcYhbm(res.getOcFxryhbm().split("_")[0]);
            } else {
                item.setOcYhbm(res.getOcFxryhbm());
            }
            item.setVcTxwjlj(res.getVcTxwjlj());
            item.setVcCync(res.getVcFxrxm());
            item.setOcLx(res.getOcLx());
            memberList.add(item);
        }
        // loadMembers runs once after all rows are added; with zero rows it never runs.
        if (list.size() > 0) {
            loadMembers();
        }
        // Shows the row count of this page, not the running size of bizTypeCodes.
        countText.setText(String.valueOf(list.size()));
        // Only the last row's ocHdbz is checked. When it is "1", that row's code replaces the
        // hdKxslbm taken from the intent.
        if (list.size() > 0 && list.get(list.size() - 1).getOcHdbz().equals("1")) {
            hdKxslbm = list.get(list.size() - 1).getOcByjslbm();
        }
    }

    /**
     * Shared by the back key and the left title button. When a name and a member are both filled,
     * it asks before leaving; otherwise it leaves at once.
     */
    private void handleBack() {
        if (checkSubmittable()) {
            showExitDialog();
        } else {
            finish();
        }
    }

    /**
     * Starts the paged row query and resolves the property settings. A cached PdxxPzRes stored
     * under the product's pdbm is used when its ocPdbm is present; otherwise YhpdApi fetches it
     * and message 11 applies it the same way. Both requests share one loading dialog, and
     * whichever reply arrives first hides it.
     */
    private void loadPropertyInfo() {
        showLoadingDialog(true);
        requestList();
        pzInfo = JsonUtils.parseObject(AppStorage.getDbString(this, currPdxx.getPdbm()), PdxxPzRes.class);
        if (TextUtils.isEmpty(pzInfo.getOcPdbm())) {
            presenter.queryPdxxPzRes(currPdxx.getPdbm());
        } else {
            currPdxx.setOcPdlx(pzInfo.getOcPdlx());
            currPdxx.setZylx(pzInfo.getOcZylx());
            zylxText.setText(pzInfo.getOcZylx());
            AppStorage.saveCurrentProduct(this, JsonUtils.toJson(currPdxx));
        }
    }

    /**
     * Posts "kx_list_refresh" on the default EventBus, then closes with RESULT_OK.
     */
    private void finishWithRefresh() {
        EventBus.getDefault().post(new KeyValuePair("kx_list_refresh"));
        setResult(RESULT_OK);
        finish();
    }

    private void submit() {
        // Submit is disabled before sending, so a second tap can't send the request again while
        // this one is in flight; the reply arrives as message 14.
        getTitleHeadFragment().setRightEnabled(false);
        Map<String, Object> map = new HashMap<>(16);
        // bizTypeCodes goes out as a JSON array under qmkList.
        map.put("qmkList", new JSONArray(bizTypeCodes));
        map.put("vcBzxzymc", headMember.getVcXm());
        map.put("ocBzxzybm", headMember.getOcYhbm());
        map.put("vcMc", qmkName.replace("\n", " "));
        map.put("ocSsbkbm", currPdxx.getOcYhpdbm());
        map.put("ocSslx", currPdxx.getOcPdlx());
        map.put("lbbzxsbz", true);
        map.put("ocZylx", currPdxx.getZylx());
        map.put("ocHdKxslbm", hdKxslbm);
        showLoadingDialog(true);
        presenter.submitDddbclNew(map);
    }

    /**
     * Creates the API objects, then fills the screen. When codes were passed in through
     * CustomApplication, it shows their count and currPdxx's zylx directly; otherwise it fetches
     * rows and settings and hides the divider and the bottom area. It depends on onInitLayout
     * having bound the views and loaded currPdxx.
     */
    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        presenter = new YhpdApi(this, handler);
        dataModel = new BusinessApi(this, handler);
        loader = new ByjApi();
        if (bizTypeCodes.size() != 0) {
            countText.setText(String.valueOf(bizTypeCodes.size()));
            zylxText.setText(currPdxx.getZylx());
        } else {
            loadPropertyInfo();
            divider.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
        }
        // The screen starts with a default name, so choosing a member is enough to enable submit.
        qmkName = buildTitle();
        nameText.setText(qmkName);
        nameText.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        nameHint.setVisibility(View.GONE);
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        nameLayout.setOnClickListener(new QmkZydbActivity.ClickListener());
        memberLayout.setOnClickListener(new QmkZydbActivity.ClickListener());
        bottomLayout.setOnClickListener(new QmkZydbActivity.ClickListener());
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_zydb);
        showTitleHeadFragment("资源打包", this);
        Intent intent = getIntent();
        if (intent != null) {
            hdKxslbm = intent.getStringExtra("ocHdKxslbm");
            cpCode = intent.getStringExtra("ocCpbm");
            parentCpCode = intent.getStringExtra("ocSjcpxbm");
            // When CustomApplication.baseUrl holds a JSON list, bizTypeCodes comes from it and
            // memberList from CustomApplication.imageUrl, and building the member selection starts
            // immediately.
            if (!TextUtils.isEmpty(CustomApplication.baseUrl)) {
                bizTypeCodes = JsonUtils.parseList(CustomApplication.baseUrl, String.class);
                memberList = JsonUtils.parseList(CustomApplication.imageUrl, PdcyxxRes.class);
                loadMembers();
            }
        }
        // Loaded after the extras and before bindViews; later steps read both currPdxx and the
        // bound views.
        currPdxx = AppStorage.getCurrentProduct(this);
        bindViews();
    }

    @Override
    public HeadSetting getHeadSetting() {
        headSetting.setStrRight("提交");
        headSetting.setLeftImageRes(R.drawable.btn_back);
        // Submit starts disabled until checkSubmittable enables it.
        headSetting.setRightEnabled(false);
        return headSetting;
    }

    @Override
    public void handleHandlerMessage(Message msg) {
        HttpModel model;
        switch (msg.what) {
            // Message 11 is the settings reply. It makes the same updates as the cache path in
            // loadPropertyInfo and saves the product back to AppStorage.
            case 11:
                showLoadingDialog(false);
                model = (HttpModel) msg.obj;
                if ("0".equals(model.getFlag())) {
                    pzInfo = JsonUtils.parseObject(model.getResult(), PdxxPzRes.class);
                    currPdxx.setOcPdlx(pzInfo.getOcPdlx());
                    currPdxx.setZylx(pzInfo.getOcZylx());
                    zylxText.setText(pzInfo.getOcZylx());
                    AppStorage.saveCurrentProduct(this, JsonUtils.toJson(currPdxx));
                } else {
                    ToastUtils.showToast(model.getMsg());
                }
                break;
            // Message 14 is the submit reply. With tips enabled, the tips dialog ends the screen;
            // otherwise the screen finishes with the refresh event.
            case 14:
                showLoadingDialog(false);
                model = (HttpModel) msg.obj;
                if ("0".equals(model.getFlag())) {
                    if (NoTipsPrefs.isTsEnabled(this)) {
                        showConfirmDialog();
                    } else {
                        finishWithRefresh();
                    }
                } else {
                    ToastUtils.showToast(model.getMsg());
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 2 is the name editor. The returned name replaces the default, and the submit
        // state is checked again.
        if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                qmkName = data.getStringExtra("ddmc");
                nameText.setText(qmkName);
                nameText.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
                nameHint.setVisibility(View.GONE);
                checkSubmittable();
            }
        } else if (requestCode == 3 && resultCode == RESULT_OK) {
            selUserCode = data.getStringExtra("yhbm");
            selUserName = data.getStringExtra("xm");
            headMember.setOcYhbm(selUserCode);
            headMember.setVcXm(selUserName);
            memberNameText.setText(TextFormatUtils.ellipsizeToWidth(selUserName, 4));
            memberNameText.setText(TextFormatUtils.spaceTwoCharName(headMember.getVcXm()));
            memberNameText.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
            memberHint.setVisibility(View.GONE);
            checkSubmittable();
        }
    }

    /**
     * Only clears the loading dialog; the emitted object is not used.
     */
    private void onMembersLoaded(PdcyxxRes res) {
        showLoadingDialog(false);
    }

    @Override
    public void doLeftImageClick() {
        handleBack();
    }

    @Override
    public void doRightImageClick() {
        submit();
    }

    private void requestList() {
        // Passes the product's ocYhpdbm, parentCpCode, cpCode and the lastOrder cursor. Both
        // success and error close the loading dialog.
        loader.queryPagedJcdbSkxx(currPdxx.getOcYhpdbm(), parentCpCode, cpCode, "", lastOrder, "", null, 1, new HttpErrorSubscriber() {
            @Override
            public void onSuccess(String flag) {
                showLoadingDialog(false);
                parseResponse(flag);
            }

            @Override
            public void onError(String errCode, String errMsg) {
                showLoadingDialog(false);
                ToastUtils.showToast(errMsg);
            }
        }, this);
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }
}
