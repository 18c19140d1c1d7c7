/*
 * Feeds a RecyclerView with ByjSkxxRes records, either as a one-column list or as a two-column
 * staggered grid. The row layout is picked from whichever LayoutManager was last passed to
 * setLayoutManager. Binding fills the name, text, date, avatar, media thumbnail and a voice
 * button. A tap opens a screen chosen by the manager type and by the page config read at
 * construction. Subclasses hook in through getToolText, getToolIconRes, getTextColor and
 * isSelectable. When isSelectable is true, the checkboxes mirror a caller-owned selectedCodes set,
 * which clicks edit in place before notifying SelectionListener.
 */
package cn.lanrinix.kx.mychannel.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lanrinix.common.application.CustomApplication;
import cn.lanrinix.common.listener.ActionClickListener;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.ScreenUtils;
import cn.lanrinix.common.utils.TextFormatUtils;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.activity.ChannelKxDetailDbzzActivity;
import cn.lanrinix.kx.mychannel.activity.ChannelKxShowActivity;
import cn.lanrinix.kx.mychannel.bean.PdxxPzRes;
import cn.lanrinix.kx.qmk.activity.QmkByjLookOrForwardActivity;
import cn.lanrinix.kx.qmk.model.ByjSkxxRes;
import cn.lanrinix.kx.qmk.view.FontTextView;
import cn.lanrinix.kx.qmk.view.XCRoundRectImageView;

import app.kx.item.ByjRecordUtils;
import app.kx.item.KxItemBinder;

import app.helper.AppStorage;
import app.helper.UiUtils;

import image.ImageLoader;

import java.util.List;
import java.util.Set;

