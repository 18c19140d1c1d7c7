/*
 * Shows one chat conversation as rows of six kinds, chosen per message from its direction and its
 * getOcXxlx type. getItemViewType turns isIncomingMessage and the type into a code from 1 to 6,
 * getItemLayoutId maps that code to a layout, and bindData sends the row to one of three binders:
 * bindHongbaoMessage for "03" and "04", bindOrderMessage for "06", and bindTextMessage for the
 * rest, which also shows thumbnails for "02" images and "05" videos. Image, video and share taps
 * are handled here, while long clicks on incoming rows and order taps go to listeners the caller
 * sets. The caller owns the message list; remove and append only announce changes to it.
 */
package chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.listener.ActionClickListener;
import cn.lanrinix.common.utils.DateUtils;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.ibase.impl.BaseListAdapter;
import cn.lanrinix.kx.ibase.impl.BaseViewHolder;
import cn.lanrinix.kx.message.activity.ImageShowCommonActivity;
import cn.lanrinix.kx.message.bean.MessageChatBean;
import cn.lanrinix.kx.mychannel.bean.OrderChatBean;
import cn.lanrinix.kx.qmk.model.ByjSkxxRes;
import cn.lanrinix.kx.qrcode.activity.PlayVideoActivity;
import cn.lanrinix.kx.sale.utils.ShareEventRouter;

import java.util.List;

import cn.lanrinix.common.utils.ScreenUtils;
import image.ImageLoader;

public class MessageChatAdapter extends BaseListAdapter<MessageChatBean> {
    /**
     * Chooses which direction code counts as incoming: "1" when true, "2" when false.
     */
    private boolean isSelf;
    private BaseListAdapter.OnItemLongClickListener longClickListener;
    private OrderClickListener orderClickListener;
    /**
     * Copied into setVcSxrxm of the request built by shareToContact.
     */
    private String senderName;

    public interface OrderClickListener {
        void onOrderClick(OrderChatBean orderChatBean);
    }

    public MessageChatAdapter(Context context, List<MessageChatBean> list, boolean isSelf, String senderName) {
        super(context, list);
        this.isSelf = isSelf;
        this.senderName = senderName;
    }

    /**
     * equals is called on getOcXxfx, so a null direction throws NullPointerException; any code
     * other than the chosen one counts as outgoing.
     */
    private boolean isIncomingMessage(MessageChatBean messageChatBean) {
        boolean incoming = false;
        if (this.isSelf) {
            if (messageChatBean.getOcXxfx().equals("1")) {
                incoming = true;
            }
            return incoming;
        }
        if (messageChatBean.getOcXxfx().equals("2")) {
            incoming = true;
        }
        return incoming;
    }

    private void onItemClick(MessageChatBean messageChatBean, BaseViewHolder baseViewHolder, View view) {
        if (messageChatBean.getOcXxlx().equals("02")) {
            // The bean is read again at the holder's current adapter position, so a row that moved
            // since binding opens the message now shown there; other types ignore the tap.
            openImage(getItem(baseViewHolder.getAdapterPosition()));
        } else if (messageChatBean.getOcXxlx().equals("05")) {
            openVideo(getItem(baseViewHolder.getAdapterPosition()));
        }
    }

    private boolean onItemLongClick(BaseViewHolder baseViewHolder, View view) {
        // Only incoming messages reach the listener, with the item view and current position;
        // returning true consumes the long click even when nothing is forwarded.
        if (this.longClickListener != null && isIncomingMessage(getItem(baseViewHolder.getAdapterPosition()))) {
            this.longClickListener.onItemLongClick(baseViewHolder.itemView, baseViewHolder.getAdapterPosition());
        }
        return true;
    }

    private void onOrderClick(OrderChatBean orderChatBean, View view) {
        if (this.orderClickListener != null) {
            this.orderClickListener.onOrderClick(orderChatBean);
        }
    }

