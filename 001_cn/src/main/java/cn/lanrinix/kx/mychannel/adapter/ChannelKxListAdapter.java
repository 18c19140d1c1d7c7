/*
 * Shows a list of ByjSkxxRes records in a RecyclerView, either as full-width rows or as grid cells
 * depending on the layout manager given. For every bind, the adapter first hands the record to a
 * shared KxItemBinder and then reads display values back from it through argument-less getters.
 * Taps are passed to the ChannelKxPresenter, often after a check that the row's loading text is
 * not showing. Callers supply data and paging through setData and the layout choice through
 * setLayoutManager; both rebind every visible row.
 */
package cn.lanrinix.kx.mychannel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.channel.ChannelKxPresenter;
import app.helper.ClickThrottle;
import app.kx.item.ByjRecordUtils;
import app.kx.item.KxItemBinder;

import cn.lanrinix.common.application.CustomApplication;
import cn.lanrinix.common.listener.ActionClickListener;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.widget.alpha.AlphaLinearLayout;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.qmk.model.ByjSkxxRes;
import cn.lanrinix.kx.qmk.view.FontTextView;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ChannelKxListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Backing list. It is replaced wholesale by setData and never copied, so later changes to the
     * caller's list show up here. It must not be null, because getItemCount and onBindViewHolder
     * read it directly.
     */
    private List<ByjSkxxRes> items;
    private ChannelKxPresenter listener;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * One binder serves all rows. Its current record is whatever onBindViewHolder set last, so its
     * getters are only meaningful right after setCurrentRecord.
     */
    private KxItemBinder helper;
    /**
     * Paging values passed unchanged to onRedPacketClick. They stay at page 1 and size 0 until
     * setData is called.
     */
    private int page = 1;
    private int pageSize = 0;
    /**
     * Snapshot of the displayable items taken on the latest body tap. The index sent to the
     * presenter is computed against this snapshot, not against items.
     */
    private List<ByjSkxxRes> cachedList = new ArrayList<>();

    public ChannelKxListAdapter(Context context, List<ByjSkxxRes> items, ChannelKxPresenter listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.helper = new KxItemBinder(context);
    }

    /**
     * Only the binder's text changes. The items and the count stay as they are, and every row is
     * rebound so the new text takes effect.
     */
    public void filter(String text) {
        helper.setZyckbs(text);
        notifyDataSetChanged();
    }

    public void setData(List<ByjSkxxRes> data, int page, int pageSize) {
        this.items = data;
        this.page = page;
        this.pageSize = pageSize;
        notifyDataSetChanged();
    }

    /**
     * Holders are created after this with the layout matching the manager, but onBindViewHolder
     * decides by holder class. This means a view type is never derived from the manager.
     */
    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Position must be within items. Holders are not told apart by view type, so the cast
        // below relies on which class onCreateViewHolder returned.
        final ByjSkxxRes item = items.get(position);
        // This must come before either bind method, because both call binder getters that take no
        // record and so depend on the one set here.
        helper.setCurrentRecord(item);

        if (holder instanceof ViewHolder) {
            bindNormalHolder((ViewHolder) holder, item);
        } else {
            bindGridHolder((GridViewHolder) holder, item);
        }
    }

    private void bindNormalHolder(final ViewHolder holder, final ByjSkxxRes item) {
        // Media records show the title/description block and hide tvByjLy. Other records do the
        // opposite. Both branches set visibility explicitly, so a recycled row never keeps the
        // previous item's choice of block.
        if (helper.isMediaType(item)) {
            holder.llHongbao.setVisibility(View.VISIBLE);
            holder.tvByjLy.setVisibility(View.GONE);
            holder.tvHongbaoTitle.setText(item.getVcHbbt());
            holder.tvHongbaoDesc.setText(helper.getContentText());
            holder.tvHongbaoDelete.setVisibility(helper.getDeleteVisibility(item));
        } else {
            holder.llHongbao.setVisibility(View.GONE);
            holder.tvByjLy.setVisibility(View.VISIBLE);
            holder.tvByjLy.setText(helper.getContentText());
            holder.tvByjLy.setNewFont(helper.isOwner());
        }

        helper.bindHbIcon(holder.ivKaxinType, false);

        holder.tvByjName.setText(helper.getAuthorName());
        holder.tvByjDate.setText(helper.getTimeText());
        holder.tvByjDate.setTextColor(helper.getStatusColor());
        holder.tvByjName.setTextColor(helper.getNcColor());
        // The color is applied even when tvByjLy is hidden, so it is already correct if the row is
        // later reused for a non-media record.
        holder.tvByjLy.setTextColor(helper.getTitleColor());

        helper.bindStatusView(holder.llByjHf, holder.ivByjHf, holder.tvByjZf);

        // The tag is set before the view is passed to getFdyyIconRes and showLoadingIcon. Anything
        // reading the tag from the view therefore sees this row's value rather than one left over
        // from a recycled row.
        holder.ivVoicePlayer.setTag(item.getVcYywjlj());
        holder.ivVoicePlayer.setVisibility(helper.getFdyyIconRes(holder.ivVoicePlayer));
        holder.ivVoicePlayer.setOnClickListener((v) -> {
            onPlayVoice(item, v);
        });
        ByjRecordUtils.showLoadingIcon(this.context, holder.ivVoicePlayer, "", null, item.getOcFdyybs());

        holder.tvByjYdl.setText(helper.getReadCountText());
        holder.tvChanpinPrice.setText(helper.getPriceText());
        helper.bindBuyButton(holder.tvHongbaoTake);

        helper.bindAudioImage(holder.ivByjImg, holder.tvLoading);
        helper.loadAvatar(holder.ivByjHead);
        helper.bindKxStatus(holder.llDownload, holder.ivDownload, holder.tvDownload, true);

        // All listeners are reassigned on every bind. Each closes over the current item, so a
        // recycled holder never reports a previous record.
        holder.layxx.setOnClickListener(new ActionClickListener((v) -> onLayoutClick(holder, item, v)));
        // Tapping llByjHf goes through the throttled path that ends in onItemClick. Tapping
        // llDownload goes through the unthrottled path that ends in onItemAction.
        holder.llByjHf.setOnClickListener((v) -> onHfClick(item, holder, holder, v));
        holder.llDownload.setOnClickListener(new ActionClickListener((v) -> onDownloadClick(item, holder, holder, v)));
        holder.llHead.setOnClickListener(new ActionClickListener((v) -> onHeadClick(item, v)));
        holder.tvHongbaoDelete.setOnClickListener(new ActionClickListener((v) -> onDeleteClick(item, v)));
    }

    private void bindGridHolder(final GridViewHolder holder, final ByjSkxxRes item) {
        // Media records show their title in tvContent with the default font. Other records use the
        // binder's content text and the owner-dependent font.
        if (helper.isMediaType(item)) {
            holder.tvContent.setText(item.getVcHbbt());
            holder.tvContent.setNewFont(false);
            holder.tvHongbaoDelete.setVisibility(helper.getDeleteVisibility(item));
        } else {
            holder.tvContent.setText(helper.getContentText());
            holder.tvContent.setNewFont(helper.isOwner());
        }

        helper.bindHbIcon(holder.ivKaxinType, true);
        holder.tvContent.setTextColor(helper.getTitleColor());
        // Visibility is decided from the text now set. For example, a media item with an empty
        // title hides tvContent instead of leaving a blank line.
        if (TextUtils.isEmpty(holder.tvContent.getText())) {
            holder.tvContent.setVisibility(View.GONE);
        } else {
            holder.tvContent.setVisibility(View.VISIBLE);
        }

        helper.bindStatusText(holder.tvTool);
        holder.tvDate.setTextColor(helper.getStatusColor());

        holder.ivVoicePlayer.setTag(item.getVcYywjlj());
        holder.ivVoicePlayer.setVisibility(helper.getFdyyIconRes(holder.ivVoicePlayer));
        holder.ivVoicePlayer.setOnClickListener((v) -> {
            onGridPlayVoice(item, v);
        });
        ByjRecordUtils.showLoadingIcon(this.context, holder.ivVoicePlayer, "", null, item.getOcFdyybs());

        helper.bindImage(holder.ivKx, holder.tvLoading);
        helper.bindKxTag(holder.tvDownload, true);

        ImageLoader.display(this.context, item.getVcTxwjlj(), holder.ivHead);
        holder.tvName.setText(item.getVcFxrxm());
        holder.tvName.setTextColor(helper.getNcColor());
        holder.tvDate.setText(helper.getTimeText());
        
        // Both read-count and price are hidden when the binder returns empty text, so grid cells
        // without these values take no space for them.
        if (TextUtils.isEmpty(helper.getReadCountSuffix())) {
            holder.tvReadNumber.setVisibility(View.GONE);
        } else {
            holder.tvReadNumber.setText(helper.getReadCountSuffix());
            holder.tvReadNumber.setVisibility(View.VISIBLE);
        }
        
        if (TextUtils.isEmpty(helper.getPriceText())) {
            holder.tvChanpinPrice.setVisibility(View.GONE);
        } else {
            holder.tvChanpinPrice.setText(helper.getPriceText());
            holder.tvChanpinPrice.setVisibility(View.VISIBLE);
        }
        helper.bindBuyButton(holder.tvHongbaoTake);

        holder.itemView.setOnClickListener(new ActionClickListener((v) -> onGridItemClick(holder, item, v)));
        holder.ivHead.setOnClickListener((v) -> onNameHeadClick(item, v));
        holder.tvName.setOnClickListener((v) -> onNameClick(item, v));
        // tvTool leads to the throttled onItemClick path. tvDownload leads to onItemAction,
        // matching the list row's llByjHf and llDownload.
        holder.tvTool.setOnClickListener((v) -> onToolClick(item, holder, holder, v));
        holder.tvDownload.setOnClickListener(new ActionClickListener((v) -> onGridDownloadClick(item, holder, holder, v)));
        holder.tvHongbaoDelete.setOnClickListener(new ActionClickListener((v) -> onGridDeleteClick(item, v)));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // GridLayoutManager is a subclass of LinearLayoutManager, so the second test is needed to
        // pick the list layout only for a plain linear manager. Any other manager, including null
        // before setLayoutManager, gets the grid layout.
        if (layoutManager instanceof LinearLayoutManager && !(layoutManager instanceof GridLayoutManager)) {
            view = LayoutInflater.from(context).inflate(R.layout.item_kx_receipt, parent, false);
            return new ViewHolder(view);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_kx_receipt_grid, parent, false);
            return new GridViewHolder(view);
        }
    }

    /**
     * Views of one full-width row, filled by ButterKnife from R.layout.item_kx_receipt in the
     * constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        QMUIRadiusImageView ivByjHead;
        @BindView(R.id.left_layout)
        AlphaLinearLayout llHead;
        @BindView(R.id.type_label)
        TextView tvByjName;
        @BindView(R.id.iv_byj_img)
        ImageView ivByjImg;
        @BindView(R.id.tv_byj_ly)
        FontTextView tvByjLy;
        @BindView(R.id.tv_byj_date)
        TextView tvByjDate;
        @BindView(R.id.tv_byj_ydl)
        TextView tvByjYdl;
        @BindView(R.id.iv_byj_hf)
        ImageView ivByjHf;
        @BindView(R.id.tv_byj_zf)
        TextView tvByjZf;
        @BindView(R.id.bottom_bar)
        LinearLayout llByjHf;
        @BindView(R.id.container)
        RelativeLayout layxx;
        @BindView(R.id.tv_loading)
        TextView tvLoading;
        @BindView(R.id.iv_voice_player)
        ImageView ivVoicePlayer;
        @BindView(R.id.iv_download)
        ImageView ivDownload;
        @BindView(R.id.first_text)
        TextView tvDownload;
        @BindView(R.id.ll_download)
        LinearLayout llDownload;
        @BindView(R.id.ll_hongbao)
        LinearLayout llHongbao;
        @BindView(R.id.tv_hongbao_title)
        TextView tvHongbaoTitle;
        @BindView(R.id.tv_hongbao_desc)
        TextView tvHongbaoDesc;
        @BindView(R.id.iv_kaxin_type)
        ImageView ivKaxinType;
        @BindView(R.id.tv_chanpin_price)
        TextView tvChanpinPrice;
        @BindView(R.id.tv_hongbao_take)
        TextView tvHongbaoTake;
        @BindView(R.id.tv_hongbao_delete)
        TextView tvHongbaoDelete;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Views of one grid cell, filled from R.layout.item_kx_receipt_grid. ivVideoPlayer is bound
     * here but is not touched by bindGridHolder.
     */
    static class GridViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_kx)
        ImageView ivKx;
        @BindView(R.id.tv_content)
        FontTextView tvContent;
        @BindView(R.id.tv_tool)
        TextView tvTool;
        @BindView(R.id.iv_head)
        ImageView ivHead;
        @BindView(R.id.type_label)
        TextView tvName;
        @BindView(R.id.second_text)
        TextView tvDate;
        @BindView(R.id.tv_loading)
        TextView tvLoading;
        @BindView(R.id.first_text)
        TextView tvDownload;
        @BindView(R.id.tv_read_number)
        TextView tvReadNumber;
        @BindView(R.id.iv_voice_player)
        ImageView ivVoicePlayer;
        @BindView(R.id.iv_kaxin_type)
        ImageView ivKaxinType;
        @BindView(R.id.tv_chanpin_price)
        TextView tvChanpinPrice;
        @BindView(R.id.tv_hongbao_take)
        TextView tvHongbaoTake;
        @BindView(R.id.tv_hongbao_delete)
        TextView tvHongbaoDelete;
        @BindView(R.id.iv_video_player)
        ImageView ivVideoPlayer;

        GridViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    // ==================== Click Handlers ====================

    private void onNameHeadClick(ByjSkxxRes item, View v) {
        openFxryDetail(item);
    }

    private void onNameClick(ByjSkxxRes item, View v) {
        openFxryDetail(item);
    }

    /**
     * getOcFxryhbm() must not be null. For example, "u123_2" passes "u123", "a_b_c" passes "a",
     * and a value without '_' passes unchanged.
     */
    private void openFxryDetail(ByjSkxxRes item) {
        // only the part before the first '_' is passed on
        String userId = item.getOcFxryhbm().contains("_") ? item.getOcFxryhbm().split("_")[0] : item.getOcFxryhbm();
        listener.applyJoin(userId);
    }

    /**
     * Both play paths give the binder a fresh filtered copy of items. The final flag is true for
     * grid cells and false for list rows.
     */
    private void onGridPlayVoice(ByjSkxxRes item, View v) {
        helper.openResource(item, getItemsCopy(), true);
    }

    private void onDeleteClick(ByjSkxxRes item, View v) {
        helper.requestUpdate(item.getOcByjslbm());
    }

    private void onHeadClick(ByjSkxxRes item, View v) {
        openFxryDetail(item);
    }

    private void onGridDeleteClick(ByjSkxxRes item, View v) {
        helper.requestUpdate(item.getOcByjslbm());
    }

    private void onPlayVoice(ByjSkxxRes item, View v) {
        helper.openResource(item, getItemsCopy(), false);
    }

    /**
     * The tap is ignored only while tvLoading is VISIBLE, so INVISIBLE or GONE both let it
     * through. The throttled handlers below are stricter and require GONE.
     */
    private void onLayoutClick(ViewHolder holder, ByjSkxxRes item, View v) {
        if (holder.tvLoading.getVisibility() == View.VISIBLE) {
            return;
        }
        if (helper.isMediaType(item)) {
            listener.onItemOpen(item);
        } else {
            // cachedList is replaced by a new filtered snapshot, and its JSON form is stored in
            // the static CustomApplication.baseUrl before the presenter is called. indexOf returns
            // -1 if the tapped item was filtered out of that snapshot.
            CustomApplication.baseUrl = JsonUtils.toJson(cachedList = getItemsCopy());
            listener.onRedPacketClick(cachedList.indexOf(item), page, pageSize, "", item);
        }
    }

    private void onHfClick(ByjSkxxRes item, RecyclerView.ViewHolder holder, ViewHolder vh, View v) {
        // getAdapterPosition() is read at tap time, so it follows later inserts and removals. It
        // is RecyclerView.NO_POSITION (-1) if the row is being removed.
        dispatchDownloadClick(item, holder.getAdapterPosition(), vh.tvLoading);
    }

    private void onDownloadClick(ByjSkxxRes item, RecyclerView.ViewHolder holder, ViewHolder vh, View v) {
        dispatchPlayClick(item, holder.getAdapterPosition(), vh.tvLoading);
    }

    private void onToolClick(ByjSkxxRes item, RecyclerView.ViewHolder holder, GridViewHolder gh, View v) {
        dispatchDownloadClick(item, holder.getAdapterPosition(), gh.tvLoading);
    }

    private void onGridItemClick(GridViewHolder holder, ByjSkxxRes item, View v) {
        if (holder.tvLoading.getVisibility() == View.VISIBLE) {
            return;
        }
        if (helper.isMediaType(item)) {
            listener.onItemOpen(item);
        } else {
            // Same snapshot step as the list body tap, but the grid opens the show screen with the
            // whole snapshot and the index in it.
            CustomApplication.baseUrl = JsonUtils.toJson(cachedList = getItemsCopy());
            listener.openShowActivity(cachedList, cachedList.indexOf(item));
        }
    }

    private void onGridDownloadClick(ByjSkxxRes item, RecyclerView.ViewHolder holder, GridViewHolder gh, View v) {
        dispatchPlayClick(item, holder.getAdapterPosition(), gh.tvLoading);
    }

    // ==================== Helpers ====================

    private List<ByjSkxxRes> getItemsCopy() {
        // The snapshot comes from ByjRecordUtils.filterDisplayable, so positions in it can differ
        // from adapter positions whenever some items are filtered out.
        return ByjRecordUtils.filterDisplayable(items);
    }

    private void dispatchDownloadClick(ByjSkxxRes item, int position, TextView loading) {
        // The rapid-click check runs before the loading check, so a throttled tap is dropped even
        // when the row is ready.
        if (ClickThrottle.isRapidClick()) {
            return;
        }
        if (isHidden(loading)) {
            listener.onItemClick(item, position);
        }
    }

    private void dispatchPlayClick(ByjSkxxRes item, int position, TextView loading) {
        // Unlike dispatchDownloadClick, this path has no rapid-click check; only a hidden loading
        // text gates it.
        if (isHidden(loading)) {
            listener.onItemAction(item, position);
        }
    }

    private boolean isHidden(TextView v) {
        // Only GONE counts as hidden. A loading label left INVISIBLE still blocks both dispatch
        // paths.
        return v.getVisibility() == View.GONE;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
