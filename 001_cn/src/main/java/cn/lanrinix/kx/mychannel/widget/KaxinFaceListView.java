/*
 * Shows a horizontal strip of face thumbnails cut from one image and fetched for a query ID, only
 * when a product setting allows it. loadFaces hides the view and asks ByjApi for the face
 * rectangles. On a non-empty result it shows the view and hands the rectangles to a background
 * thread, where cropFaces cuts each one out of the bitmap at imagePath and posts the crops back to
 * the UI thread. There setList sizes the RecyclerView and refreshes the adapter. faceBeans is
 * shared by the network callback, the crop step and the click handler, and a tap opens
 * KaxinFaceMatchActivity with the whole face list and the tapped position.
 */
package cn.lanrinix.kx.mychannel.widget;

import app.adapter.FaceBitmapAdapter;
import app.api.ByjApi;
import app.helper.AppStorage;
import app.http.HttpErrorSubscriber;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.kx.mychannel.activity.KaxinFaceMatchActivity;
import cn.lanrinix.kx.mychannel.bean.KaxinFaceBean;
import cn.lanrinix.kx.mychannel.bean.KaxinFaceBitmapBean;
import cn.lanrinix.kx.mychannel.bean.YhpdxxCurrRes;
import cn.lanrinix.kx.mychannel.utils.ThreadPoolUtils;

import bitmap.BitmapUtils;

import image.ImageLoader;

import cn.lanrinix.common.utils.ScreenUtils;
import cn.lanrinix.kx.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * 卡信人脸列表视图
 * 用于显示检索结果中的人脸列表
 */
public class KaxinFaceListView extends LinearLayout {

    private ByjApi faceService;
    
    // 布局组件
    private RecyclerView recyclerView;
    
    // 适配器
    private FaceBitmapAdapter faceAdapter;

    // 数据
    private List<KaxinFaceBitmapBean> faceBitmaps = new ArrayList<>();
    /**
     * Holds the latest parsed response; each success replaces the list object rather than clearing
     * it, which is what lets cropFaces tell a stale batch by reference.
     */
    private List<KaxinFaceBean> faceBeans = new ArrayList<>();
    /**
     * These three are kept from the last accepted loadFaces call; cropFaces reads imagePath and
     * the click handler forwards all three.
     */
    private String queryId;
    private String imagePath;
    private String matchSource;
    /**
     * Width in pixels of one thumbnail slot (54 dp), used by setList to decide whether the whole
     * strip fits.
     */
    private int itemWidth;
    private YhpdxxCurrRes config;

    public KaxinFaceListView(Context context) {
        this(context, null);
    }

    public KaxinFaceListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KaxinFaceListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        faceService = new ByjApi();
        // Read once at construction; loadFaces checks it on every call to decide whether to fetch
        // at all.
        config = AppStorage.getCurrentProduct(context);
        
        LayoutInflater.from(context).inflate(R.layout.view_kaxin_face_list, this, true);
        
        recyclerView = findViewById(R.id.rv_face);

        faceAdapter = new FaceBitmapAdapter(context, faceBitmaps, 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(faceAdapter);

        itemWidth = ScreenUtils.dp2px(getContext(), 54);

        faceAdapter.setOnItemClickListener((view, position) -> onFaceClick(view, position));
        
        // 默认隐藏
        setVisibility(GONE);
    }

    private void onFaceClick(View view, int position) {
        openMatchActivity(position);
    }

