/*
 * Shows a book-making design step with three single-choice lists (image, background and cover
 * design), a copy counter and a price that the server computes, and then submits the order.
 * onInitLayout reads the book info, the cover image paths and the product code from the intent.
 * applyStatusBarIfEnabled builds the three adapters and calls loadDesigns. The loadDesigns result
 * fills the lists, picks the defaults and sends the first price request. Every selection or count
 * change stores the new value in a field and calls refreshPrice again. The right header action
 * calls submitMakeBook, which copies the selections into makeBookInfo, uploads it with the cover
 * images and opens the order page from the response.
 */
package cn.lanrinix.kx.mychannel.activity;

import cn.lanrinix.kx.R;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.api.QmkZzApi;
import app.event.KeyValuePair;
import app.helper.OrderNavigator;
import app.http.HttpErrorSubscriber;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.NumberUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.widget.DividerItemDecoration;
import cn.lanrinix.kx.mychannel.adapter.ChannelMakeBookDesignAdapter;
import cn.lanrinix.kx.mychannel.bean.MakeBookDesignBean;
import cn.lanrinix.kx.mychannel.bean.MakeBookDesignResultBean;
import cn.lanrinix.kx.qmk.model.KaxinMakeBookBean;
import cn.lanrinix.kx.zlty.model.Order;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 结册设计：选择图片、背景、封面设计及制作份数
 */
public class ChannelMakeBookDesignActivity extends BaseFragmentActivity implements ITitleHead {

    @BindView(R.id.rv_image_design)
    RecyclerView rvImageDesign;

    @BindView(R.id.rv_background_design)
    RecyclerView rvBackgroundDesign;

    @BindView(R.id.rv_cover_design)
    RecyclerView rvCoverDesign;

    @BindView(R.id.tv_price)
    TextView tvPrice;

    @BindView(R.id.tv_sub)
    TextView tvSub;

    @BindView(R.id.tv_append_number)
    TextView tvAppendNumber;

    @BindView(R.id.tv_add)
    TextView tvAdd;

    /**
     * Holds the bindings returned by ButterKnife.bind in onInitLayout. onDestroy releases them
     * through unbind.
     */
    Unbinder unbinder;

    /**
     * These start empty so the adapters can be built before loadDesigns returns. applyDesignResult
     * later replaces these fields with the server lists, so the adapters must receive the new
     * lists through setBeans.
     */
    private List<MakeBookDesignBean> imageDesignList = new ArrayList<>();
    private List<MakeBookDesignBean> backgroundDesignList = new ArrayList<>();
    private List<MakeBookDesignBean> coverDesignList = new ArrayList<>();
    private ChannelMakeBookDesignAdapter imageDesignAdapter;
    private ChannelMakeBookDesignAdapter backgroundDesignAdapter;
    private ChannelMakeBookDesignAdapter coverDesignAdapter;

    /**
     * Parsed from the makeBookInfo intent extra. It supplies the price request fields and, once
     * the selected codes are written into it, becomes the JSON body of the submission.
     */
    private KaxinMakeBookBean makeBookInfo;
    /**
     * Local file paths of the cover images; each one is sent as its own upload part.
     */
    private List<String> coverImagePaths;

    private QmkZzApi apiClient;
    /**
     * Number of copies. It starts at 5 to match the counter text set in applyStatusBarIfEnabled,
     * and the minus button stops it at 1.
     */
    private int copies = 5;
    /**
     * Code of the chosen design in each list. Each stays null until a default or a user choice
     * sets it.
     */
    private String selectedImageDesignCode;
    private String selectedBackgroundDesignCode;
    private String selectedCoverDesignCode;
    private String productCode;
    /**
     * Last total price, parsed from the price response text.
     */
    private float price;

