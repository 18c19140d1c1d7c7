/*
 * Shows channel plans in a RecyclerView, one row per SyzpdxxRes, with title, participant count,
 * time range, cover image and a status label taken from ocZt. A tap on a row is forwarded by
 * position to the OnItemClickListener. The action button opens a confirmation dialog whose confirm
 * forwards the position to the OnItemDeleteListener. A long press opens ChannelCustomActivity for
 * editing when editable is "1". The list is held by reference and replaced through setData, which
 * redraws every row.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.lanrinix.common.utils.DateUtils;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.activity.ChannelCustomActivity;
import cn.lanrinix.kx.mychannel.bean.SyzpdxxRes;
import cn.lanrinix.kx.qmk.view.XCRoundRectImageView;
import image.ImageLoader;

import java.util.List;

public class ChannelPlanAdapter extends RecyclerView.Adapter<ChannelPlanAdapter.PlanViewHolder> {
    private Context        context;
    private List<SyzpdxxRes> plans;
    private LayoutInflater inflater;
    /**
     * Passed unchanged to the edit screen as the ocSypdbm extra.
     */
    private String         planCode;
    /**
     * Compared with "1": that value allows the action button on rejected plans and the long-press
     * edit, and any other value disables both.
     */
    private String         editable;

    private OnItemClickListener  clickListener;
    private OnItemDeleteListener deleteListener;

	public ChannelPlanAdapter(Context context, List<SyzpdxxRes> plans, String planCode, String editable) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.plans = plans;
		this.planCode = planCode;
		this.editable = editable;
	}

	/**
	 * Builds a new dialog on each call. Only the confirm path reaches deleteListener, and cancel
	 * does nothing, so the caller checks deleteListener before calling, as the button handler
	 * does.
	 */
	private void showDeleteConfirm(final int position) {
		ConfirmDialog dlg = new ConfirmDialog(context, true);
		dlg.setContent(context.getResources().getString(R.string.sure_to_delete_channel));
		dlg.setConfirmListener(new ConfirmDialog.ConfirmDialogListener() {

			@Override
			public void onConfirm() {
				deleteListener.onItemDelete(position);
			}

			@Override
			public void cancel() {}
		});
		dlg.showDialog();
	}

	@Override
	public void onBindViewHolder(PlanViewHolder holder, @SuppressLint("RecyclerView") final int position) {
		final SyzpdxxRes res = plans.get(position);
		holder.titleText.setText(res.getVcPdmc());
		// The count is joined to the suffix before String.valueOf, so an nCyrs of 12 shows
		// "12人参与".
		holder.countText.setText(String.valueOf(res.getnCyrs() + "人参与"));
		String startTime = DateUtils.format(res.getDtKssj(), "yyyy-MM-dd HH:mm");
		String endTime = DateUtils.format(res.getDtJssj(), "yyyy-MM-dd HH:mm");
		String timeTip     = startTime + "至" + endTime;
		holder.timeText.setText(timeTip);
		// Codes "01" to "04" hide the action button. Only "05" can show it, and only when editable
		// is "1".
		switch (res.getOcZt()) {
			case "01":
				holder.statusText.setText("审核中");
				holder.actionButton.setVisibility(View.GONE);
				break;
			case "02":
				holder.statusText.setText("未开始");
				holder.actionButton.setVisibility(View.GONE);
				break;
			case "03":
				holder.statusText.setText("进行中");
				holder.actionButton.setVisibility(View.GONE);
				break;
			case "04":
				holder.statusText.setText("已结束");
				holder.actionButton.setVisibility(View.GONE);
				break;
			case "05":
				holder.statusText.setText("未通过");
				if (editable.equals("1"))
					holder.actionButton.setVisibility(View.VISIBLE);
				else
					holder.actionButton.setVisibility(View.GONE);
				break;
		}
		// 设置频道图片
		if (!"1".equals(res.getVcPdtbwjlj())) {
			// Any value other than "1" is loaded as an image path into the rounded cover view. "1"
			// falls to the else branch and shows the bundled my_planbg3 drawable.
			ImageLoader.loadCover(context, res.getVcPdtbwjlj(), holder.coverImage);
		}
		else {
			holder.coverImage.setImageResource(R.drawable.my_planbg3);
		}
		// position is captured when the row is bound, so each handler reports the index the row
		// had at bind time.
		holder.actionButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Without a delete listener the button does nothing, so no dialog opens that could
				// not act.
				if (deleteListener != null) {
					showDeleteConfirm(position);
				}
			}
		});
		holder.itemLayout.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				// The long press is consumed only when the edit screen is opened.
				if (editable.equals("1")) {
					// The context must be an Activity, because the cast below starts the edit
					// screen for a result with request code 2.
					Intent intent = new Intent(context, ChannelCustomActivity.class);
					// The whole plan travels as a JSON string, together with the plan code and
					// isAllowChange set to false.
					intent.putExtra("zpdxx", JsonUtils.toJson(res));
					intent.putExtra("ocSypdbm", planCode);
					intent.putExtra("isAllowChange", false);
					((Activity) context).startActivityForResult(intent, 2);
					return true;
				}

				return false;
			}
		});
		holder.itemLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (clickListener != null) {
					clickListener.onItemClick(position);
				}
			}
		});
	}

	/**
	 * Swaps the list reference and redraws every row. A null list is allowed and yields zero items
	 * through getItemCount.
	 */
	public void setData(List<SyzpdxxRes> plans) {
		this.plans = plans;
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return plans != null ? plans.size() : 0;
	}

	@Override
	public PlanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new PlanViewHolder(inflater.inflate(R.layout.item_channel_plan, parent, false));
	}

	/**
	 * Caches the row's views once per inflated item_channel_plan layout, so binding does not
	 * repeat findViewById.
	 */
	class PlanViewHolder extends RecyclerView.ViewHolder {
		private RelativeLayout   itemLayout;
		private TextView         statusText;
		private XCRoundRectImageView coverImage;
		private TextView         titleText;
		private TextView         timeText;
		private TextView         countText;
		private Button actionButton;
		PlanViewHolder(View itemView) {
			super(itemView);
			itemLayout = itemView.findViewById(R.id.channel_plan_item_layout);
			statusText = itemView.findViewById(R.id.channel_plan_item_status);
			coverImage = itemView.findViewById(R.id.iv_image);
			titleText = itemView.findViewById(R.id.channel_plan_item_title);
			timeText = itemView.findViewById(R.id.channel_plan_item_start_time);
			countText = itemView.findViewById(R.id.channel_plan_item_part_num);
			actionButton = itemView.findViewById(R.id.btnDelete);
		}
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.clickListener = listener;
	}

	public void setOnItemDeleteListener(OnItemDeleteListener listener) {
		this.deleteListener = listener;
	}

	public interface OnItemClickListener {
		void onItemClick(int position);
	}

	public interface OnItemDeleteListener {
		void onItemDelete(int position);
	}

}
