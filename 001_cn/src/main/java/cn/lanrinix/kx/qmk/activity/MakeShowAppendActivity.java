/*
 * Shows the pictures of an existing make-book order one page at a time in a horizontal list, and
 * lets the user pick how many more copies to make before going to order confirmation. onInitLayout
 * parses the order from the intent, picks append mode (type 2) or the other mode, and seeds the
 * copy count. applyStatusBarIfEnabled then fetches the picture list, and initImageList wires
 * paging so that each page change refreshes the detail rows. The right title button turns the
 * list, order and count into JSON for the order-confirm screen, and that screen's result closes
 * this one.
 */
package cn.lanrinix.kx.qmk.activity;

import cn.lanrinix.kx.R;

import app.adapter.BaitaiImageAdapter;
import app.api.QmkZzApi;
import app.http.HttpErrorSubscriber;

import cn.lanrinix.kx.ibase.impl.BaseListAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.ToastUtil;
import cn.lanrinix.common.widget.ComListItemView;
import cn.lanrinix.common.widget.SelectNumberLayout;
import cn.lanrinix.kx.mychannel.activity.ImageShowActivity;
import cn.lanrinix.kx.mychannel.bean.ReceivingModeBean;
import cn.lanrinix.kx.order.activity.OrderConfirmCommonActivity;
import cn.lanrinix.kx.order.bean.KaxinMakeBaiTaiAppendInfoBean;
import cn.lanrinix.kx.qmk.model.KaxinMakeBaitaiInfoBean;
import cn.lanrinix.kx.qmk.model.MakeBookDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 * desc   : 制作展示界面
 * </pre>
 */
public class MakeShowAppendActivity extends BaseFragmentActivity implements ITitleHead {
  @BindView(R.id.tvAppendMakeTips)
  TextView tvAppendMakeTips;
  //定制书籍名
  @BindView(R.id.tvOrderName)
  TextView tvOrderName;
  //制作标题
  @BindView(R.id.tvAddTitle)
  TextView tvAddTitle;
  //时间标识
  @BindView(R.id.tvMarkDate)
  TextView tvMarkDate;
  //制作份数
  @BindView(R.id.tvNumber)
  TextView tvNumber;
  //纸张类型
  @BindView(R.id.tvPaperType)
  TextView tvPaperType;
  @BindView(R.id.llPaperType)
  LinearLayout llPaperType;
  //尺寸类型
  @BindView(R.id.tvSizeType)
  TextView tvSizeType;
  @BindView(R.id.llSizeType)
  LinearLayout llSizeType;
  @BindView(R.id.tvTitle)
  TextView tvTitle;
  @BindView(R.id.llTitle)
  LinearLayout llTitle;
  @BindView(R.id.llAppend)
  LinearLayout llAppend;

  @BindView(R.id.ivImagePrev)
  ImageView ivImagePrev;
  @BindView(R.id.rvImage)
  RecyclerView rvImage;
  @BindView(R.id.ivImageNext)
  ImageView ivImageNext;
  @BindView(R.id.tvImageNumber)
  TextView tvImageNumber;

  @BindView(R.id.itemDate)
  ComListItemView itemDate;

  @BindView(R.id.selectNumber)
  SelectNumberLayout selectNumber;

  /**
   * Index of the first visible page, updated on every scroll; the prev and next buttons step from
   * it.
   */
  private int currentImagePosition;

  /**
   * 追加制作份数
   */
  private int appendNumber = 0;
  /**
   * 右上角提示
   */
  private HeadSetting headSetting = new HeadSetting();

  /**
   * 1 unless the intent carries another value; 2 switches on append mode.
   */
  private int makeBookType = 1;

  private ReceivingModeBean receivingMode = new ReceivingModeBean();

  private boolean isSubmitted = false;

  /**
   * Empty until the server answers, then replaced whole by the parsed list.
   */
  private List<KaxinMakeBaitaiInfoBean> imageList = new ArrayList<>();
  private MakeBookDetailBean makeBookDetail;

  private Unbinder unbinder;
  private QmkZzApi api;

  /**
   * 结账
   */
  private void goToOrderConfirm(int type) {
    // Request code 11 is one of the codes onActivityResult checks; type is 8 in append mode and 7
    // otherwise.
    String strParams = JsonUtils.toJson(new KaxinMakeBaiTaiAppendInfoBean(imageList, makeBookDetail, appendNumber));
    OrderConfirmCommonActivity.Companion.startForResult(this, strParams, type, 11);
  }

