/*
 * Feeds a RecyclerView with offline entries and draws each one either as a list row or as a grid
 * card, chosen by the layout manager handed in through setLayoutManager. Every row shows the
 * current user's avatar and nickname, read once at construction, plus the entry's date, content
 * and image. In selectable mode a checkbox appears, and taps add the entry to or remove it from a
 * caller-owned selection list and then call the selection listener. Otherwise an optional tool
 * button passes the entry to the tool listener. Tapping a row starts a detail activity for list
 * rows or a channel show activity for grid cards, passing the whole list and the tapped position.
 */
package cn.lanrinix.kx.offline.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.helper.UiUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lanrinix.common.listener.ActionClickListener;
import cn.lanrinix.common.utils.ScreenUtils;
import cn.lanrinix.common.utils.UserInfoHelper;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.offline.activity.ChannelOfflineKxShowActivity;
import cn.lanrinix.kx.offline.activity.OfflineKaxinDetailActivity;
import cn.lanrinix.kx.offline.bean.KaxinOfflineBean;
import cn.lanrinix.kx.qmk.view.FontTextView;
import cn.lanrinix.kx.qmk.view.XCRoundRectImageView;
import cn.lanrinix.kx.user.bean.UserReq;

import java.util.List;

import image.ImageLoader;

/**
 * Uses the base RecyclerView.ViewHolder type so one adapter can return either ViewHolder or
 * GridViewHolder. onBindViewHolder tells them apart with instanceof.
 */
