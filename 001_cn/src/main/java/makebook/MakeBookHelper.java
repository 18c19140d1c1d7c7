/*
 * Drives a make-mode picker dialog for a host activity. It loads the available modes from the
 * server into a two-column grid and tracks the selected mode. On Next it either applies the mode
 * to the host directly, or first checks for existing records and opens ChannelMakeBookModeActivity
 * with them. create builds the helper and registers an activity-result launcher. start must run
 * before a mode item's button is tapped, because that path reads the stored LeadBean to open a
 * goods detail page, and a RESULT_OK return from that page reloads the mode list.
 */
package makebook;

import app.adapter.MakeModeAdapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import contract.IntentResultContract;

import app.api.QmkZzApi;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.widget.alpha.AlphaImageview;
import cn.lanrinix.common.widget.alpha.AlphaTextView;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.activity.ChannelKxlistActivity;
import cn.lanrinix.kx.mychannel.activity.ChannelMakeBookModeActivity;
import cn.lanrinix.kx.mychannel.bean.KaxinMakeModeBean;
import cn.lanrinix.kx.mychannel.bean.MakeBookHasInfoBean;
import cn.lanrinix.kx.qmk.activity.QmkZybMxActivity;
import cn.lanrinix.kx.qmk.model.LeadBean;
import cn.lanrinix.kx.sale.activity.SaleJiShouShopGoodDetailActivity;

import app.helper.UiUtils;

import java.util.ArrayList;
import java.util.List;

import app.dialog.SimpleDialog;

import app.http.HttpErrorSubscriber;

import decoration.SpaceItemDecoration2;

import makemode.MakeModeProvider;

/**
 * 制作模式选择弹窗，可由 {@link ChannelKxlistActivity} 和 {@link QmkZybMxActivity} 打开，
 * 通过 {@link #start(LeadBean)} 显示。
 */
public class MakeBookHelper {
    /**
     * Host activity; it shows the loading dialog, registers the launcher, and is cast to one of
     * the two known host types when a mode is applied.
     */
    private final BaseFragmentActivity activity;
    /**
     * 查询模式列表时使用的参数。
     */
    private final String sourceId;
    /**
     * 随各接口请求及页面跳转一同传入的编号。
     */
    private String sourceCode;

    /**
     * Set in the constructor; it launches the goods detail page so that its result can reload the
     * modes.
     */
    private ActivityResultLauncher<Intent> resultLauncher;

    /**
     * Defaults to the first mode of each successful load and changes when the grid reports a new
     * position; Next does nothing while it is null.
     */
    private KaxinMakeModeBean selectedMode;

    /**
     * Replaced by each load; grid positions index into this list.
     */
    private List<KaxinMakeModeBean> modes = new ArrayList<>();

    private SimpleDialog dialog;
    private MakeModeAdapter modeAdapter;

    private QmkZzApi service;
    /**
     * Set by start and read by openShopDetail for the shop and detail codes.
     */
    private LeadBean leadBean;

    private MakeBookHelper(BaseFragmentActivity activity, String sourceId, String sourceCode) {
        this.activity = activity;
        this.sourceId = sourceId;
        this.sourceCode = sourceCode;
        this.service = new QmkZzApi();
        // Calling registerForActivityResult after the host has reached the STARTED state throws,
        // so the helper has to be created while the host is still being set up.
        this.registerLauncher();
    }

    private void dispatchByType() {
        if (this.selectedMode == null) {
            return;
        }

        // Mode types "02" and "06" first query existing records with type "06" and "02"
        // respectively. Types "04" and "05" apply the mode at once. Any other type does nothing.
        switch (this.selectedMode.getOcCplx()) {
            case "02":
                checkBookInfo("06");
                break;
            case "04":
            case "05":
                openDetailPage();
                break;
            case "06":
                checkBookInfo("02");
                break;
            default:
                break;
        }
    }

    /**
     * Records the choice in MakeModeProvider, hands the mode to whichever known host opened the
     * dialog, then closes the dialog.
     */
    private void openDetailPage() {
        // 记录所选模式
        MakeModeProvider.INSTANCE.recordMode(this.selectedMode);

        if (activity instanceof ChannelKxlistActivity) {
            ((ChannelKxlistActivity) activity).applyMakeMode(this.selectedMode);
        }

        if (activity instanceof QmkZybMxActivity) {
            ((QmkZybMxActivity) activity).setBookParams(this.selectedMode.getOcCpbm(), this.selectedMode.getOcCplx(),
                    this.selectedMode.getOcSjcpxbm());
        }
        dismissDialog();
    }

