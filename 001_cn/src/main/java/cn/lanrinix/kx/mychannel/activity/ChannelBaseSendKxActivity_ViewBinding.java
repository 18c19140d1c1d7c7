/*
 * Binds the send screen's widgets into fields of ChannelBaseSendKxActivity, including the text
 * input, the image list and the voice-recording views, and hooks one click handler. Only
 * iv_send_image gets a listener: a debounced click forwards to target.onViewClicked. The raw view
 * is also kept in viewSendImage so unbind can remove that listener. unbind nulls every bound
 * field, detaches the listener and leaves this binding unusable, so calling it twice throws.
 */
package cn.lanrinix.kx.mychannel.activity;

import cn.lanrinix.kx.R;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lanrinix.common.widget.voice.AudioRecordDecibelView;
import cn.lanrinix.common.widget.voice.MediaRecordView;
import cn.lanrinix.kx.qmk.view.XzbqAndHzzsEditText;

public class ChannelBaseSendKxActivity_ViewBinding implements Unbinder {
  private ChannelBaseSendKxActivity target;

  /**
   * Kept only so unbind can detach the click listener, since the target's own field is already
   * null by then.
   */
  private View viewSendImage;

  public ChannelBaseSendKxActivity_ViewBinding(final ChannelBaseSendKxActivity target,
      View source) {
    this.target = target;

    // Scratch variable for the one lookup that needs both a typed field and a raw View for the
    // listener.
    View view;
    // Fields typed as plain View use findRequiredView, which skips the class check that
    // findRequiredViewAsType makes.
    target.vPop = Utils.findRequiredView(source, R.id.v_pop, "field 'vPop'");
    target.ivSendBg = Utils.findRequiredViewAsType(source, R.id.iv_send_bg, "field 'ivSendBg'", ImageView.class);
    target.vFgx = Utils.findRequiredView(source, R.id.v_fgx, "field 'vFgx'");
    target.tvSendPzwz = Utils.findRequiredViewAsType(source, R.id.tv_send_pzwz, "field 'tvSendPzwz'", TextView.class);
    target.tvSjr = Utils.findRequiredViewAsType(source, R.id.tv_sjr, "field 'tvSjr'", TextView.class);
    target.tvSjrTs = Utils.findRequiredViewAsType(source, R.id.tv_sjr_ts, "field 'tvSjrTs'", TextView.class);
    target.llZfXm = Utils.findRequiredViewAsType(source, R.id.ll_zf_xm, "field 'llZfXm'", LinearLayout.class);
    target.vSendFgx = Utils.findRequiredView(source, R.id.v_send_fgx, "field 'vSendFgx'");
    target.vSendFgx1 = Utils.findRequiredView(source, R.id.v_send_fgx1, "field 'vSendFgx1'");
    target.tvSendTjtp = Utils.findRequiredViewAsType(source, R.id.tv_send_tjtp, "field 'tvSendTjtp'", TextView.class);
    // The description names both the field and onViewClicked, so an error for a missing view says
    // what depended on it.
    view = Utils.findRequiredView(source, R.id.iv_send_image, "field 'ivSendImage' and method 'onViewClicked'");
    // castView checks that the view already found is an ImageView and throws, naming the field, if
    // it is not.
    target.ivSendImage = Utils.castView(view, R.id.iv_send_image, "field 'ivSendImage'", ImageView.class);
    viewSendImage = view;
    // The debouncing listener drops taps until the main thread re-enables it, so a quick double
    // tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llImageBackground = Utils.findRequiredView(source, R.id.ll_image_background, "field 'llImageBackground'");
    target.tvSendLrts = Utils.findRequiredViewAsType(source, R.id.tv_send_lrts, "field 'tvSendLrts'", TextView.class);
    target.etSendFy = Utils.findRequiredViewAsType(source, R.id.et_send_fy, "field 'etSendFy'", XzbqAndHzzsEditText.class);
    target.lvHdnr = Utils.findRequiredViewAsType(source, R.id.lv_hdnr, "field 'lvHdnr'", ListView.class);
    target.llSendFy = Utils.findRequiredViewAsType(source, R.id.ll_send_fy, "field 'llSendFy'", LinearLayout.class);
    target.flImage = Utils.findRequiredViewAsType(source, R.id.fl_image, "field 'flImage'", FrameLayout.class);
    target.tvSendZssl1 = Utils.findRequiredViewAsType(source, R.id.tv_send_zssl1, "field 'tvSendZssl1'", TextView.class);
    target.tvSendZssl = Utils.findRequiredViewAsType(source, R.id.tv_send_zssl, "field 'tvSendZssl'", TextView.class);
    target.slSend = Utils.findRequiredViewAsType(source, R.id.sl_send, "field 'slSend'", NestedScrollView.class);
    target.flSend = Utils.findRequiredViewAsType(source, R.id.fl_send, "field 'flSend'", FrameLayout.class);
    target.rvImage = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rvImage'", RecyclerView.class);
    target.ivChangeSendType = Utils.findRequiredViewAsType(source, R.id.iv_change_send_type, "field 'ivChangeSendType'", ImageView.class);
    target.llVoiceRecord = Utils.findRequiredViewAsType(source, R.id.ll_voice_record, "field 'llVoiceRecord'", LinearLayout.class);
    target.tvVoiceTips = Utils.findRequiredViewAsType(source, R.id.tv_voice_tips, "field 'tvVoiceTips'", TextView.class);
    target.mediaRecord = Utils.findRequiredViewAsType(source, R.id.view_media_record, "field 'mediaRecord'", MediaRecordView.class);
    target.audioRecordDecibel = Utils.findRequiredViewAsType(source, R.id.audio_record_decibel, "field 'audioRecordDecibel'", AudioRecordDecibelView.class);
    target.btnSendQuestion = Utils.findRequiredViewAsType(source, R.id.btn_send_question, "field 'btnSendQuestion'", Button.class);
  }

  @Override
  public void unbind() {
    ChannelBaseSendKxActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views after unbind.
    target.vPop = null;
    target.ivSendBg = null;
    target.vFgx = null;
    target.tvSendPzwz = null;
    target.tvSjr = null;
    target.tvSjrTs = null;
    target.llZfXm = null;
    target.vSendFgx = null;
    target.vSendFgx1 = null;
    target.tvSendTjtp = null;
    target.ivSendImage = null;
    target.llImageBackground = null;
    target.tvSendLrts = null;
    target.etSendFy = null;
    target.lvHdnr = null;
    target.llSendFy = null;
    target.flImage = null;
    target.tvSendZssl1 = null;
    target.tvSendZssl = null;
    target.slSend = null;
    target.flSend = null;
    target.rvImage = null;
    target.ivChangeSendType = null;
    target.llVoiceRecord = null;
    target.tvVoiceTips = null;
    target.mediaRecord = null;
    target.audioRecordDecibel = null;
    target.btnSendQuestion = null;

    // The listener is removed through the separately kept reference, because target.ivSendImage is
    // already null at this point.
    viewSendImage.setOnClickListener(null);
    viewSendImage = null;
  }
}
