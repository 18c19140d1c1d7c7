/*
 * Lets the user pick members of the current channel and returns them to the caller. Startup sends
 * a member query for the current product's channel code through YhpdApi with this screen's
 * handler, and the reply is read in handleHandlerMessage. The reply's list is filtered against
 * codes passed in the filter extra plus the current user's own code, and only the rest are shown.
 * Each check change rereads the adapter's selection, which enables the Continue button and shows
 * the count in the title; the button returns the selected members as JSON.
 */
package cn.lanrinix.kx.mychannel.activity;

import app.api.YhpdApi;
import app.helper.AppStorage;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.utils.UserInfoHelper;
import cn.lanrinix.common.widget.DividerItemDecoration;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.adapter.ChannelChoiceMemberAdapter;
import cn.lanrinix.kx.mychannel.bean.PdcylbRes;
import cn.lanrinix.kx.mychannel.bean.PdcyxxRes;
import cn.lanrinix.kx.mychannel.bean.YhpdxxCurrRes;
import cn.lanrinix.kx.user.bean.UserReq;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择频道成员
 */

public class ChannelChoiceMemberActivity extends BaseFragmentActivity implements ITitleHead {


    @BindView(R.id.rv_member)
    RecyclerView rvMember;
    private ChannelChoiceMemberAdapter adapter;
    private Unbinder unbinder;
    private Handler handler = new WeakHandler(this);
    private List<PdcyxxRes> members = new ArrayList<>();
    private List<PdcyxxRes> selectedMembers = new ArrayList<>();
    /**
     * Codes to hide; null when the launch intent carried no filter, until addMembers creates it.
     */
    private List<String> filterCodes;
    private UserReq currentUser;

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        adapter = new ChannelChoiceMemberAdapter(this, members);
        rvMember.setLayoutManager(new LinearLayoutManager(this));
        rvMember.addItemDecoration(new DividerItemDecoration(this));
        rvMember.setAdapter(adapter);
        adapter.setCheckedListener(this::onCheckChanged);
        queryMembers();
    }

    private void queryMembers() {
        YhpdApi api = new YhpdApi(this, handler);
        YhpdxxCurrRes currentProduct = AppStorage.getCurrentProduct(this);
        api.queryYhpdCyxx(currentProduct.getOcYhpdbm());
        showLoadingDialog(true);
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_add_channel_member);
        unbinder = ButterKnife.bind(this);
        showTitleHeadFragment(getString(R.string.channel_tools_member), this);
        // The filter extra may be missing or empty, in which case filterCodes stays null.
        String json = getIntent().getStringExtra("filter");
        if (!TextUtils.isEmpty(json)) {
            filterCodes = JsonUtils.parseList(json, String.class);
        }//fiter可能为空，
        // Read here because addMembers needs the current user's code to hide that user from the
        // list.
        currentUser = new UserInfoHelper(this).getUserInfo();
    }

    /**
     * Serialises the codes to JSON under the filter key that onInitLayout reads.
     */
    public static Intent createFilterIntent(Context context, List<String> filterCodes) {
        Intent intent = new Intent(context, ChannelChoiceMemberActivity.class);
        intent.putExtra("filter", JsonUtils.toJson(filterCodes));
        return intent;
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();

    }

    @Override
    public void doLeftImageClick() {
        finish();
    }

    @Override
    public void doRightImageClick() {
        // The result carries the member objects as JSON under data, taken from the last selection
        // read by updateTitleCount.
        Intent intent = new Intent();
        intent.putExtra("data", JsonUtils.toJson(selectedMembers));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public HeadSetting getHeadSetting() {
        HeadSetting headSetting = new HeadSetting();
        headSetting.setLeftImageRes(R.drawable.img_00ee);
        headSetting.setStrRight("继续");
        // Starts disabled; updateTitleCount enables it once something is selected.
        headSetting.setRightEnabled(false);
        return headSetting;
    }

    @Override
    public void handleHandlerMessage(Message msg) {
        // Only message 17 is handled; flag 0 means success, any other flag shows the server
        // message.
        if (msg.what == 17) {
            showLoadingDialog(false);
            HttpModel baseModel = (HttpModel) msg.obj;
            String result = baseModel.getResult();
            if ("0".equals(baseModel.getFlag())) {
                PdcylbRes pdcylbRes = JsonUtils.parseObject(result, PdcylbRes.class);
                addMembers(pdcylbRes.getActList());
            } else {
                ToastUtils.showToast(baseModel.getMsg());
            }
        }
    }

    private void addMembers(List<PdcyxxRes> list) {
        // Each member whose code matches any filter code is skipped: with filter [A], user U and
        // reply [A, B, U], only B is added.
        if (filterCodes == null) {
            filterCodes = new ArrayList<>();
        }
        filterCodes.add(currentUser.getOcYhbm());
        for (PdcyxxRes member : list) {
            boolean isAdded = false;
            for (String filterCode : filterCodes) {
                if (member.getOcYhbm().equals(filterCode)) {
                    isAdded = true;
                }
            }
            if (!isAdded) {
                members.add(member);
            }
        }

        adapter.setMembers(members);
    }

    private void updateTitleCount() {
        // Shows the Continue title alone when nothing is selected, or followed by the count, so
        // three selected members add (3).
        selectedMembers = adapter.getSelectedMembers();
        if (selectedMembers.size() <= 0) {
            getTitleHeadFragment().setRightEnabled(false);
            getTitleHeadFragment().setTitleText(getString(R.string.com_go_on));
        } else {
            getTitleHeadFragment().setRightEnabled(true);
            getTitleHeadFragment().setTitleText(getString(R.string.com_go_on) + "(" + selectedMembers.size() + ")");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * The checked flag is not needed, because the selection is always reread from the adapter.
     */
    private void onCheckChanged(boolean isChecked) {
        updateTitleCount();
    }
}
