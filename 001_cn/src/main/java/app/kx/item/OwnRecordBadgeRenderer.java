/*
 * Shows the own-reply label on a row when the current channel's OcZjlx is "03", the record type is
 * "01", the current user's code equals the record's sharer code, and the permission helper grants
 * HFKX. Any other case hides it. Unlike the activity badge, this renderer also makes the icon
 * visible. The sharer code is compared as is, without removing a prefix.
 */
package app.kx.item;

import cn.lanrinix.kx.R;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.api.QxszHelper;
import cn.lanrinix.kx.mychannel.bean.YhpdxxCurrRes;
import cn.lanrinix.kx.qmk.model.ByjSkxxRes;
import cn.lanrinix.kx.user.bean.UserReq;

/**
 * Marks records of type "01" shared by the current user in channels of type "03".
 */
class OwnRecordBadgeRenderer implements ItemViewBinder {

	private Context context;
	private UserReq user;
	private QxszHelper permissions;
	private YhpdxxCurrRes currentPdxx;

	OwnRecordBadgeRenderer(Context context, QxszHelper permissions,
			YhpdxxCurrRes currentPdxx, UserReq user) {
		this.permissions = permissions;
		this.context = context;
		this.currentPdxx = currentPdxx;
		this.user = user;
	}

	@Override
	public void bindItem(LinearLayout is3DListView, ImageView badgeIcon,
			TextView textView, ByjSkxxRes record) {
		// The two hide branches give the same result: a channel that is not "03" and a failed
		// record test both collapse the container, or the text when there is no container.
		if (currentPdxx.getOcZjlx().equals("03")) {
			if (record.getOcLx().equals("01")
					&& user.getOcYhbm()
					.equals(record.getOcFxryhbm())
					&& permissions.hasQx(QxszHelper.HFKX)) {
				textView.setText(context
						.getString(R.string.label_kaxin_own_reply));
				textView.setTextColor(ContextCompat.getColor(context,
						R.color.item_kaxin_reference_txt));
				if (is3DListView != null) {
					badgeIcon.setImageResource(R.drawable.ic_own_reference);
					badgeIcon.setVisibility(View.VISIBLE);
					is3DListView.setVisibility(View.VISIBLE);
				} else {
					textView.setVisibility(View.VISIBLE);
				}
			} else {
				if (is3DListView != null) {
					is3DListView.setVisibility(View.GONE);
				} else {
					textView.setVisibility(View.GONE);
				}
			}
		} else {
			if (is3DListView != null) {
				is3DListView.setVisibility(View.GONE);
			} else {
				textView.setVisibility(View.GONE);
			}
		}
	}
}