  /**
   * 图片展示
   */
  private void initImageList() {
    final BaseListAdapter adapter = new BaitaiImageAdapter(this, imageList);
    final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
    rvImage.setLayoutManager(layoutManager);
    rvImage.setAdapter(adapter);
    final PagerSnapHelper helper = new PagerSnapHelper();
    helper.attachToRecyclerView(rvImage);
    // PagerSnapHelper settles on one page, so the first visible position is taken as the current
    // page; after a swipe to the third page it is 2 and the counter shows 3.
    rvImage.addOnScrollListener(new RecyclerView.OnScrollListener() {

      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        currentImagePosition = layoutManager.findFirstVisibleItemPosition();
        onImagePageChanged(currentImagePosition);
      }
    });
    ivImageNext.setOnClickListener(v -> showNextImage(v));
    ivImagePrev.setOnClickListener(v -> showPrevImage(v));
    adapter.setOnItemClickListener((view, position) -> onImageClick(view, position));
    // Fills the counter and the detail rows for page 0 before any scroll happens.
    onImagePageChanged(0);
  }

  private void showNextImage(View v) {
    rvImage.smoothScrollToPosition(currentImagePosition + 1);
  }

  private void showPrevImage(View v) {
    rvImage.smoothScrollToPosition(currentImagePosition - 1);
  }

  private void updateSubmitState() {
    // In append mode the right button stays enabled; otherwise a count of 0 disables it, so
    // picking 2 enables it and going back to 0 disables it again.
    if (!isAppendMode()) {
      getTitleHeadFragment().setRightEnabled(appendNumber > 0);
    }
  }

  private void onNumberSelected(int number) {
    // Only this field changes; the copy count stored in makeBookDetail keeps the value from
    // setAppendNumber, and goToOrderConfirm passes appendNumber on its own.
    this.appendNumber = number;
    updateSubmitState();
  }

  private void onImageClick(View v, int position) {
    openImagePreview(imageList.get(position).getVcYxwjlj());
  }

  private void initTitleState() {
    // Re-make status starts with submit disabled until a count above 0 is picked; any other status
    // starts with continue enabled.
    if (isReMakeStatus()) {
      headSetting.setStrRight("提交");
      headSetting.setRightEnabled(false);
      tvAppendMakeTips.setText("追加制作:");
      showTitleHeadFragment("追加制作", this);
    }

    else {
      headSetting.setStrRight("继续");
      headSetting.setRightEnabled(true);
      tvAppendMakeTips.setText("再制作:");
      showTitleHeadFragment("再制作", this);
    }
  }

  /*图片显示*/
  private void showItemInfo(int position) {
    // Nothing to show while the list is empty, before the server answers or when it returns no
    // pictures.
    if (imageList == null || imageList.size() == 0) return;
    KaxinMakeBaitaiInfoBean itemInfo = imageList.get(position);

    //标题
    if ("0".equals(itemInfo.getOcTjbtbs())) {//没有标题
      tvAddTitle.setText(getString(R.string.judge));
      llTitle.setVisibility(View.GONE);
    }
    else {
      tvAddTitle.setText(getString(R.string.affirm));
      llTitle.setVisibility(View.VISIBLE);
      tvTitle.setText(itemInfo.getVcBtmc());
    }

    //时间
    if (itemInfo.getOcRqbs().equals("1")) {
      tvMarkDate.setText(getString(R.string.affirm));
      itemDate.setContent(itemInfo.getVcRq());
      itemDate.setVisibility(View.VISIBLE);
    }
    else {
      tvMarkDate.setText(getString(R.string.judge));
      itemDate.setVisibility(View.GONE);
    }

    //份数
    tvNumber.setText(String.valueOf(itemInfo.getnZzfs()));
    //纸张类型
    tvPaperType.setText(itemInfo.getVcCzmc());
    //尺寸类型
    tvSizeType.setText(itemInfo.getVcGgmc());
  }

  private void onImagePageChanged(int position) {
    // A single page hides both arrows; otherwise they are only disabled at the ends, so with 3
    // pages at position 2 prev is enabled, next is disabled, and the counter is formatted with 3
    // and 3.
    if (imageList.size() == 1) {
      ivImageNext.setVisibility(View.INVISIBLE);
      ivImagePrev.setVisibility(View.INVISIBLE);
    }
    else {
      ivImagePrev.setEnabled(position > 0);
      ivImageNext.setEnabled(position != imageList.size() - 1);
    }
    tvImageNumber.setText(getString(R.string.format_progress, position + 1, imageList.size()));
    showItemInfo(position);
  }

  @Override
  protected void applyStatusBarIfEnabled() {
    super.applyStatusBarIfEnabled();
    // Needs makeBookDetail already parsed in onInitLayout; the picture request starts from here.
    tvOrderName.setText(makeBookDetail.getVcMc());
    loadImageList();
  }

  @Override
  protected void onInitListeners() {
    super.onInitListeners();
    selectNumber.setOnSelectChangeListener(number -> onNumberSelected(number));
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // In append mode the screen closes with RESULT_OK whatever the confirm screen returned; in the
    // other mode it closes only when that screen returned RESULT_OK.
    if (requestCode == 1 || requestCode == 11) {
      if (isAppendMode()) {
        setResult(Activity.RESULT_OK);
        finish();
      }
      else {
        if (resultCode == Activity.RESULT_OK) {
          setResult(Activity.RESULT_OK);
          finish();
        }
      }
    }
  }

  @Override
  protected void onInitLayout() {
    super.onInitLayout();
    setContentView(R.layout.activity_make_show_append);
    // Views must be bound before the mode setup below writes to them.
    unbinder = ButterKnife.bind(this);
    api = new QmkZzApi();

    Intent intent = getIntent();
    if (intent != null) {
      final String strMakeBookDetail =
          intent.getStringExtra("makeBookDetail");
      // newIntent sets no type, so screens opened through it get 1, the non-append mode.
      makeBookType = intent.getIntExtra("makeBookType", 1);
      makeBookDetail = JsonUtils.fromJson(strMakeBookDetail, MakeBookDetailBean.class);
    }

    // Append mode locks the paper and size rows and enables submit at once.
    if (isAppendMode()) {
      tvAppendMakeTips.setText("再制作：");
      headSetting.setStrRight("提交");
      headSetting.setRightEnabled(true);
      showTitleHeadFragment("再制作", this);
      llSizeType.setEnabled(false);
      llPaperType.setEnabled(false);
    }
    else {
      initTitleState();
    }

    // Runs last because it writes to both the parsed order and the bound selector.
    setAppendNumber(isAppendMode());
  }

  private boolean isReMakeStatus() {
    // Status "02" or "07" gets the submit-style title; every other status gets continue.
    return "02".equals(makeBookDetail.getOcZt()) || "07".equals(makeBookDetail.getOcZt());
  }

  //点击右上角
  @Override
  public void doRightImageClick() {
    if (isAppendMode()) {
      goToOrderConfirm(8);
    }
    else {
      goToOrderConfirm(7);
    }
  }

  @Override
  public HeadSetting getHeadSetting() {
    headSetting.setLeftImageRes(R.drawable.arrow_left_black);
    return headSetting;
  }

  //点击左上角返回
  @Override
  public void doLeftImageClick() {
    finish();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    unbinder.unbind();
  }

  private boolean isAppendMode() {
    return makeBookType == 2;
  }

  private void setAppendNumber(boolean append) {
    if (append) {
      // Append starts at one copy; the other mode starts at zero, so the user must choose a count.
      appendNumber = 1;
    }
    else {
      appendNumber = 0;
    }
    // The order stores the count as a string, "1" or "0" here.
    makeBookDetail.setnZzfs(String.valueOf(appendNumber));
    selectNumber.setCurrentNumber(appendNumber);
  }

  public static Intent newIntent(Context context, MakeBookDetailBean makeBookDetail) {
    Intent intent = new Intent(context, MakeShowAppendActivity.class);
    intent.putExtra("makeBookDetail", JsonUtils.toJson(makeBookDetail));
    return intent;
  }

  public static Intent newIntentWithType(Context context, MakeBookDetailBean makeBookDetail,
      int type, int makeNum) {
    Intent intent = new Intent(context, MakeShowAppendActivity.class);
    intent.putExtra("makeBookDetail", JsonUtils.toJson(makeBookDetail));
    intent.putExtra("makeBookType", type);
    intent.putExtra("makeBookNumber", makeNum);
    return intent;
  }

  private void loadImageList() {
    showLoadingDialog(true);
    // On success the list is replaced and the pager is built; on error only a toast shows and the
    // pager is never set up.
    api.getBtzzmxByZzxxbm(makeBookDetail.getOcYzzxxbm(), new HttpErrorSubscriber() {

      @Override
      public void onError(String ocBt, String vcMessage) {
        showLoadingDialog(false);
        ToastUtil.showToast(vcMessage);
      }

      @Override
      public void onSuccess(String data) {
        showLoadingDialog(false);
        imageList = JsonUtils.toList(data, KaxinMakeBaitaiInfoBean.class);
        initImageList();
      }
    }, this);
  }

  private void openImagePreview(String imageUrl) {
    // Opens the full-size preview for the tapped page's file path.
    startActivity(ImageShowActivity.createZeroIntent(this, imageUrl));
  }
}
