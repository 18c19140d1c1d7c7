/*
 * Shows GrzhDjxxRes records as rows in reverse list order, so the last element is the first row,
 * each with a date, an amount and a remark. getItem, getItemId and getView share the
 * size-minus-position-minus-one mapping, and rows are recycled through a holder kept in the view's
 * tag.
 */
package app.adapter3;

import cn.lanrinix.kx.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.lanrinix.common.utils.DateUtils;
import cn.lanrinix.common.utils.NumberUtils;
import cn.lanrinix.kx.zlty.model.GrzhDjxxRes;

import java.util.List;

public class RegistrationAdapter extends BaseAdapter {

    private Context context;
    private List<GrzhDjxxRes> items;

    public RegistrationAdapter(Context context, List<GrzhDjxxRes> items) {
        this.context = context;
        this.items = items;
    }


    /**
     * Replaces the list and redraws. The list must not be null, since getCount calls size on it.
     */
    public void setItems(List<GrzhDjxxRes> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        // With 4 items, position 0 reads index 3 and position 3 reads index 0.
        return items.get(items.size()-i-1);
    }

    @Override
    public long getItemId(int i) {
        return items.size()-i-1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RegistrationHolder holder = null;
        if (convertView == null) {
            holder = new RegistrationHolder();
            convertView = View.inflate(context, R.layout.item_registration, null);
            holder.textDate = convertView.findViewById(R.id.text_date);
            // The amount view is found under the text_list_income id of item_registration.
            holder.textAmount = convertView.findViewById(R.id.text_list_income);
            holder.textRemark = convertView.findViewById(R.id.text_list_remark);
            holder.viewTopDivider = convertView.findViewById(R.id.view_top_divider);
            holder.viewBottomDivider = convertView.findViewById(R.id.view_bottom_divider);
            convertView.setTag(holder);
        } else {
            holder = (RegistrationHolder) convertView.getTag();
        }
        GrzhDjxxRes item = items.get(items.size() - position - 1);
        holder.textDate.setText(DateUtils.formatDate(item.getDtClsj(), "yyyy-MM-dd"));
        // getnJe is reduced to a float before formatting, so a null amount throws here.
        holder.textAmount.setText(NumberUtils.formatMoneyFloat(item.getnJe().floatValue()));
        holder.textRemark.setText(item.getVcMsxx());
        // The top divider shows only at position 0 and the bottom divider only on the last row.
        // Each branch sets visibility so recycled rows do not keep another position's dividers.
        if (position == 0) {
            holder.viewTopDivider.setVisibility(View.VISIBLE);
        } else {
            holder.viewTopDivider.setVisibility(View.GONE);
        }
        if (position == getCount()-1) {
            holder.viewBottomDivider.setVisibility(View.VISIBLE);
        } else {
            holder.viewBottomDivider.setVisibility(View.GONE);
        }
        return convertView;
    }


    class RegistrationHolder {
        TextView textDate;
        TextView textAmount;
        TextView textRemark;
        View viewTopDivider;
        View viewBottomDivider;

    }

}
