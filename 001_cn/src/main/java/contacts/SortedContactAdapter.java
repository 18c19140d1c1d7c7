/*
 * Binds sorted contacts into swipeable SlideView rows, using the same first-letter SectionIndexer
 * as the add list, and changes row decoration by mode. Mode 0 ties each contact to its row's
 * SlideView and resets that view on every bind. Modes 1 and 2 hide the avatar and show a check
 * icon drawn from the contact's checked flag. In mode 2 the icon also depends on the registration
 * flag and the checkable switch. Taps on a row's action button are passed to the registered
 * ContactCheckListener.
 */
package contacts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import cn.lanrinix.common.model.BaseSortModel;
import cn.lanrinix.common.utils.CommonUtils;
import cn.lanrinix.common.utils.TextFormatUtils;
import cn.lanrinix.common.widget.SlideView;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.user.bean.SimpleRmqxx;

import java.util.List;

import base.ArrayDataAdapter;

import image.ImageLoader;

public class SortedContactAdapter extends ArrayDataAdapter<BaseSortModel> implements SectionIndexer {

	/**
	 * Attached to each row bound while it is non-null; rows bound before it was set get it only
	 * when they are rebound.
	 */
	private SlideView.OnSlideListener olideListener = null;
	/**
	 * Consulted only in mode 2, for contacts whose flag is "0" or "2"; when false, their check
	 * icon is hidden but keeps its space.
	 */
	private boolean checkable;
	/**
	 * When this equals "#", every row shows the group mark.
	 */
	private String groupKey;
	/**
	 * Receives the contact of a row whose action button was tapped; taps are dropped while it is
	 * null.
	 */
	private ContactCheckListener checkListener = null;
	/** 界面模式 **/
	private int mode = 0;

	public SortedContactAdapter(List<BaseSortModel> contacts, Context context, String groupKey) {
		super(contacts, context);
		this.groupKey = groupKey;
	}

	private void onCheckClick(SimpleRmqxx contact, View view) {
		if (checkListener != null) {
			checkListener.onContactChecked(contact);
		}
	}

	public void setSlideListener(SlideView.OnSlideListener listener) {
		this.olideListener = listener;
	}

	public void setCheckListener(ContactCheckListener checkListener) {
		this.checkListener = checkListener;
	}

