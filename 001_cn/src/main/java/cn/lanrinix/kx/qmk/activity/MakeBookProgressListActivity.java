/*
 * Shows a paged, filterable list of MakeBookProgressBean in one of two modes chosen by the
 * intent's "type" extra (1 by default, or 2); each mode has its own QmkZzApi paged query and
 * header columns. pageIndex, status and items are shared by every load. Refresh, filter changes,
 * returns from the states screen and MakeBookListRefreshEvent all go through resetAndLoad, while
 * load-more advances pageIndex. The single requestCallback appends the returned rows and moves
 * pageIndex back when a later page fails. The right title action opens a radio-button popup that
 * sets status. In mode 1, whether the unfiltered list had rows is written to NoTipsPrefs on
 * destroy.
 */
package cn.lanrinix.kx.qmk.activity;

import cn.lanrinix.kx.R;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.api.QmkZzApi;
import app.http.HttpErrorSubscriber;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.eventbusmodel.MakeBookListRefreshEvent;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.model.Page;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.widget.PickerPopup;
import cn.lanrinix.common.widget.DividerItemDecoration;
import cn.lanrinix.kx.mychannel.utils.NoTipsPrefs;
import cn.lanrinix.kx.qmk.adapter.MakeBookProgressListAdapter;
import cn.lanrinix.kx.qmk.model.MakeBookProgressBean;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MakeBookProgressListActivity extends BaseFragmentActivity implements ITitleHead {
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_make_book_detail)
    RecyclerView rvMakeBookDetail;
    @BindView(R.id.head_fragment)
    FrameLayout headFragment;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_state)
    TextView tvState;

    private MakeBookProgressListAdapter progressAdapter;
    private List<MakeBookProgressBean> items = new ArrayList<>();
    private Unbinder unbinder;
    private QmkZzApi presenter;
    private PickerPopup filterPopup;
    /**
     * Value 1 or 2 from the intent; it picks the query in requestData, the header columns and the
     * title, and is also handed to the adapter and the states screen.
     */
    private int type;
    private int pageIndex = 1;
    /**
     * Status filter sent with each query; empty for the "all" choice.
     */
    private String status = "";
    /**
     * Whether the last unfiltered load returned rows; saved only in mode 1.
     */
    private boolean hasData = false;


    /**
     * Clears items before requesting, so the callback's addAll leaves only page 1 rows.
     */
    private void resetAndLoad() {
        pageIndex = 1;
        items.clear();
        requestData();
    }

    /**
     * Built on first use of the filter action and shown at once; later clicks reuse filterPopup.
     */
    private void initFilterMenu() {
        final View view = LayoutInflater.from(this).inflate(R.layout.pop_make_book_detail_list, null);
        LinearLayout llFilter = view.findViewById(R.id.ll_filter);
        RadioButton rbAll = view.findViewById(R.id.rb_all);
        RadioButton rb02 = view.findViewById(R.id.rb_02);
        RadioButton rb04 = view.findViewById(R.id.rb_04);
        RadioButton rb05 = view.findViewById(R.id.rb_05);
        RadioButton rb06 = view.findViewById(R.id.rb_06);

        // Some listeners' parameter order differs from their method's names, so the buttons passed
        // line up with the method parameters by position rather than by name; every handler clears
        // all other buttons, so the set still acts as one exclusive choice.
        rbAll.setOnCheckedChangeListener((buttonView, isChecked) -> onAllFilterChecked(rb02, rb05, rb06, rb04, buttonView, isChecked));
        rb02.setOnCheckedChangeListener((buttonView, isChecked) -> onStatus02FilterChecked(rbAll, rb05, rb06, rb04, buttonView, isChecked));
        rb05.setOnCheckedChangeListener((buttonView, isChecked) -> onStatus05FilterChecked(rbAll, rb02, rb04, rb06, buttonView, isChecked));
        rb06.setOnCheckedChangeListener((buttonView, isChecked) -> onStatus06FilterChecked(rbAll, rb02, rb04, rb05, buttonView, isChecked));
        rb04.setOnCheckedChangeListener((buttonView, isChecked) -> onStatus04FilterChecked(rbAll, rb02, rb05, rb06, buttonView, isChecked));

        filterPopup = new PickerPopup(this, view, headFragment, llFilter);
        filterPopup.show();
    }

    private void onRefresh(RefreshLayout refreshLayout) {

        resetAndLoad();
    }

    /**
     * pageIndex is restored in the error callback when the next-page request fails.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        pageIndex++;
        requestData();
    }


    /**
     * Unchecking the other buttons fires their listeners with isChecked false, and those listeners
     * do nothing, so only the checked button reloads. Status "" drops the filter, and the popup
     * closes after the reload is sent.
     */
    private void onAllFilterChecked(RadioButton rb02, RadioButton rb04, RadioButton rb05, RadioButton rb06,
                                    CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            rb02.setChecked(false);
            rb04.setChecked(false);
            rb05.setChecked(false);
            rb06.setChecked(false);
            status = "";
            resetAndLoad();
            filterPopup.dismiss();
        }
    }

    /**
     * Same pattern as onAllFilterChecked, with status "02"; the other status handlers differ only
     * in the value they set.
     */
    private void onStatus02FilterChecked(RadioButton rbAll, RadioButton rb04, RadioButton rb05, RadioButton rb06,
                                         CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            rbAll.setChecked(false);
            rb04.setChecked(false);
            rb05.setChecked(false);
            rb06.setChecked(false);
            status = "02";
            resetAndLoad();
            filterPopup.dismiss();
        }
    }

    /**
     * Sets status "04" and reloads from page 1.
     */
    private void onStatus04FilterChecked(RadioButton rbAll, RadioButton rb02, RadioButton rb05, RadioButton rb06,
                                         CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            rbAll.setChecked(false);
            rb02.setChecked(false);
            rb05.setChecked(false);
            rb06.setChecked(false);
            status = "04";
            resetAndLoad();
            filterPopup.dismiss();
        }
    }

    /**
     * Sets status "05" and reloads from page 1.
     */
    private void onStatus05FilterChecked(RadioButton rbAll, RadioButton rb02, RadioButton rb04, RadioButton rb06,
                                         CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            rbAll.setChecked(false);
            rb02.setChecked(false);
            rb04.setChecked(false);
            rb06.setChecked(false);
            status = "05";
            resetAndLoad();
            filterPopup.dismiss();
        }
    }

    /**
     * Sets status "06" and reloads from page 1.
     */
    private void onStatus06FilterChecked(RadioButton rbAll, RadioButton rb02, RadioButton rb04, RadioButton rb05,
                                         CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            rbAll.setChecked(false);
            rb02.setChecked(false);
            rb04.setChecked(false);
            rb05.setChecked(false);
            status = "06";
            resetAndLoad();
            filterPopup.dismiss();
        }
    }


    /**
     * Opens the screen in mode 2, which uses getPagedZzxx and shows the number column.
     */
    public static Intent newIntentType2(Context context) {
        Intent intent = new Intent(context, MakeBookProgressListActivity.class);
        intent.putExtra("type", 2);
        return intent;
    }

    /**
     * Opens the screen in mode 1, which uses getPagedYwcZzxx and shows the state column.
     */
    public static Intent newIntentType1(Context context) {
        Intent intent = new Intent(context, MakeBookProgressListActivity.class);
        intent.putExtra("type", 1);
        return intent;
    }

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        // items is the list the callback fills and onItemClick indexes, so positions from the
        // adapter match it.
        progressAdapter = new MakeBookProgressListAdapter(this, items, type);
        rvMakeBookDetail.setLayoutManager(new LinearLayoutManager(this));
        rvMakeBookDetail.addItemDecoration(new DividerItemDecoration(this));
        rvMakeBookDetail.setAdapter(progressAdapter);

        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new BallPulseFooter(this));
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        progressAdapter.setOnItemClickListener(this::onItemClick);


        // Only this first load shows the loading dialog; refresh and filter reloads request
        // without it.
        showLoadingDialog(true);
        requestData();
    }

    /**
     * Sends the current pageIndex and status to the query for this mode; with a type other than 1
     * or 2 nothing is sent.
     */
    private void requestData() {
        if (isType1()) {
            presenter.getPagedYwcZzxx(pageIndex, status, requestCallback, this);
        } else if (isType2()) {
            presenter.getPagedZzxx(pageIndex, status, requestCallback, this);
        }
    }

    /**
     * Chooses the indicator to stop by pageIndex: page 1 ends the refresh, and any later page ends
     * the load-more. refreshLayout is null once onDestroy has cleared the bindings, and then
     * nothing is done.
     */
    private void finishRefresh() {
        if (refreshLayout == null)
            return;
        if (pageIndex == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    HttpErrorSubscriber requestCallback = new HttpErrorSubscriber() {
        @Override
        public void onError(String flag, String msg) {
            showLoadingDialog(false);
            ToastUtils.showToast(msg);
            // finishRefresh runs before pageIndex is moved back, so a failed page 2 still ends the
            // load-more rather than the refresh. A failed page 3 returns pageIndex to 2; a failed
            // page 1 stays at 1.
            finishRefresh();
            if (pageIndex > 1) {
                pageIndex--;
            }
        }

        @Override
        public void onSuccess(String result) {
            showLoadingDialog(false);

            Page page = JsonUtils.parsePage(result, MakeBookProgressBean.class);

            // Rows are appended to items, which resetAndLoad cleared for a fresh load, and the
            // whole list is handed to the adapter again.
            items.addAll(page.getRows());
            progressAdapter.setItems(items);
            finishRefresh();

            // hasData is updated only for unfiltered loads, so a filter that returns nothing does
            // not change what saveFilterState stores.
            if (TextUtils.isEmpty(status)) {
                hasData = items != null && items.size() > 0;
            }
        }
    };

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_make_book_progress_list);
        unbinder = ButterKnife.bind(this);
        presenter = new QmkZzApi();

        // Defaults to 1 when the extra is missing.
        type = getIntent().getIntExtra("type", 1);

        if (isType1()) {
            tvNumber.setVisibility(View.GONE);
            tvState.setVisibility(View.VISIBLE);
            showTitleHeadFragment(getString(R.string.title_basic_message_progress), this);
        } else {
            tvNumber.setVisibility(View.VISIBLE);
            tvState.setVisibility(View.GONE);
            showTitleHeadFragment(getString(R.string.title_step_basic_message_progress), this);

            NoTipsPrefs.setBookListTipShown(false);
        }

    }

    @Override
    public HeadSetting getHeadSetting() {
        // A new setting is built on each call; the right text leads to the filter popup via
        // doRightImageClick.
        HeadSetting setting = new HeadSetting();
        setting.setLeftImageRes(R.mipmap.icon_cancel_qmk);
        setting.setStrRight("筛选");
        return setting;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one openStates uses; an OK result reloads from page 1.
        if (resultCode == RESULT_OK && requestCode == 1) {
            resetAndLoad();
        }
    }

    @Override
    protected void onDestroy() {
        // Bindings are cleared first; saveFilterState reads only hasData and type, not views.
        unbinder.unbind();
        saveFilterState();
        super.onDestroy();
    }

    private void onItemClick(int position) {
        openStates(items.get(position));
    }

    @Override
    public void doLeftImageClick() {
        finish();
    }

    @Override
    public void doRightImageClick() {
        showFilterMenu();
    }


    @Subscribe
    public void updateData(MakeBookListRefreshEvent refreshEvent) {
        resetAndLoad();
    }

    private void openStates(MakeBookProgressBean bean) {
        // Passes the item's two codes and the current mode to the states screen under request code
        // 1.
        startActivityForResult(ChannelMakeBookStatesActivity.newIntent(MakeBookProgressListActivity.this, bean.getOcTxlzzbm(), bean.getOcYhpdbm(), type), 1);
    }

    private void saveFilterState() {
        if (isType1()) {
            NoTipsPrefs.setUserPdzyEnabled(this, hasData);
        }
    }

    private void showFilterMenu() {
        if (filterPopup == null) {
            initFilterMenu();
        } else {
            filterPopup.show();
        }
    }

    private boolean isType1() {
        return 1 == type;
    }

    private boolean isType2() {
        return 2 == type;
    }
}
