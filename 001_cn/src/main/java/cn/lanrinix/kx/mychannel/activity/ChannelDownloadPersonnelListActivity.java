/*
 * Shows a list of download personnel passed in as JSON, lets the user add more through one of two
 * pickers, and returns the changes. loadInitialData fills the adapter, keeps the starting people
 * in originalList, and stores their ocXzyhbm codes in selectedCodes, which each picker receives as
 * a filter. Picker results arrive through onActivityResult, are converted to DownloadPeopleBean,
 * and are appended by loadData, which also records them in newAddList. On confirm, submitResult
 * sends three things: the checked people, the checked new ones, and the codes of starting people
 * that are no longer checked.
 */
package cn.lanrinix.kx.mychannel.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.widget.DividerItemDecoration;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.adapter.ChannelDownloadPersonAdapter;
import cn.lanrinix.kx.mychannel.bean.DownloadPeopleBean;
import cn.lanrinix.kx.mychannel.bean.PdcyxxRes;
import cn.lanrinix.kx.user.bean.SimpleRmqxx;
import cn.lanrinix.kx.zljx.activity.ZyxzMultiActivity;

import java.util.ArrayList;
import java.util.List;

import app.dialog.SimpleDialog;

public class ChannelDownloadPersonnelListActivity extends BaseFragmentActivity implements ITitleHead {

    @BindView(R.id.rv_download)
    RecyclerView rvDownload;
    /**
     * Starts empty so the adapter can be created before loadInitialData swaps in the parsed list.
     */
    private List<DownloadPeopleBean> peopleList = new ArrayList<>();
    private ChannelDownloadPersonAdapter adapter;

    //过滤列表，此列表保存数据为员工编码，点击添加按钮时，将此列表的数据传递给选择界面
    private List<String> selectedCodes = new ArrayList<>();
    //新增的数据
    private List<DownloadPeopleBean> newAddList = new ArrayList<>();
    //初始数据源
    private List<DownloadPeopleBean> originalList = new ArrayList<>();
    /**
     * Kept as a field so loadData can scroll to the end after people are added.
     */
    private LinearLayoutManager layoutManager;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    private Unbinder unbinder;

    //启动入口
    public static Intent newIntent(Context context, List<DownloadPeopleBean> data) {
        Intent intent = new Intent(context, ChannelDownloadPersonnelListActivity.class);
        intent.putExtra("list", JsonUtils.toJson(data));
        return intent;
    }

    /**
     * 刷新确定按钮状态
     */
    private void refreshConfirmState() {
        // The confirm button is enabled exactly when at least one person is checked in the
        // adapter.
        if (adapter.getCheckedPeople().size() > 0) {
            getTitleHeadFragment().setRightEnabled(true);
        } else {
            getTitleHeadFragment().setRightEnabled(false);
        }
    }

    /**
     * 返回数据
     */
    private void submitResult() {
        Intent intent = new Intent();
        // All three extras are JSON strings. The caller must decode them with matching types: two
        // lists of DownloadPeopleBean and one list of String codes.
        intent.putExtra("list", JsonUtils.toJson(adapter.getCheckedPeople()));//已选中人员列表
        intent.putExtra("listNewAdd", JsonUtils.toJson(getNewlyAdded()));//新添加的数据
        intent.putExtra("listDeleteData", JsonUtils.toJson(getDeletedCodes()));//之前的人员列表被删除数据
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 获取
     * 被删除数据的编码
     */
    private List<String> getDeletedCodes() {
        List<String> deletedCodes = new ArrayList<>();
        for (DownloadPeopleBean p : originalList) {
            // Each person counts as deleted until a checked person with the same ocXzyhbm is
            // found. Example: the original list holds A and B and only A is checked, so B's
            // ocKtxzpzbm is returned. Matching uses ocXzyhbm, but the result holds ocKtxzpzbm.
            boolean deleted = true;
            for (DownloadPeopleBean p1 : adapter.getCheckedPeople()) {
                if (p.getOcXzyhbm().equals(p1.getOcXzyhbm())) {
                    deleted = false;
                }
            }
            if (deleted) {
                deletedCodes.add(p.getOcKtxzpzbm());
            }
        }
        return deletedCodes;
    }

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        layoutManager = new LinearLayoutManager(ChannelDownloadPersonnelListActivity.this);
        adapter = new ChannelDownloadPersonAdapter(ChannelDownloadPersonnelListActivity.this, peopleList);
        rvDownload.setLayoutManager(layoutManager);
        rvDownload.addItemDecoration(new DividerItemDecoration(ChannelDownloadPersonnelListActivity.this));
        rvDownload.setAdapter(adapter);
        // When a check turns on, confirm is enabled directly. Any other change recomputes from the
        // adapter, because unchecking one person may still leave others checked.
        adapter.setOnCheckedListener((boolean isEnable) -> {
            if (isEnable) {
                getTitleHeadFragment().setRightEnabled(true);
            } else {
                refreshConfirmState();
            }
        });
        // Must run after the adapter exists, because loadInitialData calls adapter.setPeople.
        loadInitialData();
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        //添加按钮
        ivAdd.setOnClickListener(this::onAddClick);
    }

    /**
     * 加载初始数据
     */
    private void loadInitialData() {
        peopleList = JsonUtils.fromJsonList(getIntent().getStringExtra("list"), DownloadPeopleBean.class);
        adapter.setPeople(peopleList);
        // originalList and peopleList refer to the same list object, not to a copy.
        originalList = peopleList;
        collectSelectedCodes(originalList);
    }

