/*
 * Binds a sorted list of contacts into swipeable rows and implements SectionIndexer over the first
 * character of each item's sort letters. Each row is a SlideView wrapping the
 * contact_list_item_for_sort layout. getView reads the SimpleRmqxx held by each BaseSortModel,
 * fills in name, phone and department, trims the side margins of the last row and shows a divider
 * on the first. With mode 1 the department gives way to an added or pending status. Tapping the
 * add area of a contact not yet added starts AddZhuYeActivity for a result with request code 1.
 */
package contacts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.lanrinix.common.model.BaseSortModel;
import cn.lanrinix.common.utils.CommonUtils;
import cn.lanrinix.common.utils.TextFormatUtils;
import cn.lanrinix.common.widget.SlideView;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.user.bean.SimpleRmqxx;
import cn.lanrinix.kx.zljx.activity.AddZhuYeActivity;

import java.util.List;

import base.ArrayDataAdapter;

import image.ImageLoader;

/**
 * 通讯录列表；mode 为 1 时显示各联系人的添加状态。
 */
public class ContactAddAdapter extends ArrayDataAdapter<BaseSortModel> implements SectionIndexer {

    /**
     * Display mode, fixed at construction; only the value 1 changes how rows look.
     */
    private int mode;

    /**
     * Caches a row's child views so that recycled rows skip findViewById; it is stored as the
     * SlideView's plain tag.
     */
    private static class ContactViewHolder {
        ImageView avatar;
        TextView nameText;
        TextView phoneText;
        TextView deptText;
        TextView statusText;
        View itemLayout;
        View bottomDivider;
        LinearLayout addLayout;
    }

    public ContactAddAdapter(List<BaseSortModel> contacts, Context context, int mode) {
        super(contacts, context);
        this.mode = mode;
    }

    /**
     * Scans from the top for the first item whose sort letters, upper-cased, start with the given
     * character code. For example, section 66 ('B') returns the index of the first entry starting
     * with b or B, and -1 when there is none.
     */
    @SuppressLint("DefaultLocale")
    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            if (dataList.get(i).getSortLetters().toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // The section is the character code of the first sort letter as stored, so an entry sorted
        // under "A" yields 65.
        return (int) dataList.get(position).getSortLetters().charAt(0);
    }

    @Override
    public Object[] getSections() {
        // No section labels are supplied.
        return null;
    }

    @Override
    public View getView(int position, View view, ViewGroup arg2) {
        ContactViewHolder viewHolder;
        // Recycled views are cast straight to SlideView, so every row this adapter hands out must
        // be the SlideView built below.
        SlideView slideView = (SlideView) view;
        if (slideView == null) {
            viewHolder = new ContactViewHolder();
            View itemView = View.inflate(context, R.layout.contact_list_item_for_sort, null);
            slideView = new SlideView(context);
            slideView.setContentView(itemView);
            viewHolder.avatar = slideView.findViewById(R.id.csmall_head_icon);
            viewHolder.nameText = slideView.findViewById(R.id.column2);
            viewHolder.statusText = slideView.findViewById(R.id.active);
            viewHolder.phoneText = slideView.findViewById(R.id.phone);
            viewHolder.deptText = slideView.findViewById(R.id.type);
            viewHolder.addLayout = slideView.findViewById(R.id.add_ly);
            viewHolder.itemLayout = slideView.findViewById(R.id.item_layout);
            viewHolder.bottomDivider = slideView.findViewById(R.id.divider_top);
            slideView.setTag(viewHolder);
        } else {
            viewHolder = (ContactViewHolder) slideView.getTag();
        }
        // Each BaseSortModel in the list is expected to wrap a SimpleRmqxx; any other object fails
        // this cast.
        final SimpleRmqxx contact = (SimpleRmqxx) dataList.get(position).getObject();
        viewHolder.nameText.setText(TextFormatUtils.ellipsizeToWidth(contact.getVcXm(), 4));
        viewHolder.phoneText.setText(contact.getVcSjh());
        viewHolder.deptText.setText(contact.getVcRmgxmc());
        // Visibility is set in both branches because a recycled row may still carry the state of a
        // different position.
        if (position == 0) {
            viewHolder.bottomDivider.setVisibility(View.VISIBLE);
        } else {
            viewHolder.bottomDivider.setVisibility(View.GONE);
        }

        // The margins are set on item_layout. This layout params object is changed in place
        // without a call to setLayoutParams.
        LinearLayout.LayoutParams layout = (LinearLayout.LayoutParams) viewHolder.itemLayout.getLayoutParams();

        // The last row gets no side margins; every other row gets 10dp on the left and right,
        // converted to pixels for the current density.
        if (position == getCount() - 1) {
            layout.setMargins(0, 0,  0,  0);
        } else {
            int margin = CommonUtils.dpToPx(context, 10.0F);
            layout.setMargins(margin, 0, margin, 0);
        }
        ImageLoader.displayAvatar(context, contact.getVcTxwjlj(), viewHolder.avatar);

        // Outside mode 1, the status and department views are left as the layout or an earlier
        // bind set them.
        if (mode == 1) {
            viewHolder.deptText.setVisibility(View.GONE);
            viewHolder.statusText.setVisibility(View.VISIBLE);
            // Contacts already added are greyed out and their add area is disabled; pending ones
            // get the gray text color and an enabled add area.
            if (contact.isAdd()) {
                viewHolder.statusText.setText("已添加");
                viewHolder.nameText.setTextColor(context.getResources().getColor(R.color.conetact_unclick));
                viewHolder.phoneText.setTextColor(context.getResources().getColor(R.color.conetact_unclick));
                viewHolder.statusText.setTextColor(context.getResources().getColor(R.color.conetact_unclick));
                viewHolder.addLayout.setEnabled(false);
            } else {
                viewHolder.statusText.setText("待添加");
                viewHolder.nameText.setTextColor(context.getResources().getColor(R.color.conetact_text_gray));
                viewHolder.phoneText.setTextColor(context.getResources().getColor(R.color.conetact_text_gray));
                viewHolder.statusText.setTextColor(context.getResources().getColor(R.color.conetact_text_gray));
                viewHolder.addLayout.setEnabled(true);
            }
        }
        viewHolder.addLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is attached in every mode, so the added flag is read when the tap
                // happens, and a contact already added opens nothing.
                if (!contact.isAdd()) {

                    // The context is cast to FragmentActivity, so this adapter must be built with
                    // one; the result arrives in that activity's onActivityResult with request
                    // code 1.
                    Intent intent = new Intent(context, AddZhuYeActivity.class);
                    intent.putExtra("name", contact.getVcXm());
                    intent.putExtra("tel", contact.getVcSjh());
                    ((FragmentActivity) context).startActivityForResult(intent, 1);
                }
            }
        });
        // The contact code is stored under its own tag key so that it does not replace the view
        // holder kept in the default tag.
        slideView.setTag(R.id.sort_list_id, contact.getOcRmqxxbm());
        return slideView;
    }

}
