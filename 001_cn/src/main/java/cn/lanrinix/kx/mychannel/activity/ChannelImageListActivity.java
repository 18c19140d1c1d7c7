/*
 * Shows a list of image strings in a two-column staggered grid. startImageList writes the list as
 * JSON into the "list" extra. onInitLayout parses it back into imageList, then
 * applyStatusBarIfEnabled wraps that list in a StringImageAdapter. The parse must come first,
 * because the adapter receives the list object that exists when it is built.
 */
package cn.lanrinix.kx.mychannel.activity;

import app.adapter.StringImageAdapter;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.kx.R;

import decoration.SpaceItemDecoration2;

import java.util.ArrayList;
import java.util.List;

public class ChannelImageListActivity extends BaseFragmentActivity {

  private Unbinder unbinder;
  @BindView(R.id.recyclerview) RecyclerView recyclerview;

  /**
   * Starts empty and is replaced by the parsed list in onInitLayout.
   */
  private List<String> imageList = new ArrayList<>();

  public static void startImageList(Context context, List<String> imageList) {
    Intent intent = new Intent(context, ChannelImageListActivity.class);
    intent.putExtra("list", JsonUtils.toJson(imageList));
    context.startActivity(intent);
  }

  @Override
  protected void applyStatusBarIfEnabled() {
    super.applyStatusBarIfEnabled();

    StringImageAdapter adapter = new StringImageAdapter(this, imageList);
    // Two vertical columns; staggered layout lets images of different heights pack without aligned
    // rows.
    recyclerview.setLayoutManager(
        new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
    recyclerview.addItemDecoration(new SpaceItemDecoration2());
    recyclerview.setAdapter(adapter);
  }

  @Override
  protected void onInitLayout() {
    super.onInitLayout();
    setContentView(R.layout.channel_image_list_activity);
    unbinder = ButterKnife.bind(this);
    imageList = JsonUtils.fromJsonList(getIntent().getStringExtra("list"), String.class);
    showOnlyBackTitle("封面资源");
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Releases the RecyclerView binding made in onInitLayout.
    unbinder.unbind();
  }

  @Override
  protected void onInitListeners() {
    super.onInitListeners();
  }
}
