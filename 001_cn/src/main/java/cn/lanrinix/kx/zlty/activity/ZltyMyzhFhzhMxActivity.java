/*
 * Shows the detail rows for one account entry in one of three modes, chosen by the "from" extra (1
 * when absent). onInitLayout reads the extras into the labels, the title and ffCode.
 * applyStatusBarIfEnabled then relabels the header for modes 2 and 3 and issues the matching
 * WalletApi query with ffCode: queryFfzhxxMx for mode 1, queryJlzhxxMx otherwise. Replies are
 * handled by msg.what 22 and 23, and each one replaces records and passes them to FhzhMxAdapter.
 * Touches are mirrored into the HScrollView, and the title bar's left image closes the screen.
 */
package cn.lanrinix.kx.zlty.activity;

import cn.lanrinix.kx.R;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.adapter3.FhzhMxAdapter;
import app.api3.WalletApi;
import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.NumberUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.widget.HScrollView;
import cn.lanrinix.kx.zlty.model.FhzhMxRes;

import java.util.ArrayList;
import java.util.List;

public class ZltyMyzhFhzhMxActivity extends BaseFragmentActivity implements ITitleHead {

    private TextView label1Text;
    private TextView label2Text;
    private TextView label3Text;
    private TextView label4Text;
    private TextView unitText;
    private TextView gainText; //获得
    private TextView originalValueText; //原值
    private TextView paidValueText; //已付值
    private LinearLayout touchLayout; //隐藏的布局
    private HScrollView scrollView; //水平布局
    private ListView listView;

    private List<FhzhMxRes> records = new ArrayList<>();
    private FhzhMxAdapter adapter;

    protected WalletApi presenter;

    /**
     * Code of the entry, taken from the "bm" extra and sent unchanged to either detail query.
     */
    private String ffCode = "";

    //面板使用的title
    HeadSetting headSetting = new HeadSetting();
    /**
     * Set in onInitLayout before applyStatusBarIfEnabled reads it; any value other than 2 or 3
     * gets the mode 1 query, labels and title.
     */
    private int mode = 1;
    Handler handler = new WeakHandler(this);

    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        label1Text = findViewById(R.id.tv_payment_fh_mx_label_1);
        label2Text = findViewById(R.id.tv_payment_fh_mx_label_2);
        label3Text = findViewById(R.id.tv_payment_fh_mx_label_3);
        label4Text = findViewById(R.id.tv_payment_fh_mx_label_4);
        unitText = findViewById(R.id.tv_ziyong_unit);
        gainText = findViewById(R.id.tv_payment_fh_mx_gain);
        originalValueText = findViewById(R.id.tv_payment_fh_mx_al_colon);
        paidValueText = findViewById(R.id.tv_payment_fh_mx_paid);
        touchLayout = findViewById(R.id.layout_touch_forwarding);
        scrollView = findViewById(R.id.scrollView_gb_item);
        listView = findViewById(R.id.lv_ffzhxxmx);
        touchLayout.setOnTouchListener(new ScrollTouchListener());
        listView.setOnTouchListener(new ScrollTouchListener());
    }

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        presenter = new WalletApi(this,handler);
        adapter = new FhzhMxAdapter(this,touchLayout,records);
        listView.setAdapter(adapter);
        // Modes 2 and 3 only change the fixed label texts and the title; the values next to them
        // were already filled from the extras in onInitLayout.
        if (mode == 2 ){
            label1Text.setText("总额：");
            label2Text.setText("已使用：");
            label3Text.setText("变动额");
            label4Text.setText("使用");
            presenter.queryJlzhxxMx(ffCode);
            showTitleHeadFragment("使用明细",this);
        }else if(mode == 3){
            label1Text.setText("次数：");
            label2Text.setText("已使用：");
            label3Text.setText("次数");
            label4Text.setText("使用");
            presenter.queryJlzhxxMx(ffCode);
            showTitleHeadFragment("使用明细",this);
        }else{
            // Only this branch opens the loading dialog, and only the what 22 branch below closes
            // it.
            showLoadingDialog(true);
            presenter.queryFfzhxxMx(ffCode);
            showTitleHeadFragment("返还明细",this);
        }
    }


    @SuppressLint("SetTextI18n")
    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.layout_ff_fhzhmx);
        initViews();

        Intent intent = getIntent();
        if(intent!=null){
            // Must be read here, before applyStatusBarIfEnabled chooses the query by mode.
            mode = intent.getIntExtra("from",1);
            gainText.setText(intent.getStringExtra("rq")+"获得");
            // Sets the secondary title on the shared headSetting, which getHeadSetting later
            // returns with its image settings added.
            headSetting.setSecTitle("-"+intent.getStringExtra("mc")+"-");
            ffCode = intent.getStringExtra("bm");
            if(mode == 2|| mode == 1){
                // In modes 1 and 2, yf and yjf are money strings parsed as floats; e.g. yf "150.5"
                // is formatted by NumberUtils.formatMoneyFloat and followed by 元.
                paidValueText.setText(NumberUtils.formatMoneyFloat(Float.parseFloat(intent.getStringExtra("yjf"))));
                originalValueText.setText(NumberUtils.formatMoneyFloat(Float.parseFloat(intent.getStringExtra("yf")))+"元");
            }else if(mode == 3){
                // In mode 3, yf is a whole count: 9999 shows 不限 and any other value is shown with
                // 次, e.g. "5" gives 5次. yjf is shown exactly as passed.
                if(Integer.parseInt((intent.getStringExtra("yf"))) == 9999){
                    originalValueText.setText("不限");
                }else{
                    originalValueText.setText(intent.getStringExtra("yf")+"次");
                }
                paidValueText.setText(intent.getStringExtra("yjf"));
                unitText.setText("次");
            }
        }

    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
    }



    @Override
    public HeadSetting getHeadSetting() {
        //设置面板右侧消失，左侧为图片，
        headSetting.setRightImageRes(null);
        headSetting.setLeftImageRes(R.drawable.titlebar_back_l);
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

        HttpModel model;
        switch (msg.what){

            case 22:
                showLoadingDialog(false);
                model = (HttpModel) msg.obj;
                if ("0".equals(model.getFlag())) {
                    //有数据使用
                    records = JsonUtils.parseArray(model.getResult(),FhzhMxRes.class);
                    // This reply always renders with adapter mode 1, while the what 23 branch
                    // passes the current mode; in both, records is replaced rather than appended.
                    adapter.setItemsWithMode(records,1);
                } else {
                    ToastUtils.showToast(model.getMsg());
                }
                break;

            case 23:
                model = (HttpModel) msg.obj;
                if ("0".equals(model.getFlag())) {
                    //有数据使用
                    records = JsonUtils.parseArray(model.getResult(),FhzhMxRes.class);
                    adapter.setItemsWithMode(records,mode);
                } else {
                    ToastUtils.showToast(model.getMsg());
                }
                break;

            default:
                break;
        }

    }

    /**
     * 把触摸事件转发给水平滚动布局
     */
    class ScrollTouchListener implements View.OnTouchListener {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning false keeps the touched view handling the event too, so the list still
            // scrolls vertically while the table moves sideways.
            scrollView.onTouchEvent(event);
            return false;
        }
    }

}
