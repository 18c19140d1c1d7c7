/*
 * Binds the share-detail screen's widgets into ChannelBaseShareKxDetailActivity fields. Three of
 * them, the picture, the delete control and the question row, go to one target.onViewClicked
 * handler, which gets the tapped view to tell them apart. Each clickable view is also stored in
 * its own field here, so unbind can remove its listener after the target fields are nulled. Every
 * lookup is required, so a layout lacking any of these ids throws at construction, and unbind may
 * run only once.
 */
package cn.lanrinix.kx.mychannel.activity;

import cn.lanrinix.kx.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lanrinix.common.widget.voice.AudioRecordDecibelView;
import cn.lanrinix.common.widget.voice.MediaRecordView;
import cn.lanrinix.kx.qmk.view.FontTextView;
import cn.lanrinix.kx.qmk.view.XzbqAndHzzsEditText;

public class ChannelBaseShareKxDetailActivity_ViewBinding implements Unbinder {
  private ChannelBaseShareKxDetailActivity target;

  /**
   * These three references exist only to detach listeners in unbind; each matches a view that also
   * has a typed target field.
   */
  private View viewGxckTp;

  private View viewGxckDelete;

  private View viewGxckQuestion;

  /**
   * target is final because the anonymous listeners capture it, and they keep calling the activity
   * until their listener is removed.
   */
  public ChannelBaseShareKxDetailActivity_ViewBinding(final ChannelBaseShareKxDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvGxckFxrTs = Utils.findRequiredViewAsType(source, R.id.tv_gxck_fxr_ts, "field 'tvGxckFxrTs'", TextView.class);
    target.tvGxckFxr = Utils.findRequiredViewAsType(source, R.id.tv_gxck_fxr, "field 'tvGxckFxr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_gxck_tp, "field 'ivGxckTp' and method 'onViewClicked'");
    target.ivGxckTp = Utils.castView(view, R.id.iv_gxck_tp, "field 'ivGxckTp'", ImageView.class);
    viewGxckTp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvGxckNr = Utils.findRequiredViewAsType(source, R.id.tv_gxck_nr, "field 'tvGxckNr'", FontTextView.class);
    target.etGxckNr = Utils.findRequiredViewAsType(source, R.id.et_gxck_nr, "field 'etGxckNr'", XzbqAndHzzsEditText.class);
    target.tvWordsNum = Utils.findRequiredViewAsType(source, R.id.tv_words_num, "field 'tvWordsNum'", TextView.class);
    target.lvHdnr = Utils.findRequiredViewAsType(source, R.id.lv_hdnr, "field 'lvHdnr'", ListView.class);
    target.slGxck = Utils.findRequiredViewAsType(source, R.id.sl_gxck, "field 'slGxck'", ScrollView.class);
    target.tvGxckPrev = Utils.findRequiredViewAsType(source, R.id.tv_gxck_prev, "field 'tvGxckPrev'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_gxck_delete, "field 'btnGxckDelete' and method 'onViewClicked'");
    // The delete control is bound as a TextView, so any TextView subclass, a Button included,
    // satisfies the cast.
    target.btnGxckDelete = Utils.castView(view, R.id.btn_gxck_delete, "field 'btnGxckDelete'", TextView.class);
    viewGxckDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvGxckNext = Utils.findRequiredViewAsType(source, R.id.tv_gxck_next, "field 'tvGxckNext'", TextView.class);
    // The question row is a LinearLayout, so a tap anywhere on the row, not only on a child,
    // reaches onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_gxck_question, "field 'llGxckQuestion' and method 'onViewClicked'");
    target.llGxckQuestion = Utils.castView(view, R.id.ll_gxck_question, "field 'llGxckQuestion'", LinearLayout.class);
    viewGxckQuestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llAnswerQuestion = Utils.findRequiredViewAsType(source, R.id.ll_answer_question, "field 'llAnswerQuestion'", LinearLayout.class);
    target.ivReward = Utils.findRequiredViewAsType(source, R.id.iv_reward, "field 'ivReward'", ImageView.class);
    target.tvConfig = Utils.findRequiredViewAsType(source, R.id.tv_config, "field 'tvConfig'", TextView.class);
    target.mediaRecord = Utils.findRequiredViewAsType(source, R.id.media_record, "field 'mediaRecord'", MediaRecordView.class);
    target.audioRecordDecibel = Utils.findRequiredViewAsType(source, R.id.audio_record_decibel, "field 'audioRecordDecibel'", AudioRecordDecibelView.class);
  }

  @Override
  public void unbind() {
    ChannelBaseShareKxDetailActivity target = this.target;
    // A null target means unbind already ran, and the call fails here before it touches the
    // cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGxckFxrTs = null;
    target.tvGxckFxr = null;
    target.ivGxckTp = null;
    target.tvGxckNr = null;
    target.etGxckNr = null;
    target.tvWordsNum = null;
    target.lvHdnr = null;
    target.slGxck = null;
    target.tvGxckPrev = null;
    target.btnGxckDelete = null;
    target.tvGxckNext = null;
    target.llGxckQuestion = null;
    target.llAnswerQuestion = null;
    target.ivReward = null;
    target.tvConfig = null;
    target.mediaRecord = null;
    target.audioRecordDecibel = null;

    // Clearing each stored view's listener removes the last path from those views back to the
    // captured activity.
    viewGxckTp.setOnClickListener(null);
    viewGxckTp = null;
    viewGxckDelete.setOnClickListener(null);
    viewGxckDelete = null;
    viewGxckQuestion.setOnClickListener(null);
    viewGxckQuestion = null;
  }
}
