/*
 * Lets the user pick one type from a list loaded from the server, then moves on to the send screen
 * for a chat. onInitLayout parses the chat entry, which arrives as JSON in the intent.
 * applyStatusBarIfEnabled sets up a list without refresh or paging and loads the types. The
 * title's right action starts disabled and is enabled by a selection. It opens
 * MessageSendQuanActivity with the chat and the adapter's selected value; when that screen returns
 * RESULT_OK, this one finishes too.
 */
package cn.lanrinix.kx.message.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.message.bean.MessageChatListBean;
import cn.lanrinix.kx.message.bean.TextValueBean;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.api4.ApiService;
import app.http.HttpErrorSubscriber;

import java.util.ArrayList;
import java.util.List;

import chat.TextValueSelectAdapter;
import decoration.SpaceItemDecoration2;

public class ChoiceHongbaoTypeActivity extends BaseFragmentActivity implements ITitleHead {


    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private Unbinder unbinder;
    private HeadSetting headSetting = new HeadSetting();
    private ApiService repository;
    private MessageChatListBean chatBean;
    /**
     * Replaced by the parsed list on success, so the adapter is given the new list through
     * setData.
     */
    private List<TextValueBean> typeList = new ArrayList<>();
    private TextValueSelectAdapter adapter;

    /**
     * The chat entry is serialized to JSON under "chatBean", and onInitLayout parses it back.
     */
    public static Intent newIntent(Context context, MessageChatListBean chatBean) {
        Intent intent = new Intent(context, ChoiceHongbaoTypeActivity.class);
        intent.putExtra("chatBean", JsonUtils.toJson(chatBean));
        return intent;
    }

    @Override
    public HeadSetting getHeadSetting() {
        headSetting.setLeftImageRes(R.drawable.ic_back_black);
        headSetting.setStrRight("下一步");
        // The right action starts disabled, so "下一步" cannot be used until onTypeClick enables it.
        headSetting.setRightEnabled(false);
        return headSetting;
    }

    @Override
    public void doLeftImageClick() {
        finish();
    }

    @Override
    public void doRightImageClick() {
        openSendQuan();
    }

    private void loadTypes() {
        showLoadingDialog(true);
        repository.listExchangeTypes(new HttpErrorSubscriber() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                showLoadingDialog(false);
                ToastUtils.showToast(errorMessage);
            }

            @Override
            public void onSuccess(String result) {
                showLoadingDialog(false);
                // The field is replaced rather than filled in place, which is why the adapter is
                // given the new list right away.
                typeList = JsonUtils.parseList(result, TextValueBean.class);
                adapter.setData(typeList);
            }
        }, this);
    }

    private void openSendQuan() {
        // Request code 1 is matched in onActivityResult; the type sent is whatever the adapter
        // reports as selected.
        startActivityForResult(MessageSendQuanActivity.createIntent(this, chatBean, adapter.getSelectedValue()), 1);
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_recyclerview);
        unbinder = ButterKnife.bind(this);
        // chatBean is parsed here because the secondary title set next shows its getVcYhxm value.
        // headSetting must be filled before showTitleHeadFragment receives this activity as
        // ITitleHead.
        chatBean = JsonUtils.parseObject(getIntent().getStringExtra("chatBean"), MessageChatListBean.class);

        headSetting.setSecTitle("→" + chatBean.getVcYhxm());
        showTitleHeadFragment("选择券类型", this);
        repository = new ApiService();
    }

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        // Both pull gestures are off because the types come from a single request with no paging.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new SpaceItemDecoration2());
        adapter = new TextValueSelectAdapter(this, typeList);
        recyclerview.setAdapter(adapter);
        adapter.setSelectListener(this::onTypeClick);
        loadTypes();
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // When the send screen reports RESULT_OK, this picker closes as well.
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }


    private void onTypeClick(int position) {
        // Any selection enables the next step. The position is not used here, since openSendQuan
        // asks the adapter for the selected value.
        getTitleHeadFragment().setRightEnabled(true);
    }

}