    private void bindTextMessage(BaseViewHolder baseViewHolder, MessageChatBean messageChatBean) {
        RelativeLayout relativeLayout = (RelativeLayout) baseViewHolder.getView(R.id.layout_content);
        ImageView thumbnailView = baseViewHolder.getImageView(R.id.iv_thumbnail);
        TextView messageView = baseViewHolder.getTextView(R.id.tv_message);
        TextView timeView = baseViewHolder.getTextView(R.id.tv_time);
        ImageView avatarView = baseViewHolder.getImageView(R.id.iv_avatar);
        TextView nameView = baseViewHolder.getTextView(R.id.tv_name);
        ImageView playView = baseViewHolder.getImageView(R.id.iv_play);
        // Only "05" messages show the play overlay, while "02" and "05" both get a thumbnail.
        if (messageChatBean.getOcXxlx().equals("05")) {
            playView.setVisibility(View.VISIBLE);
        } else {
            playView.setVisibility(View.GONE);
        }
        if (messageChatBean.getOcXxlx().equals("02") || messageChatBean.getOcXxlx().equals("05")) {
            thumbnailView.setVisibility(View.VISIBLE);
            // The remote path is used unless it is null or empty, in which case the local path is
            // loaded.
            if (TextUtils.isEmpty(messageChatBean.getVcXxtxwjlj())) {
                ImageLoader.loadLocal(this.mContext, messageChatBean.getVcLocalwjlj(), thumbnailView, ScreenUtils.dp2px(2));
            } else {
                ImageLoader.loadRemote(this.mContext, messageChatBean.getVcXxtxwjlj(), thumbnailView, ScreenUtils.dp2px(2));
            }
        } else {
            thumbnailView.setVisibility(View.GONE);
        }
        // Each bind installs new listeners on the recycled layout, so a reused row does not keep
        // handlers from the message it showed before.
        relativeLayout.setOnClickListener(new ActionClickListener(view -> onItemClick(messageChatBean, baseViewHolder, view)));
        ImageLoader.loadAvatar(avatarView, messageChatBean.getVcTxwjlj(), this.mContext);
        timeView.setText(DateUtils.formatMillis(messageChatBean.getDtFssj(), "yyyy-MM-dd HH:mm"));
        messageView.setText(messageChatBean.getVcXxnr());
        nameView.setText(messageChatBean.getVcYhxm());
        relativeLayout.setOnLongClickListener(view -> onItemLongClick(baseViewHolder, view));
    }

    /**
     * Used for view types 1 and 3, the incoming and outgoing "03" and "04" messages; tapping the
     * card starts shareToContact directly rather than calling a listener.
     */
    private void bindHongbaoMessage(BaseViewHolder baseViewHolder, MessageChatBean messageChatBean) {
        RelativeLayout relativeLayout = (RelativeLayout) baseViewHolder.getView(R.id.layout_sharewq);
        ImageView fileView = baseViewHolder.getImageView(R.id.iv_file);
        TextView timeView = baseViewHolder.getTextView(R.id.tv_time);
        TextView titleView = baseViewHolder.getTextView(R.id.txt_title);
        TextView subtitleView = baseViewHolder.getTextView(R.id.txt_subtitle);
        ImageView avatarView = baseViewHolder.getImageView(R.id.iv_avatar);
        TextView nameView = baseViewHolder.getTextView(R.id.tv_name);
        ImageLoader.loadThumbnail(this.mContext, messageChatBean.getVcXxtxwjlj(), fileView);
        ImageLoader.loadAvatar(avatarView, messageChatBean.getVcTxwjlj(), this.mContext);
        timeView.setText(DateUtils.formatMillis(messageChatBean.getDtFssj(), "yyyy-MM-dd HH:mm"));
        titleView.setText(messageChatBean.getVcHbmc());
        subtitleView.setText(messageChatBean.getVcHbmsxx());
        nameView.setText(messageChatBean.getVcYhxm());
        relativeLayout.setOnClickListener(new ActionClickListener(view -> onShareClick(messageChatBean, view)));
    }

    @SuppressLint({"SetTextI18n"})
    private void bindOrderMessage(BaseViewHolder baseViewHolder, MessageChatBean messageChatBean) {
        ImageView fileView = baseViewHolder.getImageView(R.id.iv_file);
        TextView timeView = baseViewHolder.getTextView(R.id.tv_time);
        TextView orderView = baseViewHolder.getTextView(R.id.txt_order);
        TextView titleView = baseViewHolder.getTextView(R.id.tv_title);
        TextView descriptionView = baseViewHolder.getTextView(R.id.txt_order_desc);
        ImageView avatarView = baseViewHolder.getImageView(R.id.iv_avatar);
        TextView nameView = baseViewHolder.getTextView(R.id.tv_name);
        View orderLayout = baseViewHolder.getTextView(R.id.layout_share_order);
        ImageLoader.loadAvatar(avatarView, messageChatBean.getVcTxwjlj(), this.mContext);
        nameView.setText(messageChatBean.getVcYhxm());
        // When fromJson returns null, only the avatar and name are bound and no order click
        // handler is installed.
        OrderChatBean orderChatBean = JsonUtils.fromJson(messageChatBean.getVcDdxx(), OrderChatBean.class);
        if (orderChatBean != null) {
            orderView.setText("订单编码：" + orderChatBean.getOcOrderbm());
            titleView.setText(orderChatBean.getVcCpmc());
            descriptionView.setText(orderChatBean.getVcCpmsxx());
            ImageLoader.loadThumbnail(this.mContext, orderChatBean.getVcTbwjlj(), fileView);
            // The time here is the order's own getVcDdsj string, while the other binders format
            // getDtFssj.
            timeView.setText(orderChatBean.getVcDdsj());
            orderLayout.setOnClickListener(view -> onOrderClick(orderChatBean, view));
        }
    }