    /**
     * Takes effect on the next getView; nothing here asks the list to redraw.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Returns the first index whose upper-cased sort letters start with the given code, or -1 if
     * there is none. For example, section 67 ('C') matches an entry sorted under "c".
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
		return (int) dataList.get(position).getSortLetters().charAt(0);
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		SlideView itemView = (SlideView) convertView;
		if (itemView == null) {
			holder = new ViewHolder();
			View view = View.inflate(context, R.layout.contact_list_item_for_sort, null);
			itemView = new SlideView(context);
			itemView.setContentView(view);
			holder.avatar = itemView.findViewById(R.id.csmall_head_icon);
			holder.groupMark = itemView.findViewById(R.id.group_mark);
			holder.nameText = itemView.findViewById(R.id.column2);
			// The name's original colors are saved once per inflated row, so that each bind can
			// first undo the gray applied to registered contacts in mode 2.
			holder.nameColors = holder.nameText.getTextColors();
			holder.phoneText = itemView.findViewById(R.id.phone);
			holder.deptText = itemView.findViewById(R.id.type);
			holder.tagIcon = itemView.findViewById(R.id.head_tag);
			holder.actionButton = itemView.findViewById(R.id.remove_btn);
			holder.checkIcon = itemView.findViewById(R.id.check_img);
			holder.itemLayout = itemView.findViewById(R.id.item_layout);
			holder.topDivider = itemView.findViewById(R.id.divider_top);
			itemView.setTag(holder);
		} else {
			holder = (ViewHolder) itemView.getTag();
		}
        if (olideListener != null) {
            itemView.setOnSlideListener(olideListener);
        }
        final SimpleRmqxx mContactJson = (SimpleRmqxx) dataList.get(position).getObject();
        if ("#".equals(groupKey)) {
            holder.groupMark.setVisibility(View.VISIBLE);
        } else {
            holder.groupMark.setVisibility(View.GONE);
        }
        holder.nameText.setTextColor(holder.nameColors);

        if (mode == 1 || mode == 2) {
			holder.checkIcon.setVisibility(View.VISIBLE);
			if (mode == 1) {
				setCheckIcon(holder, mContactJson, R.drawable.lx_login_user_select, R.drawable.lx_login_user_unselect);
			} else if (mode == 2) {
				// Flag "1" always shows the check state and grays the name. Flags "0" and "2" show
				// the check state only while checkable. Any other value leaves the icon as the
				// recycled row had it.
				switch (mContactJson.getOcZcyhbz()) {
					case "0":
					case "2":
						if (checkable) {
							setCheckIcon(holder, mContactJson, R.drawable.icon_checked, R.drawable.icon_unchecked);
						} else {
							holder.checkIcon.setVisibility(View.INVISIBLE);
						}
						break;
					case "1":
						setCheckIcon(holder, mContactJson, R.drawable.icon_checked, R.drawable.icon_unchecked);
						holder.nameText.setTextColor(context.getResources().getColor(R.color.conetact_text_gray));
						break;

					default:
						break;
				}

			}
			// Both check modes hide the avatar in favour of the check icon.
			holder.avatar.setVisibility(View.GONE);
		} else {
			// In mode 0 the contact is given this row's SlideView, and the view's reset is called
			// on every bind, including binds of recycled rows.
			mContactJson.setSlideView(itemView);
			itemView.reset();
			holder.checkIcon.setVisibility(View.GONE);
		}
		// The tag icon appears only for contacts whose flag is "1", in every mode.
		if ("1".equals(mContactJson.getOcZcyhbz())) {
			holder.tagIcon.setVisibility(View.VISIBLE);
		} else {
			holder.tagIcon.setVisibility(View.GONE);
		}
        holder.nameText.setText(TextFormatUtils.ellipsizeToWidth(mContactJson.getVcXm(), 4));
        holder.phoneText.setText(mContactJson.getVcSjh());
        holder.deptText.setText(mContactJson.getVcRmgxmc());
		if (position == 0) {
			holder.topDivider.setVisibility(View.VISIBLE);
		} else {
			holder.topDivider.setVisibility(View.GONE);
		}
        LinearLayout.LayoutParams layout = (LinearLayout.LayoutParams) holder.itemLayout.getLayoutParams();

        // The last row has no side margins and the others have 10dp on each side; unlike the add
        // list, the changed params are then applied with setLayoutParams.
        if (position == getCount() - 1) {
            layout.setMargins(0, 0, 0, 0);
        } else {
            int margin = CommonUtils.dpToPx(context, 10.0F);
            layout.setMargins(margin, 0, margin, 0);
        }
        holder.itemLayout.setLayoutParams(layout);
        ImageLoader.displayAvatar(context, mContactJson.getVcTxwjlj(), holder.avatar);
        // A new listener is attached on each bind, so a tap reports the contact currently shown in
        // that row.
        holder.actionButton.setOnClickListener(v -> onCheckClick(mContactJson, v));
		// The contact code is kept under its own tag key, leaving the holder in the default tag.
		itemView.setTag(R.id.sort_list_id, mContactJson.getOcRmqxxbm());
		return itemView;
	}

	/**
	 * Chooses between the given checked and unchecked drawables from the contact's checked flag,
	 * so modes 1 and 2 share it with different icon pairs.
	 */
	private void setCheckIcon(ViewHolder holder, SimpleRmqxx contactJson, int checkRes, int unCheckRes) {
		if (contactJson.isChecked()) {
			holder.checkIcon.setImageResource(checkRes);
		} else {
			holder.checkIcon.setImageResource(unCheckRes);
		}
	}

	/**
	 * Holds the row's child views plus the name's original colors, cached once per inflated row.
	 */
	private static class ViewHolder {
		ImageView avatar;
		ImageView groupMark;
        TextView nameText;
        ColorStateList nameColors;
        TextView phoneText;
		TextView deptText;
		Button actionButton;
		ImageView checkIcon;
		ImageView tagIcon;
		View itemLayout;
		View topDivider;
	}

	public void setCheckable(boolean checkable) {
		this.checkable = checkable;
	}

	/**
	 * Callback for action-button taps; it receives the contact bound to that row.
	 */
	public interface ContactCheckListener {
		void onContactChecked(SimpleRmqxx rmqxx);
	}

}
