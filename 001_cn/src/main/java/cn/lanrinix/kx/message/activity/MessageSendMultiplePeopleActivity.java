/*
 * Lets the user choose who receives a batch message, either by attribute filters (level, type, age
 * range and gender grids) or by an explicit user list picked in SendMultipleChoiceActivity, then
 * submits the plan and opens the chat. The two checkboxes work as a mode switch through
 * setFilterMode, and each selection change calls updateSendButton, which enables the title bar's
 * "继续" action only when the current mode has enough input. applyStatusBarIfEnabled reads the
 * intent extras, fills the grids and loads the stored filter history, using views bound in
 * onInitLayout. In filter mode, submitting saves the filter to AppStorage, and a successful
 * response becomes the chat bean handed to MessageChatActivity before this screen finishes.
 */
package cn.lanrinix.kx.message.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.api4.ApiService;
import app.helper.AppStorage;
import app.http.HttpErrorSubscriber;
import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.DataBean;
import cn.lanrinix.common.model.DmModel;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.DictManager;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.common.widget.GridChoiceView;
import cn.lanrinix.common.widget.alpha.AlphaTextView;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.message.bean.MessageChatListBean;
import cn.lanrinix.kx.message.bean.PostMessageFilterBean;
import cn.lanrinix.kx.message.bean.SendFilterBean;
import adapter.HistoryAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * DESC: 指定用户发送消息的方式
 */
public class MessageSendMultiplePeopleActivity extends BaseFragmentActivity implements ITitleHead {
    /**
     * Filter-mode checkbox; its checked state decides what updateSendButton validates and what
     * submitFilter sends.
     */
    @BindView(R.id.cb_filter)
    CheckBox cbFilter;
    @BindView(R.id.grid_user_level)
    GridChoiceView gridUserLevel;
    @BindView(R.id.grid_user_type)
    GridChoiceView gridUserType;
    @BindView(R.id.grid_user_age_region)
    GridChoiceView gridUserAgeRegion;
    @BindView(R.id.grid_user_gender)
    GridChoiceView gridUserGender;
    /**
     * Explicit-list mode checkbox, kept opposite to cbFilter by setFilterMode and the change
     * listeners.
     */
    @BindView(R.id.cb_choice)
    CheckBox cbChoice;
    /**
     * Set to "已指定" once a non-empty user list comes back from the picker.
     */
    @BindView(R.id.tv_choice)
    TextView tvChoice;
    /**
     * Shown in place of the history list when nothing is stored or the history was just cleared.
     */
    @BindView(R.id.tv_filter_none)
    TextView tvFilterNone;
    @BindView(R.id.ll_choice)
    LinearLayout llChoice;
    @BindView(R.id.tv_history_clear)
    AlphaTextView tvHistoryClear;
    @BindView(R.id.rv_send_history)
    RecyclerView rvSendHistory;
    /**
     * Stays null when no stored history exists, which is why clearHistorySelection checks it.
     */
    private HistoryAdapter historyAdapter;
    private ApiService requestHelper;
    /**
     * 已选择的用户列表
     */
    private List<String> selectedUsers = new ArrayList<>();
    /**
     * Read from the "ocGwbm" extra; sent as ocGwdm in the request and passed on to the picker and
     * the chat.
     */
    private String postCode;
    /**
     * Only forwarded to MessageChatActivity in openChat.
     */
    private boolean customerService;
    /**
     * Replaced by the parsed stored JSON; click positions from the adapter index into this list.
     */
    private List<SendFilterBean> historyList = new ArrayList<>();
    /**
     * The object saved on submit; clicking a history item replaces it with that item, so the next
     * submit updates and saves that same object.
     */
    private SendFilterBean filter = new SendFilterBean();
    private Unbinder unbinder;

