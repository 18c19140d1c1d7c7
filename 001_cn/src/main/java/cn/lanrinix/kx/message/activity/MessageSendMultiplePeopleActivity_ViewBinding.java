/*
 * Connects each view field of MessageSendMultiplePeopleActivity to its view in a root view, and
 * clears those fields again on unbind. The constructor looks up every view by id and expected
 * type, and unbind nulls the same fields. target doubles as a guard, so a second unbind throws
 * IllegalStateException.
 */
package cn.lanrinix.kx.message.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.common.widget.GridChoiceView;
import cn.lanrinix.common.widget.alpha.AlphaTextView;
import cn.lanrinix.kx.R;

public class MessageSendMultiplePeopleActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private MessageSendMultiplePeopleActivity target;

  public MessageSendMultiplePeopleActivity_ViewBinding(
      MessageSendMultiplePeopleActivity target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is missing or the view has another type, and the
    // quoted field name appears in the error message.
    target.cbFilter = Utils.findRequiredViewAsType(source, R.id.cb_filter, "field 'cbFilter'", CheckBox.class);
    target.gridUserLevel = Utils.findRequiredViewAsType(source, R.id.grid_user_level, "field 'gridUserLevel'", GridChoiceView.class);
    target.gridUserType = Utils.findRequiredViewAsType(source, R.id.grid_user_type, "field 'gridUserType'", GridChoiceView.class);
    target.gridUserAgeRegion = Utils.findRequiredViewAsType(source, R.id.grid_user_age_region, "field 'gridUserAgeRegion'", GridChoiceView.class);
    target.gridUserGender = Utils.findRequiredViewAsType(source, R.id.grid_user_gender, "field 'gridUserGender'", GridChoiceView.class);
    target.cbChoice = Utils.findRequiredViewAsType(source, R.id.cb_choice, "field 'cbChoice'", CheckBox.class);
    target.tvChoice = Utils.findRequiredViewAsType(source, R.id.tv_choice, "field 'tvChoice'", TextView.class);
    target.tvFilterNone = Utils.findRequiredViewAsType(source, R.id.tv_filter_none, "field 'tvFilterNone'", TextView.class);
    target.llChoice = Utils.findRequiredViewAsType(source, R.id.ll_choice, "field 'llChoice'", LinearLayout.class);
    target.tvHistoryClear = Utils.findRequiredViewAsType(source, R.id.tv_history_clear, "field 'tvHistoryClear'", AlphaTextView.class);
    target.rvSendHistory = Utils.findRequiredViewAsType(source, R.id.rv_send_history, "field 'rvSendHistory'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MessageSendMultiplePeopleActivity target = this.target;
    // Fails instead of silently unbinding a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fields so the activity no longer refers to its views after onDestroy.
    target.cbFilter = null;
    target.gridUserLevel = null;
    target.gridUserType = null;
    target.gridUserAgeRegion = null;
    target.gridUserGender = null;
    target.cbChoice = null;
    target.tvChoice = null;
    target.tvFilterNone = null;
    target.llChoice = null;
    target.tvHistoryClear = null;
    target.rvSendHistory = null;
  }
}
