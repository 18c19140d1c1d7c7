/*
 * Shows the available design styles in a paged ViewPager2 and returns the one the user settles on.
 * onInitLayout binds the views, creates the API client and reads the style passed by the caller.
 * applyStatusBarIfEnabled builds the pager over styleList and starts loading. Loaded styles are
 * appended to styleList, and the pager jumps to the caller's style when one was given. Each page
 * selection stores its style in selectedStyle, which the confirm button returns as JSON.
 */
package cn.lanrinix.kx.mychannel.activity;

import cn.lanrinix.kx.R;

import app.adapter.StyleAdapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.model.Page;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.widget.StylePageTransformer;
import cn.lanrinix.kx.mychannel.bean.KaxinElectronicStyleBean;
import cn.lanrinix.kx.mychannel.bean.KaxinMakeModeBean;

import app.api.QmkZzApi;
import app.http.HttpErrorSubscriber;

import cn.lanrinix.common.utils.ScreenUtils;

import makemode.MakeModeProvider;

import java.util.ArrayList;
import java.util.List;

public class ChannelMakeElectronicStyleActivity extends BaseFragmentActivity implements
        ITitleHead {

    public static Intent createIntent(Context context, KaxinElectronicStyleBean bean) {
        Intent intent = new Intent(context, ChannelMakeElectronicStyleActivity.class);
        intent.putExtra("data", JsonUtils.toJson(bean));
        return intent;
    }

    private Unbinder unbinder;

    private List<KaxinElectronicStyleBean> styleList = new ArrayList<>();
    private QmkZzApi presenter;
    private KaxinElectronicStyleBean selectedStyle;
    private KaxinElectronicStyleBean initialStyle;
    private StyleAdapter adapter;
    /**
     * Paging cursor sent with the request; it starts empty and is replaced by the preId of each
     * loaded page.
     */
    private String preId = "";

    @BindView(R.id.vp_style)
    ViewPager2 vpStyle;
    @BindView(R.id.tv_choice)
    TextView tvChoice;


    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        // The adapter gets the same styleList instance that loadStyles later appends to. Pages get
        // a 20 dp margin plus StylePageTransformer. loadStyles runs last because its success
        // handler uses adapter.
        adapter = new StyleAdapter(this, styleList);
        vpStyle.setAdapter(adapter);
        CompositePageTransformer compositePageTransformer = new CompositePageTransformer();
        compositePageTransformer.addTransformer(new MarginPageTransformer(ScreenUtils.dp2px(this, 20)));
        compositePageTransformer.addTransformer(new StylePageTransformer());
        vpStyle.setPageTransformer(compositePageTransformer);
        //左右各预加载5页
        vpStyle.setOffscreenPageLimit(5);
        loadStyles();
    }

    private void loadStyles() {
        KaxinMakeModeBean kaxinMakeModeBean = MakeModeProvider.INSTANCE.getMakeMode();
        String ocBjsjfs = "";
        // ocBjsjfs comes from the make-mode settings and stays empty when the other or qtcspz part
        // is null.
        if (kaxinMakeModeBean.getOther() != null && kaxinMakeModeBean.getOther().getQtcspz() != null) {
            ocBjsjfs = kaxinMakeModeBean.getOther().getQtcspz().getOcBjsjfs();
        }

        showLoadingDialog(true);
        presenter.getDzjcMbxxs(preId, ocBjsjfs, new HttpErrorSubscriber() {
            @Override
            public void onError(String code, String msg) {
                showLoadingDialog(false);
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSuccess(String json) {
                showLoadingDialog(false);
                Page<KaxinElectronicStyleBean> page = JsonUtils.parsePage(json, KaxinElectronicStyleBean.class);
                // Rows are appended rather than replacing styleList, so the adapter receives every
                // style loaded so far.
                styleList.addAll(page.getRows());
                adapter.setData(styleList);
                preId = page.getPreId();

                if (initialStyle != null) {
                    // indexOf depends on KaxinElectronicStyleBean equality and yields -1 when the
                    // caller's style is not among the loaded rows.
                    vpStyle.setCurrentItem(styleList.indexOf(initialStyle));
                }
            }
        }, this);
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        // Hides the choice label while the user drags and shows it again once scrolling stops; the
        // settling state leaves it unchanged.
        vpStyle.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    tvChoice.setVisibility(View.GONE);
                } else if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    tvChoice.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                int currentItem = vpStyle.getCurrentItem();
                selectStyle(currentItem);
            }
        });
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_channel_make_electronic_style);
        showTitleHeadFragment("选择设计式样", this);

        unbinder = ButterKnife.bind(this);
        presenter = new QmkZzApi();

        String data = getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(data)) {
            initialStyle = JsonUtils.fromJson(data, KaxinElectronicStyleBean.class);
        }
    }

    private void selectStyle(int position) {
        // position must be a valid index into styleList.
        selectedStyle = styleList.get(position);
    }

    @Override
    public void doLeftImageClick() {
        finish();
    }

    @Override
    public void doRightImageClick() {
        Intent intent = new Intent();
        // Returns selectedStyle as JSON under data; it stays null until a page selection has been
        // reported.
        intent.putExtra("data", JsonUtils.toJson(selectedStyle));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public HeadSetting getHeadSetting() {
        HeadSetting headSetting = new HeadSetting();
        headSetting.setLeftImageRes(R.drawable.title_head_left_image);
        // Unlike the cover screen, this screen does not disable the confirm button at the start.
        headSetting.setStrRight("确定");
        return headSetting;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

}
