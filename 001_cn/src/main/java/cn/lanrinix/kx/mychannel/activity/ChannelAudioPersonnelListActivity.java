/*
 * Lets the user choose one package for a channel and returns it to the caller. newIntent puts the
 * current choice, an enable flag, the channel code and a title into extras, and onInitLayout reads
 * them back. applyStatusBarIfEnabled builds the adapter and queries the packages for channelCode.
 * handleHandlerMessage swaps the reply into items and the adapter. In enabled mode, a save button
 * is enabled once a package is selected, and it returns the checked package as JSON under "data"
 * with RESULT_OK.
 */
package cn.lanrinix.kx.mychannel.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.api.QmkZzApi;
import app.http.HttpErrorSubscriber;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.widget.DividerItemDecoration;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.adapter.ChannelAudioPersonAdapter;
import cn.lanrinix.kx.mychannel.bean.MakeBookAudioPersonalBean;
import cn.lanrinix.kx.mychannel.bean.MakeBookAudioPersonalUpdateBean;
import cn.lanrinix.kx.user.bean.SimpleRmqxx;
import cn.lanrinix.kx.zljx.activity.ZyxzMultiActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Edits the people attached to one organization code and saves the changes as lists of added and
 * removed codes. applyStatusBarIfEnabled creates the API and the adapter, reads the code from the
 * intent and loads the current members. Those members become originalPersons and seed
 * selectedCodes. The add button opens a multi-select screen with selectedCodes, and its result is
 * converted, appended to the adapter and recorded in addedPersons. save compares these lists with
 * the adapter's current data and sends additions and removals in one request.
 */
public class ChannelAudioPersonnelListActivity extends BaseFragmentActivity implements ITitleHead {

    @BindView(R.id.rv_download)
    RecyclerView rvDownload;
    @BindView(R.id.iv_add)
    ImageView ivAdd;

    private Unbinder unbinder;
    private QmkZzApi presenter;

    private ChannelAudioPersonAdapter adapter;
    private LinearLayoutManager layoutManager;

    /**
     * Rows from the last load; also the list the adapter was constructed with.
     */
    private List<MakeBookAudioPersonalBean> personnel = new ArrayList<>();
    /**
     * Codes passed to the selector; shown code only appends to it, filling it from loaded rows.
     */
    private List<String> selectedCodes = new ArrayList<>();
    private String listCode;//组织编码

    private List<MakeBookAudioPersonalBean> addedPersons = new ArrayList<>();//新增的
    private List<MakeBookAudioPersonalBean> originalPersons = new ArrayList<>();//原有的

    /**
     * 进入增加页面
     */
    private void openSelector() {
        // Request code 1 links the reply to onActivityResult.
        Intent intent = ZyxzMultiActivity.newIntentShowUnregistered(this, false, getString(R.string.add_zzpzxz), "", selectedCodes);

        startActivityForResult(intent, 1);
    }

