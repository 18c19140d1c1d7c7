/*
 * Shows and manages the members of the current channel: the member grid, the count of pending
 * applicants, the channel's featured members (主角) or lecturers (讲师), and the entry for
 * download-audit requests. onInitLayout binds the views, loads the stored channel from AppStorage,
 * parses the leadBean extra and registers the "pdcygx" receiver. applyStatusBarIfEnabled then
 * reads channelInfo and gvMember, so it relies on onInitLayout having run first; it creates the
 * adapter and the YhpdApi presenter and starts the member and audit queries. Replies come back as
 * handler messages into handleHandlerMessage, which fills memberListRes and redraws through
 * refreshMemberList, updateMemberViews and updateZjView. Clicks open sub-screens with numbered
 * request codes, and onActivityResult queries the members again when they return.
 */
package cn.lanrinix.kx.mychannel.activity;

import app.adapter.MemberGridAdapter;
import app.api.QxszHelper;
import app.api.YhpdApi;
import app.event.KeyValuePair;
import app.helper.AppStorage;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.application.CustomApplication;
import cn.lanrinix.common.eventbusmodel.ChannelChangeAdminEvent;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.utils.UserInfoHelper;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.activity.member.ChannelSetLeadActivity;
import cn.lanrinix.kx.mychannel.bean.ApplyDownloadAuditBean;
import cn.lanrinix.kx.mychannel.bean.ChannelPushChangeMember;
import cn.lanrinix.kx.mychannel.bean.PdcylbRes;
import cn.lanrinix.kx.mychannel.bean.PdcyxxRes;
import cn.lanrinix.kx.mychannel.bean.PdxxCysz;
import cn.lanrinix.kx.mychannel.bean.YhpdxxCurrRes;
import cn.lanrinix.kx.qmk.model.LeadBean;
import cn.lanrinix.kx.qmk.view.CircleImageView;
import cn.lanrinix.common.widget.NoScroolGridView;
import cn.lanrinix.kx.user.bean.SimpleRmqxx;
import cn.lanrinix.kx.user.bean.UserReq;
import cn.lanrinix.kx.zljx.model.ChannelInviteMemberPostBean;
import cn.lanrinix.kx.zljx.model.UserBaseInfoBean;
import cn.lanrinix.kx.zljx.model.UserUnregisterBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * 频道成员管理界面
 */
public class ChannelMemberActivity extends BaseFragmentActivity implements ITitleHead ,View.OnClickListener {
    @BindView(R.id.tv_auditDownload)
    TextView tvAuditDownload;
    MemberGridAdapter memberAdapter;
    @BindView(R.id.rlAuditDownload)
    RelativeLayout rlAuditDownload;
    @BindView(R.id.ivMemberQcygx)
    CircleImageView ivMemberQcygx;
    @BindView(R.id.ivMemberDshgx)
    CircleImageView ivMemberDshgx;
    @BindView(R.id.ivMemberDshqd)
    ImageView ivMemberDshqd;
    @BindView(R.id.ll_member_pdzj)
    LinearLayout llMemberPdzj;
    @BindView(R.id.ll_member_zrglq)
    LinearLayout llMemberZrglq;
    @BindView(R.id.ll_member_shqd)
    LinearLayout llMemberShqd;
    @BindView(R.id.ll_member_szzj)
    LinearLayout llMemberSzzj;
    @BindView(R.id.ivMemberZrglq)
    ImageView ivMemberZrglq;
    @BindView(R.id.tvMemberZj)
    TextView tvMemberZj;
    @BindView(R.id.gvMember)
    NoScroolGridView gvMember;
    @BindView(R.id.civAuditDownload)
    CircleImageView civAuditDownload;
    @BindView(R.id.ll_member_qzxs)
    LinearLayout llMemberQzxs;
    @BindView(R.id.tv_member_shqdwz)
    TextView tvMemberShqdwz;
    @BindView(R.id.tvMemberZjxzts)
    TextView tvMemberZjxzts;
    @BindView(R.id.ll_member_qbcy)
    LinearLayout llMemberQbcy;
    @BindView(R.id.ll_member_qewm)
    RelativeLayout llMemberQewm;
    @BindView(R.id.ivAuditDownloadIcon)
    ImageView ivAuditDownloadIcon;
    @BindView(R.id.tvMemberZjTs)
    TextView tvMemberZjTs;