    /**
     * 根据选择的设计调取接口重新计算价格
     */
    private void refreshPrice() {
        // Each call opens the loading dialog and both callbacks close it, so every change sends
        // its own request. On error the shown price stays as it was.
        showLoadingDialog(true);

        Map<String, String> body = new HashMap<>();
        body.put("ocSsbkbm", makeBookInfo.getOcSsbkbm());
        // Sends the number of entries, not the entries themselves; for example, a qmkList of 3
        // items gives "3".
        body.put("qmkCount", String.valueOf(makeBookInfo.getQmkList().size()));
        // nZzfs already holds the current copy count, because onInitLayout and both counter
        // handlers write it before calling here.
        body.put("nZzfs", makeBookInfo.getnZzfs());
        body.put("ocQjfs", makeBookInfo.getQmkQjxx().getOcQjfs());
        body.put("ocBslx", makeBookInfo.getQmkZzfybsxx().getOcBslx());
        body.put("ocZdfs", makeBookInfo.getQmkZzfybsxx().getOcZdfs());
        body.put("ocFmbz", makeBookInfo.getQmkZzfybsxx().getOcFmbz());
        body.put("ocNylx", makeBookInfo.getQmkZzfybsxx().getOcNylx());
        body.put("ocTpsjfs", selectedImageDesignCode);
        body.put("ocBjsjfs", selectedBackgroundDesignCode);
        body.put("ocFmsjfs", selectedCoverDesignCode);
        body.put("ocCpbm", productCode);
        body.put("ocJcfs", "01");
        apiClient.calcJccsZje(body, new HttpErrorSubscriber() {
            @Override
            public void onSuccess(String result) {
                showLoadingDialog(false);
                // The response body is shown as it is and also parsed; for example, "12.50"
                // appears verbatim and price becomes 12.5.
                tvPrice.setText(result);
                price = NumberUtils.parseFloat(result);
            }

            @Override
            public void onError(String errNo, String desc) {
                showLoadingDialog(false);
            }
        }, this);
    }

    /**
     * 提交制作申请，并跳转到订单页
     */
    private void submitMakeBook() {
        showLoadingDialog(true);
        Map<String, String> body = new HashMap<>(16);
        Map<String, File> files = new HashMap<>(16);
        // Until now the chosen codes live only in fields, so they must be copied into makeBookInfo
        // before it is serialized into jccsxx.
        makeBookInfo.getQmkZzfybsxx().setOcBjsjfs(selectedBackgroundDesignCode);
        makeBookInfo.getQmkZzfybsxx().setOcTpsjfs(selectedImageDesignCode);
        makeBookInfo.getQmkZzfybsxx().setOcFmsjfs(selectedCoverDesignCode);
        body.put("jccsxx", JsonUtils.toJson(makeBookInfo));
        // Each path becomes a part named after its list position; for example, [a.jpg, b.jpg]
        // gives fmyx0 and fmyx1.
        for (String path : coverImagePaths) {
            files.put("fmyx" + coverImagePaths.indexOf(path), new File(path));
        }
        apiClient.submitJccs(
                body,
                files,
                new HttpErrorSubscriber() {
                    @Override
                    public void onSuccess(String result) {
                        showLoadingDialog(false);
                        // The order page opens only after a successful upload. On error a toast
                        // shows the server's description and the user stays on this screen.
                        openOrder(result);

                    }

                    @Override
                    public void onError(String errNo, String desc) {
                        showLoadingDialog(false);
                        ToastUtils.showToast(desc);
                    }
                },
                this
        );
    }

    /**
     * 提交成功后跳转订单页
     */
    private void openOrder(String resultBody) {
        // Builds an Order from the submit response and opens the order detail, passing along the
        // current header title text.
        Order order = JsonUtils.fromJson(resultBody, Order.class);
        OrderNavigator.openOrderInfo(
                this,
                order,
                getTitleHeadFragment().getTitleText().getText().toString(),
                1,
                1
        );
    }

