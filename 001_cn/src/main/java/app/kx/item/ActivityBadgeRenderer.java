/*
 * Shows the activity label on a list row when the record's OcHdbz flag is "1" and the permission
 * helper grants TWKZ, and hides it otherwise. With a row container, the container and its icon
 * carry the badge; without one, only the text view is toggled.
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
import cn.lanrinix.kx.qmk.model.ByjSkxxRes;

/**
 * Renders the "activity" badge if the record is flagged as an activity and the
 * user has privilege Q.
 */
class ActivityBadgeRenderer implements ItemViewBinder {
	private Context context;
	private QxszHelper permissions;

	ActivityBadgeRenderer(Context context, QxszHelper permissions) {
		this.permissions = permissions;
		this.context = context;
	}

	@Override
	public void bindItem(LinearLayout is3DListView, ImageView badgeIcon,
			TextView textView, ByjSkxxRes record) {
		// Both tests must pass; a null flag fails the "1" comparison and takes the hide path.
		if ("1".equals(record.getOcHdbz())
				&& permissions.hasQx(QxszHelper.TWKZ)) {
			textView.setText(context.getString(R.string.lablel_kaxin_activity));
			textView.setTextColor(ContextCompat.getColor(context,
					R.color.item_kaxin_reference_txt));
			if (is3DListView != null) {
				badgeIcon.setImageResource(R.drawable.ic_reference);
				is3DListView.setVisibility(View.VISIBLE);
			} else {
				textView.setVisibility(View.VISIBLE);
			}
		} else {
			// The hide path only changes visibility, so text set earlier on a reused row remains
			// but is not shown.
			if (is3DListView != null) {
				is3DListView.setVisibility(View.GONE);
			} else {
				textView.setVisibility(View.GONE);
			}
		}

	}
}