    /**
     * Loaded from AppStorage in onInitLayout; refreshMemberList changes the nickname and role type
     * and saves it back, so later screens read the updated values.
     */
    private YhpdxxCurrRes channelInfo;
    private UserReq currentUser;
    private Unbinder unbinder;
    private HeadSetting headSetting = new HeadSetting();
    private LeadBean leadBean;
    private YhpdApi presenter;
    List<PdcyxxRes> memberList = new ArrayList<>();
    /**
     * True when the current user is the first entry of the member list; set in updateMemberViews
     * and read by onClick and showNoZj.
     */
    private boolean isQz = false;
    /**
     * Starts as an empty object; onClick returns early until a reply has supplied an active list.
     */
    private PdcylbRes memberListRes = new PdcylbRes();
    private QxszHelper roleHelper;

    @BindView(R.id.tvMemberCysl)
    TextView tvMemberCysl;
    /**
     * Largest number of featured members allowed, taken from the channel's member settings in
     * updateZjView; 0 means the channel has none.
     */
    private int maxZjNum = 0;
    private List<ApplyDownloadAuditBean> auditList = new ArrayList<>();
    /**
     * Passed to both the presenter and the grid adapter; their messages are handled by the switch
     * in handleHandlerMessage.
     */
    Handler handler = new BaseFragmentActivity.WeakHandler(this);

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        // The adapter shares memberList, which handleHandlerMessage clears and refreshMemberList
        // refills, so the grid and this activity read the same list.
        memberAdapter = new MemberGridAdapter(memberList, this, leadBean);
        gvMember.setAdapter(memberAdapter);
        presenter = new YhpdApi(this, handler, "tag");
        // Member query for this channel; the reply arrives as message 17, which also closes the
        // loading dialog shown next.
        presenter.queryYhpdCyxx(channelInfo.getOcYhpdbm());
        showLoadingDialog(true);
        initAuditDownload();
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        llMemberQbcy.setOnClickListener(this);
        llMemberShqd.setOnClickListener(this);
        llMemberZrglq.setOnClickListener(this);
        llMemberSzzj.setOnClickListener(this);
        llMemberQewm.setOnClickListener(this);
        // The audit entry goes through its own handler method rather than the shared onClick
        // switch, so the guard at the top of onClick does not apply to it.
        rlAuditDownload.setOnClickListener(v -> onAuditDownloadClick(v));

    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_channel_memmber);
        unbinder = ButterKnife.bind(this);
        // Every query and check below uses this channel, so it has to be loaded before the title,
        // role helper and presenter are used.
        channelInfo = AppStorage.getCurrentProduct(this);
        headSetting.setSecTitle("-" + channelInfo.getPdmc() + "-");
        currentUser = new UserInfoHelper(this).getUserReq();
        // The role helper is built from the stored user type. initAuditDownload asks it whether
        // the XZSH permission is present.
        roleHelper=new QxszHelper(channelInfo.getOcYhlx(),this);
        initTitleFragment();
        leadBean = JsonUtils.fromJson(getIntent().getStringExtra("leadBean"), LeadBean.class);
        // Registered here and unregistered in onDestroy, which keeps the two calls paired over the
        // activity's life.
        registerReceiver(receiver, new IntentFilter("pdcygx"));
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The "data" extra holds a ChannelPushChangeMember as JSON. Pushes for other channels
            // are ignored.
            if (Objects.equals(intent.getAction(), "pdcygx")) {
                String data = intent.getStringExtra("data");
                ChannelPushChangeMember changeMember = JsonUtils.fromJson(data, ChannelPushChangeMember.class);
                if (changeMember.getOcYhpdbm().equals(channelInfo.getOcYhpdbm())) {
                    // A badge is shown only if the current user is among the changed users: state
                    // "5" shows the pending-review badge and "1" shows the all-members badge.
                    for (String yhxx : changeMember.getYhbmList()) {
                        if (currentUser.getOcYhbm().equals(yhxx)) {
                            if (changeMember.getOcClzt().equals("5")) {
                                ivMemberDshgx.setVisibility(View.VISIBLE);
                            } else if (changeMember.getOcClzt().equals("1")) {
                                ivMemberQcygx.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    // The list is queried again for any change in this channel, even when the
                    // current user was not one of the affected users.
                    presenter.queryYhpdCyxx(channelInfo.getOcYhpdbm());

                }
            }
        }
    };


    private void initTitleFragment() {
        showTitleHeadFragment(getString(R.string.subfunc_datum_headtitle), this);
    }

    @Override
    public HeadSetting getHeadSetting() {
        headSetting.setLeftImageRes(R.drawable.head_back);
        return headSetting;
    }

    @Override
    public void doLeftImageClick() {
        finish();
    }

    @Override
    public void doRightImageClick() {

    }


    @Override
    public void handleHandlerMessage(Message msg) {
        // Message codes: 17 is the member-list reply, 20 the invite reply, 54 the download-audit
        // list, and 1 and 0 only show the two dissolution notices.
        switch (msg.what) {
            case 17:
                showLoadingDialog(false);
                HttpModel cysz = (HttpModel) msg.obj;
                // A flag of "0" means success. Any other flag only shows the server message and
                // leaves the current lists unchanged.
                if ("0".equals(cysz.getFlag())) {
                    // Clearing before refreshMemberList appends the new entries keeps repeated
                    // replies from adding the same members twice.
                    memberList.clear();
                    memberListRes = JsonUtils.fromJson(cysz.getResult(), PdcylbRes.class);
                    tvMemberCysl.setText(String.valueOf("全部频道成员(" + memberListRes.getActList().size() + ")"));
                    tvMemberShqdwz.setText(String.valueOf("待审核清单(" + memberListRes.getDshList().size() + ")"));
                    // refreshMemberList must run first, because updateMemberViews reads
                    // memberList.get(0) to decide whether the current user is the owner.
                    refreshMemberList();
                    updateMemberViews();
                } else {
                    ToastUtils.showToast(cysz.getMsg());
                }
                break;
            case 20:
                showLoadingDialog(false);
                HttpModel invite = (HttpModel) msg.obj;
                if ("0".equals(invite.getFlag())) {
                    // The result code decides the feedback: "1" means the user joined directly and
                    // "2" means the user awaits review, and each shows a badge; "3", "4" and "5"
                    // show error dialogs. In every case the list is queried again afterwards.
                    switch (invite.getResult()) {
                        case "1":
                            ivMemberQcygx.setVisibility(View.VISIBLE);
                            ToastUtils.showToast(getString(R.string.join_rock));
                            break;
                        case "2":
                            ivMemberDshgx.setVisibility(View.VISIBLE);
                            ToastUtils.showToast(getString(R.string.join_check));
                            break;
                        case "3":
                        case "4":
                            showTipDialog(getResources().getString(R.string.invite_joinerror));
                            break;
                        case "5":
                            showTipDialog(getResources().getString(R.string.invite_superOut));
                            break;
                    }
                    presenter.queryYhpdCyxx(channelInfo.getOcYhpdbm());
                } else {
                    ToastUtils.showToast(invite.getMsg());
                }

                break;
            case 54:
                showLoadingDialog(false);
                HttpModel dshList = (HttpModel) msg.obj;
                if ("0".equals(dshList.getFlag())) {
                    auditList = JsonUtils.fromJsonList(dshList.getResult(), ApplyDownloadAuditBean.class);
                    updateAuditDownloadView();
                } else {
                    // On failure the entry still shows a count, set to 0.
                    tvAuditDownload.setText(getString(R.string.requestAuditDownload, 0));
                    ToastUtils.showToast(dshList.getMsg());
                }
                break;
            case 1:
                showTipDialog(getResources().getString(R.string.pd_dissolution1));
                break;
            case 0:
                showTipDialog(getResources().getString(R.string.pd_dissolution));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so nothing is queried again unless the child
        // screen returns RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // The "data" extra is a JSON list of picked users. Users with OcZcyhbz "1" are
                    // sent as registered users; all others go into the unregistered list, which
                    // also carries the OcRmqxxbm code.
                    String jsonData = data.getStringExtra("data");
                    List<SimpleRmqxx> invitedUser = JsonUtils.fromJsonList(jsonData, SimpleRmqxx.class);
                    List<UserBaseInfoBean> allUser = new ArrayList<>();
                    List<UserUnregisterBean> unUser = new ArrayList<>();
                    for (SimpleRmqxx user : invitedUser) {
                        if ("1".equals(user.getOcZcyhbz())) {
                            UserBaseInfoBean base = new UserBaseInfoBean();
                            base.setOcYhbm(user.getOcRmyhbm());
                            base.setVcNc(user.getVcXm());
                            allUser.add(base);
                        } else {
                            UserUnregisterBean unRegist = new UserUnregisterBean();
                            unRegist.setOcRmqxxbm(user.getOcRmqxxbm());
                            unRegist.setOcRmyhbm(user.getOcRmyhbm());
                            unRegist.setVcNc(user.getVcXm());
                            unUser.add(unRegist);
                        }
                    }
                    ChannelInviteMemberPostBean channelInviteMemberPostBean = new ChannelInviteMemberPostBean();
                    channelInviteMemberPostBean.setOcYhpdbm(channelInfo.getOcYhpdbm());
                    channelInviteMemberPostBean.setYhxxList(allUser);
                    channelInviteMemberPostBean.setWzcyhList(unUser);
                    channelInviteMemberPostBean.setType(channelInfo.getType());
                    // The invite reply arrives as message 20, which queries the member list again.
                    // The EventBus notice is posted at once, before that reply arrives.
                    presenter.submitYqyhJrpd(channelInviteMemberPostBean);
                    showLoadingDialog(true);
                    EventBus.getDefault().post(new KeyValuePair("change_pdcyxx"));
                    break;
                case 2:
                    presenter.queryYhpdCyxx(channelInfo.getOcYhpdbm());
                    EventBus.getDefault().post(new KeyValuePair("change_pdcyxx"));
                    break;
                case 3://设置频道领导人回调
                    presenter.queryYhpdCyxx(channelInfo.getOcYhpdbm());
                    // After the leader is set, a channel whose OcZjlx or lecturer type is "02"
                    // gets its featured-member row disabled and hidden.
                    if (channelInfo.getOcZjlx().equals("02") || "02".equals(channelInfo.getOcLecturerType())) {
                        llMemberSzzj.setClickable(false);
                        llMemberPdzj.setVisibility(View.INVISIBLE);
                    }
                    EventBus.getDefault().post(new KeyValuePair("change_pdcyxx"));
                    break;
                case 4://管理列表回调
                    presenter.queryYhpdCyxx(channelInfo.getOcYhpdbm());
                    EventBus.getDefault().post(new KeyValuePair("update_mychannel"));
                    // Returning from the admin-transfer list notifies both my-channel listeners
                    // and admin-change listeners, because the owner may have changed.
                    EventBus.getDefault().post(new ChannelChangeAdminEvent());
                    break;
                case 5://审核回调
                    initAuditDownload();
                    break;
            }
        }
    }

    /**
     * Runs at startup and again when the audit screen returns with request code 5, so the pending
     * count is refreshed after each review.
     */
    private void initAuditDownload() {
        // The audit-download entry is shown and queried only for roles that have the XZSH
        // permission; otherwise it stays hidden.
        if (roleHelper.hasQx(QxszHelper.XZSH)) {
            rlAuditDownload.setVisibility(View.VISIBLE);
            presenter.queryKxytTxzRzxx(channelInfo.getOcYhpdbm());
        }
    }

    @Override
    public void onClick(View v) {
        // Guards every case below against the time before the first successful member reply.
        if (memberListRes == null || memberListRes.getActList() == null) return;
        switch (v.getId()) {
            case R.id.ll_member_qewm:
                // The QR screen is told whether QR joining is allowed, based on the leadBean flag
                // equal to "1".
                startActivityForResult(ChannelEwmActivity.buildEwmIntent(this, "1".equals(leadBean.getOcEwmjr())), 2);
                break;
            case R.id.ll_member_qbcy:
                // Member lists are handed to MemberListActivity as JSON in the static
                // CustomApplication.baseUrl field, not as intent extras, so each case overwrites
                // it just before starting the screen.
                CustomApplication.baseUrl = JsonUtils.toJson(memberListRes.getActList());
                Intent qbcy = new Intent(this, MemberListActivity.class);
                qbcy.putExtra("from", 0);
                qbcy.putExtra("isQz", isQz);
                startActivity(qbcy);
                ivMemberQcygx.setVisibility(View.GONE);
                break;
            case R.id.ll_member_zrglq:
                Intent qzzrgf = new Intent(this, MemberListActivity.class);
                List<PdcyxxRes> members = new ArrayList<>();
                // Only members whose OcXnyhbz is "0" are offered as transfer targets; members
                // flagged "1" are left out.
                for (int i = 0; i < memberListRes.getActList().size(); i++) {
                    if ("0".equals(memberListRes.getActList().get(i).getOcXnyhbz())) {
                        members.add(memberListRes.getActList().get(i));
                    }
                }
                CustomApplication.baseUrl = JsonUtils.toJson(members);
                qzzrgf.putExtra("from", 1);
                startActivityForResult(qzzrgf, 4);
                break;
            case R.id.ll_member_szzj:
                // The owner may pick more featured members while slots remain. For example, with
                // maxZjNum 3 and one current entry, 2 remains, so the picker opens with 2.
                // Otherwise the current list opens instead.
                if (isQz && maxZjNum - memberListRes.getZjxxList().size() > 0) {
                    startActivityForResult(ChannelSetLeadActivity.createIntent(this, memberListRes.getActList(), maxZjNum - memberListRes.getZjxxList().size()), 3);
                } else {
                    Intent setZjGl = new Intent(this, MemberListActivity.class);
                    CustomApplication.baseUrl = JsonUtils.toJson(memberListRes.getZjxxList());
                    // The label set by updateZjView decides the list mode: 9 when it mentions 讲师
                    // (lecturer) and 4 otherwise.
                    if (tvMemberZjTs.getText().toString().contains("讲师")) {
                        setZjGl.putExtra("from", 9);
                    } else {
                        setZjGl.putExtra("from", 4);
                    }
                    setZjGl.putExtra("maxNum", maxZjNum - memberListRes.getZjxxList().size());
                    startActivityForResult(setZjGl, 3);
                }
                break;
            case R.id.ll_member_shqd:
                CustomApplication.baseUrl = JsonUtils.toJson(memberListRes.getDshList());
                Intent shcy = new Intent(this, MemberShqdActivity.class);
                // The owner opens the review list in mode 0. Other members open it in mode 1, and
                // the pending badge is cleared for them.
                if (isQz) {
                    shcy.putExtra("type", 0);
                } else {
                    shcy.putExtra("type", 1);
                    ivMemberDshgx.setVisibility(View.GONE);
                }
                startActivityForResult(shcy, 2);
                break;
        }
    }

    //更新成员脚标
    private void updateMemberViews() {
        // With no applicants the review row gets the disabled arrow and stops taking clicks.
        // Otherwise the badge is shown only when the current user is the owner.
        if (memberListRes.getDshList().size() == 0) {
            ivMemberDshqd.setImageResource(R.drawable.ic_nedarrow);
            llMemberShqd.setClickable(false);
            ivMemberDshgx.setVisibility(View.GONE);
        } else {
            if (memberList.get(0).getOcYhbm().equals(currentUser.getOcYhbm())) {
                ivMemberDshgx.setVisibility(View.VISIBLE);
            }
            ivMemberDshqd.setImageResource(R.drawable.ic_arrow);
            llMemberShqd.setClickable(true);
        }
        // The first member of the list is treated as the owner. The owner is shown the owner-only
        // views, except that a channel of type "04" keeps the llMemberQzxs row hidden.
        if (memberList.get(0).getOcYhbm().equals(currentUser.getOcYhbm())) {
            isQz = true;
            if (!channelInfo.getOcPdlx().equals("04")) {
                llMemberQzxs.setVisibility(View.VISIBLE);
            }
            tvMemberZjxzts.setVisibility(View.VISIBLE);
            tvMemberZj.setTextColor(getResources().getColor(R.color.color1C8ED5));
        } else {
            isQz = false;
            llMemberQzxs.setVisibility(View.GONE);
            tvMemberZjxzts.setVisibility(View.GONE);
            tvMemberZj.setTextColor(getResources().getColor(R.color.color1E2327));
        }
        // With a single active member there is nobody to transfer administration to, so the row is
        // disabled.
        if (memberListRes.getActList().size() == 1) {
            llMemberZrglq.setEnabled(false);
            ivMemberZrglq.setImageResource(R.drawable.ic_nedarrow);
        } else {
            llMemberZrglq.setEnabled(true);
            ivMemberZrglq.setImageResource(R.drawable.ic_arrow);
        }
        // This call must follow the isQz assignment above, because showNoZj reads isQz to decide
        // whether the owner may set featured members.
        updateZjView();
        // Marks each active member whose user code appears in the featured list, so the grid can
        // tell them apart. Every featured entry is marked as well.
        if (maxZjNum > 0) {
            for (int i = 0; i < memberListRes.getActList().size(); i++) {
                for (int j = 0; j < memberListRes.getZjxxList().size(); j++) {
                    if (memberListRes.getActList().get(i).getOcYhbm().equals(memberListRes.getZjxxList().get(j).getOcYhbm())) {
                        memberListRes.getActList().get(i).setZj(true);
                    }
                    memberListRes.getZjxxList().get(j).setZj(true);
                }
            }
        }
    }

    //根据待审核的下载申请数量更新入口
    private void updateAuditDownloadView() {

        // A null list is treated here as empty, and the null check further down shows a count of 0.
        if (auditList != null && auditList.size() > 0) {
            civAuditDownload.setVisibility(View.VISIBLE);
        } else {
            civAuditDownload.setVisibility(View.GONE);
            ivAuditDownloadIcon.setImageResource(R.drawable.ic_nedarrow);
            rlAuditDownload.setEnabled(false);
        }
        if (auditList == null) {
            tvAuditDownload.setText(getString(R.string.requestAuditDownload, 0));
        } else {
            tvAuditDownload.setText(getString(R.string.requestAuditDownload, auditList.size()));
        }
    }

    //设置频道主角展示内容
    private void updateZjView() {
        // The first setting of type "03" (lecturer) or "02" (featured member) decides the label
        // and maxZjNum. If neither is present, maxZjNum keeps its earlier value, which starts at
        // 0.
        for (int i = 0; i < channelInfo.getPdxxCyszList().size(); i++) {
            PdxxCysz size = channelInfo.getPdxxCyszList().get(i);
            if (size.getOcCylxbm().equals("03")) {
                tvMemberZjTs.setText("频道讲师：");
                maxZjNum = size.getnCyslMax();
                break;
            } else if (size.getOcCylxbm().equals("02")) {
                tvMemberZjTs.setText("频道主角：");
                maxZjNum = size.getnCyslMax();
                break;
            }
        }
        if (maxZjNum != 0) {
            // With a limit of 1, exactly one featured member shows that member's name and the row
            // cannot be edited. Otherwise showNoZj decides by role.
            if (maxZjNum == 1) {
                if (memberListRes.getZjxxList().size() == 1) {
                    llMemberSzzj.setClickable(false);
                    llMemberPdzj.setVisibility(View.GONE);
                    tvMemberZj.setText(memberListRes.getZjxxList().get(0).getVcCync());
                } else {
                    showNoZj();
                }
            } else {
                if (memberListRes.getZjxxList().size() == 0) {
                    showNoZj();
                } else {
                    // Several featured members are shown as the first name plus the total. For
                    // example, three entries whose first is "A" give "A等3人".
                    if (memberListRes.getZjxxList().size() > 1) {
                        tvMemberZj.setText(String.valueOf(memberListRes.getZjxxList().get(0).getVcCync() + "等" + memberListRes.getZjxxList().size() + "人"));
                    } else {
                        tvMemberZj.setText(String.valueOf(memberListRes.getZjxxList().get(0).getVcCync()));
                    }

                    llMemberPdzj.setVisibility(View.VISIBLE);
                    llMemberSzzj.setClickable(true);
                    // The hint about remaining slots is hidden once the featured count reaches the
                    // limit.
                    if (memberListRes.getZjxxList().size() >= maxZjNum) {
                        tvMemberZjxzts.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            tvMemberZj.setText("本频道无主角");
            llMemberPdzj.setVisibility(View.GONE);
            llMemberSzzj.setClickable(false);
            tvMemberZj.setTextColor(getResources().getColor(R.color.color1E2327));
        }

    }

    /**
     * Shows "尚未指定" (not yet set). Only the owner gets a visible, clickable row to set one.
     */
    private void showNoZj() {
        tvMemberZj.setText("尚未指定");
        if (isQz) {
            llMemberPdzj.setVisibility(View.VISIBLE);
            llMemberSzzj.setClickable(true);
        } else {
            llMemberPdzj.setVisibility(View.GONE);
            llMemberSzzj.setClickable(false);
        }
        tvMemberZj.setTextColor(getResources().getColor(R.color.color1E2327));
    }

    //刷新频道成员列表
    private void refreshMemberList() {
        // Starts from the channel's stored count and subtracts one for each active member with
        // OcXnyhbz "1". For example, a stored 10 with three such members gives 7, which is passed
        // to the adapter.
        int tyz = channelInfo.getnXnyhsl();
        for (PdcyxxRes act : memberListRes.getActList()) {
            memberList.add(act);
            if (act.getOcYhbm().equals(currentUser.getOcYhbm())) {
                channelInfo.setVcNc(act.getVcCync());
                if (act.getOcYhlx() != null) {
                    // When the current user's entry has OcQzbz "1", the stored role becomes "07"
                    // for type "02", "08" for type "03", and "01" for any other type. Otherwise
                    // the member's own type is copied. Nothing changes when the type is null.
                    if ("1".equals(act.getOcQzbz())) {
                        if ("02".equals(act.getOcYhlx())) {
                            channelInfo.setOcYhlx("07");
                        } else if ("03".equals(act.getOcYhlx())) {
                            channelInfo.setOcYhlx("08");
                        } else {
                            channelInfo.setOcYhlx("01");
                        }
                    } else {
                        channelInfo.setOcYhlx(act.getOcYhlx());
                    }
                }
            }
            if ("1".equals(act.getOcXnyhbz())) {
                tyz--;
            }
        }
        // Saving here persists the updated nickname and role before the adapter is refreshed.
        AppStorage.saveCurrentProduct(this, JsonUtils.toJson(channelInfo));
        memberAdapter.setMembers(memberList, remainingMemberSlots(), memberListRes, handler, tyz);
    }

    //用户可添加的成员数量
    private int remainingMemberSlots() {
        // Free places equal the limit minus active members minus pending applicants. For example,
        // 50 − 30 − 5 = 15. A limit of 999 is returned as 999 without any subtraction.
        return channelInfo.getZdqcysl() != 999 ? channelInfo.getZdqcysl() - memberListRes.getActList().size() - memberListRes.getDshList().size()
                : 999;
    }

    private void showTipDialog(String msg) {
        // An information-only dialog: both listener callbacks are empty, so closing it has no
        // further effect.
        ConfirmDialog dialog = new ConfirmDialog(this, false);
        dialog.setMessage(msg);
        dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
            }

            @Override
            public void cancel() {
            }
        });
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering the receiver and removing queued handler messages stops late pushes or
        // replies from touching views after ButterKnife has unbound them.
        unregisterReceiver(receiver);
        unbinder.unbind();
        handler.removeCallbacksAndMessages(null);
        // Pending presenter requests are cancelled so they do not report into this destroyed
        // activity.
        presenter.cancelAll();
    }

    public static Intent newIntent(Context context, LeadBean leadBean) {
        Intent intent = new Intent(context, ChannelMemberActivity.class);
        // The leadBean is passed as JSON under "leadBean" and parsed again in onInitLayout. This
        // builder is the way to start the screen with that extra.
        intent.putExtra("leadBean", JsonUtils.toJson(leadBean));
        return intent;
    }

    private void onAuditDownloadClick(View v) {
        startAuditDownload();

    }

    private void startAuditDownload(){
        // Hands the loaded pending list to the audit screen. Request code 5 makes onActivityResult
        // reload the count when that screen returns.
        startActivityForResult(ChannelAuditApplyActivity.newIntent(this, auditList, channelInfo.getPdmc()), 5);
    }
}
