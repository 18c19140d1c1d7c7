/*
 * Loads package records page by page, 20 at a time, into mAllList and shows them in a
 * pull-to-refresh list whose header scrolls sideways with it. loadMode guards against overlapping
 * requests: refresh and load-more start only while it is 0, and onMessage resets it after each
 * response. Responses arrive as messages with what 7. A refresh replaces the list, a load-more
 * appends to it, and a failed load-more steps pageNo back. Tapping a row opens the detail activity
 * with that record's fields.
 */
package app.sale.list;

import cn.lanrinix.kx.R;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.adapter2.DbxxListAdapter;
import app.api2.BusinessApi;
import app.titlehead.BaseTitleFragment;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.model.Page;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.widget.RefreshListView;
import cn.lanrinix.kx.qmk.activity.QmkZybMxActivity;
import cn.lanrinix.kx.qmk.model.ByjDbxxRes;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页显示打包记录列表，表头随列表横向滑动。
 */
public class PackageRecordListFragment extends BaseTitleFragment {

	// 0-none,1-load more, 2-refresh
	private int loadMode = 0;

	BusinessApi requestHelper;

	private RefreshListView listView;
	private DbxxListAdapter adapter;

	HorizontalScrollView scrollView;

	private TextView timeLabel;
	private TextView nameLabel;
	private TextView countLabel;
	private TextView memberLabel;
	private TextView extraLabel;

	private int pageNo = 1;

	private int total = 0; // 总数量

	/**
	 * Holds every loaded row; the adapter is given this same list, and openDetail reads from it by
	 * position.
	 */
	List<ByjDbxxRes> mAllList = new ArrayList<ByjDbxxRes>();

	// 表头
	private LinearLayout headerLayout;

	Handler handler = new WeakHandler(this);

	private void openDetail(int pos) {
		// The click position is one ahead of the data index, so position 1 opens mAllList index 0.
		// The click handler catches and logs anything thrown here.
		ByjDbxxRes dbxx = mAllList.get(pos - 1);
		Intent intent = new Intent(getActivity(), QmkZybMxActivity.class);
		intent.putExtra("ocDbxxbm", dbxx.getOcDbxxbm());
		intent.putExtra("type", 2);
		intent.putExtra("nZzcs", dbxx.getnZzcs());
		intent.putExtra("vcMc", dbxx.getVcMc());
		intent.putExtra("ocZylx", dbxx.getOcZylx());
		intent.putExtra("ocPdbm", dbxx.getOcPdbm());
		intent.putExtra("vcPdmc", dbxx.getVcPdmc());
		intent.putExtra("ocYhpdbm", dbxx.getOcYhpdbm());
		startActivity(intent);
	}

	
	/**
	 * 加载第一页
	 */
	public void loadFirstPage() {
		if (loadMode == 0) {
			loadMode = 2;
			pageNo = 1;
			// The mode is left set until the response arrives, and is reset on success or error.
			requestHelper.pagedQueryDbRecords(pageNo, 20);
		}
	}

	@Override
	public void onMessage(Message msg) {
		if (msg.what == 7) {
			HttpModel respMode = (HttpModel) msg.obj;
			if ("0".equals(respMode.getFlag())) {
				Page retPage = JsonUtils.parsePage(respMode.getResult(),
						ByjDbxxRes.class);
				List<ByjDbxxRes> list = retPage.getRows();
				total = retPage.getTotal();
				if (loadMode == 2) {
					mAllList.clear();
				}
				mAllList.addAll(list);
				adapter.setData(mAllList);
				switch (loadMode) {
				case 1: // 加载更多
					// A page shorter than 20 rows is taken as the last one; for example, 7 rows on
					// load-more shows the no-more-data toast.
					if (list.size() < 20) {
						ToastUtils.showToast("没有更多数据了..");
					}
					listView.onRefreshComplete();
					break;
				case 2:
					listView.onRefreshComplete();
					break;
				}
				loadMode = 0;
			} else {
				ToastUtils.showToast(respMode.getMsg());
				if (loadMode == 1) {
					// Undoes the increment made in onLoadMore, so the next load-more requests the
					// same page again.
					pageNo--;
				}
				listView.onRefreshComplete();
				loadMode = 0;
			}
		}
	}

	@Override
	protected void initViews() {
		// The request helper must exist before loadFirstPage sends the first request. The views
		// used here are found in createContentView, which therefore has to run first.
		requestHelper = new BusinessApi(getActivity(),
				handler);

		adapter = new DbxxListAdapter(mAllList, getActivity(), headerLayout);
		listView.setAdapter(adapter);

		loadFirstPage();

		// 表头
		timeLabel.setText("打包时间");
		nameLabel.setText("资源包名称");
		countLabel.setText("资源数量");
		memberLabel.setText("标志成员");
		extraLabel.setVisibility(View.VISIBLE);

	}

	@Override
	@SuppressLint("ClickableViewAccessibility")
	protected void initData() {
		// The header and the list both forward touches to the horizontal scroller, so a drag on
		// either one moves the columns.
		headerLayout.setOnTouchListener(new ScrollTouchForwarder());
		listView.setOnTouchListener(new ScrollTouchForwarder());

		listView.setOnRefreshListener(new RefreshListView.OnRefreshListener() {

			@Override
			public void onLoadMore() {
				if (loadMode == 0) {
					// More pages exist while total exceeds the rows already requested. With total
					// 45 at page 2, 45 > 40, so page 3 loads. At page 3, 45 > 60 fails and the
					// footer is just closed.
					if (total > pageNo * 20) {
						loadMode = 1;
						pageNo++;
						requestHelper.pagedQueryDbRecords(pageNo, 20);
					} else {
						listView.onRefreshComplete();
					}
				}
			}

			@Override
			public void onRefresh() {
				loadFirstPage();
			}

		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Clicks are ignored while getisMove() reports movement.
				if (!listView.getisMove()) {
					try {
						openDetail(position);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	@Override
	protected View createContentView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.item_dbxx_list, null);
		listView = view.findViewById(R.id.dbxx_list_content);
		timeLabel = view.findViewById(R.id.dbxx_listitem_time);// 时间
		nameLabel = (TextView) view.findViewById(R.id.dbxx_listitem_name);// 名称
		countLabel = (TextView) view.findViewById(R.id.dbxx_listitem_count);// 数量
		memberLabel = (TextView) view
				.findViewById(R.id.dbxx_listitem_attention);// 成员
		extraLabel = (TextView) view.findViewById(R.id.dbxx_listitem_shanchu);// 删除
		scrollView = (HorizontalScrollView) view
				.findViewById(R.id.dbxx_scroll_root);
		headerLayout = (LinearLayout) view
				.findViewById(R.id.dbxx_listitem_paihang);

		return view;
	}

	@Override
	protected void onViewClick(View v) {

	}

	// 把触摸事件转给横向滚动的表头容器
	class ScrollTouchForwarder implements View.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Returns false so the touched view still handles the event itself after the scroller
			// has received it.
			scrollView.onTouchEvent(event);
			return false;
		}

	}

}