public class ChannelBaseKxListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context context;
    protected List<ByjSkxxRes> items;
    /**
     * Used only in instanceof checks. Any LinearLayoutManager, subclasses such as
     * GridLayoutManager included, selects the list row; anything else, null included, selects the
     * grid row.
     */
    protected RecyclerView.LayoutManager layoutManager;
    /**
     * Holds the getOcByjslbm codes of checked records. The adapter keeps the caller's set by
     * reference and edits it in place, so it must be set before binding whenever isSelectable
     * returns true.
     */
    protected Set<String> selectedCodes;
    /**
     * Page settings: getOcFkfdgrxxbz picks the detail screen, and getVcNcColor colours the name on
     * type "02" records.
     */
    private PdxxPzRes pageConfig;
    /**
     * Pixel width of one grid column, fixed at construction and used to scale thumbnails.
     */
    private int itemWidth;
    private KxItemBinder voicePlayer;//语音试听



    public ChannelBaseKxListAdapter(Context context, List<ByjSkxxRes> items) {
        this(context, items, true);
    }

    public ChannelBaseKxListAdapter(Context context, List<ByjSkxxRes> items, boolean needFetchPageConfig) {
        this.context = context;
        this.items = items;

        // The stored JSON is keyed by the current product's getPdbm value. When fetching is
        // skipped, an empty PdxxPzRes is used so later getter calls still have an object.
        if (needFetchPageConfig) {
            String data = AppStorage.getDbString(context, AppStorage.getCurrentProduct(context).getPdbm());
            pageConfig = JsonUtils.fromJson(data, PdxxPzRes.class);
        } else {
            pageConfig = new PdxxPzRes();
        }

        // Screen width minus a 30 dp margin, halved for two columns. For example, on a 1080 px
        // screen where 30 dp is 90 px, each column is (1080 - 90) / 2 = 495 px.
        itemWidth = (ScreenUtils.getScreenWidth(context) - UiUtils.dpToPxApp(30.0F)) / 2;
        voicePlayer = new KxItemBinder(context);//初始化语音试听
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Checks the manager directly instead of viewType, matching getItemViewType: list managers
        // get the list row and every other manager gets the grid row.
        if (layoutManager instanceof LinearLayoutManager) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_kx_choice_book, parent, false);
            return new ChannelBaseKxListAdapter.ViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_kx_receipt_grid, parent, false);
            return new ChannelBaseKxListAdapter.GridViewHolder(view);
        }
    }

    protected int getTextColor() {
        return ContextCompat.getColor(context, R.color.m3_ref_palette_dynamic_primary99);
    }

    /**
     * An empty return makes both bind methods skip setText on the tool label.
     */
    protected String getToolText(ByjSkxxRes res) {
        return "";
    }

    /**
     * A nonzero return only switches on the tool label's left drawable; the bind methods always
     * use img_00fb, not the returned ID.
     */
    protected int getToolIconRes() {
        return 0;
    }

    /**
     * 是否处于可选模式，由子类覆盖开启。
     *
     * @return true 启用 checkbox 渲染与交互，false 走纯浏览
     */
    protected boolean isSelectable() {
        return false;
    }

    /**
     * Reads the position at click time instead of keeping the bind-time one, so a row shifted by
     * later inserts still opens its own record.
     */
    private void onItemClick(RecyclerView.ViewHolder holder, View v) {
        int position = holder.getAdapterPosition();
        openItem(position);
    }

    protected void openItem(int position) {
        ByjSkxxRes item = items.get(position);
        // Serializes the whole list into the static CustomApplication.baseUrl before any launch.
        // The two non-grid intents carry only a position.
        CustomApplication.baseUrl = JsonUtils.toJson(items);

        if (layoutManager instanceof StaggeredGridLayoutManager) {
            // Grid mode passes the list, position, selection flag and selected codes to the show
            // screen and waits for a result under request code 99. The cast requires context to be
            // an Activity.
            Intent intent = ChannelKxShowActivity.newReverseIntent(context, items, position, false, isSelectable(), selectedCodes);
            ((Activity) context).startActivityForResult(intent, 99);
        } else {
            // A value of "1" opens the look-or-forward screen with type 3; any other value opens
            // the detail screen with the record's type code and type 1.
            if ("1".equals(pageConfig.getOcFkfdgrxxbz())) {
                Intent intent = new Intent(context, QmkByjLookOrForwardActivity.class);
                intent.putExtra("type", 3);
                intent.putExtra("from", 1);
                intent.putExtra("position", position);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, ChannelKxDetailDbzzActivity.class);
                intent.putExtra("ocLx", item.getOcLx());
                intent.putExtra("position", position);
                intent.putExtra("type", 1);
                context.startActivity(intent);
            }
        }
    }


    /**
     * Maps getOcFdyybs to the button state: null or "0" hides it, "1" shows it enabled, and any
     * other value shows it disabled. The enabled flag changes only on the visible path, so a
     * hidden button keeps whatever flag an earlier binding left.
     */
    private int getVoiceVisibility(ByjSkxxRes item, ImageView ivVoicePlayer) {
        if (item.getOcFdyybs() == null || "0".equals(item.getOcFdyybs())) {
            return View.GONE;
        }

        //可播放状态,不播放为禁用
        if ("1".equals(item.getOcFdyybs())) {
            ivVoicePlayer.setEnabled(true);
        }else{
            ivVoicePlayer.setEnabled(false);
        }

        return View.VISIBLE;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ByjSkxxRes item = items.get(position);
        // Runs on every bind, before the branch on row type, so both layouts hand their record to
        // the voice helper.
        voicePlayer.setCurrentRecord(item);

        // The holder's class, not viewType, picks the binder; onCreateViewHolder only ever creates
        // these two classes.
        if (holder instanceof ViewHolder) {
            bindListHolder(item, (ViewHolder) holder);
        } else {
            bindGridHolder(item, (GridViewHolder) holder);
        }

        // A fresh listener is set on each bind because a holder is reused for other rows.
        holder.itemView.setOnClickListener(new ActionClickListener(v -> onItemClick(holder,v)));
    }


    private void bindGridHolder(ByjSkxxRes item, GridViewHolder holder) {
        if (getToolIconRes() != 0) {
            UiUtils.setLeftDrawable(context, R.drawable.img_00fb, holder.tvTool);
        }
        if (!TextUtils.isEmpty(getToolText(item))) {
            holder.tvTool.setText(getToolText(item));
        }
        if (getTextColor() != 0) {
            holder.tvTool.setTextColor(getTextColor());
        }
        // The tag carries the record's audio path on the button.
        holder.ivVoicePlayer.setTag(item.getVcYywjlj());
        // 无音频隐藏入口
        holder.ivVoicePlayer.setVisibility(getVoiceVisibility(item, holder.ivVoicePlayer));
        // Grid rows pass true to openResource, while list rows pass false.
        holder.ivVoicePlayer.setOnClickListener(v -> playVoice(item, v));//播放
        ByjRecordUtils.showLoadingIcon(context, holder.ivVoicePlayer,"",null,item.getOcFdyybs());

        // The check state is recomputed from selectedCodes on each bind, since a reused holder may
        // still show the previous row's check.
        if (isSelectable()) {
            holder.llChoice.setVisibility(View.VISIBLE);
            boolean checked = selectedCodes.contains(item.getOcByjslbm());
            holder.cbChoice.setChecked(checked);
            holder.llChoice.setOnClickListener(v -> onGridChoiceClick(holder, item, v));
        } else {
            holder.llChoice.setVisibility(View.GONE);
        }


        // Both views stay hidden in every grid row.
        holder.rlChanpin.setVisibility(View.GONE);
        holder.tvReadNumber.setVisibility(View.GONE);

        // Type "02" rows show a fixed label instead of the sender's name, coloured from the page
        // config when it has a colour. Other rows show the name cut by ellipsizeToWidth with 4 and
        // in the neutral colour.
        if ("02".equals(item.getOcLx())) {
            holder.tvName.setText("我(扉页)");
            if (pageConfig.getVcNcColor() != null) {
                // getVcFy must be a hex colour without the leading #, because Color.parseColor
                // throws on a format it does not know.
                holder.tvName.setTextColor(Color.parseColor("#" + pageConfig.getVcNcColor().getVcFy()));
            }
        } else {
            holder.tvName.setText(TextFormatUtils.ellipsizeToWidth(item.getVcFxrxm(), 4));
            holder.tvName.setTextColor(context.getResources().getColor(R.color.m3_ref_palette_dynamic_neutral_variant99));
        }
        holder.tvContent.setText(item.getVcWznr());
        holder.tvDate.setText(UiUtils.formatDateMinute(item.getDtFsrq()));
        // A getSjkfbz value of "0" shows the fixed img_00f8 picture instead of the record's media.
        if ("0".equals(item.getSjkfbz())) {
            ImageLoader.loadResImage(context, R.drawable.img_00f8, holder.ivKx);
        } else {
            // getVcYxwjwh holds "width_height". For example, "720_1280" in a 495 px column gives a
            // height of 1280 * 495 / 720 = 880. Multiplying before dividing keeps integer
            // precision. Both parts must parse as integers and the width must be nonzero.
            if (!TextUtils.isEmpty(item.getVcYxwjwh()) && item.getVcYxwjwh().contains("_")) {
                int videoWidth = Integer.parseInt(item.getVcYxwjwh().split("_")[0]);
                int videoHeight = Integer.parseInt(item.getVcYxwjwh().split("_")[1]);
                ViewGroup.LayoutParams layoutParams = holder.ivKx.getLayoutParams();
                int height = videoHeight * itemWidth / videoWidth;
                layoutParams.width = itemWidth;
                layoutParams.height = height;
                holder.ivKx.setLayoutParams(layoutParams);
                // Type "05" loads a video frame; other types load an image cropped to the computed
                // size.
                if (item.getOcLx().equals("05")) {
                    ImageLoader.loadVideoThumb(context, item.getVcYxwjlj(), holder.ivKx, itemWidth, height);
                } else {
                    ImageLoader.loadImageCropped(context, item.getVcYxwjlj(), holder.ivKx, itemWidth, height);
                }
            } else {
                // Without usable dimensions, the image keeps the layout's own size.
                ImageLoader.loadImage(context, item.getVcYxwjlj(), holder.ivKx);
            }
        }
        ImageLoader.loadRoundAvatar(context, item.getVcTxwjlj(), holder.ivHead);
    }

    private void bindListHolder(ByjSkxxRes item, ViewHolder holder) {
        if (getToolIconRes() != 0) {
            UiUtils.setLeftDrawable(context, R.drawable.img_00fb, holder.tvTools);
        }
        if (!TextUtils.isEmpty(getToolText(item))) {
            holder.tvTools.setText(getToolText(item));
        }
        if (getTextColor() != 0) {
            holder.tvTools.setTextColor(getTextColor());
        }
        holder.ivVoicePlayer.setTag(item.getVcYywjlj());
        // 无音频隐藏入口
        holder.ivVoicePlayer.setVisibility(getVoiceVisibility(item, holder.ivVoicePlayer));
        holder.ivVoicePlayer.setOnClickListener(v -> playVoiceSilently(item, v));//播放
        ByjRecordUtils.showLoadingIcon(context, holder.ivVoicePlayer,"",null,item.getOcFdyybs());

        // In list rows only the checkbox is hidden when not selectable, and the click for
        // selection is set on llChoice.
        if (isSelectable()) {
            boolean checked = selectedCodes.contains(item.getOcByjslbm());
            holder.cbChoice.setChecked(checked);
            holder.llChoice.setOnClickListener(v -> onListChoiceClick(holder, item, v));
        } else {
            holder.cbChoice.setVisibility(View.GONE);
        }

        if ("02".equals(item.getOcLx())) {
            holder.tvName.setText("我(扉页)");
            if (pageConfig.getVcNcColor() != null) {
                holder.tvName.setTextColor(Color.parseColor("#" + pageConfig.getVcNcColor().getVcFy()));
            }
        } else {
            holder.tvName.setText(TextFormatUtils.ellipsizeToWidth(item.getVcFxrxm(), 4));
            holder.tvName.setTextColor(context.getResources().getColor(R.color.m3_ref_palette_dynamic_neutral_variant99));
        }
        holder.tvByjLy.setText(item.getVcWznr());

        holder.tvByjDate.setText(UiUtils.formatDateMinute(item.getDtFsrq()));

        // The list row loads full media with no resizing, unlike the grid.
        if (item.getOcLx().equals("05")) {
            ImageLoader.loadVideoThumbFull(holder.ivByjImg, item.getVcYxwjlj(), context);
        } else {
            ImageLoader.loadImageFull(holder.ivByjImg, item.getVcYxwjlj(), context);
        }
        ImageLoader.loadAvatar(context, item.getVcTxwjlj(), holder.ivHead);
    }


    /**
     * Row holder for list mode (item_kx_choice_book). ButterKnife.bind fills its fields in the
     * constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_head)
        XCRoundRectImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;

        @BindView(R.id.cb_choice)
        CheckBox cbChoice;

        @BindView(R.id.ll_choice)
        LinearLayout llChoice;

        @BindView(R.id.iv_byj_img)
        ImageView ivByjImg;

        @BindView(R.id.tv_byj_date)
        TextView tvByjDate;

        @BindView(R.id.tv_byj_ly)
        FontTextView tvByjLy;

        @BindView(R.id.tv_tools)
        TextView tvTools;

        @BindView(R.id.iv_voice_player)
        ImageView ivVoicePlayer;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Row holder for grid mode (item_kx_receipt_grid). ivVideoPlayer is bound, but this adapter
     * never sets it.
     */
    static class GridViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_kx)
        ImageView ivKx;
        @BindView(R.id.cb_choice)
        CheckBox cbChoice;

        @BindView(R.id.ll_choice)
        LinearLayout llChoice;

        @BindView(R.id.tv_content)
        FontTextView tvContent;
        @BindView(R.id.tv_tool)
        TextView tvTool;
        @BindView(R.id.iv_head)
        ImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.iv_video_player)
        ImageView ivVideoPlayer;
        @BindView(R.id.iv_voice_player)
        ImageView ivVoicePlayer;
        @BindView(R.id.tv_read_number)
        TextView tvReadNumber;
        @BindView(R.id.rl_chanpin)
        RelativeLayout rlChanpin;

        GridViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    private void playVoice(ByjSkxxRes item, View v) {
        voicePlayer.openResource(item, items, true);
    }

    private void playVoiceSilently(ByjSkxxRes item, View v) {
        voicePlayer.openResource(item, items, false);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 0 is the list row and 1 the grid row. This matches onCreateViewHolder, so after
        // setLayoutManager RecyclerView does not reuse a holder of the wrong class.
        return layoutManager instanceof LinearLayoutManager ? 0 : 1;
    }


    public List<ByjSkxxRes> getData() {
        // Returns the live list, not a copy.
        return items;
    }

    public void setData(List<ByjSkxxRes> data) {
        // Replaces the reference and redraws every row. openItem serializes this new list on the
        // next tap.
        items = data;
        notifyDataSetChanged();
    }

    /**
     * Only announces the inserted range and never adds data to items. Callers must already have
     * appended to the same list; the range is the tail that data now fills.
     */
    public void appendData(List<ByjSkxxRes> data) {
        // For example, items grown from 15 to 25 with a data list of size 10 announces positions
        // 15 to 24.
        int index = items.size() - data.size();
        notifyItemRangeInserted(index, data.size());
    }


    /**
     * Switching managers needs new holder types. The view type follows the manager, so a full
     * refresh creates holders of the matching class.
     */
    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        notifyDataSetChanged();
    }

    // 选择状态变化监听
    public interface SelectionListener {
        void onSelectionChanged();
    }

    /**
     * Optional. When null, clicks still update selectedCodes but no one is told.
     */
    private SelectionListener selectionListener;

    public void setSelectionListener(SelectionListener listener) {
        this.selectionListener = listener;
    }

    /**
     * Stores the caller's set itself, so the click handlers and the show screen all work on the
     * same set.
     */
    public void setSelectedCodes(Set<String> selectedCodes) {
        this.selectedCodes = selectedCodes;
    }

    /**
     * Toggles first, then copies the new checked state into selectedCodes so the set and the
     * checkbox agree. Adding a code already present, or removing one that is absent, changes
     * nothing.
     */
    private void onListChoiceClick(ViewHolder vh, ByjSkxxRes item, View v) {
        vh.cbChoice.toggle();
        if (vh.cbChoice.isChecked()) {
            selectedCodes.add(item.getOcByjslbm());
        } else {
            selectedCodes.remove(item.getOcByjslbm());
        }
        if (selectionListener != null) {
            selectionListener.onSelectionChanged();
        }
    }

    /**
     * Same steps as the list version, for grid holders.
     */
    private void onGridChoiceClick(GridViewHolder vh, ByjSkxxRes item, View v) {
        vh.cbChoice.toggle();
        if (vh.cbChoice.isChecked()) {
            selectedCodes.add(item.getOcByjslbm());
        } else {
            selectedCodes.remove(item.getOcByjslbm());
        }
        if (selectionListener != null) {
            selectionListener.onSelectionChanged();
        }
    }

}
