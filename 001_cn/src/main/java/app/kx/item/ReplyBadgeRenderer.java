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
 * Badge shown when the record's reply flag is "0" and the user has privilege G.
 */
class ReplyBadgeRenderer implements ItemViewBinder {
	private Context context;
	private QxszHelper permissions;

	ReplyBadgeRenderer(Context context, QxszHelper permissions) {
		this.permissions = permissions;
		this.context = context;
	}

	@Override
	public void bindItem(LinearLayout is3DListView, ImageView badgeIcon,
			TextView textView, ByjSkxxRes record) {
		// Only an exact "0" reply flag shows the badge. A null flag hides it.
		if ("0".equals(record.getOcHfbz())
				&& permissions.hasQx(QxszHelper.CHYD)) {
			textView.setText(context.getString(R.string.label_kaxin_underway));
			textView.setTextColor(ContextCompat.getColor(context,
					R.color.item_kaxin_reference_txt));
			if (is3DListView != null) {
				// The icon is made visible explicitly because a recycled row may have hidden it.
				badgeIcon.setVisibility(View.VISIBLE);
				badgeIcon.setImageResource(R.drawable.ic_reference);
				is3DListView.setVisibility(View.VISIBLE);
			} else {
				textView.setVisibility(View.VISIBLE);
			}
		} else {
			if (is3DListView != null) {
				is3DListView.setVisibility(View.INVISIBLE);
			} else {
				textView.setVisibility(View.INVISIBLE);
			}
		}

	}

}
