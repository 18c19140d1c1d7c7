/*
 * Shows channel text chat messages in a RecyclerView, choosing one of two row layouts per message
 * by whether its sender code equals the signed-in user's code. getItemViewType decides the type,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills time, text, avatar
 * and name, formatting the name and coloring the text differently for the user's own rows.
 * replaceItems, append and prepend all work on the same items list and each sends the matching
 * change notification, so the RecyclerView's positions stay in step with the data.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import image.ImageLoader;

import cn.lanrinix.common.utils.TextFormatUtils;
import cn.lanrinix.common.utils.UserInfoHelper;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.bean.ChannelTextChatBean;
import cn.lanrinix.kx.qmk.view.FontTextView;
import cn.lanrinix.kx.qmk.view.XCRoundRectImageView;
import cn.lanrinix.kx.user.bean.UserReq;

import java.util.List;

public class ChatMessageAdapter extends RecyclerView.Adapter<ChatMessageAdapter.ChatViewHolder> {

    private List<ChannelTextChatBean> items;
    private LayoutInflater inflater;
    private Context context;
    /**
     * The ordinal of each constant is the view type number, so ITEM_OTHER is 0 and ITEM_ME is 1;
     * both getItemViewType and onCreateViewHolder use ordinal(), which keeps them consistent.
     */
    private enum ItemType {
        ITEM_OTHER,
        ITEM_ME
    }

    /**
     * Set only in the constructor, so a user change after this adapter is built does not alter
     * which rows count as the user's own.
     */
    private UserReq currentUser;

    /**
     * Takes the caller's list reference as is and redraws every row, because any position may now
     * hold a different message.
     */
    public void replaceItems(List<ChannelTextChatBean> chatItems) {
        this.items = chatItems;
        notifyDataSetChanged();
    }

    //构造方法，参数是上下文与数据源
    public ChatMessageAdapter(Context context, List<ChannelTextChatBean> itemList) {
        inflater = LayoutInflater.from(context);
        items = itemList;
        this.context = context;
        UserInfoHelper userInfoHelper = new UserInfoHelper(context);
        currentUser = userInfoHelper.getUser();
    }

    //创建新视图，被LayoutManager所调用
    @Override
    public ChatMessageAdapter.ChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        // Any view type other than ITEM_OTHER's ordinal falls through to the "me" layout.
        if (viewType == ItemType.ITEM_OTHER.ordinal()) {
            view = inflater.inflate(R.layout.item_qmk_chat, parent, false);
        } else {
            view = inflater.inflate(R.layout.item_qmk_chat_me, parent, false);
        }
        return new ChatViewHolder(view);
    }


    //将数据与界面进行绑定的操作
    @Override
    public void onBindViewHolder(ChatMessageAdapter.ChatViewHolder viewHolder, int position) {
        ChannelTextChatBean chatTextBean = items.get(position);
        viewHolder.timeView.setText(chatTextBean.getDtFsrq());
        viewHolder.contentView.setText(chatTextBean.getVcWznr());
        ImageLoader.loadImage(context, chatTextBean.getVcTxwjlj(), viewHolder.avatarView);
        // The same position is re-evaluated here, so the name format and text color always follow
        // the layout chosen in onCreateViewHolder.
        int viewType = getItemViewType(position);
        if (viewType == ItemType.ITEM_ME.ordinal()) {
            //显示自己的信息
            viewHolder.nameView.setText(TextFormatUtils.padOrTruncateName(chatTextBean.getVcFxrxm(), 4));
            viewHolder.contentView.setTextColor(context.getResources().getColor(R.color.chat_text_me));
        } else {
            //显示别人的信息
            viewHolder.nameView.setText(TextFormatUtils.padNameToWidth(chatTextBean.getVcFxrxm(), 4));
            viewHolder.contentView.setTextColor(context.getResources().getColor(R.color.blue_4a9aff));
        }
    }


    public void append(List<ChannelTextChatBean> chatItems) {
        items.addAll(chatItems);
        // The inserted range starts at the old end: with 5 items and 3 appended, size becomes 8
        // and positions 5 to 7 are announced.
        notifyItemRangeInserted(items.size() - chatItems.size(), chatItems.size());
    }

    public void prepend(List<ChannelTextChatBean> chatItems) {
        // New items go in at the front, so every existing row shifts down by chatItems.size().
        items.addAll(0, chatItems);
        notifyItemRangeInserted(0, chatItems.size());
    }

    //获取数据的数量
    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView can ask for the count before any data
        // is set.
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // A row is the user's own only when the sender code equals the current user's code; every
        // other sender gets the other layout.
        if (items.get(position).getOcFxryhbm().equals(currentUser.getOcYhbm())) {
            return ItemType.ITEM_ME.ordinal();
        }
        return ItemType.ITEM_OTHER.ordinal();
    }

    //自定义的ViewHolder，持有每个Item的的所有界面元素
    protected static class ChatViewHolder extends RecyclerView.ViewHolder {
        private XCRoundRectImageView avatarView;
        private TextView nameView;
        private FontTextView contentView;
        private TextView timeView;

        public ChatViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.chat_avatar_image);
            nameView = itemView.findViewById(R.id.chat_nickname_text);
            contentView = itemView.findViewById(R.id.chat_text_content);
            timeView = itemView.findViewById(R.id.chat_text_time);

        }
    }

}
