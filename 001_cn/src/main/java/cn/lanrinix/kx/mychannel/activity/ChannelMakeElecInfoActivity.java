/*
 * Shows the details of one record, identified by the code passed in at launch. The launch extras
 * supply the code, the name and a number that is shown at once; the other rows fill in when
 * getYwcZzxxDetails succeeds. The same code drives both the detail request and the list screen
 * opened from the number row. The cover-image row gets its click handler only after details
 * arrive, and it opens ChannelImageListActivity with the fmyx list. A loading dialog covers the
 * request and is hidden on both success and error.
 */
package cn.lanrinix.kx.mychannel.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.api.QmkZzApi;
import app.http.HttpErrorSubscriber;
import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.TextFormatUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.widget.ComListItemView;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.bean.KaxinMakeBookDetailBean;
import cn.lanrinix.kx.qmk.activity.MakeBookKaxinListActivity;

public class ChannelMakeElecInfoActivity extends BaseFragmentActivity implements ITitleHead {

    @BindView(R.id.item_order_name)
    ComListItemView itemOrderName;
    @BindView(R.id.item_template)
    ComListItemView itemTemplate;
    @BindView(R.id.item_main_title)
    ComListItemView itemMainTitle;
    @BindView(R.id.item_sec_title)
    ComListItemView itemSecTitle;
    @BindView(R.id.item_cover_image)
    ComListItemView itemCoverImage;
    @BindView(R.id.item_kaxin_number)
    ComListItemView itemKaxinNumber;

    /**
     * Both values come from launch extras in onInitLayout. orgCode is the key for the detail
     * request and is also passed on to the list screen.
     */
    private String orderName, orgCode;
    private Unbinder unbinder;
    /**
     * Kept as a field because onInitLayout sets the secondary title on it before
     * showTitleHeadFragment, and getHeadSetting adds the back icon to the same object.
     */
    private HeadSetting headSetting = new HeadSetting();

    private void openKaxinList(View v) {
        Intent intent = new Intent(this, MakeBookKaxinListActivity.class);
        intent.putExtra("ocZzxxbm", orgCode);
        // The name arrived under orderName but is passed on under vcMc, the key the receiving
        // screen reads.
        intent.putExtra("vcMc", orderName);
        startActivity(intent);
    }

    private void showDetail(KaxinMakeBookDetailBean bean) {
        // Splits the name into two lines, using a space as the separator.
        itemOrderName.setContent(TextFormatUtils.splitIntoTwoLines(bean.getVcMc(), " "));
        itemTemplate.setContent(bean.getVcMbmc());
        itemMainTitle.setContent(bean.getVcFmbt());
        itemSecTitle.setContent(bean.getVcFmhbt());
        // The cover row shows only the number of images; for example, a list of three entries
        // displays as 3.
        itemCoverImage.setContent(String.valueOf(bean.getFmyxList().size()));
        // The listener is attached after the details load, so it always opens the images of the
        // loaded bean.
        itemCoverImage.setOnClickListener((v) -> openCoverImages(bean, v));
    }

    private void loadDetail(String code) {
        QmkZzApi api = new QmkZzApi();
        showLoadingDialog(true);
        api.getYwcZzxxDetails(code, new HttpErrorSubscriber() {
            @Override
            public void onError(String errCode, String errMsg) {
                showLoadingDialog(false);
                // On failure, only the number row (set from the extras) has content.
                ToastUtils.showToast(errMsg);
            }

            @Override
            public void onSuccess(String result) {
                showLoadingDialog(false);
                KaxinMakeBookDetailBean details = JsonUtils.fromJson(result, KaxinMakeBookDetailBean.class);
                showDetail(details);
            }
        }, this);
    }

    /**
     * Starts the screen with the code, name and number as string extras; the number is displayed
     * as given and is not parsed.
     */
    public static void launch(Context context, String ocZzxxCode, String vcMc, String number) {
        Intent intent = new Intent(context, ChannelMakeElecInfoActivity.class);
        intent.putExtra("ocZzxxbm", ocZzxxCode);
        intent.putExtra("orderName", vcMc);
        intent.putExtra("nNumber", number);
        context.startActivity(intent);
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        itemKaxinNumber.setOnClickListener(v -> openKaxinList(v));
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_channel_make_elec_info);
        unbinder = ButterKnife.bind(this);
        orderName = getIntent().getStringExtra("orderName");
        orgCode = getIntent().getStringExtra("ocZzxxbm");
        String num = getIntent().getStringExtra("nNumber");
        headSetting.setSecTitle(orderName);
        showTitleHeadFragment("收货跟踪", this);
        loadDetail(orgCode);

        // The number row is filled straight from the extras and does not wait for the details.
        itemKaxinNumber.setContent(num);
    }

    @Override
    public HeadSetting getHeadSetting() {
        headSetting.setLeftImageRes(R.drawable.icon_return);
        return headSetting;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the six rows bound in onInitLayout.
        unbinder.unbind();
    }

    private void openCoverImages(KaxinMakeBookDetailBean bean, View v) {
        ChannelImageListActivity.startImageList(this, bean.getFmyxList());
    }

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
    }

    @Override
    public void doLeftImageClick() {
        finish();
    }

    @Override
    public void doRightImageClick() {

    }
}
