/*
 * Shows the user's reserved channels as a paged list with pull-to-refresh and load-more, 20
 * entries per page. Each request sends the current page number. Message 16 either replaces the
 * list (page 1) or appends to it. The loading flag stops a refresh or load-more from starting
 * before the previous reply is handled. Tapping an item opens the channel list screen for statuses
 * 02 and 03, while deleted or ended items only show a message. The screen also listens on the
 * default EventBus for updates from other screens; these either patch the tapped item in place or
 * reload from page 1.
 */
package cn.lanrinix.kx.mychannel.activity;

import cn.lanrinix.kx.R;

import app.adapter.ChannelPlanAdapter;
import app.api.TaskApi;
import app.event.KeyValuePair;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.kx.mychannel.bean.SyzpdxxRes;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import style.ColorPalette;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

//频道预约
public class ChannelSubscribeActivity extends BaseFragmentActivity {
  private SmartRefreshLayout refreshLayout;
  private RecyclerView recyclerView;
  private List<SyzpdxxRes> items = new ArrayList<>();
  private ChannelPlanAdapter adapter;
  /**
   * Page of the last request. Message 16 uses it to choose between replacing and appending, and
   * steps it back when a load-more fails.
   */
  private int pageNo = 1;
  /**
   * Set when refresh or load-more sends a request. Message 16 clears it whether the reply succeeds
   * or fails.
   */
  private boolean loading = false;
  /**
   * Index of the item tapped last. The EventBus handler applies its changes to this entry.
   */
  private int selectedIndex;
  private TaskApi presenter;

  Handler handler = new BaseFragmentActivity.WeakHandler(this);

  @Override
  protected void onInitLayout() {
    super.onInitLayout();
    setContentView(R.layout.activity_channel_subscribe);
    getWindow().setBackgroundDrawable(null);
    showOnlyBackTitle("预约频道");
    recyclerView = findViewById(R.id.rv_channels);
    refreshLayout = findViewById(R.id.srl);
    // Registered here and unregistered in onDestroy, so events arrive for the whole life of the
    // screen.
    EventBus.getDefault().register(this);
  }

  @Override
  protected void applyStatusBarIfEnabled() {
    super.applyStatusBarIfEnabled();
    presenter = new TaskApi(this, handler);
    adapter = new ChannelPlanAdapter(this, items, "", "0");
    refreshLayout.setRefreshHeader(new ClassicsHeader(this));
    refreshLayout.setRefreshFooter(new BallPulseFooter(this).setAnimatingColor(ColorPalette.FOOTER));
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setAdapter(adapter);
    presenter.pageQueryUserTasks(pageNo, 20);
    showLoadingDialog(true);
  }


  @Override
  protected void onInitListeners() {
    super.onInitListeners();
    refreshLayout.setOnRefreshListener(this::onRefresh);
    refreshLayout.setOnLoadMoreListener(this::onLoadMore);
    adapter.setOnItemClickListener(this::onItemClick);
  }

  /**
   * 下拉刷新
   */
  private void onRefresh(RefreshLayout refreshLayout) {
    if (loading) {
      return;
    }
    // Resets to the first page so that the reply replaces the list instead of appending to it.
    pageNo = 1;
    presenter.pageQueryUserTasks(pageNo, 20);
    loading = true;
  }

  /**
   * 上拉加载更多
   */
  private void onLoadMore(RefreshLayout refreshLayout) {
    if (loading) {
      return;
    }
    // Example: with pages 1 and 2 shown, pageNo becomes 3. If that request fails, message 16 sets
    // it back to 2, so the next load-more asks for page 3 again.
    pageNo += 1;
    presenter.pageQueryUserTasks(pageNo, 20);
    loading = true;
  }

  private void onItemClick(int position) {
    selectedIndex = position;
    SyzpdxxRes item = items.get(position);
    // A deletion flag of "1" takes precedence over the status, so such an item never opens.
    if ("1".equals(item.getOcDjbz())) {
      ToastUtils.showToast(getString(R.string.sypd_status_delete));
    } else {
      handleStatus(item);
    }
  }

