/*
 * Drives the invoice application screen for a set of already selected orders. onInitLayout parses
 * the order codes and amount from the start intent and restores the last saved invoice input;
 * applyStatusBarIfEnabled then creates InvoiceApi, picks the content mode from the order count,
 * requests paper-ticket qualification data and wires the company suggestion list, so it relies on
 * orderCodes already being set. Server replies reach handleHandlerMessage keyed by msg.what: 6 for
 * qualification data, 13 for company lookups, 14 for the apply result. Radio and text changes keep
 * section visibility and the confirm button state in step, and confirming sends the form, then
 * saves the input locally.
 */
package cn.lanrinix.kx.zlty.activity;

import cn.lanrinix.kx.R;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.api3.InvoiceApi;
import app.api3.OrderApi;
import app.dialog.SimpleDialog;
import app.helper.AppStorage;
import app.helper.OrderNavigator;
import app.http.HttpErrorSubscriber;
import app.validation.InputValidator;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.utils.EditTextUtils;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.TextFormatUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.widget.DividerItemDecoration;
import cn.lanrinix.kx.qmk.view.XzbqAndHzzsEditText;
import cn.lanrinix.kx.zlty.adapter.InvoiceCompanyAdapter;
import cn.lanrinix.kx.zlty.model.InvoiceCompanyBean;
import cn.lanrinix.kx.zlty.model.InvoiceDataBean;
import cn.lanrinix.kx.zlty.model.InvoiceUserInfoBean;
import cn.lanrinix.kx.zlty.model.Order;
import cn.lanrinix.kx.zlty.model.ResultInvoiceApplyBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *  发票申请界面.
 */
