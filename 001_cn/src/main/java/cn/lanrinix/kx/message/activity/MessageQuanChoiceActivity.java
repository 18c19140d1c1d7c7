/*
 * Lets the user pick one coupon from a list fetched for a given hongbaoType and ocGwdm, then
 * returns it. createIntent packs those two strings plus the current choice as JSON.
 * applyStatusBarIfEnabled unpacks them, gives the adapter the current choice to mark, and fetches
 * the list once, with refresh and load-more turned off. Tapping an item finishes at once with
 * RESULT_OK and the chosen QuanBean as JSON under "data".
 */
package cn.lanrinix.kx.message.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api4.ApiService;
import app.http.HttpErrorSubscriber;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.widget.DividerItemDecoration;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.message.bean.QuanBean;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import adapter.QuanChoiceAdapter;

public class MessageQuanChoiceActivity extends BaseFragmentActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private Unbinder unbinder;
    private List<QuanBean> quanList = new ArrayList<>();
    private QuanChoiceAdapter quanAdapter;
    /**
     * Null when the caller passed no prior choice; otherwise it is the parsed bean, later replaced
     * by the tapped one.
     */
    private QuanBean selectedQuan;
    private ApiService quanRequest;
    private String ocGwdm;

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        String hongbaoType = getIntent().getStringExtra("hongbaoType");
        String bean = getIntent().getStringExtra("hongbaoBean");
        ocGwdm = getIntent().getStringExtra("ocGwdm");
        // An empty or absent "hongbaoBean" extra leaves no choice marked.
        if (!TextUtils.isEmpty(bean)) {
            selectedQuan = JsonUtils.parseObject(bean, QuanBean.class);
        }
        quanRequest = new ApiService();
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        // The adapter starts with the empty list and receives the real one in onSuccess.
        quanAdapter = new QuanChoiceAdapter(this, quanList, selectedQuan);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new DividerItemDecoration(this));
        recyclerview.setAdapter(quanAdapter);
        quanAdapter.setOnItemSelectedListener(this::onQuanSelected);
        loadQuanList(hongbaoType);
    }

    /**
     * There is no confirm step: one tap picks the coupon and closes the screen.
     */
    private void onQuanSelected(int position) {
        selectedQuan = quanList.get(position);
        finishWithResult();
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_quan_choice);
        showOnlyBackTitle("选择优惠券");
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
    }

    public static Intent createIntent(Context requestContext, String hongbaoType, QuanBean bean, String ocGwdm) {
        Intent intent = new Intent(requestContext, MessageQuanChoiceActivity.class);
        intent.putExtra("hongbaoType", hongbaoType);
        intent.putExtra("ocGwdm", ocGwdm);
        intent.putExtra("hongbaoBean", JsonUtils.toJson(bean));
        return intent;
    }

    /**
     * 加载优惠劵的列表
     */
    private void loadQuanList(String hongbaoType) {
        showLoadingDialog(true);
        quanRequest.queryExchangeDetail(new HttpErrorSubscriber() {
            @Override
            public void onError(String code, String msg) {
                // On error the dialog closes and a toast shows, but the screen stays open with an
                // empty list.
                showLoadingDialog(false);
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSuccess(String msg) {
                showLoadingDialog(false);
                // quanList is replaced by the parsed reply, and onQuanSelected indexes it, so tap
                // positions match the adapter.
                quanList = JsonUtils.parseList(msg, QuanBean.class);
                quanAdapter.setData(quanList);
            }
        }, hongbaoType, ocGwdm, this);
    }

    /**
     * The caller reads the chosen coupon back from the "data" extra as a JSON string.
     */
    private void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("data", JsonUtils.toJson(selectedQuan));
        setResult(RESULT_OK, intent);
        finish();
    }
}
