/*
 * Shows channel groups in three cover-flow carousels (left, center, right), fills them from one
 * request, and uses a MotionLayout to slide between them. After the status bar is set,
 * RequestManager runs, and the group list is fetched only when it succeeds. The parsed result
 * replaces the three lists. Each non-empty list gets its carousel set up, while an empty left or
 * right list hides its switch label and disables two transitions. Selecting a carousel item stores
 * it as that side's selected bean and shows its image and description, and clicking opens
 * ChannelGroupActivity with that bean's code. Transition callbacks fade carousels and labels and
 * fill label texts from the selected beans.
 */
package cn.lanrinix.kx.manager.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.widget.alpha.AlphaTextView;
import cn.lanrinix.common.widget.recycler.CoverFlowRecyclerView;
import cn.lanrinix.kx.manager.R;
import cn.lanrinix.kx.manager.bean.ChannelGroupBean;
import cn.lanrinix.kx.manager.bean.ChannelGroupResultBean;

import app.callback.ResponseCallback;
import app.http.HttpErrorSubscriber;

import java.util.ArrayList;
import java.util.List;

import adapter.ChannelCoverAdapter;

import image.ImageLoader;

import api.ChannelGroupRequest;

import app.userinfo.RequestManager;

/**
 * 我的事件谱页面
 */
public class ChannelManageActivity extends BaseFragmentActivity implements ITitleHead {
    @BindView(R.id.tv_desc_center)
    TextView tvDescCenter;
    @BindView(R.id.iv_scene_center)
    ImageView ivSceneCenter;
    @BindView(R.id.rv_channel_center)
    CoverFlowRecyclerView rvChannelCenter;
    @BindView(R.id.iv_bg_center)
    ImageView ivBgCenter;
    @BindView(R.id.rv_channel_left)
    CoverFlowRecyclerView rvChannelLeft;
    @BindView(R.id.iv_scene_left)
    ImageView ivSceneLeft;
    @BindView(R.id.tv_desc_left)
    TextView tvDescLeft;
    @BindView(R.id.iv_scene_right)
    ImageView ivSceneRight;
    @BindView(R.id.rv_channel_right)
    CoverFlowRecyclerView rvChannelRight;
    @BindView(R.id.tv_desc_right)
    TextView tvDescRight;
    @BindView(R.id.tv_change_left)
    AlphaTextView tvChangeLeft;
    @BindView(R.id.tv_change_center_1)
    AlphaTextView tvChangeCenter1;
    @BindView(R.id.tv_change_center_2)
    AlphaTextView tvChangeCenter2;
    @BindView(R.id.tv_change_right)
    AlphaTextView tvChangeRight;
    @BindView(R.id.motionLayout)
    MotionLayout motionLayout;
    private Unbinder unbinder;

