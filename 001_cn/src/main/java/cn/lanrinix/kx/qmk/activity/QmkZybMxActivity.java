/*
 * Lists the records of one resource package in a switchable layout and starts making a book from
 * them. onInitLayout reads the extras and creates MakeBookHelper. applyStatusBarIfEnabled loads
 * the product configuration from cache or through YhpdApi (message 11). applyPdConfig then saves
 * it as the current product and issues a further query. The message-30 reply sets modeCode and
 * builds the adapter, which loads the first page through ByjApi, using lastOrder as a paging
 * cursor. setBookParams queries package data (message 50). startMakeBook then opens the choice
 * screen, either directly or after the import screen (request 2), and a successful make (request
 * 1) reloads from page 1.
 */
package cn.lanrinix.kx.qmk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.adapter2.ChannelSkxxAdapter;
import app.api.ByjApi;
import app.api.YhpdApi;
import app.helper.AppStorage;
import app.http.HttpErrorSubscriber;
import makebook.MakeBookHelper;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.model.Page;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.activity.ChannelImportResourcePackageActivity;
import cn.lanrinix.kx.mychannel.bean.PdxxPzRes;
import cn.lanrinix.kx.mychannel.bean.YhpdxxCurrRes;
import cn.lanrinix.kx.mychannel.utils.RecyclerLayoutHelper;
import cn.lanrinix.kx.qmk.model.ByjDbxxRes;
import cn.lanrinix.kx.qmk.model.ByjSkxxRes;
import cn.lanrinix.kx.qmk.model.LeadBean;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class QmkZybMxActivity extends BaseFragmentActivity implements ITitleHead {

    // ===============================
    // UI
    // ===============================
    @BindView(R.id.rv_kaxin)
    RecyclerView rvKaxin;
    @BindView(R.id.iv_show_toggle)
    ImageView ivShowToggle;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.srl_make_book_list_refresh_sx)
    SmartRefreshLayout refreshLayout;

    // ===============================
    // Adapter
    // ===============================
    private ChannelSkxxAdapter adapter;

    // ===============================
    // Request Key
    // ===============================
    private String dbxxCode = "";
    private String assembleCount = "";
    private String resName = "";
    private String resType = "";
    private String productCode = "";
    private String productName = "";
    private String userProductCode = "";

    // ===============================
    // Data
    // ===============================
    private List<ByjSkxxRes> items = new ArrayList<>();
    /**
     * Starts at 1. onRefresh increments it before loading, and request 1 resets it to 1.
     */
    private int pageNo = 1;
    /**
     * Cursor holding the vcOrder of the last row received; "" requests the first page.
     */
    private String lastOrder = "";

    // ===============================
    // Model
    // ===============================
    private HeadSetting headSetting = new HeadSetting();
    /**
     * Holds the product configuration; an empty OcPdbm means none is loaded yet.
     */
    private PdxxPzRes config = new PdxxPzRes();
    private YhpdxxCurrRes currentInfo;
    private LeadBean leadBean;

    // ===============================
    // Core
    // ===============================
    private Unbinder unbinder;
    private ByjApi listPresenter;
    private YhpdApi presenter;
    private MakeBookHelper bookPresenter;
    Handler handler;

    // ===============================
    // Flag / Type
    // ===============================
    private String modeCode;
    /**
     * bookCode, kindCode and typeCode are set by setBookParams and passed on by startMakeBook.
     */
    private String bookCode;
    private String kindCode;
    private String typeCode;

    // ===============================
    // Dialog
    // ===============================
    private ConfirmDialog importDialog;

    // ==========================================================
    // Lifecycle
    // ==========================================================
    public QmkZybMxActivity() {
        handler = new WeakHandler(this);
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_make_zy_mx);
        unbinder = ButterKnife.bind(this);

        Intent intent = getIntent();
        if (intent != null) {
            assembleCount = intent.getStringExtra("nZzcs");
            dbxxCode = intent.getStringExtra("ocDbxxbm");
            resName = intent.getStringExtra("vcMc");
            resType = intent.getStringExtra("ocZylx");
            productCode = intent.getStringExtra("ocPdbm");
            productName = intent.getStringExtra("vcPdmc");
            userProductCode = intent.getStringExtra("ocYhpdbm");
        }

        // Newlines become spaces, so a name of "A\nB" shows the subtitle "-A B-".
        String titleStr = resName.replace("\n", " ");
        headSetting.setSecTitle("-" + titleStr + "-");
        showTitleHeadFragment(productName, this);

        bookPresenter = MakeBookHelper.create(this, productCode, userProductCode);
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        // Only load-more is wired, and each load-more fetches the next page.
        refreshLayout.setOnLoadMoreListener(this::onRefresh);
    }

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        presenter = new YhpdApi(this, handler);
        listPresenter = new ByjApi();

        // Reads the same productCode key under which handleHandlerMessage caches configuration.
        String cacheConfig = AppStorage.getDbString(this, productCode);
        if (!TextUtils.isEmpty(cacheConfig)) {
            config = JsonUtils.fromJson(cacheConfig, PdxxPzRes.class);
        } else {
            // Forcing an empty product code makes the check below query the server.
            config.setOcPdbm("");
        }

        // A cached JSON whose OcPdbm is empty or null is also treated as missing.
        if (TextUtils.isEmpty(config.getOcPdbm())) {
            showLoadingDialog(true);
            presenter.queryPdxxPzRes(productCode);
        } else {
            applyPdConfig();
        }
    }

    // ==========================================================
    // Refresh & Paging
    // ==========================================================
    private void onRefresh(RefreshLayout refreshLayout) {
        // Before message 30 there is no adapter, so load-more only stops the spinner.
        if (adapter == null) {
            refreshLayout.finishLoadMore();
            return;
        }
        loadNextPage();
    }

    private void loadNextPage() {
        pageNo++;
        loadPage();
    }

    private void loadPage() {
        // Sends lastOrder, dbxxCode and pageNo; the other filters are empty strings. Both
        // callbacks end the loading state first.
        listPresenter.queryByjxxByDbbm(lastOrder, "", dbxxCode, pageNo, "", "", new HttpErrorSubscriber() {
            @Override
            public void onSuccess(String result) {
                finishRefresh();
                onPageLoaded(result);
            }

            @Override
            public void onError(String code, String message) {
                finishRefresh();
                ToastUtils.showToast(message);
            }
        }, this);
    }

    private void finishRefresh() {
        showLoadingDialog(false);
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    private void onPageLoaded(String json) {
        Page page = JsonUtils.fromJsonPage(json, ByjSkxxRes.class);
        List<ByjSkxxRes> list = page.getRows();

        //记录最后一条的排序值，用于加载下一页
        if (list.size() > 0) {
            lastOrder = list.get(list.size() - 1).getVcOrder();
        }
        // Page 1 replaces items and updates the total in tvNumber; later pages append. For
        // example, a second page of 10 rows after 10 gives 20 items. An empty page leaves
        // lastOrder unchanged.
        if (pageNo == 1) {
            items.clear();
            tvNumber.setText(String.valueOf(page.getTotal()));
        }
        items.addAll(list);
        adapter.setData(items);
    }

    // ================================config=============================
    private void applyPdConfig() {
        // Rebuilt from scratch on each call, combining configuration fields with the product codes
        // from the extras.
        currentInfo = new YhpdxxCurrRes();
        currentInfo.setOcPdlx(config.getOcPdlx());
        currentInfo.setVcFdgrxxnr(config.getVcFdgrxxnr());
        currentInfo.setZdqcysl(config.getnZdqcysl());
        currentInfo.setZsqcysl(config.getnZsqcysl());
        currentInfo.setZylx(config.getOcZylx());
        currentInfo.setOcxzSjbz(config.getOcXzsjrbz());
        currentInfo.setnZdwznrzs(config.getnZdwznrzs());
        currentInfo.setPdbm(productCode);
        currentInfo.setOcYhpdbm(userProductCode);
        currentInfo.setPdmc(config.getVcPdmc());
        currentInfo.setnPdzxfktp(config.getnPdzxfktp());

        // Scans every member setting; the last "06" entry's maximum count wins.
        for (int i = 0; i < config.getPdxxCyszList().size(); i++) {
            if (config.getPdxxCyszList().get(i).getOcCylxbm().equals("06")) {
                currentInfo.setnXnyhsl(config.getPdxxCyszList().get(i).getnCyslMax());
            }
        }
        AppStorage.saveCurrentProduct(this, JsonUtils.toJson(currentInfo));
        // Configuration type "04" selects querySyzpdZjxxRes, and every other type selects
        // queryYhpdOthers. Both use userProductCode.
        if (config.getOcPdlx().equals("04")) {
            presenter.querySyzpdZjxxRes(userProductCode);
        } else {
            presenter.queryYhpdOthers(userProductCode);
        }
    }

    // ===============================dbxx================
    private void showImportDialog(final List<ByjDbxxRes> list) {
        // Stops a second dialog from stacking while one is showing.
        if (importDialog != null && importDialog.isShowing()) {
            return;
        }
        importDialog = new ConfirmDialog(this, true);
        importDialog.setContent(getString(R.string.mychannel_kaxinzy_importdb));
        importDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                startImport(list);
            }

            @Override
            public void cancel() {
                // Declining the import still makes the book, with an empty package list.
                startMakeBook("");
            }
        });
        importDialog.showDialog();
    }

    private void startMakeBook(String listResourcePackage) {
        // Maps typeCode to nZylx: "04" gives 5, "05" gives 4, "06" gives 6, anything else gives 1.
        // A switch on a null string throws, so setBookParams must run first.
        int nZylx = 1;
        switch (typeCode) {
            case "04":
                nZylx = 5;
                break;
            case "05":
                nZylx = 4;
                break;
            case "06":
                nZylx = 6;
                break;
            default:
                break;
        }
        // Request code 1 makes a RESULT_OK reload the list from page 1.
        startActivityForResult(
                ChannelMakeBookChoiceActivity.buildResourceIntent(this,
                        bookCode, kindCode, typeCode, nZylx, listResourcePackage, assembleCount,
                        dbxxCode, resName, resType, modeCode),
                1
        );
    }

    /**
     * Stores the codes and then queries package data for this user product and package;
     * handleHandlerMessage handles the reply as message 50.
     */
    public void setBookParams(String kindCode, String typeCode, String bookCode) {
        this.kindCode = kindCode;
        this.bookCode = bookCode;
        this.typeCode = typeCode;
        showLoadingDialog(true);
        presenter.queryDbxxByYhpdbm(userProductCode, dbxxCode);
    }

    // ===============================presenter================
    @Override
    public void handleHandlerMessage(Message msg) {
        switch (msg.what) {
            case 11: {
                final HttpModel httpModel = (HttpModel) msg.obj;
                // On success, the configuration is cached under productCode and applied. The
                // loading dialog is left showing here; cases 30 and 50 hide it.
                if ("0".equals(httpModel.getFlag())) {
                    config = JsonUtils.fromJson(httpModel.getResult(), PdxxPzRes.class);
                    AppStorage.saveDbString(this, productCode, httpModel.getResult());
                    applyPdConfig();
                } else {
                    ToastUtils.showToast(httpModel.getMsg());
                }
                break;
            }

            case 30: {
                showLoadingDialog(false);
                final HttpModel httpModel = (HttpModel) msg.obj;
                if ("0".equals(httpModel.getFlag())) {
                    leadBean = JsonUtils.fromJson(httpModel.getResult(), LeadBean.class);
                    modeCode = leadBean.getOcKxlbfsVal();
                    currentInfo.setOcYhlx(leadBean.getOcYhlx());
                    currentInfo.setOcFdyybs(leadBean.getOcFdyybs());
                    currentInfo.setOcRnsbbs(leadBean.getOcRnsbbs());

                    // The mode switch is shown only when at least two modes are listed; a null
                    // list or a single entry hides it.
                    boolean showModeChange = true;
                    if (leadBean.getKxlbfsList() == null || leadBean.getKxlbfsList().size() <= 1) {
                        showModeChange = false;
                    }
                    currentInfo.setShowModeChange(showModeChange);
                    // Saves again, so the stored current product now also carries the user type
                    // and flags from LeadBean.
                    AppStorage.saveCurrentProduct(this, JsonUtils.toJson(currentInfo));
                    initAdapter();
                }
                break;

            }
            case 50: {
                showLoadingDialog(false);
                final HttpModel httpModel = (HttpModel) msg.obj;
                if ("0".equals(httpModel.getFlag())) {
                    List<ByjDbxxRes> list = JsonUtils.fromJsonList(httpModel.getResult(), ByjDbxxRes.class);
                    // With no package data the book is made directly; otherwise the user is asked
                    // whether to import.
                    if (list.size() == 0) {
                        startMakeBook("");
                    } else {
                        showImportDialog(list);
                    }
                } else {
                    ToastUtils.showToast(httpModel.getMsg());
                }
            }
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    // Resetting both cursor and page makes onPageLoaded clear items before adding
                    // new rows.
                    pageNo = 1;
                    lastOrder = "";
                    loadPage();
                }
                break;
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    // The import screen's "listResourcePackage" string is passed unchanged to the
                    // choice screen.
                    String listResourcePackage = data.getStringExtra("listResourcePackage");
                    startMakeBook(listResourcePackage);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    private void startImport(List<ByjDbxxRes> list) {
        startActivityForResult(
                ChannelImportResourcePackageActivity.newIntent(this,
                        JsonUtils.toJson(list)),
                2
        );
    }


    // ==========================================================
    // Adapter Init
    // ==========================================================
    private void initAdapter() {
        // The adapter shares the items list. The helper sets rvKaxin's layout manager from
        // modeCode, and the adapter then receives that manager. After the first page is requested,
        // the loading dialog is shown; finishRefresh hides it.
        adapter = new ChannelSkxxAdapter(this, items);
        RecyclerLayoutHelper helper = new RecyclerLayoutHelper(this, modeCode);
        helper.attachTo(rvKaxin);
        adapter.setLayoutManager(rvKaxin.getLayoutManager());
        rvKaxin.setAdapter(adapter);
        bindToggle(helper);
        loadPage();
        showLoadingDialog(true);
    }

    private void bindToggle(RecyclerLayoutHelper helper) {
        ivShowToggle.setVisibility(currentInfo.isShowModeChange()
                ? View.VISIBLE
                : View.GONE);

        if (currentInfo.isShowModeChange()) {
            // Mode "2" shows the shaolang icon and any other mode shows tupian.
            if (modeCode.equals("2"))
                ivShowToggle.setImageResource(R.drawable.shaolang);
            else
                ivShowToggle.setImageResource(R.drawable.tupian);
        }
        ivShowToggle.setOnClickListener(v -> toggleMode(helper, v));
    }

    private void toggleMode(RecyclerLayoutHelper helper, View view) {
        // Flips between "2" and "1", so any value other than "2" becomes "2". Setting the adapter
        // again applies the new layout manager.
        if (modeCode.equals("2")) {
            modeCode = "1";
            ivShowToggle.setImageResource(R.drawable.tupian);
        } else {
            modeCode = "2";
            ivShowToggle.setImageResource(R.drawable.shaolang);
        }
        helper.applyLayoutType(modeCode);
        adapter.setLayoutManager(rvKaxin.getLayoutManager());
        rvKaxin.setAdapter(adapter);
    }

    private void submitBook() {
        // Passes the LeadBean from message 30; if the button is tapped before that reply arrives,
        // leadBean is still null.
        bookPresenter.start(leadBean);
    }

    /**
     * These getters return the values read from the extras in onInitLayout, plus the current
     * modeCode.
     */
    public String getModeCode() {
        return modeCode;
    }

    public String getDbxxCode() {
        return dbxxCode;
    }

    public String getResType() {
        return resType;
    }

    public String getResName() {
        return resName;
    }

    public String getAssembleCount() {
        return assembleCount;
    }

    @Override
    public HeadSetting getHeadSetting() {
        headSetting.setLeftImageRes(R.drawable.fanhui);
        // The right action, labelled 领取, calls submitBook; the left icon closes the screen.
        headSetting.setStrRight("领取");
        return headSetting;
    }

    @Override
    public void doLeftImageClick() {
        finish();
    }

    @Override
    public void doRightImageClick() {
        submitBook();
    }
}