    /**
     * Shows the loading dialog while records of the given type are queried for the source code. An
     * error only hides the loader and toasts the message, leaving the picker open.
     */
    private void checkBookInfo(String type) {
        activity.showLoadingDialog(true);
        service.getYwcZzxxs(type, sourceCode, new HttpErrorSubscriber() {
            @Override
            public void onError(String code, String msg) {
                activity.showLoadingDialog(false);
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSuccess(String resultString) {
                activity.showLoadingDialog(false);

                // An empty body, or one that parses to no records, means there is nothing to
                // resume, so the mode is applied directly.
                if (TextUtils.isEmpty(resultString)) {
                    openDetailPage();
                    return;
                }

                // This local list of existing records shadows the modes field and is passed on to
                // the next page.
                List<MakeBookHasInfoBean> modes = JsonUtils.parseList(resultString, MakeBookHasInfoBean.class);
                if (modes == null || modes.size() == 0) {
                    openDetailPage();
                } else {
                    startMakeBookMode(modes);
                }
            }
        }, activity);
    }

    /**
     * 创建弹窗并绑定控件与事件，随后加载模式列表。
     */
    private void initView() {
        dialog = new SimpleDialog(activity, R.layout.modeselect_dialog, true);

        TextView dialogTitle = dialog.findViewById(R.id.title_view);
        AlphaImageview closeView = dialog.findViewById(R.id.close_view);
        RecyclerView recyclerView = dialog.findViewById(R.id.modes_view);
        AlphaTextView nextView = dialog.findViewById(R.id.next_view);

        // The adapter shares the modes list and reports position changes to selectMode; taps on
        // item buttons go to onModeItemClick.
        modeAdapter = new MakeModeAdapter(activity, modes);
        modeAdapter.setOnPositionChangeListener(this::selectMode);

        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        recyclerView.addItemDecoration(new SpaceItemDecoration2(UiUtils.dpToPxApp(4.0F)));
        recyclerView.setAdapter(modeAdapter);
        modeAdapter.setOnButtonClickListener(this::onModeItemClick);

        closeView.setOnClickListener(this::onCloseClick);
        nextView.setOnClickListener(this::onNextClick);

        // Modes load last, after the adapter exists, because the success callback pushes the data
        // into it.
        loadModes(sourceId);
    }

    /**
     * 返回成功时刷新可用的制作模式列表。
     */
    private void onActivityResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            loadModes(sourceId);
        }
    }

    /**
     * On success the parsed list replaces both the field and the adapter data; an empty or null
     * result leaves the previous selection in place.
     */
    private void loadModes(String sourceId) {
        activity.showLoadingDialog(true);
        service.getPdYsjCpxxs(sourceId, sourceCode, new HttpErrorSubscriber() {
            @Override
            public void onError(String code, String msg) {
                activity.showLoadingDialog(false);
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSuccess(String resultString) {
                activity.showLoadingDialog(false);
                modes = JsonUtils.parseList(resultString, KaxinMakeModeBean.class);
                modeAdapter.setData(modes);
                if (modes != null && modes.size() > 0) {
                    selectedMode = modes.get(0);
                }
            }
        }, activity);
    }

    /**
     * Opens the goods detail page for the mode's data code through the launcher, so a RESULT_OK
     * return reloads the mode list; the LeadBean supplies the shop and detail codes.
     */
    private void openShopDetail(String shopId) {
        Intent intent = SaleJiShouShopGoodDetailActivity.GoodDetailIntentHelper.createGoodIntent(activity, shopId,
                leadBean.getOcShopbm(), "", leadBean.getOcZymxbm(), "", "", false, "", "", "");
        resultLauncher.launch(intent);
    }

    /**
     * Records the mode, then builds the next page's intent from the selected mode, the source
     * code, the existing records and host-specific values. A host of neither known type only gets
     * the recording, and the dialog stays open.
     */
    private void startMakeBookMode(List<MakeBookHasInfoBean> modes) {
        MakeModeProvider.INSTANCE.recordMode(selectedMode);
        if (activity instanceof ChannelKxlistActivity) {
            String type = ((ChannelKxlistActivity) activity).getKxListType();
            Intent intent = ChannelMakeBookModeActivity.createIntent(activity, selectedMode.getOcSjcpxbm(),
                    selectedMode.getOcCplx(), selectedMode.getOcCpbm(), sourceCode, modes, type);
            activity.startActivity(intent);
            dismissDialog();
        }

        if (activity instanceof QmkZybMxActivity) {
            String firstPerson = ((QmkZybMxActivity) activity).getModeCode();
            String dbxxCode = ((QmkZybMxActivity) activity).getDbxxCode();
            String memName = ((QmkZybMxActivity) activity).getResName();
            String amountSize = ((QmkZybMxActivity) activity).getAssembleCount();
            String type = ((QmkZybMxActivity) activity).getResType();
            Intent intent = ChannelMakeBookModeActivity.createIntentWithPackage(activity, selectedMode.getOcSjcpxbm(),
                    selectedMode.getOcCplx(), selectedMode.getOcCpbm(), sourceCode, modes, firstPerson, amountSize,
                    dbxxCode, memName, type);
            activity.startActivity(intent);
            dismissDialog();
        }
    }

    /**
     * 关闭当前作业模式选择弹窗。
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 打开作业模式选择弹窗；弹窗未初始化时先完成 view 初始化。
     */
    public void start(LeadBean bean) {
        // With no dialog yet, or one that is currently showing, initView builds a fresh dialog and
        // loads the modes. Otherwise the existing dialog reloads its modes and is shown again.
        this.leadBean = bean;
        if (dialog == null || dialog.isShowing()) {
            initView();
        } else {
            loadModes(sourceId);
            dialog.show();
        }
    }

    /**
     * 构造 Helper。
     *
     * @param activity   宿主 Activity
     * @param sourceId   查询模式列表时使用的参数
     * @param sourceCode 随各接口请求及页面跳转一同传入的编号
     */
    public static MakeBookHelper create(BaseFragmentActivity activity, String sourceId, String sourceCode) {
        return new MakeBookHelper(activity, sourceId, sourceCode);
    }

    private void registerLauncher() {
        this.resultLauncher = activity.registerForActivityResult(new IntentResultContract(), this::onActivityResult);
    }

    /**
     * Relies on the adapter's positions matching the current modes list.
     */
    private void selectMode(int position) {
        selectedMode = modes.get(position);
    }

    private void onModeItemClick(KaxinMakeModeBean bean) {
        openShopDetail(bean.getOcSjcpxbm());
    }

    /**
     * Closes the dialog directly; dismissDialog adds the null and showing checks for outside
     * callers.
     */
    private void onCloseClick(View v) {
        dialog.dismiss();
    }

    private void onNextClick(View v) {
        dispatchByType();
    }
}
