/*
 * Lets the user pick resource packages from a list passed in as JSON, then returns the chosen
 * codes to the caller. newIntent packs the JSON, and onInitLayout binds the views and parses it
 * into listDbxx. applyStatusBarIfEnabled builds the adapter from that list, so it must run after
 * onInitLayout. The adapter reports each selection change to onSelectionChanged, which stores the
 * selection and toggles the title bar's right button. Tapping that button returns the stored
 * selection as JSON with RESULT_OK.
 */
package cn.lanrinix.kx.mychannel.activity;

import cn.lanrinix.kx.R;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.widget.DividerItemDecoration;
import cn.lanrinix.kx.mychannel.adapter.ChannelImportResourcePackageAdapter;
import cn.lanrinix.kx.qmk.model.ByjDbxxRes;

import java.util.List;

/**
 * 选择资源包
 */
public class ChannelImportResourcePackageActivity extends BaseFragmentActivity implements ITitleHead {


    private Unbinder unbinder;

    @BindView(R.id.rv_import_resource_package)
    RecyclerView rvImportResourcePackage;

    private HeadSetting headSetting = new HeadSetting();

    private List<ByjDbxxRes> listDbxx;

    /**
     * Most recent selection reported by the adapter. Each callback replaces it rather than merging
     * into it.
     */
    private List<String> listSelectedDbxxSlbm;

    /**
     * 导入资源包界面
     *
     * @param listDbxx 多包信息
     */
    public static Intent newIntent(Context context, String listDbxx) {
        // The caller passes the package list already serialized, and onInitLayout parses it back
        // with JsonUtils.parseList.
        Intent intent = new Intent(context, ChannelImportResourcePackageActivity.class);
        intent.putExtra("listDbxx", listDbxx);
        return intent;
    }


    private void onSelectionChanged(List<String> specialDbxxSlbm) {
        listSelectedDbxxSlbm = specialDbxxSlbm;
        // Enables the right button only for a non-empty selection. Selecting one package enables
        // it, and clearing that package gives size 0 and disables it again.
        if (specialDbxxSlbm.size() != 0)
            getTitleHeadFragment().setRightEnabled(true);
        else
            getTitleHeadFragment().setRightEnabled(false);
    }

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        ChannelImportResourcePackageAdapter adapter = new ChannelImportResourcePackageAdapter(this,
                listDbxx);
        adapter.setOnSelectionListener(this::onSelectionChanged);
        rvImportResourcePackage.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the view reference that ButterKnife.bind assigned in onInitLayout.
        unbinder.unbind();
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_channel_kx_resource_package_import);
        unbinder = ButterKnife.bind(this);
        showTitleHeadFragment(getString(R.string.app_resource_package), this);
        rvImportResourcePackage.setLayoutManager(new LinearLayoutManager(this));
        rvImportResourcePackage.addItemDecoration(new DividerItemDecoration(this));
        // Parsed here so the list is ready when applyStatusBarIfEnabled creates the adapter.
        listDbxx = JsonUtils.parseList(getIntent().getStringExtra("listDbxx"), ByjDbxxRes.class);
    }

    @Override
    public HeadSetting getHeadSetting() {
        // The right button starts disabled and is enabled only through onSelectionChanged.
        headSetting.setStrRight(getResources().getString(R.string.next_step_tv));
        headSetting.setLeftImageRes(R.drawable.icon_arrow_left);
        headSetting.setRightEnabled(false);
        return headSetting;
    }

    @Override
    public void doLeftImageClick() {
        finish();
    }

    @Override
    public void doRightImageClick() {
        Intent intent = new Intent();
        // Returned under the key "listResourcePackage" as a JSON array of the selected codes.
        intent.putExtra("listResourcePackage", JsonUtils.toJson(listSelectedDbxxSlbm));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
    }
}
