/*
 * Connects the question screen's view fields to its layout. The constructor finds each required
 * view by id, type-checks it and assigns it to the target activity, and unbind clears those
 * references.
 */
package cn.lanrinix.kx.mychannel.activity;

import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.kx.R;
import cn.lanrinix.kx.qmk.view.XzbqAndHzzsEditText;

public class ChannelCustomQuestionActivity_ViewBinding implements Unbinder {
  private ChannelCustomQuestionActivity target;

  public ChannelCustomQuestionActivity_ViewBinding(ChannelCustomQuestionActivity target,
      View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type, and the quoted field
    // name appears in that error.
    target.etQuestion = Utils.findRequiredViewAsType(source, R.id.et_question, "field 'etQuestion'", XzbqAndHzzsEditText.class);
    target.etQuestionA = Utils.findRequiredViewAsType(source, R.id.et_question_a, "field 'etQuestionA'", XzbqAndHzzsEditText.class);
    target.etQuestionB = Utils.findRequiredViewAsType(source, R.id.et_question_b, "field 'etQuestionB'", XzbqAndHzzsEditText.class);
    target.etQuestionC = Utils.findRequiredViewAsType(source, R.id.et_question_c, "field 'etQuestionC'", XzbqAndHzzsEditText.class);
    target.etQuestionD = Utils.findRequiredViewAsType(source, R.id.et_question_d, "field 'etQuestionD'", XzbqAndHzzsEditText.class);
    target.spinnerQuestion = Utils.findRequiredViewAsType(source, R.id.spinner_question, "field 'spinnerQuestion'", Spinner.class);
  }

  @Override
  public void unbind() {
    ChannelCustomQuestionActivity target = this.target;
    // A second unbind call throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound view so the activity no longer holds them after unbinding.
    target.etQuestion = null;
    target.etQuestionA = null;
    target.etQuestionB = null;
    target.etQuestionC = null;
    target.etQuestionD = null;
    target.spinnerQuestion = null;
  }
}
