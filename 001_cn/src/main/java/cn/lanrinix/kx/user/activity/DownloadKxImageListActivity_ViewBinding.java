/*
 * Binds the tv_num TextView and the rv_download RecyclerView into the matching
 * DownloadKxImageListActivity fields, and findRequiredViewAsType fails if either view is missing.
 * unbind nulls both fields and drops the target. A second unbind throws IllegalStateException.
 */
package cn.lanrinix.kx.user.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.kx.R;

public class DownloadKxImageListActivity_ViewBinding implements Unbinder {
  private DownloadKxImageListActivity target;

  public DownloadKxImageListActivity_ViewBinding(DownloadKxImageListActivity target,
      View source) {
    this.target = target;

    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.rvDownload = Utils.findRequiredViewAsType(source, R.id.rv_download, "field 'rvDownload'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DownloadKxImageListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNum = null;
    target.rvDownload = null;
  }
}