  private void handleStatus(SyzpdxxRes item) {
    // Any status other than 02, 03 or 04 does nothing on tap.
    switch (item.getOcZt()) {
      case "02":
      case "03":
        openKxList(item);
        break;
      case "04":
        ToastUtils.showToast(getResources().getString(R.string.sypd_status_ended));
        break;
    }
  }

  private void openKxList(SyzpdxxRes item) {
    // Passes each item field as its own extra to the list screen.
    Intent intent = new Intent(ChannelSubscribeActivity.this, ChannelKxlistActivity.class);
    intent.putExtra("pdbm", item.getOcPdbm());
    intent.putExtra("pdmc", item.getVcPdmc());
    intent.putExtra("pdcjbm", item.getOcPdcjbm());
    intent.putExtra("yhpdbm", item.getOcYhpdbm());
    intent.putExtra("nBbh", item.getnBbh());
    intent.putExtra("ocJrbz", item.getOcJrbz());
    intent.putExtra("nYdsj", item.getnYdsj());
    intent.putExtra("ocYdlx", item.getOcYdlx());
    intent.putExtra("ocFkdmbz", item.getOcFkdmbz());
    intent.putExtra("ocQjrskbz", item.getOcQjrskbz());
    intent.putExtra("vcPdtbwjlj", item.getVcPdtbwjlj());
    intent.putExtra("ocJlwdbz", item.getOcJlwdbz());
    intent.putExtra("ocFyffbz", item.getOcFyffbz());
    startActivity(intent);
  }

  @Override
  public void handleHandlerMessage(Message msg) {
    switch (msg.what) {
      case 16:
        showLoadingDialog(false);
        HttpModel httpModel = (HttpModel) msg.obj;
        if ("0".equals(httpModel.getFlag())) {
          // 接口返回数据
          List<SyzpdxxRes> itemList = JsonUtils.fromJsonPage(httpModel.getResult(), SyzpdxxRes.class).getRows();
          // Page 1 clears the list before adding, so a refresh never duplicates rows. A null row
          // list adds nothing, but the refresh or load animation still ends.
          if (pageNo == 1) {
            items.clear();
            refreshLayout.finishRefresh();
          } else {
            refreshLayout.finishLoadMore();
          }
          if (itemList != null) {
            items.addAll(itemList);
          }
          adapter.setData(items);
        } else {
          ToastUtils.showToast(httpModel.getMsg());
          // On failure the shown rows stay as they were. Only the animation ends, and for a
          // load-more the page number is stepped back.
          if (pageNo == 1) {
            refreshLayout.finishRefresh();
          } else {
            pageNo -= 1;
            refreshLayout.finishLoadMore();
          }
        }
        loading = false;
        break;
      default:
        break;
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe
  public void updateOcJrbz(KeyValuePair keyValuePair) {
    switch (keyValuePair.getValue()) {
      case "update_sypd_jrbz":
        // Applies to the item tapped last: marks it as joined and adds one to its participant
        // count, so 5 becomes 6.
        items.get(selectedIndex).setOcJrbz("1");
        items.get(selectedIndex).setnCyrs(items.get(selectedIndex).getnCyrs() + 1);
        adapter.notifyDataSetChanged();
        break;
      case "update_syzpd"://重新查询预约列表
        pageNo = 1;
        // Reloads from page 1, so message 16 clears the list before adding the new rows.
        presenter.pageQueryUserTasks(1, 20);
        break;
      case "update_fkwdbz":
        // The event key carries the new flag value.
        items.get(selectedIndex).setOcFyffbz(keyValuePair.getKey());
        adapter.notifyDataSetChanged();
        break;
      case "change_danmubz_off":
        // The flag changes only when the event key equals the tapped item's channel code, so an
        // event for another channel leaves the list untouched.
        if (items.get(selectedIndex).getOcYhpdbm().equals(keyValuePair.getKey())) {
          items.get(selectedIndex).setOcFkdmbz("0");
          adapter.notifyDataSetChanged();
        }
        break;
      case "change_danmubz_on":
        if (items.get(selectedIndex).getOcYhpdbm().equals(keyValuePair.getKey())) {
          items.get(selectedIndex).setOcFkdmbz("1");
          adapter.notifyDataSetChanged();
        }
        break;
      // Unknown event values are ignored.
      default:
        break;

    }
  }

}
