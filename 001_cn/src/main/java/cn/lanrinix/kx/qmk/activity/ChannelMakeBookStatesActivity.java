/*
 * Shows the progress of one book-making order, identified by the code passed in newIntent, and
 * offers the next action for its state. onInitLayout reads the extras and picks the title.
 * applyStatusBarIfEnabled then attaches the list adapter and starts two independent requests:
 * loadItems fills the transaction list, and loadDetail stores the detail that bindDetail and
 * updateStatusViews turn into visible sections and a title-button label. Clicks, the title button
 * and onActivityResult route to other screens according to the order type (ocZzlx), status and
 * delivery method. The request code of each launched screen decides whether its result refreshes
 * this screen, closes it with RESULT_OK, or submits a new receiving mode.
 */
package cn.lanrinix.kx.qmk.activity;

import cn.lanrinix.kx.R;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.eventbusmodel.MakeBookListRefreshEvent;
import cn.lanrinix.common.eventcollect.EventSender;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.TextFormatUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.common.widget.LoadingDialog;
import cn.lanrinix.kx.book.activity.ChannelElecBookLookActivity;
import cn.lanrinix.kx.mychannel.activity.ChannelAudioPersonnelListActivity;
import cn.lanrinix.kx.mychannel.activity.ChannelGroupPhotoAgainActivity;
import cn.lanrinix.kx.mychannel.activity.ChannelMakeElecInfoActivity;
import cn.lanrinix.kx.mychannel.activity.KaxinPayModeActivity;
import cn.lanrinix.kx.mychannel.utils.NoTipsPrefs;
import cn.lanrinix.kx.qmk.model.AddressBean;
import cn.lanrinix.kx.qmk.model.MakeBookDetailBean;
import cn.lanrinix.kx.qmk.model.QmkZzlsxxMxRes;
import cn.lanrinix.kx.zlty.model.Order;

