/*
 * Shows image paths behind a leading "add" tile, which is the marker string "0" kept at index 0 of
 * paths. Binding a row loads its image, or the add icon at position 0, and checks the row whose
 * path equals selectedPath. For that row it also stores selectedPosition and calls
 * ImageSelectListener, so the callback repeats on every redraw of the selected row. Clicking the
 * add tile triggers AddClickListener. Clicking another row selects it, or reports its position to
 * ItemClickListener if it is already selected. Deleting and setPaths both repair selectedPath so
 * that it keeps pointing at an entry still in the list.
 */
package cn.lanrinix.kx.mychannel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lanrinix.common.listener.ItemClickListener;
import cn.lanrinix.kx.R;

import java.util.List;

import image.ImageLoader;

/**
 * 编辑卡信时获取图片
 */
public class ChannelSendKaxinImageAdapter extends RecyclerView.Adapter<ChannelSendKaxinImageAdapter.ViewHolder> {

    /**
     * The "0" marker sits at index 0 and image paths follow it. The list is the caller's own and
     * is modified in place.
     */
    private List<String> paths;

    private final Context context;

    private ImageSelectListener selectionListener;

    private ImageDeleteListener deleteListener;

    private AddClickListener addListener;

    private ItemClickListener clickListener;

    /**
     * Path of the checked image. It is null until setPaths or a click sets it.
     */
    private String selectedPath;
    /**
     * Adapter position recorded when the selected row was last bound. setPaths uses it as a
     * fallback index.
     */
    private int selectedPosition;


    /**
     * The passed list is changed in place: the marker "0" is inserted at its front, so the caller's list
     * grows by one entry.
     */
    public ChannelSendKaxinImageAdapter(Context context, List<String> localMediaList) {
        this.context = context;
        paths = localMediaList;
        paths.add(0, "0");
    }


    public interface ImageSelectListener {
        void onImageSelected(String ocMc);
    }

    public interface ImageDeleteListener {
        void onImageRemoved(String ocMc);
    }

    public interface AddClickListener {
        void onAddClicked();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_channel_send_kaxin_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final String kaxinPath = paths.get(position);
        // Position 0 is the add tile, so its delete button and check box are hidden.
        if (position == 0) {
            holder.ivDelete.setVisibility(View.GONE);
            holder.cbChoice.setVisibility(View.GONE);
            holder.ivKaxin.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // "add image" icon
            holder.ivKaxin.setImageResource(R.drawable.img_012c);
        } else {
            holder.ivDelete.setVisibility(View.VISIBLE);
            holder.cbChoice.setVisibility(View.VISIBLE);
            holder.ivKaxin.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.loadImage(context, kaxinPath, holder.ivKaxin);
        }
        holder.ivDelete.setOnClickListener(v -> onDeleteClicked(kaxinPath, holder, v));
        holder.itemView.setOnClickListener(v -> onItemClicked(holder, v));

        // The selection callback is triggered from binding, so every notifyDataSetChanged that
        // rebinds the selected row repeats it.
        if (kaxinPath.equals(selectedPath)) {
            holder.cbChoice.setChecked(true);
            selectedPosition = holder.getAdapterPosition();
            if (selectionListener != null) {
                selectionListener.onImageSelected(kaxinPath);
            }
        } else {
            holder.cbChoice.setChecked(false);
        }
    }

    //删除图片时
    private void onDeleteClicked(String kaxinPath, ViewHolder holder, View v) {
        // remove(Object) drops the first equal string, so if a path appears twice, the earlier
        // copy goes.
        paths.remove(kaxinPath);
        if (deleteListener != null) {
            deleteListener.onImageRemoved(kaxinPath);
        }

        // Selection moves to a neighbour. With ["0","a","b","c"], deleting selected "c" at 3
        // leaves size 3, so "b" is chosen. Deleting selected "a" at 1 picks "b", which slid into
        // index 1, and reports it at once. Deleting the only image, as in ["0","a"], selects the
        // marker "0".
        if (kaxinPath.equals(selectedPath)) {
            if (paths.size() == holder.getAdapterPosition()) {
                selectedPath = paths.get(holder.getAdapterPosition() - 1);
            } else {
                selectedPath = paths.get(holder.getAdapterPosition());
                if (selectionListener != null) {
                    selectionListener.onImageSelected(selectedPath);
                }
            }
        }
        notifyDataSetChanged();
    }

    //点击item，选择
    private void onItemClicked(ViewHolder holder, View v) {
        // The add tile never becomes selected; it only forwards to the add listener.
        if (holder.getAdapterPosition() == 0) {
            holder.cbChoice.setChecked(false);
            if (addListener != null) {
                addListener.onAddClicked();
            }
        } else {
            selectPosition(holder.getAdapterPosition());
        }
    }

    private void selectPosition(int adapterPosition) {
        String path = paths.get(adapterPosition);
        // A second click on the checked image is reported as an item click instead of reselecting
        // it.
        if (path.equals(selectedPath)) {
            if (clickListener != null) {
                clickListener.onItemClick(adapterPosition);
            }
        } else {
            selectedPath = path;
            notifyDataSetChanged();
        }
    }

    public void setPaths(List<String> strings) {
        paths = strings;
        // contains checks the whole list, so a marker already present anywhere is not added again.
        if (!paths.contains("0")) {
            paths.add(0, "0");
        }
        // With no real selection yet, the first image is chosen; for ["0","x","y"] that is "x".
        if (strings.size() > 1 && (TextUtils.isEmpty(selectedPath) || "0".equals(selectedPath))) {
            selectedPath = strings.get(1);
        }
        // If the old path vanished, the entry at the old index is used while that index still
        // exists. With selectedPosition 2 and ["0","p","q"], this gives "q".
        if (strings.size() > selectedPosition) {
            if (!TextUtils.isEmpty(selectedPath)) {
                if (!strings.contains(selectedPath)) {
                    selectedPath = strings.get(selectedPosition);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    public void setAddListener(AddClickListener addListener) {
        this.addListener = addListener;
    }

    public void setSelectionListener(ImageSelectListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public void setDeleteListener(ImageDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_kaxin)
        ImageView ivKaxin;

        @BindView(R.id.iv_delete)
        ImageView ivDelete;

        @BindView(R.id.cb_choice)
        CheckBox cbChoice;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
