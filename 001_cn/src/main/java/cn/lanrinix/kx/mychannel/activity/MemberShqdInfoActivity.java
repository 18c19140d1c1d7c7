/*
 * Shows one pending member, parsed from the "info" extra, and lets the user approve or reject the
 * application through YhpdApi. Both buttons send the current group's OcYhpdbm and type plus the
 * member's OcYhbm and show a loading dialog. handleHandlerMessage then closes with RESULT_OK on
 * success, which tells MemberShqdActivity to drop the member from its list.
 */
package cn.lanrinix.kx.mychannel.activity;

import cn.lanrinix.kx.R;

import app.api.YhpdApi;
import app.helper.AppStorage;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.widget.ComListItemView;
import cn.lanrinix.kx.mychannel.bean.PdcyxxRes;
import cn.lanrinix.kx.mychannel.bean.YhpdxxCurrRes;
import cn.lanrinix.kx.qmk.view.XCRoundRectImageView;

import image.ImageLoader;

public class MemberShqdInfoActivity extends BaseFragmentActivity {

    private PdcyxxRes member;

    private TextView nameView;

    private TextView nickView;

    private TextView sexView;

    private TextView gradeView;

    private TextView areaView;

    private Button confirmButton;

    private Button rejectButton;

    private XCRoundRectImageView avatarView;

    private LinearLayout avatarLayout;

    private ComListItemView skillView;

    private YhpdApi presenter;

    private YhpdxxCurrRes currentGroup;

    Handler handler = new WeakHandler(this);

    /**
     * The presenter is created here rather than in onInitLayout, so the buttons rely on this
     * having run before a tap.
     */
    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        presenter = new YhpdApi(this, handler);
        nameView.setText(member.getVcXm());
        skillView.setContent(member.getVcSznlfd());
        gradeView.setText(member.getVcGrah());
        nickView.setText(member.getVcCync());
        ImageLoader.loadImage(this, member.getVcTxwjlj(), avatarView);
        // "1" and "2" map to the two sex labels and any other code clears the text. A null code
        // leaves the view as laid out.
        if (member.getOcSex() != null) {
            switch (member.getOcSex()) {
                case "1":
                    sexView.setText("男");
                    break;
                case "2":
                    sexView.setText("女");
                    break;
                default:
                    sexView.setText("");
                    break;
            }
        }
        // With an empty VcYqyhmc only VcYqyhnc is shown; otherwise both are joined as "mc/nc".
        if(TextUtils.isEmpty(member.getVcYqyhmc())){
            areaView.setText(member.getVcYqyhnc());
        }else {
            areaView.setText(String.format("%s/%s", member.getVcYqyhmc(), member.getVcYqyhnc()));
        }
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        confirmButton.setOnClickListener(this::onConfirmClick);
        rejectButton.setOnClickListener(this::onRejectClick);
        avatarLayout.setOnClickListener(this::onAvatarClick);
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_member_shqd_info);
        showOnlyBackTitle("成员资料");
        currentGroup = AppStorage.getCurrentProduct(this);
        member = JsonUtils.parseObject(getIntent().getStringExtra("info"), PdcyxxRes.class);
        bindViews();
    }

    private void bindViews(){
        nameView = findViewById(R.id.name_view);
        nickView = findViewById(R.id.nick_view);
        sexView = findViewById(R.id.sex_name_view);
        gradeView = findViewById(R.id.grade_num_view);
        areaView = findViewById(R.id.area_name_view);
        confirmButton = findViewById(R.id.confirm_btn);
        rejectButton = findViewById(R.id.reject_btn);
        avatarView = findViewById(R.id.avatar);
        avatarLayout = findViewById(R.id.user_head);
        skillView = findViewById(R.id.skill_view);
    }

    /**
     * Approval and rejection differ only in the presenter call, so both end in the same handler
     * branch.
     */
    private void onConfirmClick(View view) {
        //群组人员申请
        presenter.submitQzshTy(currentGroup.getOcYhpdbm(), member.getOcYhbm(), currentGroup.getType());
        showLoadingDialog(true);
    }

    private void onRejectClick(View view) {
        //群组人员申请拒绝
        presenter.submitQzshJj(currentGroup.getOcYhpdbm(), member.getOcYhbm(), currentGroup.getType());
        showLoadingDialog(true);
    }

    /**
     * For message codes 18 and 19, a flag of "0" reports RESULT_OK and closes. Any other flag
     * shows the server message and keeps the screen open for another try.
     */
    @Override
    public void handleHandlerMessage(Message msg) {
        switch (msg.what) {
            case 18:
            case 19:
                showLoadingDialog(false);
                HttpModel httpModel = (HttpModel) msg.obj;
                if ("0".equals(httpModel.getFlag())) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showToast(httpModel.getMsg());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Opens the member's avatar path full screen.
     */
    private void onAvatarClick(View view) {
        startActivity(ImageShowActivity.createTypeOneIntent(this, false, "", member.getVcTxwjlj()));
    }
}