    /**
     * 图片设计选中事件
     */
    private void onImageDesignSelected(String selectedTpsjCode) {
        // Registered as the image adapter's listener, like the background and cover handlers
        // below. The new code is stored before refreshPrice so that the request carries it.
        this.selectedImageDesignCode = selectedTpsjCode;
        refreshPrice();
    }

    /**
     * 背景设计选中事件
     */
    private void onBackgroundDesignSelected(String selectedBjsjCode) {
        this.selectedBackgroundDesignCode = selectedBjsjCode;
        refreshPrice();
    }

    /**
     * 封面设计选中事件
     */
    private void onCoverDesignSelected(String selectedFmsjCode) {
        this.selectedCoverDesignCode = selectedFmsjCode;
        refreshPrice();
    }

    /**
     * 制作份数减1
     *
     * @param view R.id.tv_sub
     */
    private void decreaseCount(View view) {
        // The minus button is disabled at 1, so a click only arrives while copies is at least 2;
        // for example, 2 becomes 1 and the button is disabled.
        copies--;
        // Keeps makeBookInfo in step with the counter, since both refreshPrice and submitMakeBook
        // read nZzfs from it.
        makeBookInfo.setnZzfs(String.valueOf(copies));
        tvAppendNumber.setText(String.valueOf(copies));
        if (copies == 1) {
            // 最少一份
            tvSub.setEnabled(false);
        }
        refreshPrice();
    }

    /**
     * 制作份数加1
     *
     * @param view R.id.tv_add
     */
    private void increaseCount(View view) {
        copies++;
        makeBookInfo.setnZzfs(String.valueOf(copies));
        tvAppendNumber.setText(String.valueOf(copies));
        // Any increase lifts the count above 1, so the minus button is enabled again.
        tvSub.setEnabled(true);
        refreshPrice();
    }

    private void applyDesignResult(MakeBookDesignResultBean result) {
        // These replace the empty lists the adapters were built with, which is why setBeans is
        // called below.
        imageDesignList = result.getTpsj();
        backgroundDesignList = result.getBjsj();
        coverDesignList = result.getFmsj();

        // 初始化默认选中项
        if (imageDesignList.size() > 0) {
            // The first bean whose ocMrxz is "1" becomes the default. If none matches, the code
            // keeps its previous value, which is null on the first load.
            for (MakeBookDesignBean b : imageDesignList) {
                if (b.getOcMrxz().equals("1")) {
                    selectedImageDesignCode = b.getOcBm();
                    break;
                }
            }
        }

        if (backgroundDesignList.size() > 0) {
            for (MakeBookDesignBean b : backgroundDesignList) {
                if (b.getOcMrxz().equals("1")) {
                    selectedBackgroundDesignCode = b.getOcBm();
                    break;
                }
            }
        }

        if (coverDesignList.size() > 0) {
            for (MakeBookDesignBean b : coverDesignList) {
                if (b.getOcMrxz().equals("1")) {
                    selectedCoverDesignCode = b.getOcBm();
                    break;
                }
            }
        }

        // adapt to recyclerView
        imageDesignAdapter.setBeans(imageDesignList);
        backgroundDesignAdapter.setBeans(backgroundDesignList);
        coverDesignAdapter.setBeans(coverDesignList);

        // 通知默认选中项
        imageDesignAdapter.setSelectedCode(selectedImageDesignCode);
        backgroundDesignAdapter.setSelectedCode(selectedBackgroundDesignCode);
        coverDesignAdapter.setSelectedCode(selectedCoverDesignCode);

        // deal price
        refreshPrice();
    }