    /**
     * The extra keys here must match the ones read in applyStatusBarIfEnabled.
     */
    public static Intent createIntent(Context context, String postCode, boolean customerService) {
        Intent intent = new Intent(context, MessageSendMultiplePeopleActivity.class);
        intent.putExtra("ocGwbm", postCode);
        intent.putExtra("isCustomerService", customerService);
        return intent;
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_message_send_multiple_people);
        unbinder = ButterKnife.bind(this);
        // This title text is read back in openChat and used as the chat's display name.
        showTitleHeadFragment("定向发送消息", this);
    }

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        requestHelper = new ApiService();
        postCode = getIntent().getStringExtra("ocGwbm");
        // A missing flag defaults to false.
        customerService = getIntent().getBooleanExtra("isCustomerService", false);
        initChoiceData();
        initSendHistory();
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        // A CheckBox toggles itself before its click listener runs, so clicking an already checked
        // box unchecks it and the click handler then checks it again; the two boxes can therefore
        // not both be left unchecked by a click.
        cbFilter.setOnCheckedChangeListener((buttonView, isChecked) -> onFilterCheckedChanged(buttonView, isChecked));
        cbChoice.setOnCheckedChangeListener((buttonView, isChecked) -> onChoiceCheckedChanged(buttonView, isChecked));
        cbFilter.setOnClickListener(this::onFilterClick);
        cbChoice.setOnClickListener(this::onChoiceClick);
        llChoice.setOnClickListener(this::openChoiceActivity);
        tvHistoryClear.setOnClickListener(this::onHistoryClearClick);
    }

    @Override
    public HeadSetting getHeadSetting() {
        HeadSetting headSetting = new HeadSetting();
        headSetting.setLeftImageRes(R.drawable.img_00ee);
        headSetting.setStrRight("继续");
        // Starts disabled; only updateSendButton turns it on.
        headSetting.setRightEnabled(false);
        return headSetting;
    }

    @Override
    public void doLeftImageClick() {
        finish();
    }

    @Override
    public void doRightImageClick() {
        submitFilter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches openChoiceActivity. An empty or missing result leaves the
        // previous selection and mode unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            String listStr = data.getStringExtra("data");
            if (!TextUtils.isEmpty(listStr)) {
                // Replaces the whole selection, then switching to list mode re-evaluates the send
                // button against the new list size.
                selectedUsers = JsonUtils.fromJsonList(listStr, String.class);
                tvChoice.setText("已指定");
                setFilterMode(false);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    private void onFilterClick(View v) {
        setFilterMode(true);
    }

    private void onChoiceClick(View v) {
        setFilterMode(false);
    }

    private void onHistoryClearClick(View v) {
        confirmClearHistory();
    }

    /**
     * 确认是否清空用户历史筛选条件
     */
    private void confirmClearHistory() {
        showCancelableConfirmDialog(getString(R.string.message_send_multiple_history_clear_tips), new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                // Storing null clears the saved history; historyList and the adapter remain in
                // memory, and only the visibility of the list changes here.
                AppStorage.saveMessageFilter(MessageSendMultiplePeopleActivity.this, null);
                rvSendHistory.setVisibility(View.GONE);
                tvFilterNone.setVisibility(View.VISIBLE);
            }

            @Override
            public void cancel() {
            }
        });
    }

    /**
     * Level and gender are fixed lists in which "-1" is the 不限 entry, while type and age lists are
     * built from DictManager entries as code/name pairs. Only the level, type and gender grids get
     * click listeners, so picking an age range does not switch modes.
     */
    private void initChoiceData() {
        DictManager dictManager = DictManager.getInstance(this);
        List<DataBean> levelList = new ArrayList<>();
        levelList.add(new DataBean("1", "新用户"));
        levelList.add(new DataBean("2", "老用户"));
        levelList.add(new DataBean("-1", "不限"));
        List<DataBean> userTypeList = new ArrayList<>();
        List<DataBean> ageRegionList = new ArrayList<>();
        List<DmModel> zybmList = dictManager.getTsTypes();
        for (DmModel model : zybmList) {
            userTypeList.add(new DataBean(model.getOcDm(), model.getVcMc()));
        }
        List<DmModel> nldList = dictManager.getAgeScopeList();
        for (DmModel model : nldList) {
            ageRegionList.add(new DataBean(model.getOcDm(), model.getVcMc()));
        }
        List<DataBean> genderList = new ArrayList<>();
        genderList.add(new DataBean("1", "男"));
        genderList.add(new DataBean("2", "女"));
        genderList.add(new DataBean("-1", "不限"));
        gridUserLevel.setData(levelList);
        gridUserType.setData(userTypeList);
        gridUserGender.setData(genderList);
        gridUserAgeRegion.setData(ageRegionList);
        gridUserLevel.setOnItemClickListener(position -> onLevelItemClick(position));
        gridUserType.setOnItemClickListener(position -> onTypeItemClick(position));
        gridUserGender.setOnItemClickListener(position -> onGenderItemClick(position));
    }

    /**
     * Passes the current selection and post code; the result returns through onActivityResult with
     * request code 1.
     */
    private void openChoiceActivity(View v) {
        Intent intent = SendMultipleChoiceActivity.newIntent(this, selectedUsers, postCode);
        startActivityForResult(intent, 1);
    }

    /**
     * Reacts only to becoming checked, so unchecking triggered by the other box's listener does
     * not loop back.
     */
    private void onFilterCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            cbChoice.setChecked(false);
            updateSendButton();
        }
    }

    private void onChoiceCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            cbFilter.setChecked(false);
            // Leaving filter mode drops the highlighted history row.
            clearHistorySelection();
            updateSendButton();
        }
    }

    /**
     * 初始化发送消息的筛选历史数据
     */
    private void initSendHistory() {
        // The stored value is a JSON list of SendFilterBean written by
        // AppStorage.saveMessageFilter.
        String msgFilter = AppStorage.getMessageFilter(this);
        if (!TextUtils.isEmpty(msgFilter)) {
            rvSendHistory.setVisibility(View.VISIBLE);
            tvFilterNone.setVisibility(View.GONE);
            historyList = JsonUtils.fromJsonList(msgFilter, SendFilterBean.class);
            rvSendHistory.setLayoutManager(new LinearLayoutManager(this));
            historyAdapter = new HistoryAdapter(this, historyList);
            rvSendHistory.setAdapter(historyAdapter);
            historyAdapter.setOnItemClickListener(position -> onHistoryItemClick(position));
        } else {
            rvSendHistory.setVisibility(View.GONE);
            tvFilterNone.setVisibility(View.VISIBLE);
        }
    }

    private void onHistoryItemClick(int position) {
        // A null field in the entry leaves that grid as it was; for example, an entry with a level
        // and gender but a null type list keeps whatever types are currently selected. Switching
        // to filter mode afterwards re-evaluates the button.
        SendFilterBean item = historyList.get(position);
        this.filter = item;
        if (item.getUserLevel() != null) {
            gridUserLevel.setChoiceData(item.getUserLevel());
        }
        if (item.getUserTypeList() != null) {
            gridUserType.setChoiceData(item.getUserTypeList());
        }
        if (item.getUserGender() != null) {
            gridUserGender.setChoiceData(item.getUserGender());
        }
        if (item.getUserAgeRegion() != null) {
            gridUserAgeRegion.setChoiceData(item.getUserAgeRegion());
        }
        setFilterMode(true);
    }

    /**
     * Filter mode needs a level, at least one type and a gender; the age range is not checked.
     * List mode needs at least one selected user. For example, level 新用户 with no type chosen keeps
     * the button disabled.
     */
    private void updateSendButton() {
        if (cbFilter.isChecked()) {  //筛选模式时
            if (gridUserLevel.getSingleChoiceBean() == null) {
                getTitleHeadFragment().setRightEnabled(false);
                return;
            }
            if (gridUserType.getMultipleChoiceList().size() == 0) {
                getTitleHeadFragment().setRightEnabled(false);
                return;
            }
            if (gridUserGender.getSingleChoiceBean() == null) {
                getTitleHeadFragment().setRightEnabled(false);
                return;
            }
            getTitleHeadFragment().setRightEnabled(true);
        } else {  //非筛选模式时
            getTitleHeadFragment().setRightEnabled(selectedUsers.size() > 0);
        }
    }

    private void submitFilter() {
        showLoadingDialog(true);
        PostMessageFilterBean postMessageFilterBean = new PostMessageFilterBean();
        postMessageFilterBean.setOcGwdm(postCode);
        // "01" is sent in filter mode and "02" in list mode.
        postMessageFilterBean.setOcTjlx(cbFilter.isChecked() ? "01" : "02");
        if (cbFilter.isChecked()) {
            // Entries coded "-1" are left out of the request. For example, gender 不限 sends no
            // ocSex, while level 老用户 sends ocYhjb "2".
            if (!gridUserGender.getSingleChoiceBean().getCode().equals("-1")) {
                postMessageFilterBean.setOcSex(gridUserGender.getSingleChoiceBean().getCode());
            }
            if (!gridUserLevel.getSingleChoiceBean().getCode().equals("-1")) {
                postMessageFilterBean.setOcYhjb(gridUserLevel.getSingleChoiceBean().getCode());
            }
            // The codes of every chosen type and age item; the age list may be empty because
            // updateSendButton does not require it.
            List<String> zybmList = new ArrayList<>();
            for (DataBean dataBean : gridUserType.getMultipleChoiceList()) {
                zybmList.add(dataBean.getCode());
            }
            postMessageFilterBean.setZybmList(zybmList);
            List<String> sznlfdList = new ArrayList<>();
            for (DataBean dataBean : gridUserAgeRegion.getMultipleChoiceList()) {
                sznlfdList.add(dataBean.getCode());
            }
            postMessageFilterBean.setSznlfdList(sznlfdList);
            // The filter bean is mutated in place, turned into a string for vcPltjmc and saved
            // before the request is sent, so it is stored whatever the request outcome.
            filter.setUserGender(gridUserGender.getSingleChoiceBean());
            filter.setUserLevel(gridUserLevel.getSingleChoiceBean());
            filter.setUserTypeList(gridUserType.getMultipleChoiceList());
            filter.setUserAgeRegion(gridUserAgeRegion.getMultipleChoiceList());
            postMessageFilterBean.setVcPltjmc(SendFilterBean.toStr(filter));
            AppStorage.saveMessageFilter(this, filter);
        } else {
            // List mode sends only the selected user codes and saves nothing to the history.
            postMessageFilterBean.setYhbmList(selectedUsers);
        }
        // Both callbacks close the loading dialog opened at the start of this method.
        requestHelper.addBatchPlan(new HttpErrorSubscriber() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                showLoadingDialog(false);
                ToastUtils.showToast(errorMsg);
            }

            @Override
            public void onSuccess(String response) {
                showLoadingDialog(false);
                MessageChatListBean chatBean = JsonUtils.fromJson(response, MessageChatListBean.class);
                openChat(chatBean);
            }
        }, postMessageFilterBean, this);

    }

    /**
     * cbChoice is updated first, then cbFilter; the change listener of whichever box becomes
     * checked also unchecks the other box and updates the button, and the final call re-evaluates
     * it in the settled state.
     */
    private void setFilterMode(boolean isFilter) {
        cbChoice.setChecked(!isFilter);
        cbFilter.setChecked(isFilter);
        updateSendButton();
    }

    /**
     * Sets the adapter's selected index to -1; skipped when no history was loaded.
     */
    private void clearHistorySelection() {
        if (historyAdapter != null) {
            historyAdapter.setSelectedIndex(-1);
        }
    }

    /**
     * Picking any level, type or gender switches to filter mode and drops the history highlight,
     * though filter still refers to the last clicked history entry.
     */
    private void onLevelItemClick(int position) {
        setFilterMode(true);
        clearHistorySelection();
    }

    private void onTypeItemClick(int position) {
        setFilterMode(true);
        clearHistorySelection();
    }

    private void onGenderItemClick(int position) {
        setFilterMode(true);
        clearHistorySelection();
    }

    private void openChat(MessageChatListBean chatBean) {
        // The chat name becomes this screen's title text, and finishing removes this screen from
        // the back stack.
        chatBean.setVcYhxm(getTitleHeadFragment().getTitleText().getText().toString());
        chatBean.setOcGwdm(postCode);
        startActivity(MessageChatActivity.newIntent(this, chatBean, true, customerService));
        finish();
    }
}
