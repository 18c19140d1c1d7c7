/*
 * RecyclerView adapter that shows YhpdxxRes products in a grid and works in one of two ways set by
 * mode. In mode 1 a tap starts ChannelImportKxActivity with the item's codes, its nBbh and the
 * sourceCode given at construction, and the checkboxes are hidden. In any other mode a tap toggles
 * the row's checkbox and adds or removes the item's getOcYhpdbm in selectedIds, which callers can
 * replace with setSelectedIds and read back with getSelectedIds.
 */
package app.adapter;

import cn.lanrinix.kx.R;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import image.ImageLoader;
import cn.lanrinix.kx.mychannel.activity.ChannelImportKxActivity;
import cn.lanrinix.kx.mychannel.bean.YhpdxxRes;
import cn.lanrinix.kx.qmk.view.XCRoundRectImageView;

import java.util.ArrayList;
import java.util.List;

public class ProductGridAdapter extends RecyclerView.Adapter<ProductGridAdapter.ProductHolder> {
    private List<YhpdxxRes> items;
    private Context context;
    private String sourceCode;
    private int mode;
    /**
     * Kept by reference: setSelectedIds stores the caller's list and getSelectedIds returns that
     * same list, so taps in the adapter change the caller's list as well. Adding does not check
     * for duplicates, and remove drops only the first match.
     */
    private List<String> selectedIds = new ArrayList<>();
    private LayoutInflater inflater;

    protected class ProductHolder extends RecyclerView.ViewHolder {
        private LinearLayout container;
        private CheckBox checkBox;
        private XCRoundRectImageView image;
        private TextView title;
        private TextView subtitle;

        public ProductHolder(View view) {
            super(view);
            container = view.findViewById(R.id.ll_item);
            checkBox = view.findViewById(R.id.cb_select);
            image = view.findViewById(R.id.iv_icon);
            title = view.findViewById(R.id.tv_channel_name);
            subtitle = view.findViewById(R.id.tv_channel_desc);
        }
    }

    public ProductGridAdapter(Context context, List<YhpdxxRes> items, int mode, String sourceCode) {
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.context = context;
        this.mode = mode;
        this.sourceCode = sourceCode;
    }

    public void setItems(List<YhpdxxRes> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setSelectedIds(List<String> selectedIds) {
        this.selectedIds = selectedIds;
        notifyDataSetChanged();
    }

    public List<String> getSelectedIds() {
        return selectedIds;
    }

    @Override
    public ProductHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProductHolder(inflater.inflate(R.layout.grid_item_product, parent, false));
    }

    @Override
    public void onBindViewHolder(ProductHolder holder, int position) {
        YhpdxxRes item = items.get(position);
        holder.title.setText(item.getVcPdmc());
        holder.subtitle.setText(item.getVcPdmsxx());
        // A value of "1" shows product_default instead of loading an image; equals is called on
        // the value itself, so getVcPdtbwjlj must not be null.
        if (item.getVcPdtbwjlj().equals("1")) {
            holder.image.setImageResource(R.drawable.product_default);
        } else {
            ImageLoader.loadIcon(context, item.getVcPdtbwjlj(), holder.image);
        }
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mode == 1) {
                    Intent intent = new Intent(context, ChannelImportKxActivity.class);
                    intent.putExtra("ocYhpdbm", item.getOcYhpdbm());
                    intent.putExtra("ocPdbm", item.getOcPdbm());
                    intent.putExtra("ocSyzpdbm", sourceCode);
                    intent.putExtra("nBbh", item.getnBbh());
                    context.startActivity(intent);
                } else {
                    holder.checkBox.toggle();
                    if (holder.checkBox.isChecked()) {
                        selectedIds.add(item.getOcYhpdbm());
                    } else {
                        selectedIds.remove(item.getOcYhpdbm());
                    }
                }
            }
        });
        // Mode is fixed for each adapter, so hiding the box needs no undo. Other modes set the
        // checked state from selectedIds so that recycled holders show each item's own state
        // rather than an earlier one.
        if (mode == 1) {
            holder.checkBox.setVisibility(View.GONE);
        } else {
            holder.checkBox.setChecked(selectedIds.contains(item.getOcYhpdbm()));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return items != null ? items.size() : 0;
    }

}
