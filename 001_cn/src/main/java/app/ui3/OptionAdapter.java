/*
 * Backs a list of plain strings in which one index can be marked as selected. Each row shows its
 * text in orange when its position equals the selected index and in black otherwise. An index of
 * -1 marks no row. updateItems swaps both the list and the selection, then asks the list to
 * redraw. Rows reuse inflated views through a ViewHolder stored in the view's tag. Every row hides
 * its radio button and sets its own margins and divider, so nothing carries over from a recycled
 * row.
 */
package app.ui3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.lanrinix.common.utils.CommonUtils;
import cn.lanrinix.kx.R;

import java.util.ArrayList;
import java.util.List;

public class OptionAdapter extends BaseAdapter {
    
    private Context context;
    private List<String> items;
    /**
     * -1 matches no position, so no row is highlighted until a selection is given.
     */
    private int selectedIndex = -1;
    
    
    public OptionAdapter(Context context, ArrayList<String> list) {
        super();
        this.context = context;
        items = list;
    }
    
    /**
     * Stores the given list reference itself. notifyDataSetChanged makes the attached list call
     * getView again with the new items and selection.
     */
    public void updateItems(List<String> items, int selectedIndex) {
        this.items = items;
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }
    
    public OptionAdapter(Context context, ArrayList<String> list, int index) {
        super();
        this.context = context;
        items = list;
        selectedIndex = index;
    }
    
    class ViewHolder {
        
        TextView title;
        RadioButton radio;
        View divider, container;
    }
    
    @Override
    public int getCount() {
        return items.size();
    }
    
    @Override
    public Object getItem(int position) {
        return items.get(position);
    }
    
    @Override
    public long getItemId(int position) {
        // The row id is simply its position.
        return position;
    }
    
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh row is inflated and looked up; recycled rows take their holder from the tag
        // and skip the findViewById calls.
        if (view == null) {
            view =
                    LayoutInflater.from(context).inflate(
                            R.layout.bs_dlg_select_item, null);
            holder = new ViewHolder();
            holder.title = view.findViewById(R.id.txt_content);
            holder.radio = view.findViewById(R.id.radio);
            holder.container = view.findViewById(R.id.container);
            holder.divider = view.findViewById(R.id.divider);
            view.setTag(holder);
        }
        else {
            
            holder = (ViewHolder) view.getTag();
        }
        
        // Hidden on every bind, so the radio button never shows; the selection appears only
        // through text colour.
        holder.radio.setVisibility(View.GONE);
        
        ViewGroup.MarginLayoutParams holderContainerLp = (LinearLayout.LayoutParams) holder.container.getLayoutParams();
        // The last row gets zero margins and every other row 10dp on each side. With 5 items,
        // position 4 is flush. Both branches set margins, so a reused view never keeps the
        // previous row's values.
        if (position == (getCount() - 1)) {
            holderContainerLp.setMargins(0, 0, 0, 0);
        }
        else {
            int padding = CommonUtils.dpToPx(this.context, 10.0f);
            holderContainerLp.setMargins(padding, 0, padding, 0);
        }
        
        // Only position 0 shows its divider; the else branch hides a divider left visible by a
        // recycled first row.
        if (position == 0) {
            holder.divider.setVisibility(View.VISIBLE);
        }
        else {
            holder.divider.setVisibility(View.GONE);
        }
        if (position == selectedIndex) {
            holder.title.setTextColor(context.getResources().getColor(
                    R.color.bs_text_orange));
        }
        else {
            holder.title.setTextColor(context.getResources().getColor(
                    R.color.bs_text_black));
        }
        
        holder.title.setText(items.get(position));
        return view;
    }
    
    
}
