/*
 * Shows the details of one invoice that arrives as JSON in the launching Intent. onInitLayout
 * parses that JSON into invoiceBean, and applyStatusBarIfEnabled then fills the header views from
 * it. applyStatusBarIfEnabled also asks InvoiceApi for the invoice's order lines. The reply comes
 * back through the handler as message 15 and replaces the list the adapter shows. The title head
 * reads headSetting from this activity: the back icon calls finish(), and the right-hand action
 * opens PdfDisplayActivity with the invoice file path.
 */
package cn.lanrinix.kx.zlty.activity;

import cn.lanrinix.kx.R;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.TextView;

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
import cn.lanrinix.common.widget.ComListItemView;
import cn.lanrinix.common.widget.DividerItemDecoration;
import cn.lanrinix.kx.zlty.adapter.InvoiceDetailAdapter;
import cn.lanrinix.kx.zlty.model.InvoiceHaveBean;
import cn.lanrinix.kx.zlty.model.InvoiceNotBean;

import app.api3.InvoiceApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 开票清单
 */
public class ZltyInvoiceDetailActivity extends BaseFragmentActivity implements ITitleHead {
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_invoice_title)
    TextView tvInvoiceTitle;
    @BindView(R.id.tv_invoice_type)
    TextView tvInvoiceType;
    @BindView(R.id.rv_detail)
    RecyclerView rvDetail;
    @BindView(R.id.itemGroup)
    ComListItemView itemGroup;

    private InvoiceDetailAdapter detailAdapter;
    /**
     * Starts empty so the adapter has a list to draw before the order query returns; message 15
     * replaces the reference.
     */
    private List<InvoiceNotBean> invoiceNotBeans = new ArrayList<>();
    private Unbinder unbinder;
    private Handler handler = new WeakHandler(this);
    private HeadSetting headSetting = new HeadSetting();
    /**
     * Set only by onInitLayout; every later method dereferences it, so a launch without the
     * "invoice" extra fails at the first use.
     */
    private InvoiceHaveBean invoiceBean;  // 发票

    /**
     * 创建打开发票详情的 Intent，发票以 JSON 形式传递
     */
    public static Intent newIntent(final Context context, InvoiceHaveBean bean) {
        Intent intent = new Intent(context, ZltyInvoiceDetailActivity.class);
        // The "invoice" key must match the one read in onInitLayout.
        intent.putExtra("invoice", JsonUtils.toJson(bean));
        return intent;
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.layout_activity_invoice_detail);
        unbinder = ButterKnife.bind(this);

        String json = getIntent().getStringExtra("invoice");
        // The activity's other methods read this parsed bean; they do not go back to the Intent.
        invoiceBean = JsonUtils.fromJson(json, InvoiceHaveBean.class);
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
    }

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        // Relies on both the bound views and invoiceBean, which onInitLayout prepares.
        tvDate.setText(invoiceBean.getVcKpsqsj());
        tvInvoiceTitle.setText(invoiceBean.getVcKprmc());
        tvInvoiceType.setText(invoiceBean.getVcFplx());
        itemGroup.setContent(invoiceBean.getVcCpqmc());

        detailAdapter = new InvoiceDetailAdapter(this, invoiceNotBeans);
        rvDetail.setLayoutManager(new LinearLayoutManager(this));
        rvDetail.addItemDecoration(new DividerItemDecoration(this));
        rvDetail.setAdapter(detailAdapter);

        // Queries the order lines by invoice code; the loading dialog shown next is closed in
        // handleHandlerMessage case 15, whether the reply succeeds or fails.
        new InvoiceApi(this, handler).queryInvoiceOrders(invoiceBean.getOcFpbm());
        showLoadingDialog(true);

        // The "查看发票" label is added only when a file path exists, and it goes into headSetting
        // before showTitleHeadFragment is given this activity as its title head.
        if (!TextUtils.isEmpty(invoiceBean.getVcFpwjlj())) {
            headSetting.setStrRight("查看发票");
        }

        showTitleHeadFragment(getString(R.string.invoice_detail), this);
    }

    @Override
    public void handleHandlerMessage(Message msg) {
        super.handleHandlerMessage(msg);
        switch (msg.what) {
            case 15:
                showLoadingDialog(false);
                HttpModel httpModel = (HttpModel) msg.obj;
                // Flag "0" is success; any other flag shows the server message and leaves the
                // current list unchanged.
                if ("0".equals(httpModel.getFlag())) {
                    List<InvoiceNotBean> beans = JsonUtils.fromJsonList(httpModel.getResult(), InvoiceNotBean.class);
                    invoiceNotBeans = beans;
                    // The adapter was built with the earlier list, so the new list must go through
                    // setBeans as well as into the field.
                    detailAdapter.setBeans(beans);
                } else {
                    ToastUtils.showToast(httpModel.getMsg());
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields after the base teardown; calling unbind a second time
        // throws.
        unbinder.unbind();
    }

    @Override
    public HeadSetting getHeadSetting() {
        // The back icon is set on every call; the right label may already have been set in
        // applyStatusBarIfEnabled.
        headSetting.setLeftImageRes(R.drawable.icon_back);
        return headSetting;
    }

    @Override
    public void doLeftImageClick() {
        finish();
    }

    /**
     * Passes vcFpwjlj as given to the PDF screen; the action only shows a label when that path is
     * non-empty.
     */
    @Override
    public void doRightImageClick() {
        // 查看发票文件
        startActivity(PdfDisplayActivity.Companion.createIntent(this, invoiceBean.getVcFpwjlj()));
    }
}
