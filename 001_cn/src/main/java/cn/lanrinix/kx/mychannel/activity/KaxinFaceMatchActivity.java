/*
 * Shows thumbnails of the faces cropped from one image and a grid of results matching the selected
 * face. The intent carries either a find-people bean with one face and its preloaded results (type
 * 0) or a face list, position and dbxxbms for a server match (type 1). onInitLayout reads these.
 * applyStatusBarIfEnabled then wires both RecyclerViews, crops the faces on a pool thread and runs
 * the first search. Thumbnail clicks call searchFaces again, and result clicks open
 * ChannelKxShowActivity.
 */
package cn.lanrinix.kx.mychannel.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.lanrinix.common.utils.ScreenUtils;

import app.adapter.FaceBitmapAdapter;
import app.adapter.PhotoAdapter;
import app.api.ByjApi;
import app.binding.RecyclerTextBinding2;
import app.helper.AppStorage;
import app.http.HttpErrorSubscriber;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.application.CustomApplication;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.TextFormatUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.kx.mychannel.bean.KaxinFaceBean;
import cn.lanrinix.kx.mychannel.bean.KaxinFaceBitmapBean;
import cn.lanrinix.kx.mychannel.bean.KaxinFindPeopleBean;
import cn.lanrinix.kx.mychannel.utils.ThreadPoolUtils;
import cn.lanrinix.kx.qmk.model.ByjSkxxRes;

import bitmap.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

import image.ImageLoader;

public class KaxinFaceMatchActivity extends BaseFragmentActivity {

    private RecyclerTextBinding2 binding;
    private KaxinFindPeopleBean findPeopleBean;
    private String imagePath;
    /**
     * Index into faceBeans of the face selected first; it also sets the starting thumbnail scroll.
     */
    private int position;
    private String byjslbm;
    private FaceBitmapAdapter thumbAdapter;
    private int type;
    /**
     * Filled on a pool thread by cropFaces and shown on the UI thread. It is the same list the
     * thumbnail adapter was built with.
     */
    private List<KaxinFaceBitmapBean> faceBitmaps = new ArrayList<>();
    private int itemWidth;
    /**
     * For type 0 it is preloaded from the bean; for type 1 each search replaces it.
     */
    private List<ByjSkxxRes> matchResults = new ArrayList<>();
    private String dbxxbms;

    private PhotoAdapter faceAdapter;
    private ByjApi matcher;
    private List<KaxinFaceBean> faceBeans = new ArrayList();

    /**
     * Type 0: one face and its results travel as bean JSON, so no server search is made.
     */
    public static Intent createFindPeopleIntent(Context context, KaxinFindPeopleBean bean, String path) {
        Intent intent = new Intent(context, KaxinFaceMatchActivity.class);
        intent.putExtra("vcYxwjlj", path);
        intent.putExtra("type", 0);
        intent.putExtra("findPeopleData", JsonUtils.toJson(bean));
        return intent;
    }

    /**
     * Type 1: the faces are JSON, pos selects one, and byjslbm and dbxxbms feed matchFaceData.
     */
    public static Intent createFaceListIntent(Context context, String byjslbm, String path, List<KaxinFaceBean> faceBeans, int pos, String dbxxbms) {
        Intent intent = new Intent(context, KaxinFaceMatchActivity.class);
        intent.putExtra("ocByjslbm", byjslbm);
        intent.putExtra("list", JsonUtils.toJson(faceBeans));
        intent.putExtra("position", pos);
        intent.putExtra("dbxxbms", dbxxbms);
        intent.putExtra("vcYxwjlj", path);
        intent.putExtra("type", 1);
        return intent;
    }