    /**
     * These start empty and are replaced wholesale by the response lists in the apply methods, so
     * a side missing from the response leaves its field null.
     */
    private List<ChannelGroupBean> leftList = new ArrayList<>();
    private List<ChannelGroupBean> centerList = new ArrayList<>();
    private List<ChannelGroupBean> rightList = new ArrayList<>();
    /**
     * These are set only by the show*Scene methods and stay null until a carousel reports a
     * selection or a one-item list selects itself. The click handlers and the transition-completed
     * callback read them.
     */
    private ChannelGroupBean selectedLeftBean;
    private ChannelGroupBean selectedCenterBean;
    private ChannelGroupBean selectedRightBean;

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_channel_manage);
        // Binding must follow setContentView, because the views are looked up in the layout
        // inflated there.
        unbinder = ButterKnife.bind(this);
        showTitleHeadFragment("我的事件谱",this);
    }

    /**
     * Header config for showTitleHeadFragment. Only a left image is set, and its click finishes
     * the screen through doLeftImageClick.
     */
    @Override
    public HeadSetting getHeadSetting() {
        HeadSetting headSetting = new HeadSetting();
        headSetting.setLeftImageRes(R.drawable.img_0135);
        headSetting.setBackgroundColor(1);
        return headSetting;
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        motionLayout.setTransitionListener(new MotionLayout.TransitionListener() {
            @Override
            public void onTransitionChange(MotionLayout motionLayout, int startId, int endId, float progress) {
                // endId tells which state is being approached. Toward id_019b the left carousel
                // and label fade in with progress while the center ones fade out, and id_019c does
                // the same for the right side. Toward start the center returns and both sides
                // fade. For example, at progress 0.25 toward id_019b, rvChannelLeft has alpha 0.25
                // and rvChannelCenter has 0.75.
                switch (endId){
                    case R.id.id_019b:
                        tvChangeLeft.setAlpha(progress);
                        rvChannelLeft.setAlpha(progress);
                        tvChangeCenter1.setAlpha(1-progress);
                        tvChangeCenter2.setAlpha(1-progress);
                        rvChannelCenter.setAlpha(1-progress);
                        break;
                    case R.id.id_019c:
                        tvChangeRight.setAlpha(progress);
                        rvChannelRight.setAlpha(progress);
                        tvChangeCenter1.setAlpha(1-progress);
                        tvChangeCenter2.setAlpha(1-progress);
                        rvChannelCenter.setAlpha(1-progress);
                        break;
                    case R.id.start:
                        tvChangeCenter1.setAlpha(progress);
                        tvChangeCenter2.setAlpha(progress);
                        rvChannelCenter.setAlpha(progress);
                        tvChangeLeft.setAlpha(1-progress);
                        rvChannelLeft.setAlpha(1-progress);
                        tvChangeRight.setAlpha(1-progress);
                        rvChannelRight.setAlpha(1-progress);
                        break;
                }
            }

            @Override
            public void onTransitionCompleted(MotionLayout motionLayout, int currentId) {
                // On arriving at a side state, that side's switch label shows the selected center
                // bean's name as the way back, but only if a center item was ever selected;
                // otherwise the label stays at the alpha the transition left it. Back at start,
                // the two center labels show the selected left and right names, and the center
                // carousel is made fully opaque whether or not anything was selected.
                switch (currentId){
                    case R.id.id_019b:
                        if(selectedCenterBean != null){
                            tvChangeLeft.setAlpha(1);
                            rvChannelLeft.setAlpha(1);
                            tvChangeLeft.setText(selectedCenterBean.getVcPdzmc());
                        }
                        break;
                    case R.id.id_019c:
                        if(selectedCenterBean != null){
                            tvChangeRight.setAlpha(1);
                            rvChannelRight.setAlpha(1);
                            tvChangeRight.setText(selectedCenterBean.getVcPdzmc());
                        }
                        break;
                    case R.id.start:
                        if(selectedLeftBean != null){
                            tvChangeCenter1.setAlpha(1);
                            tvChangeCenter1.setText(selectedLeftBean.getVcPdzmc());
                        }
                        if(selectedRightBean != null){
                            tvChangeCenter2.setAlpha(1);
                            tvChangeCenter2.setText(selectedRightBean.getVcPdzmc());
                        }
                        rvChannelCenter.setAlpha(1);
                        break;
                }
            }

            @Override
            public void onTransitionTrigger(MotionLayout motionLayout, int triggerId, boolean positive, float progress) {

            }

            @Override
            public void onTransitionStarted(MotionLayout motionLayout, int startId, int endId) {
                // All four switch labels are hidden when any transition begins. They come back
                // through the progress alphas in onTransitionChange and the final values in
                // onTransitionCompleted.
                tvChangeLeft.setAlpha(0);
                tvChangeRight.setAlpha(0);
                tvChangeCenter1.setAlpha(0);
                tvChangeCenter2.setAlpha(0);
            }
        });
    }

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        setStatusBarColor(ContextCompat.getColor(this,R.color.m3_ref_palette_dynamic_neutral_variant50));
        // The channel data load starts from here. loadChannelGroups runs only on RequestManager
        // success, and onError2 does nothing, so on failure the carousels are never set up.
        RequestManager.create(this).start(new ResponseCallback() {
            @Override
            public <T> void onSuccess(T o) {
                loadChannelGroups();
            }

            @Override
            public void onError2(String code, String msg) {

            }
        });

    }

    /**
     * Precondition: centerList is non-empty, which applyCenterGroups checks. The carousel starts
     * at the middle item, so size 5 gives position 2 and size 4 also gives 2.
     */
    private void initCenterRecycler(){
        ChannelCoverAdapter adapter = new ChannelCoverAdapter(this,centerList);
        rvChannelCenter.setAdapter(adapter);
        rvChannelCenter.setGradientColors(Color.parseColor("#00FFFFFF"),Color.parseColor("#ff4DCBCE"));
        rvChannelCenter.getCoverFlowLayout().setGroupIndex(0);
        rvChannelCenter.setOnItemSelectedListener(position -> showCenterScene(position));
        int position = centerList.size() / 2;
        rvChannelCenter.getCoverFlowLayout().scrollToPosition(position);
        // A one-item list shows its scene and sets selectedCenterBean at once by calling
        // showCenterScene directly. Longer lists leave that to the item-selected listener.
        if(centerList.size() == 1){
            showCenterScene(position);
        }
        rvChannelCenter.setOnSelectClickListener(view -> onCenterItemClick(view));
        tvDescCenter.setMovementMethod(ScrollingMovementMethod.getInstance());
        tvDescCenter.setGravity(Gravity.CENTER);
    }

    /**
     * Same setup as the center carousel, using the left list, group index 1 and a pink gradient.
     * leftList must be non-empty, because get(position) below needs a valid index.
     */
    private void initLeftRecycler(){
        ChannelCoverAdapter adapter = new ChannelCoverAdapter(this,leftList);
        rvChannelLeft.setAdapter(adapter);
        rvChannelLeft.setGradientColors(Color.parseColor("#00FFFFFF"),Color.parseColor("#ffE87CC8"));
        rvChannelLeft.getCoverFlowLayout().setGroupIndex(1);
        rvChannelLeft.setOnItemSelectedListener(position -> showLeftScene(position));
        int position = leftList.size() / 2;
        rvChannelLeft.getCoverFlowLayout().scrollToPosition(position);
        if(leftList.size() == 1){
            showLeftScene(position);
        }
        // Seeds the center screen's left switch label with the middle item's name. For 3 items
        // that is index 1, so the label has text before any transition completes and updates it.
        tvChangeCenter1.setText(leftList.get(position).getVcPdzmc());
        rvChannelLeft.setOnSelectClickListener(view -> onLeftItemClick(view));
        tvDescLeft.setMovementMethod(ScrollingMovementMethod.getInstance());
        tvDescLeft.setGravity(Gravity.CENTER);
    }

    /**
     * Mirror of initLeftRecycler for the right list, using group index 2. It seeds tvChangeCenter2
     * and requires a non-empty rightList.
     */
    private void initRightRecycler(){
        ChannelCoverAdapter adapter = new ChannelCoverAdapter(this,rightList);
        rvChannelRight.setAdapter(adapter);
        rvChannelRight.setGradientColors(Color.parseColor("#00FFFFFF"),Color.parseColor("#ffED608A"));
        rvChannelRight.getCoverFlowLayout().setGroupIndex(2);
        rvChannelRight.setOnItemSelectedListener(position -> showRightScene(position));
        int position = rightList.size() / 2;
        rvChannelRight.getCoverFlowLayout().scrollToPosition(position);
        if(rightList.size() == 1){
            showRightScene(position);
        }
        tvChangeCenter2.setText(rightList.get(position).getVcPdzmc());
        rvChannelRight.setOnSelectClickListener(view -> onRightItemClick(view));
        tvDescRight.setMovementMethod(ScrollingMovementMethod.getInstance());
        tvDescRight.setGravity(Gravity.CENTER);
    }

    /**
     * The field is replaced even when the response's center list is null or empty. In that case no
     * carousel is set up, and unlike the sides, no transition is disabled.
     */
    private void applyCenterGroups(ChannelGroupResultBean resultBean){
        List<ChannelGroupBean> centerList = resultBean.getCenter();
        this.centerList = centerList;
        if(centerList != null && centerList.size() > 0){
            initCenterRecycler();
        }
    }

    /**
     * position must be a valid index into centerList. The stored bean drives later center clicks
     * and the side labels set in onTransitionCompleted.
     */
    private void showCenterScene(int position){
        selectedCenterBean = centerList.get(position);
        ImageLoader.loadImage(ChannelManageActivity.this,selectedCenterBean.getVcBjtpwjlj(),ivSceneCenter);
        tvDescCenter.setText(selectedCenterBean.getVcMsxx());
    }

    /**
     * With no left groups, the label that would switch to the left is hidden, and the transitions
     * transition_left and transition2 are disabled so the MotionLayout does not run them.
     */
    private void applyLeftGroups(ChannelGroupResultBean resultBean){
        List<ChannelGroupBean> leftList = resultBean.getLeft();
        this.leftList = leftList;
        if(leftList != null && leftList.size() > 0){
            initLeftRecycler();
            tvChangeCenter1.setVisibility(View.VISIBLE);
        }else{
            tvChangeCenter1.setVisibility(View.GONE);
            motionLayout.enableTransition(R.id.transition_left,false);
            motionLayout.enableTransition(R.id.transition2,false);
        }
    }

    /**
     * Stores the left selection used by left clicks and by the center label text after returning
     * to start.
     */
    private void showLeftScene(int position){
        selectedLeftBean = leftList.get(position);
        ImageLoader.loadImage(ChannelManageActivity.this,selectedLeftBean.getVcBjtpwjlj(),ivSceneLeft);
        tvDescLeft.setText(selectedLeftBean.getVcMsxx());
    }

    /**
     * Right-side counterpart of applyLeftGroups. An empty or null list hides tvChangeCenter2 and
     * disables transition and transition3.
     */
    private void applyRightGroups(ChannelGroupResultBean resultBean){
        List<ChannelGroupBean> rightList = resultBean.getRight();
        this.rightList = rightList;
        if(rightList != null && rightList.size() > 0){
            initRightRecycler();
            tvChangeCenter2.setVisibility(View.VISIBLE);
        }else{
            tvChangeCenter2.setVisibility(View.GONE);
            motionLayout.enableTransition(R.id.transition,false);
            motionLayout.enableTransition(R.id.transition3,false);
        }
    }

    /**
     * Stores the right selection used by right clicks and by tvChangeCenter2 after returning to
     * start.
     */
    private void showRightScene(int position){
        selectedRightBean = rightList.get(position);
        ImageLoader.loadImage(ChannelManageActivity.this,selectedRightBean.getVcBjtpwjlj(),ivSceneRight);
        tvDescRight.setText(selectedRightBean.getVcMsxx());
    }

    private void loadChannelGroups() {
        ChannelGroupRequest channelGroupRequest = new ChannelGroupRequest();
        // The loading dialog is dismissed in both callbacks, so it closes on error as well as on
        // success.
        showLoadingDialog(true);
        channelGroupRequest.request(new HttpErrorSubscriber() {
            @Override
            public void onError(String code, String msg) {
                showLoadingDialog(false);
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSuccess(String response) {
                showLoadingDialog(false);
                ChannelGroupResultBean resultBean = JsonUtils.fromJson(response,ChannelGroupResultBean.class);
                // Each apply method reads its own side from the same result and copes with a null
                // or empty list.
                applyLeftGroups(resultBean);
                applyCenterGroups(resultBean);
                applyRightGroups(resultBean);
            }
        },this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbinder was set in onInitLayout. Unbinding nulls every bound view field, so no code may
        // touch the views after this point.
        unbinder.unbind();
    }

    /**
     * Each click handler opens the group for the bean currently selected in its carousel, passing
     * that bean's code.
     */
    private void onCenterItemClick(View view){
        openChannelGroup(selectedCenterBean.getOcPdzbm());
    }

    private void onLeftItemClick(View view){
        openChannelGroup(selectedLeftBean.getOcPdzbm());
    }

    private void onRightItemClick(View view){
        openChannelGroup(selectedRightBean.getOcPdzbm());
    }

    /**
     * The code is handed to ChannelGroupActivity.newIntent as eventPark, and the new screen is
     * started on top of this one.
     */
    private void openChannelGroup(String eventPark){
        Intent intent = ChannelGroupActivity.newIntent(this,eventPark);
        startActivity(intent);
    }


    @Override
    public void doLeftImageClick() {
        // The header's left image closes this screen.
        finish();
    }

    /**
     * Nothing happens here, because the header setting configures no right image.
     */
    @Override
    public void doRightImageClick() {

    }
}
