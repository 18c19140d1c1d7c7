/*
 * Binds the five view fields of ChannelElecBookLookActivity from the source view by id when
 * constructed, and clears them again in unbind. Each lookup requires the view to exist and to have
 * the stated type; the quoted field name is used in the error raised otherwise. unbind also drops
 * the target, so a second call throws IllegalStateException.
 */
package cn.lanrinix.kx.book.activity;

import cn.lanrinix.kx.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.kx.book.flipview.FlipView;

public class ChannelElecBookLookActivity_ViewBinding implements Unbinder {
  private ChannelElecBookLookActivity target;

  @UiThread
  public ChannelElecBookLookActivity_ViewBinding(ChannelElecBookLookActivity target, View source) {
    this.target = target;

    target.flipView = Utils.findRequiredViewAsType(source, R.id.flip_view, "field 'flipView'", FlipView.class);
    target.ivPre = Utils.findRequiredViewAsType(source, R.id.iv_pre, "field 'ivPre'", ImageView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_book, "field 'seekBar'", SeekBar.class);
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", ImageView.class);
    target.llController = Utils.findRequiredViewAsType(source, R.id.ll_controller, "field 'llController'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelElecBookLookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the check above instead of running twice.
    this.target = null;

    target.flipView = null;
    target.ivPre = null;
    target.seekBar = null;
    target.ivNext = null;
    target.llController = null;
  }
}