    /**
     * 获取新添加的人员
     */
    private List<DownloadPeopleBean> getNewlyAdded() {
        List<DownloadPeopleBean> newList = new ArrayList<>();
        for (DownloadPeopleBean p : newAddList) {
            // Despite its name, true here means the new person is still checked and is kept.
            // Example: C and D were added and only D is checked, so only D is returned.
            boolean delete = false;
            for (DownloadPeopleBean p1 : adapter.getCheckedPeople()) {
                if (p.getOcXzyhbm().equals(p1.getOcXzyhbm())) {
                    delete = true;
                }
            }
            if (delete) {
                newList.add(p);
            }
        }
        return newList;
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_download_personnel_list);
        unbinder = ButterKnife.bind(this);
        showTitleHeadFragment(getString(R.string.image_processing_download_personnel_list), this);
    }

    @Override
    public HeadSetting getHeadSetting() {
        HeadSetting headSetting = new HeadSetting();
        headSetting.setLeftImageRes(R.drawable.ic_black_back);
        headSetting.setStrRight("确定");
        headSetting.setRightEnabled(false);
        return headSetting;
    }

    @Override
    public void doLeftImageClick() {
        finish();
    }

    @Override
    public void doRightImageClick() {
        submitResult();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picker results are ignored. Request codes other than 1 and 2 fall through the
        // switch with no effect.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //多选人员选择器
                case 1:
                    handleMultiSelectResult(data);
                    break;
                //人员选择器
                case 2:
                    handleMemberResult(data);
                    break;
            }
        }
    }

    /**
     * 处理来自人员选择的结果
     */
    private void handleMemberResult(Intent data) {
        // The member picker's "data" extra is decoded as PdcyxxRes items, each converted through
        // DownloadPeopleBean.parse.
        List<PdcyxxRes> resonse = JsonUtils.fromJsonList(data.getStringExtra("data"), PdcyxxRes.class);
        List<DownloadPeopleBean> downloadPeopleBeans = new ArrayList<>();
        for (PdcyxxRes p : resonse) {
            downloadPeopleBeans.add(DownloadPeopleBean.parse(p));
        }
        loadData(downloadPeopleBeans);

    }

    /**
     * 处理来自多选人员选择的结果
     */
    private void handleMultiSelectResult(Intent data) {
        // The multi-select picker sends SimpleRmqxx items, which are converted the same way before
        // reaching loadData.
        List<SimpleRmqxx> simpleRmqxxes = JsonUtils.fromJsonList(data.getStringExtra("data"), SimpleRmqxx.class);
        List<DownloadPeopleBean> downloadPeopleBeans = new ArrayList<>();
        for (SimpleRmqxx p : simpleRmqxxes) {
            downloadPeopleBeans.add(DownloadPeopleBean.parse(p));
        }
        loadData(downloadPeopleBeans);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings; rvDownload and ivAdd are null afterwards.
        unbinder.unbind();
    }

    /**
     * 添加
     */
    private void onAddClick(View v) {
        showPickerDialog();
    }

    /**
     * 统计过滤的人员编号码,作为下一次添加过滤用
     */
    private void collectSelectedCodes(List<DownloadPeopleBean> people) {
        // Only appends. Codes already in selectedCodes are neither removed nor checked for
        // repeats.
        for (DownloadPeopleBean p : people) {
            selectedCodes.add(p.getOcXzyhbm());
        }
    }

    /**
     * 加载数据
     */
    private void loadData(List<DownloadPeopleBean> newList) {
        // Every added person goes into newAddList, even if later unchecked. getNewlyAdded filters
        // by checked state at submit time.
        newAddList.addAll(newList);
        adapter.addPeople(newList);
        layoutManager.scrollToPosition(peopleList.size() - 1);
        // Refreshes the picker filter from peopleList so that the next picker call excludes these
        // codes.
        collectSelectedCodes(peopleList);
        //添加人员后重新刷新确定按钮
        refreshConfirmState();
    }

    /**
     * 选择添加方式的弹窗
     */
    private void showPickerDialog() {
        SimpleDialog pickerDialog = new SimpleDialog(ChannelDownloadPersonnelListActivity.this, R.layout.dialog_choose_download_type);
        TextView typeOne = (TextView) pickerDialog.getWindow2().findViewById(R.id.tv_type_one);
        TextView typeTwo = (TextView) pickerDialog.getWindow2().findViewById(R.id.tv_type_two);
        TextView typeThree = (TextView) pickerDialog.getWindow2().findViewById(R.id.tv_type_three);
        typeOne.setOnClickListener(v -> {
            //多选人员
            openMultiSelect();
            pickerDialog.dismiss();
        });

        typeTwo.setOnClickListener(v -> {
            //人员选择
            openMemberChoice();
            pickerDialog.dismiss();
        });
        // The third option only closes the dialog without opening a picker.
        typeThree.setOnClickListener(v -> pickerDialog.dismiss());

    }

    /**
     * 打开多选人员
     */
    private void openMultiSelect() {
        // Request code 1 sends the result to handleMultiSelectResult. selectedCodes is passed so
        // that people already listed can be filtered out.
        startActivityForResult(ZyxzMultiActivity.newIntent(ChannelDownloadPersonnelListActivity.this,
                999, true, getString(R.string.choice_download_personnel), "", selectedCodes), 1);
    }

    /**
     * 打开员工选择界面
     */
    private void openMemberChoice() {
        // Request code 2 sends the result to handleMemberResult, with the same selectedCodes
        // filter.
        startActivityForResult(ChannelChoiceMemberActivity.createFilterIntent(ChannelDownloadPersonnelListActivity.this, selectedCodes), 2);
    }
}
