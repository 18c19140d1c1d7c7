/*
 * Looks up the ten view fields of MessageChatActivity by ID in the given view and clears them
 * again on unbind. Each lookup uses findRequiredViewAsType, so a missing view or a view of the
 * wrong type fails during binding with the field name in the message. After unbind the activity's
 * view fields are null, so code that runs later must check for null, as finishRefresh does.
 */
package cn.lanrinix.kx.message.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.common.widget.alpha.AlphaImageview;
import cn.lanrinix.common.widget.alpha.AlphaTextView;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.qmk.view.XzbqAndHzzsEditText;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The binding keeps a reference to the activity until unbind, which clears it.
 */
public class MessageChatActivity_ViewBinding implements Unbinder {
  private MessageChatActivity target;

  public MessageChatActivity_ViewBinding(MessageChatActivity target, View source) {
    this.target = target;

    target.rvChat = Utils.findRequiredViewAsType(source, R.id.rv_chat, "field 'rvChat'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.xzbq_input, "field 'etInput'", XzbqAndHzzsEditText.class);
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btnSend'", AlphaTextView.class);
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", AlphaImageview.class);
    target.tvAlbum = Utils.findRequiredViewAsType(source, R.id.tv_album, "field 'tvAlbum'", AlphaTextView.class);
    target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tvVideo'", AlphaTextView.class);
    target.tvSendQuan = Utils.findRequiredViewAsType(source, R.id.tv_send_quan, "field 'tvSendQuan'", AlphaTextView.class);
    target.tvSendOrder = Utils.findRequiredViewAsType(source, R.id.tv_send_order, "field 'tvSendOrder'", AlphaTextView.class);
    target.llMenu = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'llMenu'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MessageChatActivity target = this.target;
    // unbind can succeed only once, because target is cleared here; a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvChat = null;
    target.refreshLayout = null;
    target.etInput = null;
    target.btnSend = null;
    target.ivMenu = null;
    target.tvAlbum = null;
    target.tvVideo = null;
    target.tvSendQuan = null;
    target.tvSendOrder = null;
    target.llMenu = null;
  }
}