    /**
     * 加载数据
     */
    private void loadPersonnel() {
        showLoadingDialog(true);
        presenter.getZzxxSmsqxxs(listCode, new HttpErrorSubscriber() {
            @Override
            public void onError(String code, String message) {
                showLoadingDialog(false);
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccess(String result) {
                showLoadingDialog(false);

                personnel = JsonUtils.parseList(result, MakeBookAudioPersonalBean.class);

                adapter.setData(personnel);

                // originalPersons is set to the loaded list; getDeletedCodes later compares it
                // with adapter.getData().
                originalPersons = personnel;

                addSelectedCodes(personnel);

                // Save stays disabled when nothing was loaded, until loadData adds an entry.
                if (personnel.size() > 0) {
                    getTitleHeadFragment().setRightEnabled(true);
                }
            }
        }, this);
    }

    /**
     * 获取删除的人员编码
     *
     * @return
     */
    private List<String> getDeletedCodes() {
        List<String> deletedCodes = new ArrayList<>();
        // A code counts as deleted when no row in the adapter's current data has it; example:
        // originals A, B, C with the adapter showing A, C, D gives [B].
        for (MakeBookAudioPersonalBean bean1 : originalPersons) {
            boolean flag = true;
            for (MakeBookAudioPersonalBean bean2 : adapter.getData()) {
                if (bean1.getOcYxyhbm().equals(bean2.getOcYxyhbm())) {
                    flag = false;
                }
            }

            if (flag) {
                deletedCodes.add(bean1.getOcYxyhbm());
            }
        }

        return deletedCodes;
    }

    /**
     * 添加已经选过的编码
     *
     * @param analysis
     */
    private void addSelectedCodes(List<MakeBookAudioPersonalBean> analysis) {
        for (MakeBookAudioPersonalBean bean : analysis) {
            selectedCodes.add(bean.getOcYxyhbm());
        }
    }

    /**
     * 获取添加的人员编码
     *
     * @return
     */
    private List<String> getAddedCodes() {
        List<String> addedCodes = new ArrayList<>();

        // Only added entries still shown in the adapter are sent, so one added and then removed
        // before saving drops out; example: added D, E with the adapter showing A, C, D gives [D].
        for (MakeBookAudioPersonalBean bean1 : addedPersons) {
            boolean flag = false;
            for (MakeBookAudioPersonalBean bean2 : adapter.getData()) {
                if (bean1.getOcYxyhbm().equals(bean2.getOcYxyhbm())) {
                    flag = true;
                }
            }

            if (flag) {
                addedCodes.add(bean1.getOcYxyhbm());
            }
        }

        return addedCodes;
    }

    /**
     * 处理选择的结果
     *
     * @param data
     */
    private void handleSelectResult(Intent data) {
        // The selector returns a JSON list of SimpleRmqxx, and each is converted with
        // MakeBookAudioPersonalBean.parse.
        String json = data.getStringExtra("data");
        List<SimpleRmqxx> beans = JsonUtils.parseList(json, SimpleRmqxx.class);

        List<MakeBookAudioPersonalBean> audios = new ArrayList<>();

        for (SimpleRmqxx bean : beans) {
            MakeBookAudioPersonalBean audio = MakeBookAudioPersonalBean.parse(bean);
            audios.add(audio);
        }

        loadData(audios);
    }

    /**
     * 打开页面
     *
     * @param parentActivity
     * @param listCode
     * @return
     */
    public static Intent newIntent(Context parentActivity, String listCode) {
        Intent intent = new Intent(parentActivity, ChannelAudioPersonnelListActivity.class);
        // Stored under "ocTxlzzbm", which applyStatusBarIfEnabled reads into listCode.
        intent.putExtra("ocTxlzzbm", listCode);

        return intent;
    }

    /**
     * 保存
     */
    private void save() {
        //一次提交新增和删除的人员编码
        showLoadingDialog(true);
        MakeBookAudioPersonalUpdateBean updateBean = new MakeBookAudioPersonalUpdateBean();
        // listCode was read from the intent in applyStatusBarIfEnabled before any save can happen.
        updateBean.setOcTxlzzbm(listCode);
        updateBean.setAddList(getAddedCodes());
        updateBean.setDelList(getDeletedCodes());
        presenter.saveZzxxSmsqxxs(updateBean, new HttpErrorSubscriber() {
            @Override
            public void onError(String code, String message) {
                showLoadingDialog(false);
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccess(String result) {
                showLoadingDialog(false);
                // Only a result of exactly "1" counts as saved and closes the page; any other
                // successful reply shows a failure toast and keeps the page open.
                if ("1".equals(result)) {
                    ToastUtils.showToast(getString(R.string.save_success));

                    finish();
                } else {
                    ToastUtils.showToast("保存失败，无权保存");
                }
            }
        }, this);
    }

    /**
     * 加载数据
     *
     * @param more
     */
    private void loadData(List<MakeBookAudioPersonalBean> more) {
        // New rows go to addedPersons, which getAddedCodes reads, and to the adapter for display.
        addedPersons.addAll(more);

        adapter.addData(more);
        // The target position is computed from personnel's size.
        layoutManager.scrollToPosition(personnel.size() - 1);

        addSelectedCodes(personnel);

        // Adding entries always enables the confirm button, even when nothing was loaded.
        getTitleHeadFragment().setRightEnabled(true);
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();

        ivAdd.setOnClickListener(this::onAddClick);
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_audio_person_list);
        unbinder = ButterKnife.bind(this);

        showTitleHeadFragment(getString(R.string.title_audio_person), this);
    }

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();

        presenter = new QmkZzApi();

        layoutManager = new LinearLayoutManager(this);
        adapter = new ChannelAudioPersonAdapter(this, personnel);
        rvDownload.setLayoutManager(layoutManager);
        rvDownload.addItemDecoration(new DividerItemDecoration(this));
        rvDownload.setAdapter(adapter);

        // Read before loadPersonnel, which sends listCode in its request.
        listCode = getIntent().getStringExtra("ocTxlzzbm");

        loadPersonnel();
    }

    @Override
    public HeadSetting getHeadSetting() {
        HeadSetting headSetting = new HeadSetting();
        headSetting.setLeftImageRes(R.mipmap.cv_back);
        headSetting.setStrRight("确定");
        headSetting.setRightEnabled(false);
        return headSetting;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // data is read only for RESULT_OK with request code 1.
        if (resultCode == RESULT_OK && requestCode == 1) {
            handleSelectResult(data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clears the ButterKnife view fields after the base teardown.
        unbinder.unbind();
    }

    private void onAddClick(View view) {
        openSelector();
    }

    @Override
    public void doLeftImageClick() {
        finish();
    }

    @Override
    public void doRightImageClick() {
        save();
    }
}
