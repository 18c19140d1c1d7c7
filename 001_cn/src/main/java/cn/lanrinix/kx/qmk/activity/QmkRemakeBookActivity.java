/*
 * Shows a read-only summary of an existing book order so it can be made again, with only the
 * receiving mode editable. onInitLayout parses the "makeBookInfo" JSON extra into bookDetail and
 * copies its address and pickup fields into receivingMode. applyStatusBarIfEnabled then renders
 * bookDetail into the text views. Tapping the receiving-mode row opens the selection screen with
 * request code 0, and its JSON result replaces receivingMode and the delivery label. The title
 * bar's right action turns the current receivingMode into an OrderAddressBean for submitOrder.
 */
package cn.lanrinix.kx.qmk.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.QmkZzApi;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.TextFormatUtils;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.bean.ReceivingModeBean;
import cn.lanrinix.kx.qmk.model.MakeBookDetailBean;
import cn.lanrinix.kx.qmk.model.OrderAddressBean;

public class QmkRemakeBookActivity extends BaseFragmentActivity implements ITitleHead {

    // ===============================
    // UI
    // ===============================
    private TextView tvName;
    private TextView tvCount;
    private TextView tvSpec;
    private TextView tvDeliveryWay;
    private TextView tvFontName;
    private LinearLayout layoutReceivingMode;
    private TextView tvTypesetWay;
    private TextView tvEditWay;
    private TextView tvCoverWay;

    // ===============================
    // Data
    // ===============================
    private int makeNumber = 1;
    private MakeBookDetailBean bookDetail;

    private HeadSetting headSetting = new HeadSetting();
    private QmkZzApi presenter;

    /**
     * Seeded from bookDetail in onInitLayout and replaced as a whole by the selection screen's
     * result. It is what the submit action converts.
     */
    private ReceivingModeBean receivingMode = new ReceivingModeBean();

    // ===============================
    // Lifecycle
    // ===============================
    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_make_zz_new_make);

        showTitleHeadFragment("再制作", this);
        initViews();

        presenter = new QmkZzApi();

        Intent intent = getIntent();
        if (intent != null) {
            makeNumber = intent.getIntExtra("nMakeNumber", 1);

            // The copies below and all rendering in applyStatusBarIfEnabled dereference
            // bookDetail, so this extra must carry MakeBookDetailBean JSON.
            bookDetail = JsonUtils.fromJson(
                    intent.getStringExtra("makeBookInfo"),
                    MakeBookDetailBean.class
            );

            receivingMode.setOcDzbm(bookDetail.getOcDzbm());
            receivingMode.setVcSjrsjh(bookDetail.getVcSjrsjh());
            receivingMode.setVcSjrxm(bookDetail.getVcSjrxm());
            receivingMode.setVcDzxx(bookDetail.getVcDzxx());
            receivingMode.setOcQjfs(bookDetail.getOcQjfs());
            receivingMode.setOcZqcddbm(bookDetail.getOcZqcddbm());
            receivingMode.setOcZqszdqbm(bookDetail.getOcZqszdqbm());
            receivingMode.setVcCddmc(bookDetail.getVcZqcddmc());
        }
    }

    // ===============================
    // Init
    // ===============================
    private void initViews() {
        tvName = findViewById(R.id.tv_name);
        tvCount = findViewById(R.id.tv_count);
        tvSpec = findViewById(R.id.tv_spec);
        tvDeliveryWay = findViewById(R.id.tv_delivery_way);
        tvFontName = findViewById(R.id.tv_font_name);
        layoutReceivingMode = findViewById(R.id.layout_receiving_mode);
        tvTypesetWay = findViewById(R.id.tv_typeset_way);
        tvEditWay = findViewById(R.id.tv_edit_way);
        tvCoverWay = findViewById(R.id.tv_cover_way);
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();

        layoutReceivingMode.setOnClickListener(v -> {
            openReceivingModeSelect(v);
        });
    }

    // ===============================
    // Select
    // ===============================
    private void openReceivingModeSelect(View view) {
        // Request code 0 is the one onActivityResult matches to take the chosen receiving mode
        // back.
        startActivityForResult(
                ChannelSelectReceivingModeActivity.newIntent(this, receivingMode),
                0
        );
    }

    // ===============================
    // Activity Result
    // ===============================
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The selection result is applied only for RESULT_OK; any other result keeps the previous
        // receivingMode and label.
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                // data is read without a null check, so a RESULT_OK reply must include an intent
                // with a "data" extra holding ReceivingModeBean JSON.
                receivingMode = JsonUtils.fromJson(
                        data.getStringExtra("data"),
                        ReceivingModeBean.class
                );
                tvDeliveryWay.setText(receivingMode.getReceivingModeName());
            }

        } else if (requestCode == 11) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    // ===============================
    // Render
    // ===============================
    @SuppressLint("SetTextI18n")
    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();

        // For example, a makeNumber of 3 shows "3套".
        tvCount.setText(makeNumber + "套");

        // Only "01" maps to the mail label (邮寄); every other value, including an empty one, shows
        // self-pickup (自取).
        if (bookDetail.getOcQjfs().equals("01")) {
            tvDeliveryWay.setText("邮寄");
        } else {
            tvDeliveryWay.setText("自取");
        }

        // With a dash, every segment except the last is joined with no separator. For example,
        // "A-B-C" gives "AB" and "A-B" gives "A". The joined text then goes to splitIntoTwoLines
        // with a space as separator.
        if (bookDetail.getVcMc().contains("-")) {
            String[] name = bookDetail.getVcMc().split("-");
            StringBuilder resultBuilder = new StringBuilder();
            for (int i = 0; i < name.length - 1; i++) {
                resultBuilder.append(name[i]);
            }
            tvName.setText(TextFormatUtils.splitIntoTwoLines(resultBuilder.toString(), " "));

        } else if (bookDetail.getVcMc().contains(" ")) {
            tvName.setText(TextFormatUtils.splitIntoTwoLines(bookDetail.getVcMc(), " "));

        } else {
            tvName.setText(bookDetail.getVcMc());
        }

        tvSpec.setText(bookDetail.getVcBsggms());
        tvTypesetWay.setText(bookDetail.getVcTpsjfs());
        tvEditWay.setText(bookDetail.getVcBjsjfs());
        tvCoverWay.setText(bookDetail.getVcFmsjfs());

        // The font label comes from the bean's static helper, which uses the font type and font
        // code, with this activity as context.
        String fontName = MakeBookDetailBean.getUseFontName(this, bookDetail.getOcSyztlx(), bookDetail.getOcSyztbm());
        tvFontName.setText(fontName);
    }

    // ===============================
    // Title
    // ===============================
    @Override
    public HeadSetting getHeadSetting() {
        headSetting.setLeftImageRes(R.drawable.fanhui);
        // The right action, labelled 提交, triggers doRightImageClick; the left icon closes the
        // screen.
        headSetting.setStrRight("提交");
        return headSetting;
    }

    @Override
    public void doLeftImageClick() {
        finish();
    }

    @Override
    public void doRightImageClick() {
        // Sends whichever receiving mode is current: the one copied from bookDetail, or the last
        // one chosen in the selection screen.
        submitOrder(receivingMode.parseOrderAddress());
    }

    private void submitOrder(OrderAddressBean selectedAddress) {
        showLoadingDialog(true);
    }
}