public class OfflineKxListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Fixed at construction. When true, rows show a choice control and selectedBeans must be set.
     */
    private boolean selectable;

    /**
     * Fetched once in the constructor. Every row shows this user's avatar and nickname, not data
     * from the entry.
     */
    private UserReq userInfo;
    private List<KaxinOfflineBean> beans;
    /**
     * Owned by the caller and changed in place by the choice handlers. The adapter never creates
     * it.
     */
    private List<KaxinOfflineBean> selectedBeans;
    private OnSelectionChangedListener selectionListener;
    private Context context;
    /**
     * Read only by getItemViewType. It stays null until setLayoutManager is called, and null
     * yields grid cards.
     */
    private RecyclerView.LayoutManager layoutManager;

    /**
     * True by default, but the two-argument constructor turns it off. openDetail passes its
     * negation on.
     */
    private boolean showTools = true;
    private OnToolClickListener toolListener;
    /**
     * Pixel width of one grid column, used to scale grid images.
     */
    private int itemWidth;

    /**
     * Delegates with selectable false and then hides tools, so this form gives a read-only list.
     */
    public OfflineKxListAdapter(Context context, List<KaxinOfflineBean> beans) {
        this(context, beans, false);
        showTools = false;
    }

    public OfflineKxListAdapter(Context context, List<KaxinOfflineBean> beans, boolean selectable) {
        this.context = context;
        this.beans = beans;
        this.selectable = selectable;
        userInfo = new UserInfoHelper(context).getUserInfo();
        // Two columns share the screen width less 30 dp. With a 1080 px screen and dpToPxApp(30f)
        // returning 90, each item is (1080 - 90) / 2 = 495 px.
        int width = (ScreenUtils.getScreenWidth(context) - UiUtils.dpToPxApp(30f)) / 2;
        itemWidth = width;
    }

    /**
     * Replaces the list reference and redraws every row. The selection list is left untouched.
     */
    public void setData(List<KaxinOfflineBean> beans) {
        this.beans = beans;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type comes from getItemViewType, which reads the layout manager. A null
        // manager, or any manager that is not a LinearLayoutManager, gets the grid item.
        if (i == 0) {
            View itemView = LayoutInflater.from(context).
                    inflate(R.layout.item_recycler_offline_kaxin, viewGroup, false);
            return new ViewHolder(itemView);
        }

        View itemView = LayoutInflater.from(context).
                inflate(R.layout.item_rv_offline_grid_kx, viewGroup, false);
        return new GridViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Adapter positions map one to one onto beans.
        KaxinOfflineBean bean = beans.get(i);

        if (viewHolder instanceof ViewHolder) {
            ViewHolder item = (ViewHolder) viewHolder;
            ImageLoader.loadListAvatar(context, userInfo.getVcTxwjlj(), item.ivHead);
            item.tvName.setText(userInfo.getVcNc());
            ImageLoader.loadImage(context, bean.getVcImageUrl(), item.ivKaxin);
            item.tvDate.setText(bean.getVcDate());
            item.tvContent.setText(bean.getVcContent());

            // Selectable mode takes priority over showTools, so the tool text stays hidden
            // whatever showTools says.
            if (selectable) {
                // show choice
                item.tvTools.setVisibility(View.GONE);
                item.cbChoice.setVisibility(View.VISIBLE);
                // Holders are recycled, so the check state is restored from selectedBeans on each
                // bind using the bean's equals. This needs setSelectedBeans to have been called
                // with a non-null list.
                item.cbChoice.setChecked(selectedBeans.contains(bean));
                item.llChoice.setOnClickListener(v -> onChoiceClick(item, bean, v));
            } else {
                item.cbChoice.setVisibility(View.GONE);

                if (showTools) {
                    item.tvTools.setVisibility(View.VISIBLE);
                } else {
                    item.tvTools.setVisibility(View.GONE);
                }
            }

            item.tvTools.setOnClickListener(new ActionClickListener(view -> onToolClick(bean, view)));
            // The position is read when the click happens rather than captured from i, so the tap
            // maps to the row's current index even if items moved after binding.
            viewHolder.itemView.setOnClickListener(view -> onItemClick(viewHolder, view));
        } else {
            GridViewHolder gridHolder = (GridViewHolder) viewHolder;
            ImageLoader.loadGridAvatar(context, userInfo.getVcTxwjlj(), gridHolder.ivHead);
            gridHolder.tvName.setText(userInfo.getVcNc());
            gridHolder.tvDate.setText(bean.getVcDate());
            gridHolder.tvContent.setText(bean.getVcContent());
            gridHolder.tvReadNumber.setVisibility(View.GONE);

            // vcYxwjwh holds the image size as "width_height"
            if(!TextUtils.isEmpty(bean.getVcYxwjwh()) && bean.getVcYxwjwh().contains("_")){
                // Only the first two parts split on '_' are read, and each must parse as an int or
                // parseInt throws.
                int width = Integer.parseInt(bean.getVcYxwjwh().split("_")[0]);
                int height = Integer.parseInt(bean.getVcYxwjwh().split("_")[1]);
                ViewGroup.LayoutParams kxLayoutParams = gridHolder.ivKx.getLayoutParams();
                // Keeps the image's aspect ratio at column width. For "800_600" and itemWidth 495,
                // height = 600 * 495 / 800 = 371 with integer division. Multiplying before
                // dividing keeps the precision.
                kxLayoutParams.height = height * itemWidth / width;
                kxLayoutParams.width = itemWidth;
                gridHolder.ivKx.setLayoutParams(kxLayoutParams);

                // Passes the computed column size to the loader along with the laid-out params.
                ImageLoader.loadImageWithSize(context, bean.getVcImageUrl(), gridHolder.ivKx, itemWidth, kxLayoutParams.height);
            }else{
                // Used when the size field is empty or has no '_'. The image is loaded without a
                // target size.
                ImageLoader.loadImage(context, bean.getVcImageUrl(), gridHolder.ivKx);
            }

            if (selectable) {
                // show choice
                gridHolder.llChoice.setVisibility(View.VISIBLE);
                // In grid cards the whole choice container is shown or hidden, not just the
                // checkbox as in list rows.
                gridHolder.cbChoice.setChecked(selectedBeans.contains(bean));
                gridHolder.llChoice.setOnClickListener(v -> onGridChoiceClick(gridHolder, bean, v));
            } else {
                gridHolder.llChoice.setVisibility(View.GONE);

                if (showTools) {
                    gridHolder.tvTool.setVisibility(View.VISIBLE);
                    // Grid cards put a fixed label on the tool view. List rows keep whatever text
                    // their layout gives tvTools.
                    gridHolder.tvTool.setText(context.getString(R.string.word_copy_to_offline));
                } else {
                    gridHolder.tvTool.setVisibility(View.GONE);
                }
            }
            gridHolder.tvTool.setOnClickListener(new ActionClickListener(view -> onGridToolClick(bean, view)));
            viewHolder.itemView.setOnClickListener(view -> onGridItemClick(viewHolder, view));
        }
    }

    private void onItemClick(RecyclerView.ViewHolder viewHolder, View view) {
        openDetail(viewHolder.getAdapterPosition());
    }
    private void onGridItemClick(RecyclerView.ViewHolder viewHolder, View view) {
        openChannelShow(viewHolder.getAdapterPosition());
    }

    /**
     * Toggles the box first and then copies its new state into selectedBeans, so the list and the
     * checkbox stay in step. The listener is called only after the list has changed.
     */
    private void onChoiceClick(ViewHolder item, KaxinOfflineBean bean, View view) {
        item.cbChoice.toggle();
        if (item.cbChoice.isChecked()) {
            selectedBeans.add(bean);
        } else {
            selectedBeans.remove(bean);
        }
        if (selectionListener != null) {
            selectionListener.onSelectionChanged();
        }
    }

    private void onToolClick(KaxinOfflineBean bean, View view) {
        if (toolListener != null) {
            toolListener.onToolClick(bean);
        }
    }
    /**
     * Same steps as onChoiceClick, applied to a grid card.
     */
    private void onGridChoiceClick(GridViewHolder gridHolder, KaxinOfflineBean bean, View view) {
        gridHolder.cbChoice.toggle();
        if (gridHolder.cbChoice.isChecked()) {
            selectedBeans.add(bean);
        } else {
            selectedBeans.remove(bean);
        }
        if (selectionListener != null) {
            selectionListener.onSelectionChanged();
        }
    }
    private void onGridToolClick(KaxinOfflineBean bean, View view) {
        if (toolListener != null) {
            toolListener.onToolClick(bean);
        }
    }

    /**
     * Hands the whole list and the tapped index to the detail screen. The last argument is true
     * only for adapters built with the two-argument constructor.
     */
    private void openDetail(int position) {
        Intent intent = OfflineKaxinDetailActivity.newIntent(context, beans, position, !showTools);
        context.startActivity(intent);
    }

    /**
     * Grid taps go here and pass no showTools flag.
     */
    private void openChannelShow(int position) {
        Intent intent = ChannelOfflineKxShowActivity.newIntent(context, beans, position);
        context.startActivity(intent);
    }
    /**
     * Marks every item as changed so each one is rebound and its view type read again. beans must
     * already be non-null.
     */
    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;

        notifyItemRangeChanged(0, beans.size());
    }

    @Override
    public int getItemViewType(int position) {
        // The androidx GridLayoutManager extends LinearLayoutManager, so it also yields type 0
        // list rows. Grid cards need a different manager or none at all.
        return layoutManager instanceof LinearLayoutManager ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // beans must be non-null here. An empty list simply shows no rows.
        return beans.size();
    }

    /**
     * Static, unlike GridViewHolder, which as an inner class keeps a reference to the adapter.
     */
    static
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        XCRoundRectImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.cb_choice)
        CheckBox cbChoice;
        @BindView(R.id.ll_choice)
        LinearLayout llChoice;
        @BindView(R.id.iv_kaxin)
        ImageView ivKaxin;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_tools)
        TextView tvTools;
        @BindView(R.id.tv_content)
        FontTextView tvContent;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields through OfflineKxListAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }

    class GridViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_kx)
        ImageView ivKx;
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
        @BindView(R.id.tv_loading)
        TextView tvLoading;
        @BindView(R.id.cb_choice)
        CheckBox cbChoice;
        @BindView(R.id.ll_choice)
        LinearLayout llChoice;
        @BindView(R.id.tv_read_number)
        TextView tvReadNumber;

        GridViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setSelectionListener(OnSelectionChangedListener l) {
        selectionListener = l;
    }

    /**
     * Called after each checkbox tap, once selectedBeans already reflects it. It carries no
     * arguments, so listeners read the shared list.
     */
    public interface OnSelectionChangedListener {
        void onSelectionChanged();
    }

    public void setToolListener(OnToolClickListener l) {
        toolListener = l;
    }

    /**
     * Receives the tapped entry from the tool view of either layout.
     */
    public interface OnToolClickListener {
        void onToolClick(KaxinOfflineBean bean);
    }

    /**
     * Stores the caller's own list. Later taps add to it and remove from it, so the caller sees
     * the selection without asking the adapter.
     */
    public void setSelectedBeans(List<KaxinOfflineBean> selectedBeans) {
        this.selectedBeans = selectedBeans;
    }
}
