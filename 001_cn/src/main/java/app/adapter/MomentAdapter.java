/*
 * Shows user moments in a RecyclerView in reverse list order, each row with avatar, padded name,
 * text, send time, attachment and a publish action. Taps on the action image and on the publish
 * button go to the OnMomentClickListener. A tap on the whole row goes through the adapter's own
 * onClick to the OnMomentChildClickListener. Both listeners receive the adapter position, not the
 * list index.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.lanrinix.common.utils.TextFormatUtils;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.qmk.model.ByjSkxxRes;
import cn.lanrinix.kx.qmk.view.FontTextView;
import image.ImageLoader;
import app.helper.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class MomentAdapter extends RecyclerView.Adapter<MomentAdapter.MomentViewHolder>
		implements View.OnClickListener {
	private List<ByjSkxxRes> moments = new ArrayList<>();
	private LayoutInflater     inflater;
	private Context context;

	public MomentAdapter(Context context, List<ByjSkxxRes> moments) {
		inflater = LayoutInflater.from(context);
		this.moments = moments;
		this.context = context;
	}

	@Override
	public void onBindViewHolder(MomentViewHolder holder, @SuppressLint("RecyclerView") final int position) {
		// 列表倒序显示
	    int correctPosition = moments.size() - position - 1;
		// With five moments, adapter position 0 reads index 4 and position 4 reads index 0, so the
		// last list entry appears first.
		ByjSkxxRes res = moments.get(correctPosition);
		holder.contentText.setText(res.getVcWznr());

		holder.timeText.setText(UiUtils.formatDateMinute(res.getDtFsrq()));
		ImageLoader.loadAttachment(holder.attachImage, res.getVcYxwjlj(), context);
		ImageLoader.loadAvatar(context, res.getVcTxwjlj(), holder.avatarImage);
        holder.nameText.setText(TextFormatUtils.padNameToWidth(res.getVcFxrxm(), 4));

		// The label and icon are fixed for every row, and no field of the moment changes them.
		holder.publishButton.setText("发布");
		holder.actionImage.setImageResource(R.drawable.moment_publish);

		// The tag carries the adapter position for onClick below, which reads it back as an
		// Integer.
		holder.itemView.setTag(position);
		holder.actionImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// clickListener is called without a null check, so setOnMomentClickListener must
				// be called before these views can be tapped.
				clickListener.onItemClick(view, position);
			}
		});
		holder.publishButton
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						clickListener.onItemClick(view, position);
					}
				});

	}

	@Override
	public MomentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = inflater
				.inflate(R.layout.item_user_moment, parent, false);
		MomentViewHolder holder = new MomentViewHolder(view);
		// The adapter handles clicks on every row root. The position comes from the tag set at
		// bind time, so a recycled row reports its current position.
		view.setOnClickListener(this);
		return holder;
	}


	public void setData(List<ByjSkxxRes> moments) {
		this.moments = moments;
		notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		// Row taps are ignored until a child listener is set.
		if(childClickListener != null) {
			childClickListener.onChildClick(v, (Integer) (v.getTag()));
		}
	}

	protected class MomentViewHolder extends RecyclerView.ViewHolder {
		ImageView avatarImage;
		ImageView attachImage;
		ImageView actionImage;
		TextView  nameText;
		TextView contentText;
		TextView timeText;
		//发布
		TextView publishButton;

		public MomentViewHolder(View itemView) {
			super(itemView);
			avatarImage = itemView.findViewById(R.id.image_user);
			attachImage = itemView.findViewById(R.id.attach_image);
			actionImage = itemView.findViewById(R.id.event_state_image);
			nameText = itemView.findViewById(R.id.name);
			contentText = (FontTextView) itemView.findViewById(R.id.source);
			timeText = itemView.findViewById(R.id.time);
			publishButton = itemView.findViewById(R.id.btn_event_state);
		}
	}

	@Override
	public int getItemCount() {
		// A null list from setData gives zero rows, so onBindViewHolder is not called on it.
		return moments != null ? moments.size() : 0;
	}

	private OnMomentClickListener      clickListener;
	private OnMomentChildClickListener childClickListener;

	public void setOnMomentClickListener(OnMomentClickListener listener) {
		this.clickListener = listener;
	}

	public void setOnMomentChildClickListener(OnMomentChildClickListener listener) {
		this.childClickListener = listener;
	}



	public interface OnMomentClickListener {

		void onItemClick(View view, int position);

	}
	public interface OnMomentChildClickListener {

		void onChildClick(View view, int position);
	}

}
