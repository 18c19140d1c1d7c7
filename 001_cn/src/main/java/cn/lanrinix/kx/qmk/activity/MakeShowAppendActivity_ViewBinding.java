/*
 * Binds eighteen views of the make-show-append layout to the package-visible fields of a
 * MakeShowAppendActivity, so the activity can use them once binding is done. The constructor looks
 * each view up by id in the given root view and casts it to the field's type. unbind nulls every
 * one of those fields again and can run only once.
 */
package cn.lanrinix.kx.qmk.activity;

import cn.lanrinix.kx.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.common.widget.ComListItemView;
import cn.lanrinix.common.widget.SelectNumberLayout;

public class MakeShowAppendActivity_ViewBinding implements Unbinder {
  private MakeShowAppendActivity target;

  /**
   * Every lookup is required, so the layout must contain each id with the matching view type; one
   * missing or wrongly typed view stops the whole binding.
   */
  public MakeShowAppendActivity_ViewBinding(MakeShowAppendActivity target, View source) {
    this.target = target;

    target.tvAppendMakeTips = Utils.findRequiredViewAsType(source, R.id.tvAppendMakeTips, "field 'tvAppendMakeTips'", TextView.class);
    target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tvOrderName, "field 'tvOrderName'", TextView.class);
    target.tvAddTitle = Utils.findRequiredViewAsType(source, R.id.tvAddTitle, "field 'tvAddTitle'", TextView.class);
    target.tvMarkDate = Utils.findRequiredViewAsType(source, R.id.tvMarkDate, "field 'tvMarkDate'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    target.tvPaperType = Utils.findRequiredViewAsType(source, R.id.tvPaperType, "field 'tvPaperType'", TextView.class);
    target.llPaperType = Utils.findRequiredViewAsType(source, R.id.llPaperType, "field 'llPaperType'", LinearLayout.class);
    target.tvSizeType = Utils.findRequiredViewAsType(source, R.id.tvSizeType, "field 'tvSizeType'", TextView.class);
    target.llSizeType = Utils.findRequiredViewAsType(source, R.id.llSizeType, "field 'llSizeType'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'llTitle'", LinearLayout.class);
    target.llAppend = Utils.findRequiredViewAsType(source, R.id.llAppend, "field 'llAppend'", LinearLayout.class);
    target.ivImagePrev = Utils.findRequiredViewAsType(source, R.id.ivImagePrev, "field 'ivImagePrev'", ImageView.class);
    target.rvImage = Utils.findRequiredViewAsType(source, R.id.rvImage, "field 'rvImage'", RecyclerView.class);
    target.ivImageNext = Utils.findRequiredViewAsType(source, R.id.ivImageNext, "field 'ivImageNext'", ImageView.class);
    target.tvImageNumber = Utils.findRequiredViewAsType(source, R.id.tvImageNumber, "field 'tvImageNumber'", TextView.class);
    target.itemDate = Utils.findRequiredViewAsType(source, R.id.itemDate, "field 'itemDate'", ComListItemView.class);
    target.selectNumber = Utils.findRequiredViewAsType(source, R.id.selectNumber, "field 'selectNumber'", SelectNumberLayout.class);
  }

  @Override
  public void unbind() {
    MakeShowAppendActivity target = this.target;
    // A repeated unbind throws rather than silently clearing fields a second time, which reports
    // the double call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the check above fires on any
    // later call.
    this.target = null;

    // All eighteen fields set in the constructor are cleared here, so the activity's views can be
    // released after onDestroy.
    target.tvAppendMakeTips = null;
    target.tvOrderName = null;
    target.tvAddTitle = null;
    target.tvMarkDate = null;
    target.tvNumber = null;
    target.tvPaperType = null;
    target.llPaperType = null;
    target.tvSizeType = null;
    target.llSizeType = null;
    target.tvTitle = null;
    target.llTitle = null;
    target.llAppend = null;
    target.ivImagePrev = null;
    target.rvImage = null;
    target.ivImageNext = null;
    target.tvImageNumber = null;
    target.itemDate = null;
    target.selectNumber = null;
  }
}
