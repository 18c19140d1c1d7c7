/*
 * Generated ButterKnife binding that gives ChannelKxMakeShowActivity's view fields the views from
 * its layout and clears them again on unbind. The constructor looks up each view by id and casts
 * it to the field's type. unbind() nulls the same fields and may run only once per binding.
 */
package cn.lanrinix.kx.mychannel.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.common.widget.ComListItemView;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.qmk.view.XzbqAndHzzsEditText;

public class ChannelKxMakeShowActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is held only until unbind(), which sets it to null so
   * a second call can be detected.
   */
  private ChannelKxMakeShowActivity target;

  /**
   * Each lookup is a required one: ButterKnife throws an IllegalStateException that names the
   * field if the id is missing from source or the view has a different type, so the layout must
   * contain all of these ids.
   */
  public ChannelKxMakeShowActivity_ViewBinding(ChannelKxMakeShowActivity target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
    target.rbtnAddTitleYes = Utils.findRequiredViewAsType(source, R.id.rbtn_add_title_yes, "field 'rbtnAddTitleYes'", RadioButton.class);
    target.rbtnAddTitleNo = Utils.findRequiredViewAsType(source, R.id.rbtn_add_title_no, "field 'rbtnAddTitleNo'", RadioButton.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", XzbqAndHzzsEditText.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.rbtnDateYes = Utils.findRequiredViewAsType(source, R.id.rbtn_date_yes, "field 'rbtnDateYes'", RadioButton.class);
    target.rbtnDateNo = Utils.findRequiredViewAsType(source, R.id.rbtn_date_no, "field 'rbtnDateNo'", RadioButton.class);
    target.tvSub = Utils.findRequiredViewAsType(source, R.id.tv_sub, "field 'tvSub'", TextView.class);
    target.tvAppendNumber = Utils.findRequiredViewAsType(source, R.id.tv_append_number, "field 'tvAppendNumber'", TextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.rvPaperType = Utils.findRequiredViewAsType(source, R.id.rv_paper_type, "field 'rvPaperType'", RecyclerView.class);
    target.rvSizeType = Utils.findRequiredViewAsType(source, R.id.rv_size_type, "field 'rvSizeType'", RecyclerView.class);
    target.ivImagePrev = Utils.findRequiredViewAsType(source, R.id.iv_image_prev, "field 'ivImagePrev'", ImageView.class);
    target.rvImage = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rvImage'", RecyclerView.class);
    target.ivImageNext = Utils.findRequiredViewAsType(source, R.id.iv_image_next, "field 'ivImageNext'", ImageView.class);
    target.tvImageNumber = Utils.findRequiredViewAsType(source, R.id.tv_image_number, "field 'tvImageNumber'", TextView.class);
    target.itemDateChoice = Utils.findRequiredViewAsType(source, R.id.item_date_choice, "field 'itemDateChoice'", ComListItemView.class);
  }

  @Override
  public void unbind() {
    ChannelKxMakeShowActivity target = this.target;
    // A second unbind() fails here instead of silently nulling fields on an activity that is
    // already detached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding keeps no hold on the activity
    // once unbind has started.
    this.target = null;

    // Nulling every field lets the views be collected, and any later use of them in the activity
    // fails fast with a NullPointerException.
    target.tvName = null;
    target.llName = null;
    target.rbtnAddTitleYes = null;
    target.rbtnAddTitleNo = null;
    target.etTitle = null;
    target.llTitle = null;
    target.rbtnDateYes = null;
    target.rbtnDateNo = null;
    target.tvSub = null;
    target.tvAppendNumber = null;
    target.tvAdd = null;
    target.rvPaperType = null;
    target.rvSizeType = null;
    target.ivImagePrev = null;
    target.rvImage = null;
    target.ivImageNext = null;
    target.tvImageNumber = null;
    target.itemDateChoice = null;
  }
}
