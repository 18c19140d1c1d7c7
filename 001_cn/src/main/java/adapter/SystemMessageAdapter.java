/*
 * Binds each SystemMessageBean. getVcTxwjlj goes through ImageLoader into the icon, getVcXjbt and
 * getVcXjnr become the title and body, and getDtFsrq is formatted with yyyy-MM-dd HH:mm. The
 * iv_new mark shows only while getOcYdbz equals "0". Tapping a row starts
 * SystemMessageDetailActivity for a result with request code 1.
 */
package adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lanrinix.common.utils.DateFormatUtil;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.ibase.impl.BaseListAdapter;
import cn.lanrinix.kx.ibase.impl.BaseViewHolder;
import cn.lanrinix.kx.message.activity.SystemMessageDetailActivity;
import cn.lanrinix.kx.message.bean.SystemMessageBean;

import java.util.List;

import image.ImageLoader;

/**
 * 系统消息列表: icon, title, content and date of each message, a mark while unread; a tap opens the
 * message's detail, whose handling result (request 1) reloads the list.
 */
public class SystemMessageAdapter extends BaseListAdapter<SystemMessageBean> {

    public SystemMessageAdapter(Context context, List<SystemMessageBean> list) {
        super(context, list);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_message_system;
    }

    @Override
    public void bindData(BaseViewHolder holder, int position, SystemMessageBean bean) {
        ImageView iconView = holder.getImageView(R.id.image_imessage_avatar);
        ImageView unreadView = holder.getImageView(R.id.iv_new);
        TextView titleView = holder.getTextView(R.id.text_imessage_name);
        TextView contentView = holder.getTextView(R.id.text_imessage_content);
        TextView timeView = holder.getTextView(R.id.tv_time);
        ImageLoader.loadImage(mContext, bean.getVcTxwjlj(), iconView);
        titleView.setText(bean.getVcXjbt());
        contentView.setText(bean.getVcXjnr());
        // A null date gives an empty text and skips the formatter.
        timeView.setText(bean.getDtFsrq() == null ? "" : DateFormatUtil.formatDate(bean.getDtFsrq(), "yyyy-MM-dd HH:mm"));
        // 未读："0"
        unreadView.setVisibility("0".equals(bean.getOcYdbz()) ? View.VISIBLE : View.GONE);
        // The adapter must be built with an Activity context, or the cast throws
        // ClassCastException on tap. The result with request code 1 returns to that Activity's
        // onActivityResult, not to this adapter.
        holder.itemView.setOnClickListener(v -> ((Activity) mContext).startActivityForResult(SystemMessageDetailActivity.newIntent(mContext, bean), 1));
    }
}
