/*
 * Collects a font-library name and a simple-or-full choice, sends them as JSON to the shared order
 * confirmation screen, and closes with RESULT_OK once that screen reports success. The views are
 * looked up once in onInitLayout, the head's right action validates and starts the order, and the
 * result for request 1 decides whether this screen passes RESULT_OK on to its own caller.
 */
package cn.lanrinix.kx.zlty.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioButton;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.order.activity.OrderConfirmCommonActivity;
import cn.lanrinix.kx.order.bean.KaxinMakeMyFontInfoBean;

/**
 * 定制字库：填写字库名称、选择精简版或完整版，进入订单确认；下单完成后回到我的字库。
 */
public class WdzkDzzkActivity extends BaseFragmentActivity implements ITitleHead {
    private EditText nameEdit;
    private RadioButton simpleRadio;

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_wdzk_dzzk);
        nameEdit = findViewById(R.id.et_font_name);
        simpleRadio = findViewById(R.id.rb_font_simple);
        // Passing this as ITitleHead makes the head read getHeadSetting and route its clicks to
        // doLeftImageClick and doRightImageClick.
        showTitleHeadFragment("定制字库", this);
    }

    @Override
    public void doLeftImageClick() {
        finish();
    }

    @Override
    public void doRightImageClick() {
        // Trimmed, so a name of only spaces counts as empty and stops here.
        String name = nameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast("请输入字库名称");
            return;
        }
        KaxinMakeMyFontInfoBean info = new KaxinMakeMyFontInfoBean();
        info.setFontName(name);
        // Any state other than the simple radio checked selects the full version, including when
        // neither radio is checked.
        info.setFontType(simpleRadio.isChecked() ? KaxinMakeMyFontInfoBean.FONT_TYPE_JJB : KaxinMakeMyFontInfoBean.FONT_TYPE_WZB);
        // The request code 1 must match the check in onActivityResult; 12 is passed on as it
        // stands.
        OrderConfirmCommonActivity.Companion.startForResult(this, JsonUtils.toJson(info), 12, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling or backing out of the order screen leaves this screen open.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public HeadSetting getHeadSetting() {
        HeadSetting headSetting = new HeadSetting();
        headSetting.setLeftImageRes(R.drawable.icon_nav_back);
        headSetting.setStrRight("下一步");
        return headSetting;
    }
}
