/*
 * Shows a set of records either as full list rows or as grid cells sized to about half the screen,
 * choosing the row kind from the attached layout manager, and routes taps on each row to the
 * presenter. Records arrive as ByjFkxxRes in fkxxList; setData also converts each one into a
 * ByjSkxxRes stored at the same position in skxxList, which the helper, the voice buttons and the
 * open, reply and share paths read. Before each bind the helper's current record is switched to
 * that row's converted record, and the visibility of a row's loading label decides whether its
 * taps do anything.
 */
package cn.lanrinix.kx.mychannel.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.channel.KxRecordPresenter;
import app.helper.ClickThrottle;
import app.helper.UiUtils;
import app.kx.item.ByjRecordUtils;
import app.kx.item.KxItemBinder;

import cn.lanrinix.common.application.CustomApplication;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.NumberUtils;
import cn.lanrinix.common.utils.ScreenUtils;
import cn.lanrinix.common.utils.TextFormatUtils;
import cn.lanrinix.common.utils.UserInfoHelper;
import cn.lanrinix.common.widget.alpha.AlphaLinearLayout;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.qmk.model.ByjFkxxRes;
import cn.lanrinix.kx.qmk.model.ByjSkxxRes;
import cn.lanrinix.kx.qmk.view.FontTextView;
import cn.lanrinix.kx.user.bean.UserReq;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ChannelSendKxListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private KxRecordPresenter listener;
    private UserReq user;
    /**
     * The caller's list itself, not a copy; its size is the item count.
     */
    private List<ByjFkxxRes> fkxxList;
    /**
     * Converted records, index for index with fkxxList; filled only by setData, yet bind and click
     * code reads it by the same position, so it must match fkxxList in size.
     */
    private List<ByjSkxxRes> skxxList = new ArrayList<>();
    /**
     * Filtered subset rebuilt on each non-hongbao item tap; its indexes do not match adapter
     * positions.
     */
    private List<ByjSkxxRes> shownSkxxList = new ArrayList<>();
    private KxItemBinder helper;
    /**
     * Width in pixels of one grid cell, used to scale image heights.
     */
    private int itemWidth;
    /**
     * Decides the row kind; anything that is not a LinearLayoutManager, including null, gives grid
     * cells.
     */
    private RecyclerView.LayoutManager layoutManager;

    public ChannelSendKxListAdapter(Context context, List<ByjFkxxRes> fkxxList, KxRecordPresenter listener) {
        this.context = context;
        this.fkxxList = fkxxList;
        this.listener = listener;
        // The user is read once here, so every record converted later gets this user's code.
        user = new UserInfoHelper(context).getUserReq();
        // Half the screen width after a fixed margin: on a 1080 px screen with the 30 dp margin at
        // 90 px, (1080 - 90) / 2 = 495.
        itemWidth = (ScreenUtils.getScreenWidth(context) - UiUtils.dpToPxApp(30.0F)) / 2;
        helper = new KxItemBinder(context);

    }

    /**
     * Replaces the records and rebuilds skxxList from them; notifyDataSetChanged only schedules
     * rebinding, so the rebuild below still finishes before rows are bound against the new list.
     */
    public void setData(List<ByjFkxxRes> fkxxList) {
        this.fkxxList = fkxxList;
        notifyDataSetChanged();


        // Old converted records are dropped so that positions line up with the new fkxxList.
        skxxList.clear();
        for (ByjFkxxRes f : fkxxList) {
            skxxList.add(toSkxxRes(f));
        }

    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        // Rebinds rows. The view type follows the manager, so rows holding the old type are
        // replaced with newly created holders.
        notifyItemRangeChanged(0, fkxxList.size());
    }

    @Override
    public int getItemViewType(int position) {
        // GridLayoutManager extends LinearLayoutManager, so it also yields type 0 (list rows);
        // only other managers or no manager yield type 1.
        return layoutManager instanceof LinearLayoutManager ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ByjFkxxRes fkxx = fkxxList.get(position);
        // Switched before either bind method runs, so the helper calls inside them see this row's
        // record as current.
        helper.setCurrentRecord(skxxList.get(position));
        //各各的操作，各各的显示
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            bindListHolder(viewHolder, fkxx);
            // List rows take item taps only on layxx; grid cells take them on the whole cell.
            viewHolder.layxx.setOnClickListener(view -> onListItemClick(holder, fkxx, view));
        } else {
            GridViewHolder gridViewHolder = (GridViewHolder) holder;
            bindGridHolder(gridViewHolder, fkxx);
            gridViewHolder.itemView.setOnClickListener(view -> onGridItemClick(holder, fkxx, view));
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Same test as getItemViewType, so the holder kind matches the type reported for the row.
        if (layoutManager instanceof LinearLayoutManager) {
            View view =
                LayoutInflater.from(context).inflate(R.layout.item_listview_my_kx, viewGroup, false);
            return new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(context)
                .inflate(R.layout.item_my_kx, viewGroup, false);
            return new GridViewHolder(view);
        }
    }

    @Override
    public int getItemCount() {
        return fkxxList.size();
    }

    /**
     * List-row holder; its fields are filled by the generated binding class through
     * ButterKnife.bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layxx)
        RelativeLayout layxx;
        @BindView(R.id.iv_head)
        QMUIRadiusImageView ivByjHead;
        @BindView(R.id.ll_head)
        AlphaLinearLayout llHead;
        @BindView(R.id.tv_name)
        TextView tvByjName;
        @BindView(R.id.iv_byj_img)
        ImageView ivByjImg;
        @BindView(R.id.tv_byj_ly)
        FontTextView tvByjLy;
        @BindView(R.id.tv_byj_date)
        TextView tvByjDate;
        @BindView(R.id.iv_byj_hf)
        ImageView ivByjHf;
        @BindView(R.id.tv_byj_zf)
        TextView tvByjZf;
        @BindView(R.id.ll_hf)
        LinearLayout llByjHf;
        @BindView(R.id.iv_voice_player)
        ImageView ivVoicePlayer;
        @BindView(R.id.tv_loading)
        TextView tvLoading;

        @BindView(R.id.iv_download)
        ImageView ivDownload;

        @BindView(R.id.tv_download)
        TextView tvDownload;
        @BindView(R.id.ll_download)
        LinearLayout llDownload;
        //红包布局
        @BindView(R.id.ll_hongbao)
        LinearLayout llHongbao;
        @BindView(R.id.tv_hongbao_title)
        TextView tvHongbaoTitle;
        @BindView(R.id.tv_hongbao_desc)
        TextView tvHongbaoDesc;
        @BindView(R.id.ll_tools)
        LinearLayout llTools;

        @BindView(R.id.iv_kaxin_type)
        ImageView ivKaxinType;
        @BindView(R.id.tv_chanpin_price)
        TextView tvChanpinPrice;
        @BindView(R.id.tv_hongbao_take)
        TextView tvHongbaoTake;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Grid-cell holder; it has no reply icon, download icon or hongbao block, so status and reply
     * go through tvTool and download through tvDownload.
     */
    static class GridViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_kx)
        ImageView ivKx;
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
        @BindView(R.id.iv_voice_player)
        ImageView ivVoicePlayer;
        @BindView(R.id.tv_loading)
        TextView tvLoading;
        @BindView(R.id.tv_download)
        TextView tvDownload;

        @BindView(R.id.iv_kaxin_type)
        ImageView ivKaxinType;
        @BindView(R.id.tv_chanpin_price)
        TextView tvChanpinPrice;
        @BindView(R.id.tv_hongbao_take)
        TextView tvHongbaoTake;

        GridViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Fills a list row in this order: hongbao block or text, status line, download row, main
     * image, avatar, then the click listeners. Types "03" and "04" count as hongbao here.
     */
    private void bindListHolder(ViewHolder holder, ByjFkxxRes entity) {
        if (isHongbao(entity.getOcLx())) {
            holder.llHongbao.setVisibility(View.VISIBLE);
            holder.tvByjLy.setVisibility(View.GONE);
            holder.tvHongbaoTitle.setText(entity.getVcHbbt());
            holder.tvHongbaoDesc.setText(entity.getVcWznr());
            holder.llTools.setVisibility(View.GONE);
        } else {
            holder.llHongbao.setVisibility(View.GONE);
            holder.tvByjLy.setVisibility(View.VISIBLE);
            holder.tvByjLy.setText(entity.getVcWznr());
            holder.tvByjLy.setNewFont(true);
            holder.llTools.setVisibility(View.VISIBLE);
        }
        helper.bindHbIcon(holder.ivKaxinType, false);
        holder.tvChanpinPrice.setText(helper.getPriceText());
        helper.bindBuyButton(holder.tvHongbaoTake);
        holder.layxx.setBackgroundResource(R.drawable.item_history_bg);
        holder.tvByjName.setText(
                TextFormatUtils.padNameToWidth(entity.getVcSxrxm(), 4));
        holder.tvByjDate.setText(listener.getStatusText(entity));
        holder.tvByjName.setTextColor(listener.getBottomColor());
        holder.tvByjLy.setTextColor(listener.getTopColor());
        holder.ivVoicePlayer.setTag(entity.getVcYywjlj());
        holder.ivVoicePlayer.setVisibility(listener.getHintVisibility(entity));
        holder.ivVoicePlayer
                .setOnClickListener(view -> {
                    // The position is read at tap time, so the record matches where the row sits
                    // now rather than where it was bound.
                    helper.setCurrentRecord(skxxList.get(holder.getAdapterPosition()));
                    stopVoice(view);
                });

        ByjRecordUtils.showLoadingIcon(context, holder.ivVoicePlayer, "", null, entity.getOcFdyybs());

        // Statuses "01" and "05" always show the gray reply line, each with its own text and icon;
        // any other status shows it in red and black, with visibility taken from the presenter.
        switch (entity.getOcZt()) {
            case "01":
                holder.tvByjDate.setTextColor(context.getResources().getColor(R.color.grad_gray));
                holder.tvByjZf.setTextColor(context.getResources().getColor(R.color.grad_gray));
                holder.tvByjZf.setText(context.getResources().getString(R.string.comment_wcqyz));
                holder.ivByjHf.setImageResource(R.drawable.hj);
                holder.ivByjHf.setVisibility(View.VISIBLE);
                holder.tvByjZf.setVisibility(View.VISIBLE);
                break;
            case "05":
                holder.tvByjDate.setTextColor(context.getResources().getColor(R.color.grad_gray));
                holder.tvByjZf.setTextColor(context.getResources().getColor(R.color.grad_gray));
                holder.tvByjZf.setText(context.getResources().getString(R.string.sxrzttmzxt));
                holder.ivByjHf.setImageResource(R.drawable.img_yx);
                holder.ivByjHf.setVisibility(View.VISIBLE);
                holder.tvByjZf.setVisibility(View.VISIBLE);
                break;

            default:
                holder.tvByjDate.setTextColor(context.getResources().getColor(R.color.grad_red));
                holder.tvByjZf.setTextColor(context.getResources().getColor(R.color.black));
                holder.tvByjZf.setText(
                        context.getResources().getString(R.string.comment_yckbqyz));
                holder.ivByjHf.setImageResource(R.drawable.jys);

                holder.ivByjHf.setVisibility(listener.getBannerVisibility());
                holder.tvByjZf.setVisibility(listener.getBannerVisibility());
                break;
        }
        //下载按钮
        if (listener.isActionAllowed(entity)) {
            holder.tvDownload.setText(context.getString(R.string.lxlswjndxz));
            holder.tvDownload.setTextColor(
                    ContextCompat.getColor(context, R.color.black));
            holder.ivDownload.setImageResource(R.drawable.jzlz);
            holder.llDownload.setVisibility(View.VISIBLE);
        } else {
            holder.llDownload.setVisibility(View.GONE);
        }

        // Type "03" records of hongbao kind 4 or 5 load their image from the path; other "03"
        // records show the opened image when the status parses to 1 or 5, and the default one
        // otherwise.
        if (entity.getOcLx().equals("03")) {
            //单张合成图
            if (4 == entity.getOcHblx() || 5 == entity.getOcHblx()) {
                ImageLoader.loadImage(context, entity.getVcYxwjlj(), holder.ivByjImg);

                //图片
            } else {
                if (NumberUtils.parseInt(entity.getOcZt()) == 1
                        || 5 == NumberUtils.parseInt(entity.getOcZt())) {
                    holder.ivByjImg.setImageResource(R.drawable.hb_opened);
                } else {
                    holder.ivByjImg.setImageResource(R.drawable.hb_default);

                }
            }
        } else {
            //图片
            if (entity.getOcLx().equals("04")) {
                holder.tvLoading.setVisibility(View.GONE);
                ImageLoader.loadImage(context, entity.getVcYxwjlj(), holder.ivByjImg);
                // The avatar load and the click listeners below also run for type "04".
            } else {
                // With no user code the image uses the placeholder load, and the loading label
                // shows only when there is no image path. With a user code the label is always
                // shown, reading jzkx or jzhz by path, so the row's tap, reply and download do
                // nothing while it is visible.
                if (TextUtils.isEmpty(entity.getUserCode())) {
                    ImageLoader.loadPlaceholderImage(holder.ivByjImg, entity.getVcYxwjlj(), context);
                    holder.tvLoading.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(entity.getVcYxwjlj())) {
                        holder.tvLoading.setText(context.getString(R.string.jzkx));
                        holder.tvLoading.setVisibility(View.VISIBLE);
                    } else {
                        holder.tvLoading.setVisibility(View.GONE);
                    }

                } else {
                    ImageLoader.loadImageAsync(context, entity.getVcYxwjlj(), holder.ivByjImg);
                    holder.tvLoading.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(entity.getVcYxwjlj())) {
                        holder.tvLoading.setText(context.getString(R.string.jzkx));
                    } else {
                        holder.tvLoading.setText(context.getString(R.string.jzhz));
                    }

                }
            }
        }
        // An empty getOcSxryhbm uses the plain loader; otherwise the cached avatar loader is used.
        if (TextUtils.isEmpty(entity.getOcSxryhbm())) {
            ImageLoader.loadImage(context, entity.getVcTxwjlj(), holder.ivByjHead);
        } else {
            ImageLoader.loadAvatarWithCache(context, entity.getVcTxwjlj(), holder.ivByjHead);
        }
        // Listeners are set again on every bind so that each lambda captures this row's entity.
        holder.llByjHf.setOnClickListener(view -> onListHfClick(holder, view));
        holder.llHead.setOnClickListener(view -> onListHeadClick(entity, view));
        holder.llDownload
                .setOnClickListener(view -> onListDownloadClick(entity, holder, view));
    }

    /**
     * Fills a grid cell in the same order as bindListHolder, but status and reply share tvTool and
     * the image is scaled to itemWidth.
     */
    private void bindGridHolder(GridViewHolder holder, ByjFkxxRes entity) {
        if (isHongbao(entity.getOcLx())) {
            holder.tvContent.setText(entity.getVcHbbt());
            holder.tvContent.setNewFont(false);
            holder.tvTool.setVisibility(View.GONE);
        } else {
            holder.tvContent.setText(entity.getVcWznr());
            holder.tvContent.setNewFont(true);
            // For plain records tvTool starts with the presenter's banner visibility. Only
            // statuses "01" and "05" below force it visible, so hongbao cells keep it gone unless
            // one of those statuses applies.
            holder.tvTool.setVisibility(listener.getBannerVisibility());
        }
        helper.bindHbIcon(holder.ivKaxinType, true);
        holder.tvChanpinPrice.setText(helper.getPriceText());
        helper.bindBuyButton(holder.tvHongbaoTake);
        holder.llChoice.setVisibility(View.GONE);

        holder.tvName.setText(
                TextFormatUtils.ellipsizeToWidth(entity.getVcSxrxm(), 4));
        holder.tvName.setTextColor(listener.getBottomColor());
        holder.tvContent.setTextColor(listener.getTopColor());

        holder.tvDate.setText(listener.getStatusText(entity));
        holder.ivVoicePlayer.setTag(entity.getVcYywjlj());
        holder.ivVoicePlayer.setVisibility(listener.getHintVisibility(entity));
        holder.ivVoicePlayer
                .setOnClickListener(view -> {
                    helper.setCurrentRecord(skxxList.get(holder.getAdapterPosition()));
                    startVoice(view);
                });

        ByjRecordUtils.showLoadingIcon(context, holder.ivVoicePlayer, "", null, entity.getOcFdyybs());
        switch (entity.getOcZt()) {
            case "01":
                holder.tvDate.setTextColor(context.getResources().getColor(R.color.grad_gray));
                holder.tvTool.setTextColor(context.getResources().getColor(R.color.grad_gray));
                holder.tvTool.setText(context.getResources().getString(R.string.comment_wcqyz));

                holder.tvTool.setVisibility(View.VISIBLE);
                break;
            case "05":
                holder.tvDate.setTextColor(context.getResources().getColor(R.color.grad_gray));
                holder.tvTool.setTextColor(context.getResources().getColor(R.color.grad_gray));
                holder.tvTool.setText(context.getResources().getString(R.string.sxrzttmzxt));

                holder.tvTool.setVisibility(View.VISIBLE);
                break;

            default:
                holder.tvDate.setTextColor(context.getResources().getColor(R.color.grad_red));
                holder.tvTool.setTextColor(context.getResources().getColor(R.color.black));
                holder.tvTool.setText(context.getResources().getString(R.string.comment_yckbqyz));
                break;
        }
        //下载按钮
        if (listener.isActionAllowed(entity)) {
            holder.tvDownload.setText(context.getString(R.string.lxlswjndxz));
            holder.tvDownload.setTextColor(
                    ContextCompat.getColor(context, R.color.black));
            holder.tvDownload.setVisibility(View.VISIBLE);
        } else {
            holder.tvDownload.setVisibility(View.GONE);
        }

        // Hongbao records that are not kind 4 or 5 get the fixed default image; everything else,
        // non-hongbao records included, takes the sized path.
        if (isHongbao(entity.getOcLx()) && 4 != entity.getOcHblx()
                && 5 != entity.getOcHblx()) {
            //单张合成图片
            bindDefaultImage(holder);
        } else {
            // size given as "width_height": scale the image to the item width
            if (!TextUtils.isEmpty(entity.getVcYxwjwh()) && entity.getVcYxwjwh().contains("_")) {
                // Only the first two parts of getVcYxwjwh are used. For "600_800" with itemWidth
                // 495, h = 800 * 495 / 600 = 660 in integer math; multiplying first keeps the
                // fraction from being lost.
                int wo =
                        NumberUtils.parseInt(entity.getVcYxwjwh().split("_")[0]);
                int ho =
                        NumberUtils.parseInt(entity.getVcYxwjwh().split("_")[1]);
                int h = ho * itemWidth / wo;

                ViewGroup.LayoutParams params = holder.ivKx.getLayoutParams();
                params.width = itemWidth;
                params.height = h;

                holder.ivKx.setLayoutParams(params);

                //单张合成图
                if (4 == entity.getOcHblx() || 5 == entity.getOcHblx() || "04".equals(entity.getOcLx())) {
                    holder.tvLoading.setVisibility(View.GONE);
                    ImageLoader.loadSizedImageFixed(context, entity.getVcYxwjlj(), holder.ivKx, itemWidth, h);

                    //图片
                } else {
                    // Same label rules as list rows: without a user code the label shows only for
                    // an empty path, and with one it always shows.
                    if (TextUtils.isEmpty(entity.getUserCode())) {
                        ImageLoader.loadSizedImage(context, entity.getVcYxwjlj(), holder.ivKx, itemWidth, h);
                        if (TextUtils.isEmpty(entity.getVcYxwjlj())) {
                            holder.tvLoading.setText(context.getString(R.string.jzkx));
                            holder.tvLoading.setVisibility(View.VISIBLE);
                        } else {
                            holder.tvLoading.setVisibility(View.GONE);
                        }
                    } else {
                        ImageLoader.loadSizedImageWithPlaceholder(context, entity.getVcYxwjlj(), holder.ivKx, itemWidth, h);
                        holder.tvLoading.setVisibility(View.VISIBLE);
                        if (TextUtils.isEmpty(entity.getVcYxwjlj())) {
                            holder.tvLoading.setText(context.getString(R.string.jzkx));
                        } else {
                            holder.tvLoading.setText(context.getString(R.string.jzhz));
                        }
                    }

                }
            } else
            // no size given
            {
                // Without a size the label always shows jzkx, and the image goes through the grid
                // loader with no size passed.
                holder.tvLoading.setText(context.getString(R.string.jzkx));
                holder.tvLoading.setVisibility(View.VISIBLE);
                ImageLoader.loadGridImage(context, entity.getVcYxwjlj(), holder.ivKx);
            }
        }

        // An empty getOcSxryhbm picks the plain avatar loader; otherwise the rounded one is used.
        if (TextUtils.isEmpty(entity.getOcSxryhbm())) {
            ImageLoader.loadAvatar(context, entity.getVcTxwjlj(), holder.ivHead);
        } else {
            ImageLoader.loadAvatarRounded(context, entity.getVcTxwjlj(), holder.ivHead);
        }
        // tvTool is the grid cell's reply target, so a tap on the status text goes to onHfClick.
        holder.tvTool.setOnClickListener(view -> onGridHfClick(holder, view));
        holder.ivHead.setOnClickListener(view -> onGridHeadClick(entity, view));
        holder.tvDownload
                .setOnClickListener(view -> onGridDownloadClick(entity, holder, view));
    }

    /**
     * Hongbao taps go straight to onItemAction. Other taps recompute the displayable list and pass
     * an index into it, but a row whose loading label is visible is ignored.
     */
    private void onItemClick(RecyclerView.ViewHolder holder, ByjFkxxRes record) {
        if (isHongbao(record.getOcLx())) {
            listener.onItemAction(record);
        } else {
            // Recomputed on every tap so that it reflects the current skxxList.
            shownSkxxList = ByjRecordUtils.filterDisplayable(skxxList);
            if (holder instanceof ViewHolder) {
                if (((ViewHolder) holder).tvLoading.getVisibility() == View.VISIBLE) {
                    return;
                }
                // The filtered list is handed over as JSON in a static application field before
                // onItemClick is called with first argument 2.
                CustomApplication.baseUrl = JsonUtils.toJson(shownSkxxList);
                // indexOf compares a freshly converted copy, so the result relies on ByjSkxxRes
                // equality; a record missing from the filtered list gives -1.
                listener.onItemClick(2, shownSkxxList.indexOf(toSkxxRes(record)));
            }

            if (holder instanceof GridViewHolder) {
                if (((GridViewHolder) holder).tvLoading.getVisibility() == View.VISIBLE) {
                    return;
                }
                // Grid cells pass the filtered list directly, with no JSON handoff.
                listener.showImages(shownSkxxList, shownSkxxList
                    .indexOf(toSkxxRes(record)));
            }
        }
    }

    /**
     * Every converted record has setOcFxryhbm set to the code of the user read in the constructor.
     */
    private ByjSkxxRes toSkxxRes(ByjFkxxRes record) {
        ByjSkxxRes res = ByjFkxxRes.createByjSkxxRes(record);
        res.setOcFxryhbm(user.getOcYhbm());
        return res;
    }

    /**
     * The literal-first equals makes a null type count as not hongbao.
     */
    private boolean isHongbao(String ocLx) {
        return "03".equals(ocLx) || "04".equals(ocLx);
    }

    /**
     * Reply path: a rapid repeat tap is ignored, and so is any tap while the loading label is not
     * gone. Unlike the item tap, which uses the filtered list and 2, this passes the full skxxList
     * as JSON, 1 and the adapter position.
     */
    private void onHfClick(int position, TextView tvLoading) {
        if (ClickThrottle.isRapidClick()) {
            return;
        }

        if (isGone(tvLoading)) {
            CustomApplication.baseUrl = JsonUtils.toJson(skxxList);
            listener.onItemClick(1, position);
        }
    }

    /**
     * INVISIBLE counts as not gone, the same as VISIBLE.
     */
    private boolean isGone(TextView tvLoading) {
        return tvLoading.getVisibility() == View.GONE;
    }

    /**
     * Same guards as onHfClick; sends a fresh converted record rather than the one stored in
     * skxxList.
     */
    private void tryDownload(ByjFkxxRes record, TextView tvLoading) {
        if (ClickThrottle.isRapidClick()) {
            return;
        }

        if (isGone(tvLoading)) {
            listener.startSharing(toSkxxRes(record));
        }
    }

    /**
     * Decodes only the drawable's bounds, allocating no bitmap, to get its aspect ratio. Bounds of
     * 300 x 400 with itemWidth 495 give a height of 400 * 495 / 300 = 660.
     */
    private void bindDefaultImage(GridViewHolder mVh) {
        mVh.tvLoading.setVisibility(View.GONE);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), R.drawable.gbnr, options);

        int h = options.outHeight * itemWidth / options.outWidth;

        ViewGroup.LayoutParams params = mVh.ivKx.getLayoutParams();
        params.width = itemWidth;
        params.height = h;

        mVh.ivKx.setLayoutParams(params);

        ImageLoader.loadResourceImage(context, R.drawable.gbnr, mVh.ivKx);
    }

    /**
     * Grid rows start playback of the current record, while list rows pass false in stopVoice.
     * Each row's click listener sets the tapped row's record as current before calling this or
     * stopVoice.
     */
    private void startVoice(View view) {
        helper.playCurrent(skxxList, true);
    }

    /**
     * Both reply handlers read the adapter position at tap time.
     */
    private void onGridHfClick(GridViewHolder holder, View view) {
        onHfClick(holder.getAdapterPosition(), holder.tvLoading);
    }

    /**
     * List and grid head taps both hand the bound record to showSender.
     */
    private void onGridHeadClick(ByjFkxxRes entity, View view) {
        listener.showSender(entity);

    }

    private void onGridDownloadClick(ByjFkxxRes entity, GridViewHolder holder, View view) {
        tryDownload(entity, holder.tvLoading);
    }

    private void stopVoice(View view) {
        helper.playCurrent(skxxList, false);
    }

    private void onListHfClick(ViewHolder holder, View view) {
        onHfClick(holder.getAdapterPosition(), holder.tvLoading);
    }

    private void onListHeadClick(ByjFkxxRes entity, View view) {
        listener.showSender(entity);
    }

    private void onListDownloadClick(ByjFkxxRes entity, ViewHolder holder, View view) {
        tryDownload(entity, holder.tvLoading);
    }

    /**
     * Both row kinds share onItemClick, which tells them apart by holder class.
     */
    private void onListItemClick(RecyclerView.ViewHolder holder, ByjFkxxRes entity, View view) {
        onItemClick(holder, entity);
    }

    private void onGridItemClick(RecyclerView.ViewHolder holder, ByjFkxxRes entity, View view) {
        onItemClick(holder, entity);
    }

}
