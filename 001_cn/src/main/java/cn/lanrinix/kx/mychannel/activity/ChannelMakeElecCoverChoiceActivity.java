/*
 * Lets the user mark cover images in a two-column staggered grid and hands the chosen codes back
 * to the caller. The caller builds the launch Intent with createCoverChoiceIntent, which carries
 * the preselected codes, the limit and whether exactly the limit must be chosen. The image list
 * does not travel in the Intent: it comes from the static CustomApplication.baseUrl string, which
 * must be filled before launch. Tapping an image writes that list back into the same static field
 * and opens ChannelKxShowActivity. An accepted result from that screen replaces the whole
 * selection. The confirm button is re-checked on each adapter selection change and after each
 * accepted result.
 */
package cn.lanrinix.kx.mychannel.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.adapter.MultiSelectAdapter;
import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.application.CustomApplication;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.qmk.model.ByjSkxxRes;
import decoration.SpaceItemDecoration2;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Screen for picking cover images from a two-column grid. It returns the chosen codes as JSON
 * under "data" with Activity.RESULT_OK.
 */
public class ChannelMakeElecCoverChoiceActivity extends BaseFragmentActivity implements ITitleHead {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Request code that ties onActivityResult to the preview screen opened by startShowActivity.
     */
    private static final int RQ_TO_SHOW = 1;
    private MultiSelectAdapter adapter;
    private Unbinder unbinder;
    /**
     * Codes of the selected images. When the preview returns, this field is replaced with a fresh
     * set, which is why onActivityResult passes it to the adapter again.
     */
    private Set<String> choices = new HashSet<>();
    /**
     * Limit passed to both the adapter and the preview screen; read from the nMaxNumber extra,
     * with 0 when the extra is absent.
     */
    private int maxNumber;
    /**
     * When true, confirm needs exactly maxNumber codes; when false, any non-empty selection is
     * enough.
     */
    private boolean needChoiceMax;

    /**
     * Packs the preselected codes as a JSON array string, plus the limit and the exact-count flag;
     * applyStatusBarIfEnabled reads them back under the same keys.
     */
    public static Intent createCoverChoiceIntent(Context context, List<String> list, int max, boolean isNeedChoceMax) {
        Intent intent = new Intent(context, ChannelMakeElecCoverChoiceActivity.class);
        intent.putExtra("listChoice", JsonUtils.toJson(list));
        intent.putExtra("nMaxNumber", max);
        intent.putExtra("isNeedChoiceMax", isNeedChoceMax);
        return intent;
    }

    /**
     * Opens the preview at position pos in image-only mode, with the current selection and limit.
     * The list goes through the static field because the intent carries only the position.
     */
    private void startShowActivity(List<ByjSkxxRes> list, int pos) {
        // the image list is handed to the next screen through the application
        CustomApplication.baseUrl = JsonUtils.toJson(list);
        startActivityForResult(ChannelKxShowActivity.newImageOnlyIntent(this, pos, true, choices, maxNumber), RQ_TO_SHOW);
    }

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        // Uses refreshLayout and recyclerview, so it depends on the binding done in onInitLayout
        // having run first.
        List<ByjSkxxRes> list = JsonUtils.fromJsonList(CustomApplication.baseUrl, ByjSkxxRes.class);
        String choice = getIntent().getStringExtra("listChoice");
        needChoiceMax = getIntent().getBooleanExtra("isNeedChoiceMax", false);
        // Copies the decoded codes into a HashSet, so duplicates collapse into one entry.
        choices = new HashSet<>(JsonUtils.fromJsonList(choice, String.class));
        maxNumber = getIntent().getIntExtra("nMaxNumber", 0);

        // Pull-to-refresh and load-more are both switched off; the fixed list is shown as it is.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        adapter = new MultiSelectAdapter(this, list, maxNumber);
        adapter.setSelectedCodes(choices);
        // Each selection change in the grid re-checks the confirm button against choices.
        adapter.setOnSelectionChangeListener(() -> refreshRightEnabled());
        StaggeredGridLayoutManager mStaggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(mStaggeredGridLayoutManager);
        recyclerview.addItemDecoration(new SpaceItemDecoration2());
        recyclerview.setAdapter(adapter);
        // Tapping an item opens the full-size preview at that position.
        adapter.setOnItemClickListener((v, pos) -> {
            openItem(list, v, pos);
        });
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_channel_make_elec_cover_choice);
        unbinder = ButterKnife.bind(this);
        showTitleHeadFragment("选择封面图", this);
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
    }

    private void openItem(List<ByjSkxxRes> list, View v, int pos) {
        startShowActivity(list, pos);
    }

    @Override
    public void doLeftImageClick() {
        finish();
    }

    @Override
    public void doRightImageClick() {
        Intent intent = new Intent();
        intent.putExtra("data", JsonUtils.toJson(choices));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public HeadSetting getHeadSetting() {
        HeadSetting s = new HeadSetting();
        s.setLeftImageRes(R.drawable.icon_return);
        s.setStrRight("确定");
        // Confirm starts disabled; only refreshRightEnabled turns it on.
        s.setRightEnabled(false);
        return s;
    }

    /**
     * Example: with needChoiceMax set and maxNumber 3, sizes 0 to 2 keep confirm off and size 3
     * turns it on. Without the flag, one code or more enables it.
     */
    private void refreshRightEnabled() {
        if (needChoiceMax) {
            getTitleHeadFragment().setRightEnabled(choices.size() == maxNumber);
        } else {
            getTitleHeadFragment().setRightEnabled(choices.size() > 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an accepted preview result is applied; a cancelled preview leaves the earlier
        // selection as it was.
        if (requestCode == RQ_TO_SHOW && resultCode == Activity.RESULT_OK) {
            String cb = data.getStringExtra("data");
            // The returned list replaces the selection outright instead of merging with it. The
            // grid is then redrawn so each cell reflects the new set.
            choices = new HashSet<>(JsonUtils.fromJsonList(cb, String.class));
            adapter.setSelectedCodes(choices);
            adapter.notifyDataSetChanged();
            refreshRightEnabled();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view references bound in onInitLayout.
        unbinder.unbind();
    }
}
