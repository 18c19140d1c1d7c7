/*
 * Shows a payment summary parsed from JSON in the launching Intent: per-order amounts, bank and
 * personal account payments, a list of order codes, and the total, discount, delivery and paid
 * figures. onInitLayout binds the views. applyStatusBarIfEnabled fills three collapsible grids and
 * one single-column grid, and sets the is*Operated flags. onClick checks those flags before
 * toggling a section through setClickEvent. The screen closes through the bottom button or a
 * RESULT_OK reply to request code 1; both return RESULT_OK to the caller.
 */
package cn.lanrinix.kx.zlty.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.adapter3.DetailListAdapter;
import app.event.KeyValuePair;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.TextFormatUtils;
import cn.lanrinix.common.widget.NoScroolGridView;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.zlty.model.DdzfDdmx;
import cn.lanrinix.kx.zlty.model.DdzfRes;
import cn.lanrinix.kx.zlty.model.Fkqdmx;
import cn.lanrinix.kx.zlty.model.GrzhZfxx;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ZltyWdddFkqdActivity extends BaseFragmentActivity implements View.OnClickListener, ITitleHead {
    //每个区域的组件
    //订单支付
    private NoScroolGridView gv_order=null;
    private DetailListAdapter orderAdapter=null;
    private ImageView iv_order_arrow=null;
    private ViewGroup rl_order_nr=null;
    private ViewGroup rl_order_title=null;
    //银行支付
    private NoScroolGridView gv_bank=null;
    private DetailListAdapter bankAdapter=null;
    private ImageView iv_bank_arrow=null;
    private ViewGroup rl_bank_nr=null;
    private ViewGroup rl_bank_title=null;
    //个人支付
    private NoScroolGridView gv_personal=null;
    private DetailListAdapter personalAdapter=null;
    private ImageView iv_personal_arrow=null;
    private ViewGroup rl_personal_nr=null;
    private ViewGroup rl_personal_title=null;
    //订单明细
    private NoScroolGridView gv_detail=null;
    private DetailListAdapter detailAdapter=null;
    //金额模块
    private TextView tv_order_code=null;
    private TextView tv_total=null;
    private TextView tv_discount=null;
    private TextView tv_delivery=null;
    private TextView tv_amount_paid=null;
    //底部按钮
    private Button bt_btm=null;

    /**
     * Each flag stays true while its section may be folded. applyStatusBarIfEnabled clears it when
     * the section has nothing to toggle, and onClick then ignores taps on that header.
     */
    private boolean isNoOrderOperated=true;
    private boolean isNoBankOperated=true;
    private boolean isNoPersonalOperated=true;

    /**
     * Holds the order code from the "ocOrderbm" extra. When it contains "SPCJ", leaving the screen
     * first posts an "update_sypd" event.
     */
    private String ocOrderbm="";

    private HeadSetting headSetting=new HeadSetting();

    @Override
    public void doLeftImageClick() {

    }

    @Override
    public void doRightImageClick() {

    }

    @Override
    public HeadSetting getHeadSetting() {
        // The left title slot holds a single space, and doLeftImageClick has an empty body, so the
        // header offers no back action.
        headSetting.setStrLeft(" ");
        return headSetting;
    }

    /**
     * The empty body swallows the back key, so the screen closes only through the bottom button or
     * onActivityResult.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // bt_btm is bound from R.id.rl_bottom, so this case is the bottom button. It may post
            // the update event, then returns RESULT_OK to the caller and closes.
            case R.id.rl_bottom:
                if(ocOrderbm.contains("SPCJ"))
                    EventBus.getDefault().post(new KeyValuePair("update_sypd"));
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.rl_order_title:
                if(isNoOrderOperated)
                    setClickEvent(rl_order_nr,iv_order_arrow);
                break;
            case R.id.rl_bank_title:
                if(isNoBankOperated)
                    setClickEvent(rl_bank_nr,iv_bank_arrow);
                break;
            case R.id.rl_personal_title:
                if(isNoPersonalOperated)
                    setClickEvent(rl_personal_nr,iv_personal_arrow);
                break;
        }
    }
    @SuppressLint("SetTextI18n")
    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        // Uses views bound in onInitLayout, so that method must have run first. The payment data
        // arrives as JSON under "ddzfRes" and is parsed into DdzfRes.
        String s_DdzfRes= getIntent().getStringExtra("ddzfRes");
        ocOrderbm=getIntent().getStringExtra("ocOrderbm");
        DdzfRes ddzfRes= JsonUtils.fromJson(s_DdzfRes, DdzfRes.class);
        List<Fkqdmx> orderData=new ArrayList<>();
        List<Fkqdmx> detailData=new ArrayList<>();
        //订单信息组件
        for(DdzfDdmx item:ddzfRes.getDdzfDdmxList()){
            // Each order row pairs its amount with the first six characters of its order code, as
            // returned by leftSubstring. The amount uses pattern ###0.00, which in DecimalFormat
            // syntax means two decimals and no grouping, plus 元. The detail list gets the full
            // code instead.
            orderData.add(new Fkqdmx(TextFormatUtils.formatDecimal(item.getnZje(),"###0.00")+"元", TextFormatUtils.leftSubstring(item.getOcOrderbm(),6)));
            detailData.add(new Fkqdmx(item.getOcOrderbm(),""));
        }
        orderAdapter=new DetailListAdapter(orderData,this);
        gv_order.setAdapter(orderAdapter);
        // With zero or one order there is nothing to fold, so the order header is locked and its
        // arrow changes to img_00ed. For example, a single order leaves isNoOrderOperated false,
        // and header taps do nothing.
        if(ddzfRes.getDdzfDdmxList().size()<=1){
            isNoOrderOperated=false;
            iv_order_arrow.setImageResource(R.drawable.img_00ed);
        }
        //银行信息组件
        List<Fkqdmx> bankData=new ArrayList<>();
        for(GrzhZfxx item:ddzfRes.getYhzhZfxxList())
            bankData.add(new Fkqdmx(TextFormatUtils.formatDecimal(item.getnZfje(),"###0.00")+"元", item.getVcZhmc()));
        bankAdapter=new DetailListAdapter(bankData,this);
        gv_bank.setAdapter(bankAdapter);
        // The bank and personal sections lock only when their lists are empty. The order section
        // also locks at a single entry.
        if(ddzfRes.getYhzhZfxxList().isEmpty())
        {
            isNoBankOperated=false;
            iv_bank_arrow.setImageResource(R.drawable.img_00ed);
        }
        //个人信息组件
        List<Fkqdmx> personalData=new ArrayList<>();
        for(GrzhZfxx item:ddzfRes.getGrzhZfxxList())
            personalData.add(new Fkqdmx(TextFormatUtils.formatDecimal(item.getnZfje(),"###0.00")+"元", item.getVcZhmc()));
        personalAdapter=new DetailListAdapter(personalData,this);
        gv_personal.setAdapter(personalAdapter);
        if(ddzfRes.getGrzhZfxxList().isEmpty())
        {
            isNoPersonalOperated=false;
            iv_personal_arrow.setImageResource(R.drawable.img_00ed);
        }
        //订单明细组件
        detailAdapter=new DetailListAdapter(detailData,this);
        //设置单列
        detailAdapter.setSingleColumn(true);
        gv_detail.setAdapter(detailAdapter);
        //金额模块注入数据
        if(!ddzfRes.getDdzfDdmxList().isEmpty())
            tv_order_code.setText(ddzfRes.getDdzfDdmxList().get(0).getOcOrderbm());
        tv_total.setText(TextFormatUtils.formatDecimal(ddzfRes.getnZje(),"###0.00"));
        tv_discount.setText(TextFormatUtils.formatDecimal(ddzfRes.getnYhje(),"###0.00"));
        tv_delivery.setText(TextFormatUtils.formatDecimal(ddzfRes.getnYfje(),"###0.00"));
        tv_amount_paid.setText(TextFormatUtils.formatDecimal(ddzfRes.getnSfje(),"###0.00"));

        // The title fragment receives this activity as ITitleHead, so getHeadSetting and the two
        // image-click handlers set up its header.
        showTitleHeadFragment("付款清单",this);
    }
    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        // Only the three section headers and the bottom button get this listener; the grids and
        // amount fields only display data.
        rl_order_title.setOnClickListener(this);
        rl_bank_title.setOnClickListener(this);
        rl_personal_title.setOnClickListener(this);
        bt_btm.setOnClickListener(this);
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.zlty_wddd_fkqd);
        //订单循环区
        gv_order=findViewById(R.id.gv_order);
        iv_order_arrow=findViewById(R.id.iv_order_arrow);
        rl_order_title=findViewById(R.id.rl_order_title);
        rl_order_nr=findViewById(R.id.rl_order_nr);

        //银行循环区
        gv_bank=findViewById(R.id.gv_bank);
        iv_bank_arrow=findViewById(R.id.iv_bank_arrow);
        rl_bank_title=findViewById(R.id.rl_bank_title);
        rl_bank_nr=findViewById(R.id.rl_bank_nr);

        //个人循环区
        gv_personal=findViewById(R.id.gv_personal);
        iv_personal_arrow=findViewById(R.id.iv_personal_arrow);
        rl_personal_title=findViewById(R.id.rl_personal_title);
        rl_personal_nr=findViewById(R.id.rl_personal_nr);

        //详情循环区
        gv_detail=findViewById(R.id.gv_detail);
        //信息模块
        tv_order_code=findViewById(R.id.tv_order_code);
        tv_total=findViewById(R.id.tv_total);
        tv_discount=findViewById(R.id.tv_discount);
        tv_delivery=findViewById(R.id.tv_delivery);
        tv_amount_paid=findViewById(R.id.tv_amount_paid);
        //底部按钮
        bt_btm=findViewById(R.id.rl_bottom);
    }

    /**
     * 控制各个区域的收起/展开
     */
    private void setClickEvent(View nr,ImageView iv){
        // Any state other than GONE, including INVISIBLE, counts as open and is collapsed. Opening
        // sets the arrow to img_00fc, and closing sets it to img_00ec.
        if(nr.getVisibility()==View.GONE){
            nr.setVisibility(View.VISIBLE);
            iv.setImageResource(R.drawable.img_00fc);
        }else{
            nr.setVisibility(View.GONE);
            iv.setImageResource(R.drawable.img_00ec);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK reply to request code 1 ends this screen the same way as the bottom button.
        // Any other code or result leaves it open.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    if(ocOrderbm.contains("SPCJ"))
                        EventBus.getDefault().post(new KeyValuePair("update_sypd"));
                    setResult(RESULT_OK);
                    finish();
                }
                break;
        }
    }

}
