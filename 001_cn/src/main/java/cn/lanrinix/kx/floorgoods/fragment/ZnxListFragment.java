/*
 * Inbox list page built on BaseListFragment: loads pages through the presenter with a fixed third
 * argument of 1, opens the detail screen for a tapped record, marks unread records read, and
 * deletes records from the adapter's delete callback. reloadData restarts paging at page 1.
 */
package cn.lanrinix.kx.floorgoods.fragment;

import android.content.Intent;

import app.adapter3.NoticeAdapter;

import cn.lanrinix.kx.zlty.activity.ZnxDetailsActivity;
import cn.lanrinix.kx.zlty.model.ZnxRes;

/**
 * 站内信列表页面
 */
public class ZnxListFragment extends BaseListFragment {

    @Override
    public void reloadData() { // 重新获取数据
        page = 1; // 重置分页为第一页
        presenter.queryInbox(page, pageSize, 1);  // 根据分页获取一页数据
    }

    @Override
    public void onItemClick(int position) {
        ZnxRes znxRes = records.get(position);
        // Records without a code are ignored, since the read-flag update keys on it.
        if (znxRes.getOcZnxbm() == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), ZnxDetailsActivity.class);
        intent.putExtra("BOXLX","1");
        intent.putExtra("znxRes", znxRes);
        startActivity(intent);
        if ("0".equals(znxRes.getOcYdbz())) { // 未读时才更新
            // 更新为已读
            presenter.updateReadFlag(znxRes.getOcZnxbm(), "1");
            // Updating the local record lets the list redraw as read without a reload.
            records.get(position).setOcYdbz("1");
            recordAdapter.updateNotices(records);
        }
    }
    @Override
    public void initData() {
        recordAdapter.setDeleteListener(new NoticeAdapter.OnDeleteListener() {
            @Override
            public void onDelete(int position) {
                ZnxListFragment.this.position=position;
                String ZNXBM = records.get(position).getOcZnxbm();
                presenter.deleteZnx(ZNXBM, "1");
            }
        });
    }

    @Override
    public void loadData() { // 加载数据
        presenter.queryInbox(page, pageSize, 1);  // 根据分页获取一页数据
    }

}
