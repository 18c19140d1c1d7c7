/*
 * Shows each MessageUserBean with avatar, name and phone, and checks the box when getOcYhbm is in
 * selectedCodes. That list is held as passed in, so toggles made here are seen by the screen and
 * changes made there show at the next bind. A row tap toggles the code, redraws only that row, and
 * then passes the row's position to the listener.
 */
package adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lanrinix.kx.R;
import cn.lanrinix.kx.ibase.impl.BaseListAdapter;
import cn.lanrinix.kx.ibase.impl.BaseViewHolder;
import cn.lanrinix.kx.message.bean.MessageUserBean;

import java.util.List;

import image.ImageLoader;

/**
 * 手动选择收信人: each user with a check box. The checked users' codes are kept in the list the
 * screen hands in, so the screen reads the choice from there.
 */
public class MessageUserAdapter extends BaseListAdapter<MessageUserBean> {

    /**
     * The list holds user codes compared with equals. A tap only adds a code when contains is
     * false, so taps here never add a duplicate.
     */
    private final List<String> selectedCodes;
    private OnItemCheckListener checkListener;

    public interface OnItemCheckListener {
        void onItemCheck(int position);
    }

    public MessageUserAdapter(Context context, List<MessageUserBean> list, List<String> selectedCodes) {
        super(context, list);
        this.selectedCodes = selectedCodes;
    }

    public void setOnItemCheckListener(OnItemCheckListener listener) {
        this.checkListener = listener;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_person_choice;
    }

    @Override
    public void bindData(BaseViewHolder holder, int position, MessageUserBean bean) {
        ImageView avatarView = holder.getImageView(R.id.image_imessage_avatar);
        TextView nameView = holder.getTextView(R.id.text_imessage_name);
        TextView phoneView = holder.getTextView(R.id.text_imessage_content);
        CheckBox checkBox = holder.getView(R.id.checkbox);
        ImageLoader.loadAvatar(avatarView, bean.getVcTxwjlj(), mContext);
        nameView.setText(bean.getVcYhxm());
        phoneView.setText(bean.getVcSjh());
        // The checked state comes only from selectedCodes, so a recycled row cannot keep a stale
        // check.
        checkBox.setChecked(selectedCodes.contains(bean.getOcYhbm()));
        holder.itemView.setOnClickListener(v -> {
            if (selectedCodes.contains(bean.getOcYhbm())) {
                // The argument is a String, so remove(Object) deletes the first equal code; it is
                // not an index removal.
                selectedCodes.remove(bean.getOcYhbm());
            } else {
                selectedCodes.add(bean.getOcYhbm());
            }
            // Rebinding this one row redraws its check box from the updated selectedCodes without
            // touching the others.
            notifyItemChanged(holder.getAdapterPosition());
            if (checkListener != null) {
                checkListener.onItemCheck(holder.getAdapterPosition());
            }
        });
    }
}