public class ZltyInvoiceApplyActivity extends BaseFragmentActivity implements CompoundButton.OnCheckedChangeListener, TextWatcher {

    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_sum)
    TextView tvSum;
    @BindView(R.id.rbtn_type_normal)
    RadioButton rbtnTypeNormal;
    @BindView(R.id.rbtn_type_other)
    RadioButton rbtnTypeOther;
    @BindView(R.id.rbtn_rise_personal)
    RadioButton rbtnRisePersonal;
    @BindView(R.id.rbtn_rise_company)
    RadioButton rbtnRiseCompany;
    @BindView(R.id.et_rise_name)
    XzbqAndHzzsEditText etRiseName;
    @BindView(R.id.et_company_code)
    XzbqAndHzzsEditText etCompanyCode;
    @BindView(R.id.ll_type_normal)
    LinearLayout llTypeNormal;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_taxpayer_id)
    TextView tvTaxpayerId;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.tv_bank_account)
    TextView tvBankAccount;
    @BindView(R.id.ll_type_other)
    LinearLayout llTypeOther;
    @BindView(R.id.rbtn_quality_electronic)
    RadioButton rbtnQualityElectronic;
    @BindView(R.id.rbtn_content_detail)
    RadioButton rbtnContentDetail;
    @BindView(R.id.rbtn_content_category)
    RadioButton rbtnContentCategory;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.et_electronic_email)
    XzbqAndHzzsEditText etElectronicEmail;
    @BindView(R.id.ll_quality_electronic)
    LinearLayout llQualityElectronic;
    @BindView(R.id.ll_company)
    LinearLayout llCompany;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.rv_company)
    RecyclerView rvCompany;
    /**
     * Rebuilt on every showNoticeDialog call; this field only holds the latest one so
     * dismissNoticeDialog can close it.
     */
    private SimpleDialog noticeDialog;
    /**
     * Order codes parsed from the "selects" extra; their count sets the content mode and they are
     * sent as orderBmList.
     */
    private List<String> orderCodes;
    /**
     * Created in applyStatusBarIfEnabled with the activity handler, so its replies come back as
     * messages handled in handleHandlerMessage.
     */
    private InvoiceApi applyPresenter;
    /**
     * Set only when the apply result asks for payment first, and read by downloadInvoice when
     * payment does not return RESULT_OK.
     */
    private String orderNo;
    //从公司列表选中抬头后为true，跳过下一次自动搜索抬头
    private boolean suppressAutoLookup = false;
    //记录公司抬头列表是否被手动关闭过，为true就不再搜索公司列表
    private boolean companyListClosed = false;
    /**
     * The same instance is handed to the adapter at setup, but a lookup reply replaces this
     * reference, so every later update goes through refreshCompanyList or setBeans rather than
     * relying on shared state.
     */
    private List<InvoiceCompanyBean> companyList = new ArrayList<>();
    private InvoiceCompanyAdapter companyAdapter;
    /**
     * 纸票资质编码
     */
    private String zpzzCode;
    /**
     * Loaded from AppStorage in initUserInfo; saveUserInfo writes a new bean instead of updating
     * this one.
     */
    private InvoiceUserInfoBean userInfo;
    /**
     * Returned by ButterKnife.bind in onInitLayout and released in onDestroy.
     */
    private Unbinder unbinder;
    Handler handler = new BaseFragmentActivity.WeakHandler(this);

    /**
     * Runs after the layout is bound and needs orderCodes. Example: 6 orders disable the detail
     * option and select the category option; 5 or fewer enable and select the detail option.
     */
    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        // Must exist before requestInvoiceData and before any title-name typing triggers a
        // taxpayer query.
        applyPresenter = new InvoiceApi(this, handler);

        if (orderCodes.size() > 5) {  //订单数量大于5单，只能用分类方式开票，不能用商品明细方式开票
            rbtnContentDetail.setEnabled(false);
            rbtnContentCategory.setChecked(true);
        }  else {
            rbtnContentDetail.setEnabled(true);
            rbtnContentDetail.setChecked(true);
        }

        //请求开票数据
        requestInvoiceData();
        //初始化公司列表
        initCompanyList();
    }

    /**
     * Only the two radio buttons that open a section get the check listener; it fires on both
     * check and uncheck, which is how sections close again.
     */
    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        rbtnTypeOther.setOnCheckedChangeListener(this);
        rbtnRiseCompany.setOnCheckedChangeListener(this);
        etRiseName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Lookups run only for a company title and only while the user has not closed the
                // suggestion list.
                if (rbtnRiseCompany.isChecked() && !companyListClosed) {
                    // fillCompany sets this flag just before writing the chosen name, so exactly
                    // one text change, the programmatic one, is skipped and the list is not
                    // refetched.
                    if (suppressAutoLookup) {
                        suppressAutoLookup = false;
                    } else {
                        // Every change queries with the full current text; the answer arrives as
                        // message 13.
                        applyPresenter.queryTaxpayer(etRiseName.getText().toString());
                    }
                }
                btnConfirm.setEnabled(isFormValid());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Both fields share the activity's own watcher, which only re-evaluates the confirm
        // button.
        etCompanyCode.addTextChangedListener(this);
        etElectronicEmail.addTextChangedListener(this);
    }

    /**
     * Binding must come first because initUserInfo and the order count labels write straight into
     * bound views.
     */
    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.ui_activity_zlty_invoice_apply);
        unbinder = ButterKnife.bind(this);
        showOnlyBackTitle(getString(R.string.apply_for_invoice));

        //获取选中的订单列表
        String orderNos = getIntent().getStringExtra("selects");
        //获取实付金额
        String money = getIntent().getStringExtra("sum");
        // The extra is a JSON array of strings produced by buildStartIntent.
        orderCodes = JsonUtils.parseList(orderNos, String.class);
        tvNum.setText(getString(R.string.total_order_num, orderCodes.size()));
        tvSum.setText(getString(R.string.total_pay_num_yuan, money));
        // Restores saved choices by setting views directly, including section visibility, rather
        // than relying on onCheckedChanged.
        initUserInfo();
    }

    /**
     * Each case parses msg.obj as HttpModel, treating flag "0" as success and showing the server
     * message otherwise.
     */
    @Override
    public void handleHandlerMessage(Message msg) {
        switch (msg.what) {
            case 14://申请开票响应
                // Hides the loading dialog that submitInvoice opened.
                showLoadingDialog(false);
                HttpModel model = (HttpModel) msg.obj;
                if ("0".equals(model.getFlag())) {
                    handleApplyResult(JsonUtils.parseObject(model.getResult(), ResultInvoiceApplyBean.class));
                } else {
                    ToastUtils.showToast(model.getMsg());
                }
                break;
            // Reply to requestInvoiceData, which showed the loading dialog.
            case 6: //获取开票数据（纸票公司资质）响应
                model = (HttpModel) msg.obj;
                showLoadingDialog(false);
                if ("0".equals(model.getFlag())) {
                    // An empty body or the literal text "null" means no qualification, so the
                    // other type is disabled; return leaves the whole method, not just the switch.
                    if(TextUtils.isEmpty(model.getResult()) || model.getResult().equals("null")) {
                        rbtnTypeOther.setEnabled(false);
                        return;
                    }
                    InvoiceDataBean bean = JsonUtils.parseObject(model.getResult(), InvoiceDataBean.class);
                    // Only status "02" enables the other type and fills the company details and
                    // zpzzCode; otherwise zpzzCode stays unset when the form is submitted.
                    if(bean.getOcZt().equals("02")) {
                        rbtnTypeOther.setEnabled(true);
                        fillCompanyInfo(bean);
                    } else {
                        rbtnTypeOther.setEnabled(false);
                    }
                } else {
                    ToastUtils.showToast(model.getMsg());
                }
                break;
            // Lookup replies open no loading dialog, so none is hidden here.
            case 13://查公司抬头列表响应
                model = (HttpModel) msg.obj;
                if ("0".equals(model.getFlag())) {
                    // 刷新数据
                    companyList = JsonUtils.parseList(model.getResult(), InvoiceCompanyBean.class);
                    refreshCompanyList(companyList);
                } else {
                    ToastUtils.showToast(model.getMsg());
                }
                break;
        }
    }
    /**
     * 处理申请开票结果.
     * |  type = "1":开票成功, type = "5":跳转到支付界面, 其他情况提示type
     */
    private void handleApplyResult(ResultInvoiceApplyBean bean) {
         switch (bean.getType()) {
             case "1": // 开票成功
                 finishWithSuccess();
                 break;
             case "5": //需要先支付，跳转去支付
                 // Keeps the order number so onActivityResult can act on it; that method treats
                 // request code 1 as the return from this flow.
                 Order order = bean.getOrder();
                 orderNo = order.getOcOrderbm();
                 OrderNavigator.openKaxinPay(ZltyInvoiceApplyActivity.this,orderNo,order.getnSfje().toString(),1);
                    break;
             default:
                 // Any other type value is shown to the user unchanged.
                 ToastUtils.showToast(bean.getType()); 
                 break;
         }
         saveUserInfo(); //保存开票相关的用户输入
    }

    /********************************************************************************
     ************************ 发票开据操作逻辑 *********************************
     *******************************************************************************/
    /**
     *  填充开票信息.
     */
    private void fillCompanyInfo(InvoiceDataBean bean) {

        tvCompanyName.setText(bean.getVcDwmc()); //单位名称
        tvTaxpayerId.setText(bean.getVcNsrsbh()); //纳税人识别号
        tvAddress.setText(bean.getVcZcdz());//地址
        tvTel.setText(bean.getVcZcdh()); //电话
        tvBank.setText(bean.getVcKfyh()); //开户银行
        tvBankAccount.setText(bean.getVcKfyhzh());//银行账户
        zpzzCode = bean.getOcZpzzbm(); //纸票资质编码
    }
    
    /**
     * 填充公司抬头信息
     */
    private void fillCompany(int postion) {
        suppressAutoLookup = true;
        etRiseName.setText(companyList.get(postion).getVcNsrmc());
        etCompanyCode.setText(companyList.get(postion).getVcNsrsbh());
        companyList.clear();
        refreshCompanyList(companyList);
    }
    /**
     *  请求开票界面的数据
     */
    private void requestInvoiceData() {
        applyPresenter.queryInvoiceZpzz();
        showLoadingDialog(true);
    }

    /**
     * 初始化公司抬头提示框
     */
    private void initCompanyList() {
        companyAdapter = new InvoiceCompanyAdapter(this, companyList);
        rvCompany.setLayoutManager(new LinearLayoutManager(this));
        rvCompany.addItemDecoration(new DividerItemDecoration(this));
        rvCompany.setAdapter(companyAdapter);
        companyAdapter.setListener((position) -> {
            fillCompany(position);
        });
    }
    /**
     *  获取保存的开票信息，设置到界面
     */
    private void initUserInfo() {
        userInfo = AppStorage.getInvoiceAddress();
        switch (userInfo.getType()) {
            case InvoiceUserInfoBean.TYPE_PERSONAL:
                rbtnTypeNormal.setChecked(true);
                rbtnRisePersonal.setChecked(true);
                etRiseName.setText(userInfo.getVcName());
                
                break;
            case InvoiceUserInfoBean.TYPE_COMPANY:
                rbtnTypeNormal.setChecked(true);
                rbtnRiseCompany.setChecked(true);
                etRiseName.setText(userInfo.getVcName());
                etCompanyCode.setText(userInfo.getVcCompanyShuiHao());
                llCompany.setVisibility(View.VISIBLE);
                break;
            case InvoiceUserInfoBean.TYPE_ZHUANPIAO:
                rbtnTypeOther.setChecked(true);
                toggleTypeOther(true); //隐藏不需要的控件
                break;
                
        }
        etElectronicEmail.setText(userInfo.getVcEmail()); 
        // Evaluated after the email is restored, since every type requires it.
        btnConfirm.setEnabled(isFormValid()); //设置是否能点击下一步
    }
    
    /**
     * 保存用户的开票信息到本地
     */
    private void saveUserInfo() {
        InvoiceUserInfoBean bean = new InvoiceUserInfoBean();
        if(rbtnTypeNormal.isChecked()) { //普票
            if(rbtnRisePersonal.isChecked()) { //个人
                bean.setType(InvoiceUserInfoBean.TYPE_PERSONAL);
            } else { //企业
                bean.setType(InvoiceUserInfoBean.TYPE_COMPANY);
            }
        } else { //其他
            bean.setType(InvoiceUserInfoBean.TYPE_ZHUANPIAO);
        }
        bean.setVcEmail(EditTextUtils.getText(etElectronicEmail));
        bean.setVcName(EditTextUtils.getText(etRiseName));
        bean.setVcCompanyShuiHao(EditTextUtils.getText(etCompanyCode));
        AppStorage.saveInvoiceAddress(bean);
    }
    /**
     * 提交开票信息.
     */
    private void submitInvoice() {
        if(!InputValidator.isEmail(EditTextUtils.getText(etElectronicEmail))) {
            ToastUtils.showToast("请输入正确的邮箱地址");
            return;
        }
        
        Map<String, Object> params = new HashMap<>(16);
        params.put("ocFplx", rbtnTypeOther.isChecked() ? "2" : "1"); //发票类型 1普票 2其他
        params.put("ocFpxz", rbtnQualityElectronic.isChecked() ? "1" : "2"); //发票属性 1电票
        params.put("ocKprlx", rbtnRisePersonal.isChecked() ? "1" : "2"); //抬头类型 1个人 2企业
        params.put("ocFpnr", rbtnContentDetail.isChecked() ? "1" : "2"); //发票内容 1详细清单 2消费类别
        //抬头名称
        params.put("vcKprmc", etRiseName.getText().toString());
        //纳税人识别号
        params.put("vcNsrsbh", etCompanyCode.getText().toString());
        //纸票资质编码
        params.put("ocZpzzbm", zpzzCode);
        //订单编码
        params.put("orderBmList", orderCodes);
        //收票信息
        Map<String, String> sprxx = new ArrayMap<>(16);
        // The receiver info holds only the email and travels as a JSON string, unlike orderBmList,
        // which is put as a list.
        sprxx.put("vcEmail", EditTextUtils.getText(etElectronicEmail));
        params.put("vcSprxx", JsonUtils.toJson(sprxx)); //Json后再传

        applyPresenter.applyInvoice(params);
        showLoadingDialog(true);
    }

    /********************************************************************************
     *********************** UI控制 ***************************************
     *******************************************************************************/
    /**
     * 普票部分的显示隐藏
     */
    private void toggleTypeOther(boolean checked) {
        if (checked) {
            llTypeOther.setVisibility(View.VISIBLE);
            llTypeNormal.setVisibility(View.GONE);
            llCompany.setVisibility(View.GONE);
        } else {
            llTypeOther.setVisibility(View.GONE);
            llTypeNormal.setVisibility(View.VISIBLE);
            if (rbtnRisePersonal.isChecked()) {
                llCompany.setVisibility(View.GONE);
            } else {
                llCompany.setVisibility(View.VISIBLE);
            }
        }
        btnConfirm.setEnabled(isFormValid());
    }

    /**
     * 根据是单位，显示不同的提示语和组件的显示隐藏，并且清空公司列表.
     */
    private void toggleCompanyFields(boolean show) {
        if (show) {
            llCompany.setVisibility(View.VISIBLE);
            etRiseName.setHint(getString(R.string.rise_company_hint));
        } else {
            llCompany.setVisibility(View.GONE);
            etRiseName.setHint(getString(R.string.rise_individual_hint));
        }
        companyList.clear();
        refreshCompanyList(companyList);
        btnConfirm.setEnabled(isFormValid());
    }

    /**
     * 判断输入框是否已经输入完整了
     */
    private boolean isFormValid() {
        if (TextFormatUtils.isNullOrEmptyText(EditTextUtils.getText(etElectronicEmail))) {
            return false;
        }
        if (!rbtnTypeOther.isChecked()) {
            if (TextFormatUtils.isNullOrEmptyText(EditTextUtils.getText(etRiseName))) {
                return false;
            }
            if (rbtnRiseCompany.isChecked()) {
                if (TextFormatUtils.isNullOrEmptyText(EditTextUtils.getText(etCompanyCode))) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
      * 刷新推荐的公司列表
     */
    private void refreshCompanyList(List<InvoiceCompanyBean> list) {
        companyAdapter.setBeans(list);
        if( rvCompany.getVisibility() == View.VISIBLE && list != null && list.size() > 0) {
            tvClose.setVisibility(View.VISIBLE);
        } else {
            tvClose.setVisibility(View.GONE);
        }
    }
    
    //显示温馨提示Dialog
    private void showNoticeDialog() {
        noticeDialog = new SimpleDialog(this, R.layout.ui_dialog_invoice_notice, true);
        Button btnConfirm = noticeDialog.getWindow2().findViewById(R.id.btn_ok);
        TextView tvMessage = noticeDialog.getWindow2().findViewById(R.id.tv_message);
        tvMessage.setText(R.string.dialog_tips_message_invoice);
        btnConfirm.setOnClickListener(this::dismissNoticeDialog);
    }
    
    /**
     * 开票成功，关闭这个界面
     */
    private void finishWithSuccess() {
        ToastUtils.showToast(getString(R.string.invoice_success_tip));
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Sends orderNo through OrderApi.doQxDfkOrder; a failure shows its message and success does
     * nothing on this screen.
     */
    private void downloadInvoice() {
        new OrderApi().doQxDfkOrder(orderNo, new HttpErrorSubscriber() {
            @Override
            public void onError(String code, String msg) {
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSuccess(String result) {
            }
        }, this);
    }
    
    /***************************************************************************
     ************************* Other ****************************************
     ****************************************************************************/
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 1) {
            if(resultCode == RESULT_OK) {
                finishWithSuccess();
            } else {
                downloadInvoice();
            }
        }
    }

    //radio button的点击事件
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.rbtn_rise_company:
                toggleCompanyFields(isChecked);
                break;
            case R.id.rbtn_type_other:
                toggleTypeOther(isChecked);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @OnClick({R.id.tv_notice, R.id.btn_confirm, R.id.tv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_notice:   //点击了重要声明
                showNoticeDialog();
                break;
            case R.id.btn_confirm:  //点击了下一步
                submitInvoice();
                break;
            case R.id.tv_close:  //关闭了公司列表
                closeCompanyList();
                break;
        }
    }
    /**
     * 关闭了公司抬头列表
     */
    private void closeCompanyList() {
        companyList.clear();
        companyAdapter.setBeans(companyList);
        tvClose.setVisibility(View.GONE);
        companyListClosed = true;
    }
    
    /**
     * Takes a View so it fits View.OnClickListener as a method reference.
     */
    private void dismissNoticeDialog(View v) {
        noticeDialog.dismiss();
    }
    
    //TextWatch 监听函数
    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        btnConfirm.setEnabled(isFormValid());
    }
    

    /**
     * The order codes travel as a JSON string under "selects" for onInitLayout to parse; sum is
     * shown as the paid amount.
     */
    public static Intent buildStartIntent(Context context, List<String> orderCodes, String sumPrice, String freePostage) {
        Intent intent = new Intent(context, ZltyInvoiceApplyActivity.class);
        intent.putExtra("selects", JsonUtils.toJson(orderCodes));
        intent.putExtra("sum", sumPrice);
        intent.putExtra("freePostageValue", freePostage);
        return intent;
    }
    
}