    private void openImage(MessageChatBean messageChatBean) {
        this.mContext.startActivity(ImageShowCommonActivity.newIntent(this.mContext, messageChatBean.getVcXxtxwjlj(), false));
    }

    private void openVideo(MessageChatBean messageChatBean) {
        this.mContext.startActivity(PlayVideoActivity.createIntent(this.mContext, messageChatBean.getVcXxtxwjlj(), 1));
    }

    @Override
    public void bindData(BaseViewHolder baseViewHolder, int position, MessageChatBean messageChatBean) {
        // View types 2, 4 and any other value fall to bindTextMessage; for example an outgoing
        // "02" message gets type 4, layout item_to_msg and the text binder.
        switch (getItemViewType(position)) {
            case 1:
            case 3:
                bindHongbaoMessage(baseViewHolder, messageChatBean);
                return;
            case 5:
            case 6:
                bindOrderMessage(baseViewHolder, messageChatBean);
                return;
            default:
                bindTextMessage(baseViewHolder, messageChatBean);
                return;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With isSelf true, a "06" message with direction "1" is incoming and gets 5, with
        // direction "2" it is outgoing and gets 6; "03" or "04" gives 1 or 3, anything else 2 or
        // 4.
        MessageChatBean messageChatBean = this.mData.get(position);
        if (isIncomingMessage(messageChatBean)) {
            if (!messageChatBean.getOcXxlx().equals("03") && !messageChatBean.getOcXxlx().equals("04")) {
                return "06".equals(messageChatBean.getOcXxlx()) ? 5 : 2;
            } else {
                return 1;
            }
        } else if (messageChatBean.getOcXxlx().equals("03") || messageChatBean.getOcXxlx().equals("04")) {
            return 3;
        } else {
            return "06".equals(messageChatBean.getOcXxlx()) ? 6 : 4;
        }
    }

    /**
     * mContext must be a BaseFragmentActivity or the cast throws ClassCastException; the request
     * copies getOcJhxxbm, getVcYhxm, getVcTxwjlj, getOcZt, getVcHbmc and getVcHbmsxx, adds
     * senderName, and is routed with an empty second argument.
     */
    public void shareToContact(MessageChatBean messageChatBean) {
        ByjSkxxRes byjSkxxRes = new ByjSkxxRes();
        byjSkxxRes.setOcByjslbm(messageChatBean.getOcJhxxbm());
        byjSkxxRes.setVcFxrxm(messageChatBean.getVcYhxm());
        byjSkxxRes.setVcTxwjlj(messageChatBean.getVcTxwjlj());
        byjSkxxRes.setVcSxrxm(this.senderName);
        byjSkxxRes.setOcZt(messageChatBean.getOcZt());
        byjSkxxRes.setVcHbbt(messageChatBean.getVcHbmc());
        byjSkxxRes.setVcWznr(messageChatBean.getVcHbmsxx());
        new ShareEventRouter((BaseFragmentActivity) this.mContext).routeBySkxx(byjSkxxRes, "");
    }

    private void onShareClick(MessageChatBean messageChatBean, View view) {
        shareToContact(messageChatBean);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        switch (viewType) {
            case 1:
                return R.layout.item_from_share;
            case 2:
                return R.layout.item_from_msg;
            case 3:
                return R.layout.item_to_share;
            case 4:
                return R.layout.item_to_msg;
            case 5:
                return R.layout.item_share_order;
            case 6:
                return R.layout.item_to_red;
            default:
                return R.layout.item_to_msg;
        }
    }

    /**
     * The screen removes the message from the list it shares with this adapter; this updates the
     * rows.
     */
    public void remove(int position) {
        // position is the index the message had before the caller removed it; later rows shift up
        // by one.
        notifyItemRemoved(position);
    }

    /**
     * The screen adds the messages to the end of the list it shares with this adapter; this
     * updates the rows.
     */
    public void append(List<MessageChatBean> list) {
        // The range is counted back from the end: with 10 messages in the shared list after 3 were
        // appended, rows 7 to 9 are announced, so the caller must add them before calling this.
        notifyItemRangeInserted(mData.size() - list.size(), list.size());
    }

    /**
     * Receives the parsed order when an order row is tapped; with none set the tap does nothing.
     */
    public void setOrderClickListener(OrderClickListener orderClickListener) {
        this.orderClickListener = orderClickListener;
    }

    @Override
    public void setOnItemLongClickListener(BaseListAdapter.OnItemLongClickListener onItemLongClickListener) {
        this.longClickListener = onItemLongClickListener;
    }
}