    private void searchFaces(int position) {
        // Type 0, or a missing byjslbm, only shows the count of results already held; no request
        // is sent.
        if (type == 0 || TextUtils.isEmpty(byjslbm)) {
            updateResultCount();
            return;
        }

        showLoadingDialog(true);
        matcher.matchFaceData(byjslbm, position, dbxxbms, new HttpErrorSubscriber() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                showLoadingDialog(false);
                ToastUtils.showToast(errorMsg);
            }

            @Override
            public void onSuccess(String data) {
                showLoadingDialog(false);
                // Replaces the list reference, so onResultItemClick serializes the latest results.
                matchResults = JsonUtils.fromJsonList(data, ByjSkxxRes.class);
                faceAdapter.setData(matchResults);
                updateResultCount();
            }
        }, this);
    }

    private void onResultItemClick(View view, int pos) {
        // The whole result list goes through the static CustomApplication.baseUrl field; only the
        // index goes in the intent.
        CustomApplication.baseUrl = JsonUtils.toJson(matchResults);
        Intent intent = ChannelKxShowActivity.createIntent(this, pos, false);
        startActivity(intent);
    }

    private void cropFaces(List<KaxinFaceBean> faces) {
        Bitmap raw = null;
        // Type 1 paths are decoded through a URI from ImageLoader; type 0 paths are decoded as a
        // plain file.
        if (type == 1) {
            raw = BitmapUtils.decodeUri(ImageLoader.getUri(this, imagePath));
        } else {
            raw = BitmapFactory.decodeFile(imagePath);
        }
        Bitmap crop;
        // If decoding fails, no thumbnails are made and the list is never refreshed.
        if (raw == null) {
            return;
        }

        for (KaxinFaceBean bean : faces) {
            // Each bean's left, top, width and height cut one face out of the decoded image.
            crop = Bitmap.createBitmap(
                    raw, bean.getLeft(), bean.getTop(), bean.getWidth(), bean.getHeight());
            faceBitmaps.add(new KaxinFaceBitmapBean(crop, bean.getPos()));
        }
        // The crop runs on a pool thread, so the adapter update is posted back to the UI thread.
        runOnUiThread(KaxinFaceMatchActivity.this::refreshFaces);
    }

    private void refreshFaces() {
        showFaceList(faceBitmaps);
    }


    private void loadFaces(List<KaxinFaceBean> faces) {
        // Cleared before the background crop so a rerun does not add the faces twice.
        faceBitmaps.clear();
        ThreadPoolUtils.execute(() -> KaxinFaceMatchActivity.this.cropFaces(faces));
    }

    private void showFaceList(List<KaxinFaceBitmapBean> bitmaps) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //将两边去除
        int pageItemCount =
                (ScreenUtils.getScreenWidth(this) - ScreenUtils.dp2px(this, 30)) / itemWidth;
        params.topMargin = ScreenUtils.dp2px(this, 20);
        // With up to that many faces the list is only as wide as its items, e.g. 4 × 162 = 648 px;
        // with more it stays full width and scrolls.
        if (bitmaps.size() <= pageItemCount) {
            params.width = itemWidth * bitmaps.size();
        }

        binding.recyclerTop.setLayoutParams(params);

        if (thumbAdapter != null) {
            thumbAdapter.setData(bitmaps);
        }
        binding.recyclerTop.scrollToPosition(position);
    }

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();

        Context context = this;
        matcher = new ByjApi();

        // The thumbnails scroll horizontally above a three-column staggered grid of results.
        binding.recyclerTop.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        // Built with faceBitmaps, which is still empty here; cropFaces fills it later.
        thumbAdapter = new FaceBitmapAdapter(context, faceBitmaps, position);
        thumbAdapter.setItemClickListener(this::searchFaces);
        binding.recyclerTop.setAdapter(thumbAdapter);

        binding.recyclerBottom.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));

        faceAdapter = new PhotoAdapter(context, matchResults);
        binding.recyclerBottom.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each side gets 2 dp, so neighbouring results are 4 dp apart.
                int space = ScreenUtils.dp2px(KaxinFaceMatchActivity.this, 2);
                outRect.left = space;
                outRect.right = space;
                outRect.bottom = space;
                outRect.top = space;
            }
        });
        binding.recyclerBottom.setAdapter(faceAdapter);
        faceAdapter.setOnItemClickListener(this::onResultItemClick);

        loadFaces(faceBeans);
        // Searches for the face at position right away; this relies on position being a valid
        // index into faceBeans.
        searchFaces(faceBeans.get(position).getPos());
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        binding = RecyclerTextBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent intent = getIntent();
        position = intent.getIntExtra("position", 0);
        // A missing type is treated as 1, the face-list mode.
        type = intent.getIntExtra("type", 1);
        byjslbm = intent.getStringExtra("ocByjslbm");
        dbxxbms = intent.getStringExtra("dbxxbms");
        imagePath = intent.getStringExtra("vcYxwjlj");
        // Type 0 builds a one-face list from the bean and preloads its results.
        if (type == 0) {
            findPeopleBean = JsonUtils.fromJson(intent.getStringExtra("findPeopleData"), KaxinFindPeopleBean.class);
            faceBeans.add(findPeopleBean.getFaceData());
            matchResults.addAll(findPeopleBean.getKxslList());
        } else {
            faceBeans = JsonUtils.fromJsonList(intent.getStringExtra("list"),
                    KaxinFaceBean.class);
        }

        // Fixed 54 dp thumbnail width, used by showFaceList to work out how many fit.
        itemWidth = ScreenUtils.dp2px(this, 54);
        showOnlyBackTitle(AppStorage.getCurrentProduct(this).getPdmc());
    }

    private void updateResultCount() {
        // Shows the number of results held, e.g. 3 after a search returning three items.
        binding.titleText.setText(TextFormatUtils.formatLocale("为您搜索到%d张照片", matchResults.size()));
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();

    }
}