    /**
     * 加载人脸列表
     * @param queryId 检索ID
     * @param imagePath 图片路径
     * @param matchSource 比对来源
     */
    public void loadFaces(String queryId, String imagePath, String matchSource) {
        // 默认隐藏，只有在开关开启且检索到人脸时才展示
        setVisibility(GONE);
        
        // Returns with the view still hidden unless getOcRnsbbs() is exactly "1" and queryId is
        // non-empty; the stored fields then keep their values from the previous call.
        if (!"1".equals(config.getOcRnsbbs()) || TextUtils.isEmpty(queryId)) {
            return;
        }
        
        this.queryId = queryId;
        this.imagePath = imagePath;
        this.matchSource = matchSource;
        
        // Empties the strip before the request so thumbnails from an earlier query are not shown
        // while the new one loads.
        faceBitmaps.clear();
        faceAdapter.setData(faceBitmaps);
        
        faceService.getKxslFaceData(queryId, new HttpErrorSubscriber() {
            @Override
            public void onError(String code, String message) {
                ToastUtils.showToast(message);
                setVisibility(GONE);
            }

            @Override
            public void onSuccess(String json) {
                // parseList may give null, which is checked next; the new list replaces faceBeans
                // before cropping starts, so the identity check in cropFaces recognises this batch
                // as current.
                faceBeans = JsonUtils.parseList(json, KaxinFaceBean.class);
                if (faceBeans != null && faceBeans.size() > 0) {
                    setVisibility(VISIBLE);
                    cropFacesAsync(faceBeans);
                } else {
                    setVisibility(GONE);
                }
            }

        }, (BaseFragmentActivity) getActivity());
    }

    /**
     * 异步裁剪人脸图片
     */
    private void cropFacesAsync(List<KaxinFaceBean> beans) {
        // Each call makes its own executor, so two quick loads can crop at once; each builds its
        // own list and only the one for the current faceBeans is shown.
        ExecutorService executor = ThreadPoolUtils.newSingleThreadExecutor();
        executor.execute(() -> cropFaces(beans));
        executor.shutdown();
    }

    private void cropFaces(List<KaxinFaceBean> beanList) {
        Bitmap bitmap = BitmapUtils.getBitmap(ImageLoader.loadBitmap(getContext(), imagePath));
        // With no image there are no thumbnails; the view stays visible with the strip left empty.
        if (bitmap == null) return;

        List<KaxinFaceBitmapBean> crops = new ArrayList<>();
        try {
        for (KaxinFaceBean faceVo : beanList) {
            // Bitmap.createBitmap throws IllegalArgumentException when the rectangle falls outside
            // the source bitmap, and the catch below then drops the whole batch, not just that
            // face.
            Bitmap bm = Bitmap.createBitmap(bitmap,
                    faceVo.getLeft(),
                    faceVo.getTop(),
                    faceVo.getWidth(),
                    faceVo.getHeight());

            // Crops keep faceBeans order, so an adapter position also indexes the same face in
            // faceBeans when the match screen opens.
            crops.add(new KaxinFaceBitmapBean(bm, faceVo.getPos()));
        }
        } catch (IllegalArgumentException e) {
            return;
        }

        // Without an Activity host there is no UI thread to post to, so the crops are never
        // shown.
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                // Reference comparison: if a newer response replaced faceBeans while this crop
                // ran, these crops are dropped.
                if (beanList == faceBeans) {
                    faceBitmaps.clear();
                    faceBitmaps.addAll(crops);
                    refreshFaces();
                }
            });
        }
    }

    private void refreshFaces() {
        setList(faceBitmaps);
    }

    private Activity getActivity() {
        return ScreenUtils.scanForActivity(getContext());
    }

    private void openMatchActivity(int position) {
        Intent intent = KaxinFaceMatchActivity.createFaceListIntent(getContext(), queryId, imagePath, faceBeans, position, matchSource);
        getContext().startActivity(intent);
    }

    private void setList(List<KaxinFaceBitmapBean> bitmapBeans) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // Shrinks the list to its items when they all fit. Example: a measured width of 400 px and
        // an itemWidth of 108 px (54 dp at density 2) give count 3, so two faces make the list 216
        // px wide, while four leave it at MATCH_PARENT and scrollable. Before measurement the
        // width is 0, so count is 0 and any non-empty list stays MATCH_PARENT.
        int count = getMeasuredWidth() / itemWidth;
        if (bitmapBeans.size() <= count) {
            layoutParams.width = itemWidth * bitmapBeans.size();
        }

        recyclerView.setLayoutParams(layoutParams);

        if (faceAdapter != null) {
            faceAdapter.setData(bitmapBeans);
        }
    }

}
