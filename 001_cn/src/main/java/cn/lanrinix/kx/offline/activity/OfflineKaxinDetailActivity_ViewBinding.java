/*
 * Connects the detail screen's views to the fields of OfflineKaxinDetailActivity and later
 * disconnects them. The constructor looks up nine views in the given root, including the preview
 * text, the editor, the scroll view and the paging and delete buttons, and assigns them. unbind()
 * nulls the same nine fields. The activity calls it from onDestroy.
 */
package cn.lanrinix.kx.offline.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.kx.R;
import cn.lanrinix.kx.qmk.view.FontTextView;
import cn.lanrinix.kx.qmk.view.XzbqAndHzzsEditText;

public class OfflineKaxinDetailActivity_ViewBinding implements Unbinder {
  private OfflineKaxinDetailActivity target;

  /**
   * Utils.findRequiredViewAsType fails at once when an id is missing or has an unexpected type.
   * The activity's field types must match the classes passed here, for example FontTextView for
   * the preview and XzbqAndHzzsEditText for the editor.
   */
  public OfflineKaxinDetailActivity_ViewBinding(OfflineKaxinDetailActivity target, View source) {
    this.target = target;

    target.tvGxckFxr = Utils.findRequiredViewAsType(source, R.id.tv_gxck_fxr, "field 'tvGxckFxr'", TextView.class);
    target.ivGxckTp = Utils.findRequiredViewAsType(source, R.id.iv_gxck_tp, "field 'ivGxckTp'", ImageView.class);
    target.tvGxckNr = Utils.findRequiredViewAsType(source, R.id.tv_gxck_nr, "field 'tvGxckNr'", FontTextView.class);
    target.etGxckNr = Utils.findRequiredViewAsType(source, R.id.et_gxck_nr, "field 'etGxckNr'", XzbqAndHzzsEditText.class);
    target.tvWordsNum = Utils.findRequiredViewAsType(source, R.id.tv_words_num, "field 'tvWordsNum'", TextView.class);
    target.slGxck = Utils.findRequiredViewAsType(source, R.id.sl_gxck, "field 'slGxck'", ScrollView.class);
    target.tvGxckPrev = Utils.findRequiredViewAsType(source, R.id.tv_gxck_prev, "field 'tvGxckPrev'", TextView.class);
    target.btnGxckDelete = Utils.findRequiredViewAsType(source, R.id.btn_gxck_delete, "field 'btnGxckDelete'", TextView.class);
    target.tvGxckNext = Utils.findRequiredViewAsType(source, R.id.tv_gxck_next, "field 'tvGxckNext'", TextView.class);
  }

  @Override
  public void unbind() {
    OfflineKaxinDetailActivity target = this.target;
    // A second unbind() throws here, because the target is cleared before any field is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGxckFxr = null;
    target.ivGxckTp = null;
    target.tvGxckNr = null;
    target.etGxckNr = null;
    target.tvWordsNum = null;
    target.slGxck = null;
    target.tvGxckPrev = null;
    target.btnGxckDelete = null;
    target.tvGxckNext = null;
  }
}
