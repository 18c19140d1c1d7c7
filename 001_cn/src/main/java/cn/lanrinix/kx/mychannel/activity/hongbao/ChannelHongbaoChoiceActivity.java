/*
 * Picks who a channel red packet goes to: either one listed member or the whole channel. Members
 * are fetched for the channel code passed in the intent, skipping the current user and keeping
 * only entries whose getOcXnyhbz value is "0". The right title button stays disabled until a
 * member row or the channel row is chosen. In result mode the choice goes back as JSON in the
 * "data" extra; in send mode it opens ChannelHongbaoInputActivity with request code 1 and finishes
 * itself when that screen returns RESULT_OK.
 */
package cn.lanrinix.kx.mychannel.activity.hongbao;

import app.adapter.MemberSelectAdapter;
import app.api.ByjApi;
import app.http.HttpErrorSubscriber;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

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
import cn.lanrinix.common.utils.UserInfoHelper;
import cn.lanrinix.common.widget.DividerItemDecoration;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.bean.PdcylbRes;
import cn.lanrinix.kx.mychannel.bean.PdcyxxRes;
import cn.lanrinix.kx.sale.bean.SaleProvideChoiceResultBean;
import cn.lanrinix.kx.user.bean.UserReq;

import java.util.ArrayList;
import java.util.List;

public class ChannelHongbaoChoiceActivity extends BaseFragmentActivity implements ITitleHead {
    private Unbinder unbinder;
    @BindView(R.id.cb_channel)
    CheckBox cbChannel;
    @BindView(R.id.ll_channel)
    LinearLayout llChannel;
    @BindView(R.id.rv_member)
    RecyclerView rvMember;
    private MemberSelectAdapter memberAdapter;

    private List<PdcyxxRes> members = new ArrayList<>();
    /**
     * Read only while selectedCode is non-empty, that is after a member row was tapped.
     */
    private int selectedPosition;
    private String selectedCode;
    private String channelCode;
    private String groupCode;
    private boolean isResult = false;
    private UserReq currentUser;

    /**
     * Stores the tapped index and code, redraws the list with that code selected, clears the
     * channel check box and enables the continue button.
     */
    private void onMemberSelected(View view, int position) {
        selectedPosition = position;
        selectedCode = members.get(position).getOcYhbm();
        memberAdapter.setDataWithSelection(members, selectedCode);
        cbChannel.setChecked(false);
        getTitleHeadFragment().setRightEnabled(true);
    }

    /**
     * A null selectedCode stands for the whole channel; the adapter is redrawn with no member
     * selected.
     */
    private void onAllSelected(View view) {
        selectedCode = null;
        cbChannel.setChecked(true);
        memberAdapter.setDataWithSelection(members, selectedCode);
        getTitleHeadFragment().setRightEnabled(true);
    }

    /**
     * Send mode: isResult false, so the continue button leads on to the amount screen.
     */
    public static Intent createSendIntent(Context context, String channelCode, String groupCode) {
        Intent intent = new Intent(context, ChannelHongbaoChoiceActivity.class);
        intent.putExtra("channelCode", channelCode);
        intent.putExtra("ocFzbm", groupCode);
        intent.putExtra("isResult", false);
        return intent;
    }

    /**
     * Result mode: isResult true, so the continue button returns the choice to the caller instead.
     */
    public static Intent createResultIntent(Context context, String channelCode, String groupCode) {
        Intent intent = new Intent(context, ChannelHongbaoChoiceActivity.class);
        intent.putExtra("channelCode", channelCode);
        intent.putExtra("isResult", true);
        intent.putExtra("ocFzbm", groupCode);
        return intent;
    }

    private void loadMembers() {
        ByjApi api = new ByjApi();
        showLoadingDialog(true);
        api.getYhpdCyxx(channelCode, new HttpErrorSubscriber() {
            @Override
            public void onError(String errorCode, String message) {
                ToastUtils.showToast(message);
                showLoadingDialog(false);
            }

            @Override
            public void onSuccess(String responseJson) {
                showLoadingDialog(false);
                PdcylbRes res = JsonUtils.fromJson(responseJson, PdcylbRes.class);
                for (PdcyxxRes info : res.getActList()) {
                    // The current user is left out and only entries flagged "0" are kept; the
                    // constant is on the left so a null flag simply fails the test.
                    if (!info.getOcYhbm().equals(currentUser.getOcYhbm()) && "0".equals(info.getOcXnyhbz())) {
                        members.add(info);
                    }
                }
                memberAdapter.setData(members);
            }
        }, this);
    }

    private void goToInput() {
        // An empty code sends the member count for a whole-channel packet; otherwise the chosen
        // member itself is passed. Both use request code 1, which onActivityResult checks.
        if (TextUtils.isEmpty(selectedCode)) {
            startActivityForResult(ChannelHongbaoInputActivity.createNormalIntent(this, members.size(), groupCode), 1);
        } else {
            startActivityForResult(ChannelHongbaoInputActivity.createMemberIntent(this, members.get(selectedPosition), groupCode), 1);
        }
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_channel_hongbao_choice_member);
        unbinder = ButterKnife.bind(this);
        showTitleHeadFragment("发送对象", this);
    }

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        // Extras and the current user are read before loadMembers runs, since its request and
        // filter use channelCode and currentUser.
        channelCode = getIntent().getStringExtra("channelCode");
        groupCode = getIntent().getStringExtra("ocFzbm");
        isResult = getIntent().getBooleanExtra("isResult", false);
        currentUser = new UserInfoHelper(this).getCurrentUser();
        memberAdapter = new MemberSelectAdapter(this, members);

        rvMember.setLayoutManager(new LinearLayoutManager(this));
        rvMember.setAdapter(memberAdapter);
        rvMember.addItemDecoration(new DividerItemDecoration(this));

        memberAdapter.setOnItemClickListener((view, position) -> onMemberSelected(view, position));

        loadMembers();
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        llChannel.setOnClickListener(view -> onAllSelected(view));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The input screen sets RESULT_OK after a successful send, and that closes this screen
        // too.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void doLeftImageClick() {
        finish();
    }

    @Override
    public void doRightImageClick() {
        if (isResult) {
            Intent intent = new Intent();
            SaleProvideChoiceResultBean resultBean = new SaleProvideChoiceResultBean();
            resultBean.setOcFzbm(groupCode);
            // Type "1" carries the chosen member; type "2" means the whole channel and carries
            // only the group code.
            if (!TextUtils.isEmpty(selectedCode)) {
                resultBean.setType("1");
                resultBean.setUserInfo(members.get(selectedPosition));
            } else {
                resultBean.setType("2");
            }
            intent.putExtra("data", JsonUtils.toJson(resultBean));
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            goToInput();
        }
    }

    @Override
    public HeadSetting getHeadSetting() {
        HeadSetting headSetting = new HeadSetting();
        headSetting.setLeftImageRes(R.drawable.img_00ee);
        headSetting.setStrRight("继续");
        // Starts disabled; onMemberSelected and onAllSelected enable it.
        headSetting.setRightEnabled(false);
        return headSetting;
    }
}