    @Override
    protected void applyStatusBarIfEnabled() {
        // Needs the views bound, and apiClient and productCode set, by onInitLayout, so it must
        // run after that method.
        super.applyStatusBarIfEnabled();

        // Matches the starting copies value of 5.
        tvAppendNumber.setText("5");
        rvImageDesign.setLayoutManager(new LinearLayoutManager(this));
        rvImageDesign.addItemDecoration(new DividerItemDecoration(this));
        imageDesignAdapter = new ChannelMakeBookDesignAdapter(
                this,
                imageDesignList,
                true
        );
        rvImageDesign.setAdapter(imageDesignAdapter);

        rvBackgroundDesign.setLayoutManager(new LinearLayoutManager(this));
        rvBackgroundDesign.addItemDecoration(new DividerItemDecoration(this));
        backgroundDesignAdapter = new ChannelMakeBookDesignAdapter(
                this,
                backgroundDesignList,
                true
        );
        rvBackgroundDesign.setAdapter(backgroundDesignAdapter);

        rvCoverDesign.setLayoutManager(new LinearLayoutManager(this));
        rvCoverDesign.addItemDecoration(new DividerItemDecoration(this));
        coverDesignAdapter = new ChannelMakeBookDesignAdapter(
                this,
                coverDesignList,
                true
        );
        rvCoverDesign.setAdapter(coverDesignAdapter);

        // Each list reports its selection through its own handler, which updates one code and
        // requests a new price.
        imageDesignAdapter.setListener(this::onImageDesignSelected);
        backgroundDesignAdapter.setListener(this::onBackgroundDesignSelected);
        coverDesignAdapter.setListener(this::onCoverDesignSelected);

        // Loads the design options for productCode; the first price request follows from their
        // result.
        loadDesigns();
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        // The minus button starts enabled because copies starts at 5.
        tvSub.setEnabled(true);
        tvSub.setOnClickListener(this::decreaseCount);
        tvAdd.setOnClickListener(this::increaseCount);
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_make_book_design);
        showTitleHeadFragment(getString(R.string.channel_make_book_title), this);
        unbinder = ButterKnife.bind(this);

        // 上一步传递过来的数据
        makeBookInfo = JsonUtils.fromJson(getIntent().getStringExtra("makeBookInfo"), KaxinMakeBookBean.class);
        // The cover paths arrive as a JSON list of strings, while the product code arrives as a
        // plain string extra.
        coverImagePaths = JsonUtils.fromJsonList(getIntent().getStringExtra("makeBookCoverImage"), String.class);
        productCode = getIntent().getStringExtra("ocCpbm");

        // Writes the starting copy count and the product code into makeBookInfo so that the first
        // price request and any submission carry them.
        makeBookInfo.setnZzfs(String.valueOf(copies));
        makeBookInfo.setOcCpbm(productCode);

        apiClient = new QmkZzApi();
    }

    @Override
    public HeadSetting getHeadSetting() {
        HeadSetting headInfoBean = new HeadSetting();
        headInfoBean.setLeftImageRes(R.drawable.img_00ee);
        // The right header text is the submit action, which doRightImageClick handles.
        headInfoBean.setStrRight("提交");
        return headInfoBean;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return with request code 1 counts as done, whatever the result code: a
        // kx_list_refresh event is posted, RESULT_OK is set and this screen closes.
        if (requestCode == 1) {
            EventBus.getDefault().post(new KeyValuePair("kx_list_refresh"));
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind clears the bound view fields and throws if it is called a second time.
        unbinder.unbind();
    }

    @Override
    public void doLeftImageClick() {
        finish();
    }

    @Override
    public void doRightImageClick() {
        submitMakeBook();
    }

    private void loadDesigns() {
        // On failure only a toast appears; the lists stay empty and no price request is sent.
        apiClient.getByjZzNysjxx(productCode, new HttpErrorSubscriber() {
            @Override
            public void onSuccess(String result) {
                MakeBookDesignResultBean resultBean = JsonUtils.fromJson(result, MakeBookDesignResultBean.class);
                applyDesignResult(resultBean);
            }

            @Override
            public void onError(String errNo, String desc) {
                ToastUtils.showToast(desc);
            }
        }, this);
    }
}
