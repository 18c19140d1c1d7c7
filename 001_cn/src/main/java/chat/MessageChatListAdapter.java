/*
 * Binds the conversation list, one row per conversation with avatar, name, last message, its time
 * and an unread marker, all in the single layout item_im_message. System conversations get the app
 * logo, a fixed name and a tag instead of the contact's data. Taps on a row's content area go,
 * with the row's current position, to the listener the caller sets.
 */
package chat;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanrinix.common.listener.ActionClickListener;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.ibase.impl.BaseListAdapter;
import cn.lanrinix.kx.ibase.impl.BaseViewHolder;
import cn.lanrinix.kx.message.bean.MessageChatListBean;

import java.util.List;

import image.ImageLoader;

public class MessageChatListAdapter extends BaseListAdapter<MessageChatListBean> {
    private BaseListAdapter.OnItemClickListener itemClickListener;

    private void onItemClick(BaseViewHolder baseViewHolder, View view) {
        if (this.itemClickListener != null) {
            this.itemClickListener.onItemClick(view, baseViewHolder.getAdapterPosition());
        }
    }

    @Override
    public void bindData(BaseViewHolder baseViewHolder, int position, MessageChatListBean messageChatListBean) {
        ImageView avatarView = baseViewHolder.getImageView(R.id.image_imessage_avatar);
        baseViewHolder.getImageView(R.id.iv_online);
        ImageView unreadView = baseViewHolder.getImageView(R.id.iv_new);
        TextView nameView = baseViewHolder.getTextView(R.id.text_imessage_name);
        TextView timeView = baseViewHolder.getTextView(R.id.tv_time);
        View edgeView = baseViewHolder.getTextView(R.id.tv_edge);
        View systemTagView = baseViewHolder.getTextView(R.id.tag_system);
        TextView contentView = baseViewHolder.getTextView(R.id.text_imessage_content);
        View dividerView = baseViewHolder.getView(R.id.divider_one);
        View contentLayout = (LinearLayout) baseViewHolder.getView(R.id.ll_content);
        // equals is called on the literal, so a null getOcGwdm takes the contact branch without
        // throwing.
        if ("system".equals(messageChatListBean.getOcGwdm())) {
            avatarView.setImageResource(R.drawable.icon_logo);
            nameView.setText(this.mContext.getString(R.string.microwatchingforest));
            systemTagView.setVisibility(View.VISIBLE);
        } else {
            ImageLoader.loadAvatar(avatarView, messageChatListBean.getVcTxwjlj(), this.mContext);
            nameView.setText(messageChatListBean.getVcYhxm());
            systemTagView.setVisibility(View.GONE);
        }
        // Divider and edge views are hidden on every bind, whatever an earlier binding of the
        // recycled row showed.
        dividerView.setVisibility(View.GONE);
        contentView.setText(messageChatListBean.getVcZhxxnr());
        timeView.setText(messageChatListBean.getVcZhxxsj());
        // Only "0" shows the unread marker; any other value, null included, hides it.
        if ("0".equals(messageChatListBean.getOcYdbz())) {
            unreadView.setVisibility(View.VISIBLE);
        } else {
            unreadView.setVisibility(View.GONE);
        }
        edgeView.setVisibility(View.GONE);
        // The listener is read at tap time, so one set after binding still receives taps; with
        // none set, taps are ignored.
        contentLayout.setOnClickListener(new ActionClickListener(view -> onItemClick(baseViewHolder, view)));
    }

    public MessageChatListAdapter(Context context, List<MessageChatListBean> list) {
        super(context, list);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_im_message;
    }

    @Override
    public void setOnItemClickListener(BaseListAdapter.OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }
}
