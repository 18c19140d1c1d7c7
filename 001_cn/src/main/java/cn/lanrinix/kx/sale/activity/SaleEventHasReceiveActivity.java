/*
 * Shows the reward-tracking list for one sales event by hosting SaleToolHasReceiveFragment. The
 * intent carries the event and the salesman as JSON. applyStatusBarIfEnabled decodes them and puts
 * the event name in the header's second title. It then adds a fragment built from both beans into
 * fl_content.
 */
package cn.lanrinix.kx.sale.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.message.bean.SalesmanIdBean;
import cn.lanrinix.kx.sale.bean.SaleEventBean;
import cn.lanrinix.kx.sale.fragment.SaleToolHasReceiveFragment;

public class SaleEventHasReceiveActivity extends BaseFragmentActivity implements ITitleHead {

    // data
    private HeadSetting headSetting = new HeadSetting();
    private SalesmanIdBean salesmanId;
    private String postCode;

    /**
     * The "code" key holds the whole event JSON, and "gangWeiCode" holds the salesman JSON.
     */
    public static Intent createIntent(Context mContext, SaleEventBean event,
            SalesmanIdBean salesmanId) {
        Intent result = new Intent(mContext, SaleEventHasReceiveActivity.class);
        result.putExtra("code", JsonUtils.toJson(event));
        result.putExtra("gangWeiCode", JsonUtils.toJson(salesmanId));
        return result;
    }

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        // init data
        String event = getIntent().getStringExtra("code");

        String gangWeiStr = getIntent().getStringExtra("gangWeiCode");
        // The salesman is optional: with an empty extra, salesmanId and postCode stay null and the
        // fragment receives a null salesman.
        if (!TextUtils.isEmpty(gangWeiStr)) {
            this.salesmanId = JsonUtils.fromJson(gangWeiStr, SalesmanIdBean.class);
            postCode = salesmanId.getOcGwdm();
        }

        // The event extra must decode to a non-null bean, since its name is read on the next line.
        SaleEventBean saleEventBean = JsonUtils.fromJson(event, SaleEventBean.class);
        headSetting.setSecTitle(saleEventBean.getVcMc());
        // init views
        showTitleHeadFragment("活动奖励跟踪", this);
        SaleToolHasReceiveFragment fragment = SaleToolHasReceiveFragment
                .newEventInstance(saleEventBean, salesmanId);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, fragment).commit();
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_sale_event_has_receive);
    }

    @Override
    public void doLeftImageClick() {
        this.finish();
    }

    @Override
    public void doRightImageClick() {

    }

    @Override
    public HeadSetting getHeadSetting() {
        headSetting.setLeftImageRes(R.drawable.icon_back);
        return this.headSetting;
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
    }
}
