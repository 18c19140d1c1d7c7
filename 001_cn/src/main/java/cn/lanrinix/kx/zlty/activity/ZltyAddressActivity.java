/*
 * Shows a list of shipping addresses: the user's own, or a friend's when the ocRmqxxbm extra is
 * non-empty. BusinessApi loads the list and replies on the handler as message 43. Row actions also
 * reach handleHandlerMessage as handler messages: 3 opens the edit screen and 1 makes an address
 * the default. Making a default is a server call, and on success every item's default flag is
 * rewritten locally. The add and edit screens are started for result (request codes 1 and 2), and
 * on success the list is either refetched or extended in place. The adapter is handed the current
 * list through setList after every change.
 */
package cn.lanrinix.kx.zlty.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ListView;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.qmk.activity.ZltyAddAddressActivity;
import cn.lanrinix.kx.qmk.model.AddressBean;
import cn.lanrinix.kx.zlty.model.TypeMsgBean;

import app.api2.BusinessApi;
import app.adapter3.AddressAdapter;
import app.http.HttpErrorSubscriber;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择收货地址
 */
public class ZltyAddressActivity extends BaseFragmentActivity implements ITitleHead {

    private BusinessApi presenter;

    //地址列表
    private List<AddressBean> list = new ArrayList<>();

    /**
     * Index of the address being made default; the asynchronous success callback reads it to
     * decide which item gets flag "1".
     */
    private int selectedPosition = 0;

    private AddressAdapter adapter;

    /**
     * Passed to the server query and to the add screen; empty selects the own-address title,
     * non-empty the friend title.
     */
    private String ocRmqxxbm = "";

    /**
     * Handler bound to this activity; it is given to both BusinessApi and the adapter, so server
     * replies and row events both arrive in handleHandlerMessage.
     */
    Handler handler = new WeakHandler(this);

    public static Intent createIntent(Context context, String ocRmqxxbm) {
        Intent intent = new Intent(context, ZltyAddressActivity.class);
        intent.putExtra("ocRmqxxbm", ocRmqxxbm);
        return intent;
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_zlty_address);
        presenter = new BusinessApi(this, handler);

        if (getIntent() != null) {

            // getStringExtra returns null when the extra is absent; TextUtils.isEmpty treats null
            // as empty, so the own-address title is used.
            ocRmqxxbm = getIntent().getStringExtra("ocRmqxxbm");
        }
        if (TextUtils.isEmpty(ocRmqxxbm)) {
            showTitleHeadFragment("收件地址", this);
        } else {
            showTitleHeadFragment("好友收货地址", this);
        }

    }

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();

        ListView mListView = findViewById(R.id.list);
        adapter = new AddressAdapter(list, this, handler);
        mListView.setAdapter(adapter);
        // The fetch is issued only after the adapter is attached, so the reply handled under
        // message 43 has an adapter to update.
        loadAddresses();
    }

    private void loadAddresses() {
        presenter.queryUserAddresses("0", ocRmqxxbm);
        showLoadingDialog(true);
    }

    @Override
    public void doLeftImageClick() {
        finish();
    }

    @Override
    public void doRightImageClick() {
        // The boolean tells the add screen whether this will be the first address, which is true
        // only when the list is currently empty.
        startActivityForResult(ZltyAddAddressActivity.createIntent(this, list.size() == 0, ocRmqxxbm), 1);
    }

    @Override
    public HeadSetting getHeadSetting() {
        HeadSetting headSetting = new HeadSetting();
        headSetting.setLeftImageRes(R.drawable.img_00ee);
        headSetting.setRightImageRes(R.drawable.img_012a);
        return headSetting;
    }

    @Override
    public void handleHandlerMessage(Message msg) {
        switch (msg.what) {
            case 3:
                //跳转到编辑地址
                int position = msg.arg1;
                editAddress(position);
                break;
            case 1:
                int index = msg.arg1;
                setDefaultAddress(index);
                break;
            case 43:
                showLoadingDialog(false);
                HttpModel httpModel = (HttpModel) msg.obj;
                if ("0".equals(httpModel.getFlag())) {
                    //请求成功
                    list = JsonUtils.fromJsonList(httpModel.getResult(), AddressBean.class);
                    adapter.setList(list);
                } else {
                    ToastUtils.showToast(httpModel.getMsg());
                }
                break;
        }
    }

    public void setDefaultAddress(int index) {
        showLoadingDialog(true);
        selectedPosition = index;
        // index must be a valid position in list; only the address code is sent to the server.
        String ocDzbm = list.get(index).getOcDzbm();
        presenter.setDefaultAddress(ocDzbm, new HttpErrorSubscriber() {
            @Override
            public void onError(String code, String msg) {
                showLoadingDialog(false);
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSuccess(String content) {
                showLoadingDialog(false);
                TypeMsgBean typeMsgBean = JsonUtils.fromJson(content, TypeMsgBean.class);
                // Type "1" means the default was changed; any other type shows the server's
                // message and leaves the flags untouched.
                if ("1".equals(typeMsgBean.getType())) {
                    ToastUtils.showToast("已成功修改默认收货地址");
                    // Leaves exactly one item flagged "1" without refetching; e.g. with three
                    // addresses and selectedPosition 2, items 0 and 1 become "0" and item 2
                    // becomes "1".
                    for (int i = 0; i < list.size(); i++) {
                        if (i == selectedPosition)
                            list.get(i).setOcMrdzbz("1");
                        else
                            list.get(i).setOcMrdzbz("0");
                    }
                    adapter.setList(list);

                } else {
                    ToastUtils.showToast(typeMsgBean.getMsg());
                }
            }
        }, this);
    }


    public void editAddress(int position) {
        Intent intent = new Intent(this, ZltyAddAddressActivity.class);
        intent.putExtra("dzxx", list.get(position));
        // Deletion is offered only when more than one address exists, so the last address cannot
        // be removed from the edit screen.
        intent.putExtra("isCanDelete", list.size() != 1);
        intent.putExtra("from", 1);
        startActivityForResult(intent, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // With an empty list this was the first address, so the whole list is refetched
                // instead of inserting one item.
                if (list.size() == 0) {
                    loadAddresses();
                } else {
                    AddressBean dzxx = (AddressBean) data.getSerializableExtra("dzxx");
                    // Inserting at index 1 leaves item 0 in first place and puts the new address
                    // second; the returned intent must carry "dzxx".
                    list.add(1, dzxx);
                    adapter.setList(list);
                }
            }
        } else if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                // Any successful edit refetches the full list, so changed and deleted addresses
                // both show correctly.
                loadAddresses();
            }
        }
    }
}