import app.adapter2.TransactionAdapter;
import app.api.QmkZzApi;
import app.api3.OrderApi;
import app.http.HttpErrorSubscriber;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChannelMakeBookStatesActivity extends BaseFragmentActivity implements ITitleHead,
		LoadingDialog.LoadingDialogCallback {

	/**
	 * The book type travels under the literal key "type" in both newIntent and onInitLayout, so
	 * those two places must change together.
	 */
	private static final String INTENT_KEY_OCYHPDBM = "ocYhpdbm";
	private static final String INTENT_KEY_MAKEBOOK_CODE = "makeBookCode";

	private OrderApi orderService;
	private QmkZzApi bookService;
	private List<QmkZzlsxxMxRes> items = new ArrayList<>();
	private TransactionAdapter adapter;
	private MakeBookDetailBean bookDetail;
	/**
	 * Copied from the detail's ocZt in bindDetail, so it stays null until the first detail load
	 * succeeds.
	 */
	private String status;//当前状态
	private String makeBookCode;
	private String userCode;
	/**
	 * "01" selects the mail-address branch of updateStatusViews and the address picker; every
	 * other value, including this default, takes the pickup branch.
	 */
	private String deliveryMethod = "00";
	/**
	 * 2 means an electronic-book order; it changes the title, isElecBook and canAuthorize. It
	 * falls back to 1 when the extra is absent.
	 */
	private int bookType = 1;

	private LinearLayout addressLayout, expressLayout,bottomLayout;
	private TextView statusText, contactText, addressText, addressLabel, expressCompanyText, expressNumberText, productText, actionText;
	private LinearLayout detailLayout;
	private ImageView statusImage;
	private Button cancelButton;
	private ListView listView;
	private View dividerView;

	public static Intent newIntent(Context context, String makeBookCode, String ocYhpdbm, int bookType) {
		Intent intent = new Intent(context, ChannelMakeBookStatesActivity.class);
		intent.putExtra(INTENT_KEY_MAKEBOOK_CODE, makeBookCode);
		intent.putExtra(INTENT_KEY_OCYHPDBM, ocYhpdbm);
		intent.putExtra("type", bookType);
		return intent;
	}

	/**
	 * Uses listView found in onInitLayout, so it must run after that method. The adapter starts on
	 * the empty items list; loadItems later hands it the parsed list through setData.
	 */
	@Override
	protected void applyStatusBarIfEnabled() {
		super.applyStatusBarIfEnabled();
		adapter = new TransactionAdapter(items, this);
		listView.setAdapter(adapter);
		loadItems();
		loadDetail();
	}

	@Override
	protected void onInitLayout() {
		super.onInitLayout();
		setContentView(R.layout.activity_make_book_states);

		findViews();
		bookService = new QmkZzApi();
		orderService = new OrderApi();

		Intent intent = getIntent();
		if (intent != null) {
			makeBookCode = intent.getStringExtra(INTENT_KEY_MAKEBOOK_CODE);
			userCode = intent.getStringExtra(INTENT_KEY_OCYHPDBM);
			bookType = intent.getIntExtra("type", 1);
		}
		// The event name joins the class name and type, so an electronic book sends
		// "ChannelMakeBookStatesActivity2".
		EventSender.getInstance().sendSingleData(getClass().getSimpleName() + bookType, null);
		if (bookType == 2) {
			showTitleHeadFragment(getString(R.string.title_elec_book_make), this);
		} else {
			showTitleHeadFragment(getString(R.string.title_make_book_state), this);
		}
	}

	private void findViews() {
		contactText = (TextView) findViewById(R.id.tv_make_book_name);
		addressText = (TextView) findViewById(R.id.tv_make_book_detail_address);
		addressLabel = (TextView) findViewById(R.id.tv_make_book_address_label);

		expressCompanyText = (TextView) findViewById(R.id.tv_make_book_express_name);
		expressNumberText = (TextView) findViewById(R.id.tv_make_book_express_number);
		productText = (TextView) findViewById(R.id.tv_make_book_product_name);
		actionText = (TextView) findViewById(R.id.cb_append_make);

		addressLayout = findViewById(R.id.ll_make_receiving_mode);
		expressLayout = (LinearLayout) findViewById(R.id.ll_make_book_exprss);
		statusText = findViewById(R.id.tv_make_book_states);
		detailLayout = findViewById(R.id.ll_channel_item_detail);
		bottomLayout = (LinearLayout) findViewById(R.id.layout_bottom);
		listView = findViewById(R.id.listview);
		cancelButton = findViewById(R.id.btn_make_book_cancel);
		dividerView = findViewById(R.id.v_divider_bottom);
		statusImage = findViewById(R.id.iv_make_book_states);
		
	}
	
	@Override
	protected void onInitListeners() {
		super.onInitListeners();
		detailLayout.setOnClickListener(view -> onOrderAction(view));
		addressLayout.setOnClickListener(view -> onReceivingModeClick(view));
		cancelButton.setOnClickListener(view -> onCancelClick(view));
	}

	/**
	 * True only for type 2 whose detail ocZzlx is "06". It needs bookDetail to be loaded.
	 */
	private boolean isElecBook() {
		return bookType == 2 && "06".equals(bookDetail.getOcZzlx());
	}
	
	/**
	 * For type 2 only the ocSmpzbs flag "1" matters. Other types also need status "05"; otherwise
	 * the result is false.
	 */
	private boolean canAuthorize() {
		if (bookType == 2) {
			return "1".equals(bookDetail.getOcSmpzbs());
		}
		 if(status.equals("05")){
	            return "1".equals(bookDetail.getOcSmpzbs());
	        }
		return false;
	}
	
	/**
	 * Dispatches on order type: "04" opens the append-show screen, "06" the electronic info, "05"
	 * the group-photo redo, and any other type the generic append screen.
	 */
	private void onOrderAction(View view) {
		String zzlx = bookDetail.getOcZzlx();
		switch (zzlx) {
		case "04":
			openMakeShowAppend();
			break;
		case "06":
			openElecInfo();
			break;
		case "05":
			openGroupPhotoAgain();
			break;
		default:
			openAppendActivity();
			break;
		}
	}

	private void onCancelClick(View view) {
		showCancelConfirm();
	}

	/**
	 * For status "15" with pickup "02", the code opens QjmActivity with request 14, whose OK
	 * result refreshes this screen. Otherwise it opens the address picker for mail or the
	 * pickup-point picker, with request 0, whose result feeds submitReceivingMode.
	 */
	private void onReceivingModeClick(View view) {
		Intent intent = null;
		if(status.equals("15")&&deliveryMethod.equals("02")){
			intent = new Intent(this, QmkZzlsQjmActivity.class);
			intent.putExtra("ocZzxxbm", makeBookCode);
			intent.putExtra("cddmc", bookDetail.getVcZqcddmc());
			intent.putExtra("cddlxdh", bookDetail.getVcZqcddlxdh());
			intent.putExtra("dzxx", bookDetail.getVcDzxx());
			startActivityForResult(intent, 14);
		}else{
			if (deliveryMethod.equals("01")) {
				intent = AddressSelectActivity.createIntent(this, bookDetail.getOcDzbm());
			} else {
				intent = new Intent(this, ZqzdZdxzActivity.class);
				intent.putExtra("ocCddbm", bookDetail.getOcZqcddbm());
				intent.putExtra("ocSzdqbm", bookDetail.getOcZqszdqbm());
			}
			startActivityForResult(intent, 0);
		}
	}

	private void loadDetail() {
		showLoading(true, this);
		bookService.getQmkzzxxRes(makeBookCode, new HttpErrorSubscriber() {
			@Override
			public void onSuccess(String jsonStr) {
				showLoadingDialog(false);
				// bookDetail is set only here. Until this succeeds, click handlers that read it or
				// status fail, and onDismissed closes the screen.
				bookDetail = JsonUtils.fromJson(jsonStr, MakeBookDetailBean.class);
				bindDetail(bookDetail);
			}

			@Override
			public void onError(String errorCode, String msg) {
				showLoadingDialog(false);
				ToastUtils.showToast(msg);
				if (bookDetail == null) {
					finish();
				}
			}
		}, this);
	}

	/**
	 * loadDetail passes bookDetail itself, so setting the user code here also writes it into
	 * detail.
	 */
	private void bindDetail(MakeBookDetailBean detail) {
		bookDetail.setOcYhpdbm(userCode);
		statusText.setText(detail.getVcZzwcXcy());
		getTitleHeadFragment().setSecTitle("-" + detail.getVcMc() + "-");
		deliveryMethod = detail.getOcQjfs();
		status = detail.getOcZt();
		// updateStatusViews reads status and deliveryMethod, so both must be assigned before this
		// call.
		updateStatusViews();

		switch (detail.getOcZzlx()) {
		case "04":
			productText.setText(detail.getVcBsggms());
			break;
		case "05":
			// For example, nZzfs 3 gives "云合影 3张".
			productText.setText(String.format("云合影 %s张", detail.getnZzfs()));
			break;
		case "06":
			productText.setText(String.format("电子册-%s", TextFormatUtils.splitIntoTwoLines(detail.getVcMc()," ")));
			addressLayout.setVisibility(View.GONE);
			// The visibility checked here was just set by updateStatusViews; status "05", for
			// example, makes statusText visible, so the divider shows too.
			if(statusText.getVisibility() == View.VISIBLE) {
				dividerView.setVisibility(View.VISIBLE);
			} else {
				dividerView.setVisibility(View.GONE);
			}
			actionText.setVisibility(View.GONE);
			break;
		default:
			// Joins the spec text and count directly; spec "A4" with count 2 gives "A42套".
			productText.setText(String.format("%s%s套", detail.getVcBsggms(), detail.getnZzfs()));
			break;
		}
		
		// Unpaid and awaiting-recharge orders get no detail click, matching the early return in
		// openAppendActivity.
		if(status.equals("01")||status.equals("14")){
			detailLayout.setClickable(false);
		}
		
	}

	/**
	 * Two parallel switches, one for mail ("01") and one for pickup, set which sections show and
	 * what the title button and action text say. Only mail status "04" shows the express company
	 * and number. In the pickup branch "04" falls to the default and gets "追加制作". Finished-like
	 * states set "再制作" and lock the address row.
	 */
	private void updateStatusViews() {
		if (deliveryMethod.equals("01")) {
			switch (status) {
				case "18":
				case "23":
					expressLayout.setVisibility(View.GONE);
					statusText.setVisibility(View.GONE);
					addressLayout.setClickable(false);
					showMailAddress();
					statusImage.setVisibility(View.GONE);
					bottomLayout.setVisibility(View.VISIBLE);
					actionText.setText("再制作");
					break;
				case "14":
					expressLayout.setVisibility(View.GONE);
					statusText.setVisibility(View.GONE);
					showMailAddress();
					bottomLayout.setVisibility(View.INVISIBLE);
					getTitleHeadFragment().setRightText("充值");
					break;
				case "15":
				case "03":
					expressLayout.setVisibility(View.GONE);
					statusText.setVisibility(View.GONE);
					bottomLayout.setVisibility(View.VISIBLE);
					actionText.setText("再制作");
					addressLayout.setClickable(false);
					showMailAddress();
					statusImage.setVisibility(View.GONE);
					break;
				case "04":
					statusText.setVisibility(View.GONE);
					addressLayout.setVisibility(View.GONE);
					bottomLayout.setVisibility(View.VISIBLE);
					actionText.setText("再制作");
					expressLayout.setVisibility(View.VISIBLE);
					expressCompanyText.setText(bookDetail.getVcKdgsmc());
					expressNumberText.setText(bookDetail.getVcKddh());
					break;
				// Hides the address and shows the status text. The title label prefers "阅览" for an
				// electronic book and then "授权" when authorizable, the same priority that
				// doRightImageClick uses.
				case "05":
					expressLayout.setVisibility(View.GONE);
					statusText.setVisibility(View.VISIBLE);
					dividerView.setVisibility(View.VISIBLE);
					addressLayout.setVisibility(View.GONE);
					bottomLayout.setVisibility(View.VISIBLE);
					actionText.setText("再制作");
					if (isElecBook()) {
						getTitleHeadFragment().setRightText("阅览");
					} else if (canAuthorize()) {
						getTitleHeadFragment().setRightText("授权");
					}
					break;
				default:
					expressLayout.setVisibility(View.GONE);
					statusText.setVisibility(View.GONE);
					showMailAddress();
					// Unpaid ("01") and awaiting-recharge ("14") hide the bottom bar and turn the
					// title button into payment or recharge; any other status offers "追加制作".
					switch (status) {
						case "01":
							bottomLayout.setVisibility(View.INVISIBLE);
							getTitleHeadFragment().setRightText("付款");
							break;
						case "14":
							bottomLayout.setVisibility(View.INVISIBLE);
							getTitleHeadFragment().setRightText("充值");
							break;
						default:
							actionText.setText("追加制作");
							bottomLayout.setVisibility(View.VISIBLE);
							break;
					}
			}

		} else {
			switch (status) {
			case "03":
			case "16":
			case "17":
			case "18":
			case "23":
				expressLayout.setVisibility(View.GONE);
				statusText.setVisibility(View.GONE);
				bottomLayout.setVisibility(View.VISIBLE);
				addressLayout.setClickable(false);
				showPickupAddress();
				statusImage.setVisibility(View.GONE);
				actionText.setText("再制作");
				break;
			case "15":
				expressLayout.setVisibility(View.GONE);
				statusText.setVisibility(View.GONE);
				bottomLayout.setVisibility(View.VISIBLE);
				actionText.setText("再制作");
				showPickupAddress();
				break;
			case "05":
				expressLayout.setVisibility(View.GONE);
				statusText.setVisibility(View.VISIBLE);
				dividerView.setVisibility(View.VISIBLE);
				addressLayout.setVisibility(View.GONE);
				bottomLayout.setVisibility(View.VISIBLE);
				actionText.setText("再制作");
				if (isElecBook()) {
					getTitleHeadFragment().setRightText("阅览");
				} else if (canAuthorize()) {
					getTitleHeadFragment().setRightText("授权");
				}
				break;
			default:
				expressLayout.setVisibility(View.GONE);
				statusText.setVisibility(View.GONE);
				showPickupAddress();
				switch (status) {
				case "01":
					getTitleHeadFragment().setRightText("付款");
					bottomLayout.setVisibility(View.INVISIBLE);
					break;
				case "14":
					getTitleHeadFragment().setRightText("充值");
					bottomLayout.setVisibility(View.INVISIBLE);
					break;
				default:
					actionText.setText("追加制作");
					bottomLayout.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 * Passes the recipient phone through TextFormatUtils.maskChars before showing it, so a phone
	 * number is required here. The pickup variant shows the contact phone as it is.
	 */
	private void showMailAddress() {
		addressLayout.setVisibility(View.VISIBLE);
		addressLabel.setText("邮寄地址：");
		contactText.setText(String.format("%s  %s",
		bookDetail.getVcSjrxm(),
		TextFormatUtils.maskChars(bookDetail.getVcSjrsjh().toCharArray())));
		addressText.setText(bookDetail.getVcDzxx());
	}

	private void showPickupAddress() {
		addressLayout.setVisibility(View.VISIBLE);
		addressLabel.setText("自取地址：");
		contactText.setText(String.format("%s  %s", bookDetail.getVcZqcddmc(), bookDetail.getVcZqcddlxdh()));
		addressText.setText(bookDetail.getVcDzxx());
	}

	/**
	 * Reloads the list and the detail. It runs after OK results for request codes 13 and 14, and
	 * after a successful cancel.
	 */
	public void refresh() {
		loadItems();
		loadDetail();
	}

	/**
	 * Shows no loading dialog. On success it replaces the items field and passes the new list to
	 * the adapter; on error it only shows a toast.
	 */
	private void loadItems() {
		bookService.getByjZzmx(makeBookCode, new HttpErrorSubscriber() {
			@Override
			public void onSuccess(String jsonStr) {
				items = JsonUtils.fromJsonList(jsonStr, QmkZzlsxxMxRes.class);
				adapter.setData(items);
			}

			@Override
			public void onError(String errorCode, String msg) {
				ToastUtils.showToast(msg);
			}
		}, this);
	}
	

	@Override
	public HeadSetting getHeadSetting() {
		HeadSetting setting = new HeadSetting();
		setting.setLeftImageRes(R.mipmap.title_head_back);
		return setting;
	}

	@Override
	public void doLeftImageClick() {
		finish();
	}

	@Override
	public void doRightImageClick() {
		// Unpaid ("01") and awaiting-recharge ("14") orders go to payment; otherwise the title
		// button chooses read first, then authorize, then payment, mirroring updateStatusViews.
		if ("01".equals(status) || "14".equals(status)) {
			requestPayment();
			return;
		}
		if (isElecBook()) {
			openElecBookLook();//阅览
			return;
		}
		if (canAuthorize()) {
			openPersonnelList();
		} else {
			requestPayment();
		}
	}

	private void openPersonnelList() {
		startActivity(ChannelAudioPersonnelListActivity.newIntent(this, bookDetail.getOcTxlzzbm()));
	}

	/**
	 * Request codes: 0 comes from the receiving-mode pickers and is submitted; 11 (payment), 12
	 * and 15 close this screen, handing RESULT_OK to the caller; 13 and 14 refresh in place. Each
	 * case acts only on RESULT_OK.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 0:
				if (resultCode == RESULT_OK) {
					// The picker's result intent reports the chosen mode under "ocQjfs", and that
					// choice decides how submitReceivingMode reads the other extras.
					submitReceivingMode(data, data.getStringExtra("ocQjfs"));
				}
				break;
			case 11: // kaxin pay
			case 12:
			case 15:
				if(resultCode == RESULT_OK){
					setResult(RESULT_OK);
					finish();
				}
				break;
			case 13:
			case 14:
				if (resultCode == RESULT_OK) {
					refresh();
				}
				break;
		}
	}

	/**
	 * For mail ("01") the picker returns an AddressBean as JSON under "dzxx". Any other mode
	 * returns the pickup region, point code and address as separate extras. On success the detail
	 * and list reload so the new address shows.
	 */
	private void submitReceivingMode(Intent data, String ocQjfs) {
		showLoadingDialog(true);
		HashMap<String, String> params = new HashMap(16);
		if (ocQjfs.equals("01")) {
			AddressBean addressInfo = JsonUtils.fromJson(data.getStringExtra("dzxx"), AddressBean.class);
			// The stored address joins region name and street, for example "X区" + "Y路1号" gives
			// "X区Y路1号".
			params.put("vcDzxx", addressInfo.getVcSzdqmc() + addressInfo.getVcXzdz());
			params.put("vcSjrxm", addressInfo.getVcSjrxm());
			params.put("vcSjrsjh", addressInfo.getVcSjrsjh());
			params.put("ocZzxxbm", makeBookCode);
			params.put("ocDzbm", addressInfo.getOcDzbm());
		} else {
			params.put("ocZqszdqbm", data.getStringExtra("ocSzdqbm"));
			params.put("ocZqcddbm", data.getStringExtra("cddbm"));
			params.put("vcDzxx", data.getStringExtra("vcDzxx"));
			params.put("ocZzxxbm", makeBookCode);
		}
		bookService.updateQjxx(params, new HttpErrorSubscriber() {
			@Override
			public void onError(String errorCode, String msg) {
				showLoadingDialog(false);
				ToastUtils.showToast(msg);
			}

			@Override
			public void onSuccess(String jsonStr) {
				showLoadingDialog(false);
				loadDetail();
				loadItems();
			}
		}, this);
	}

	/**
	 * LoadingDialog callback, registered by showLoading(true, this) in loadDetail.
	 */
	@Override
	public void onDismissed() {
		if (bookDetail == null) {
			finish();
		}
	}

	/**
	 * An appendable order (ocZt "02" or "07") uses request 13, so its return refreshes this
	 * screen. Any other order uses the typed intent with request 15, so its return closes this
	 * screen.
	 */
	private void openMakeShowAppend() {
		if (isAppendable()) {
			Intent intent = MakeShowAppendActivity.newIntent(this, bookDetail);
			startActivityForResult(intent, 13);
		} else {
			Intent intent = MakeShowAppendActivity.newIntentWithType(this, bookDetail, 2, 1);
			startActivityForResult(intent, 15);
		}
	}

	private void openGroupPhotoAgain() {
		Intent intent = ChannelGroupPhotoAgainActivity.buildPhotoAgainIntent(this, bookDetail, makeBookCode);
		startActivityForResult(intent, 15);
	}

	/**
	 * Uses the same appendable split as openMakeShowAppend: 13 refreshes on return, and 15
	 * finishes this screen.
	 */
	private void openAppendActivity() {
		if (status.equals("01") || status.equals("14")) {
			return;
		}

		Intent intent = new Intent(this, ChannelMakeBookAppendActivity.class);
		intent.putExtra("ocZt", status);
		intent.putExtra("ocZzxxbm", makeBookCode);
		intent.putExtra("ocQjfs", deliveryMethod);
		intent.putExtra("zzxxRes", bookDetail);
		intent.putExtra("ocZylx", bookDetail.getOcZylx());
		if (!isAppendable()) {
			startActivityForResult(intent, 15);
		} else {
			startActivityForResult(intent, 13);
		}
	}
	
	private void openElecInfo() {
		ChannelMakeElecInfoActivity.launch(this, makeBookCode, bookDetail.getVcMc(), bookDetail.getnSl());
	}
	
	/**
	 * 阅览
	 */
	private void openElecBookLook() {
		ChannelElecBookLookActivity.start(this, makeBookCode, userCode, bookDetail);
	}

	/**
	 * Reads ocZt from the detail rather than the status field; after bindDetail the two hold the
	 * same value.
	 */
	private boolean isAppendable() {
		return "02".equals(bookDetail.getOcZt()) || "07".equals(bookDetail.getOcZt());
	}

	private void showCancelConfirm() {
		ConfirmDialog dialog = new ConfirmDialog(this, true);
		dialog.setContent(getString(R.string.cancel_make_book_confirm));
		dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
			@Override
			public void onConfirm() {
				cancelMakeBook();
			}

			// Dismissing the dialog without confirming does nothing.
			@Override
			public void cancel() {
			}
		});
		dialog.showDialog();
	}

	/**
	 * Calls confirmReceipt for this order. On success, before the reload returns, it hides the
	 * express section and shows the status text. It then notifies other screens through EventBus
	 * and sets the NoTipsPrefs flag.
	 */
	private void cancelMakeBook() {
		showLoadingDialog(true);
		bookService.confirmReceipt(makeBookCode, new HttpErrorSubscriber() {
			@Override
			public void onError(String errorCode, String msg) {
				showLoadingDialog(false);
				ToastUtils.showToast(msg);
			}

			@Override
			public void onSuccess(String jsonStr) {
				showLoadingDialog(false);
				refresh();
				expressLayout.setVisibility(View.GONE);
				statusText.setVisibility(View.VISIBLE);
				postRefreshEvent();
				NoTipsPrefs.setBookListTipShown(true);
			}
		},this);
	}

	private void postRefreshEvent() {
				MakeBookListRefreshEvent refreshEvent = new MakeBookListRefreshEvent();
				EventBus.getDefault().post(refreshEvent);
		}

	/**
	 * Looks up the order by the detail's order code, then opens the payment-mode screen with
	 * request 11; an OK result from that screen finishes this one with RESULT_OK.
	 */
	private void requestPayment() {
		showLoadingDialog(true);
		orderService.findOrder( bookDetail.getOcOrderbm(), new HttpErrorSubscriber() {
			@Override
			public void onError(String errorCode, String msg) {
				showLoadingDialog(false);
				ToastUtils.showToast(msg);
			}

			@Override
			public void onSuccess(String jsonStr) {
				showLoadingDialog(false);
				Order pojo = JsonUtils.fromJson(jsonStr, Order.class);
				startPayment(pojo);
			}
		},this);
	}

	private void startPayment(Order pojo) {
		// The amount goes to the payment screen as its toString text, alongside the literal mode
		// "2".
		startActivityForResult(KaxinPayModeActivity.newIntent(this, pojo.getOcOrderbm(), pojo.getnSfje().toString(), "2"), 11);
	}

}
