/*
 * Shows one channel's records page by page, 20 at a time, with the total count in a text view.
 * Paging uses a cursor: each response saves the last row's VcOrder, and the next request sends it.
 * The first page clears the list, sets the total and stores the first row's order as maxOrder,
 * which addRecordToTop uses to skip records the list already covers. The adapter is created on the
 * first result and updated with later ones.
 */
package app.sale.list;

import cn.lanrinix.kx.R;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.adapter2.SkxxAdapter;
import app.api2.BusinessApi;
import app.event.KeyValuePair;
import app.titlehead.BaseTitleFragment;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.model.Page;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.widget.AutoUpListView;
import cn.lanrinix.kx.qmk.model.ByjSkxxRes;

import java.util.ArrayList;
import java.util.List;

/**
 * 按频道分页显示记录列表，并显示总数。
 */
public class SentRecordListFragment extends BaseTitleFragment implements
		AutoUpListView.OnLoadListener {

	public String channelCode = "";

	private AutoUpListView listView;
	private SkxxAdapter adapter;
	private TextView staffName;

	private int pageNo = 1;
	private BusinessApi request;
	private int total = 0;// 总数量
	private boolean isInit = false;
	/**
	 * Stays -1 when the first page has no rows, so any numeric order then counts as newer.
	 */
	private long maxOrder = -1;
	private List<ByjSkxxRes> mAllList = new ArrayList<ByjSkxxRes>();

	// 排序字段参数
	private String vcOrder = "";

	Handler handler = new WeakHandler(this);

	/**
	 * Clearing vcOrder sends the request without a cursor, so the list starts again from the top.
	 */
	private void resetPaging() {
		pageNo = 1;
		vcOrder = "";
		sendProcedureRequest();
	}

	public static SentRecordListFragment newInstance(String ocYhpdbm) {
		SentRecordListFragment f = new SentRecordListFragment();
		Bundle bundle = new Bundle();
		bundle.putString("channelCode", ocYhpdbm);
		f.setArguments(bundle);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// channelCode stays "" without arguments; newInstance always supplies them.
		if (getArguments() != null) {
			channelCode = getArguments().getString("channelCode");
		}
	}

	@Override
	protected void initViews() {
		request = new BusinessApi(getActivity(),
				handler);
		resetPaging();
	}

	@Override
	protected void initData() {

	}

	private void refreshAdapter() {
		if (null == adapter) {
			adapter = new SkxxAdapter(mAllList, getActivity());
			listView.setAdapter(adapter);
			listView.setOnLoadListener(this);
			listView.setPageSize(20);
		} else {
			adapter.updateData(mAllList, pageNo, total);
		}
	}

	@Override
	@SuppressLint("SetTextI18n")
	public void onMessage(Message msg) {
		if (msg.what == 5) {
			HttpModel respModel = (HttpModel) msg.obj;
			if ("0".equals(respModel.getFlag())) {
				isInit = true;
				Page retPage = JsonUtils.parsePage(respModel.getResult(),
						ByjSkxxRes.class);
				List<ByjSkxxRes> result = retPage.getRows();
				if (result.size() > 0) {
					vcOrder = result.get(result.size() - 1).getVcOrder();
				}
				if (pageNo == 1) {
					mAllList.clear();
					total = retPage.getTotal();
					staffName.setText("" + total);
					if (result.size() > 0) {
						maxOrder = Long.parseLong(result.get(0).getVcOrder());
					}
				}
				listView.setResultSize(result.size());
				mAllList.addAll(result);
				refreshAdapter();
				listView.setSelection(result.size() - 1);
				listView.resetLoading();
			} else {
				// onLoad raised pageNo before the request, so a failed later page steps back; page
				// 1 stays 1.
				if (pageNo > 1) {
					pageNo--;
				}
				listView.resetLoading();
				ToastUtils.showToast(respModel.getMsg());
			}
		}
	}

	@Override
	protected View createContentView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.f_sale_sp, null);
		listView = view.findViewById(R.id.f_sale_sp_list);
		staffName = view.findViewById(R.id.f_sale_sp_hint);

		return view;
	}

	@Override
	protected void onViewClick(View v) {

	}

	@Override
	public void onLoad() {
		pageNo++;
		sendProcedureRequest(); // 加载下一页
	}

	public void sendProcedureRequest() {
		request.pagedQueryByjReceipts(channelCode, pageNo, 20,
				vcOrder, "", true);
	}

	public void addRecordToTop(ByjSkxxRes item) {
		if (!isInit) {
			return;
		}
		// Only newer items are added: with maxOrder 100, order 100 is skipped and 101 is inserted.
		// A null or non-numeric order skips this check, and the item is inserted anyway. Nothing
		// is added before a first page has loaded.
		if (item.getVcOrder() != null) {
			try {
				long order = Long.parseLong(item.getVcOrder());
				if (maxOrder >= order) {
					return;
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		mAllList.add(0, item);
		total++;
		staffName.setText(String.valueOf(total));

		org.greenrobot.eventbus.EventBus.getDefault().post(new KeyValuePair("update_sypd"));

		refreshAdapter();
		listView.setSelection(mAllList.size() - 1);
	}
}
