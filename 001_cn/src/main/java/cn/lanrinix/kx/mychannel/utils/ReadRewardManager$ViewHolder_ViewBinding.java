/*
 * Binds ReadRewardManager.ViewHolder's question text, result text and four option buttons to views
 * found by id in the inflated layout. Clicks on the four options and on the close icon go to the
 * holder's onViewClicked through ButterKnife's DebouncingOnClickListener. Each view that got a
 * listener is kept in a field so unbind() can remove that listener later. unbind() also nulls the
 * holder's fields and may be called only once.
 */
package cn.lanrinix.kx.mychannel.utils;

import cn.lanrinix.kx.R;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ReadRewardManager$ViewHolder_ViewBinding implements Unbinder {
  private ReadRewardManager.ViewHolder target;

  private View view2131297267;

  private View view2131297992;

  private View view2131297993;

  private View view2131297994;

  private View view2131297995;

  public ReadRewardManager$ViewHolder_ViewBinding(final ReadRewardManager.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or of the wrong type, putting the quoted
    // field description into the message.
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    target.tvQuestionResult = Utils.findRequiredViewAsType(source, R.id.tv_question_result, "field 'tvQuestionResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rbt_question_a, "field 'rbtQuestionA' and method 'onViewClicked'");
    target.rbtQuestionA = Utils.castView(view, R.id.rbt_question_a, "field 'rbtQuestionA'", RadioButton.class);
    view2131297992 = view;
    // The debouncing listener ignores clicks that follow too closely on one already handled, so a
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbt_question_b, "field 'rbtQuestionB' and method 'onViewClicked'");
    target.rbtQuestionB = Utils.castView(view, R.id.rbt_question_b, "field 'rbtQuestionB'", RadioButton.class);
    view2131297993 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbt_question_c, "field 'rbtQuestionC' and method 'onViewClicked'");
    target.rbtQuestionC = Utils.castView(view, R.id.rbt_question_c, "field 'rbtQuestionC'", RadioButton.class);
    view2131297994 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbt_question_d, "field 'rbtQuestionD' and method 'onViewClicked'");
    target.rbtQuestionD = Utils.castView(view, R.id.rbt_question_d, "field 'rbtQuestionD'", RadioButton.class);
    view2131297995 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The close icon has no holder field; only its click is bound, so it is reachable solely
    // through the stored view field.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    view2131297267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReadRewardManager.ViewHolder target = this.target;
    // A second unbind finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuestion = null;
    target.tvQuestionResult = null;
    target.rbtQuestionA = null;
    target.rbtQuestionB = null;
    target.rbtQuestionC = null;
    target.rbtQuestionD = null;

    // Clearing each listener drops the anonymous listener's reference to target along with the
    // stored view.
    view2131297992.setOnClickListener(null);
    view2131297992 = null;
    view2131297993.setOnClickListener(null);
    view2131297993 = null;
    view2131297994.setOnClickListener(null);
    view2131297994 = null;
    view2131297995.setOnClickListener(null);
    view2131297995 = null;
    view2131297267.setOnClickListener(null);
    view2131297267 = null;
  }
}
