/*
 * Binds a list of GrzhmxRes records to rows in reverse order, so the last list element appears as
 * the first row. getItem, getItemId and getView all map a position through the same
 * size-minus-position-minus-one index, which keeps them consistent with one another. Rows are
 * recycled through a holder stored in the view's tag, and only the first and last rows show the
 * top and bottom dividers.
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
import cn.lanrinix.kx.zlty.model.GrzhmxRes;

import java.util.List;

public class AccountFlowListAdapter extends BaseAdapter {

    private Context context;
    private List<GrzhmxRes> items;


    public AccountFlowListAdapter(Context context, List<GrzhmxRes> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Replaces the list and tells the attached view to redraw. The new list becomes the adapter's
     * only source, so it must not be null, since getCount calls size on it.
     */
    public void setItems(List<GrzhmxRes> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        // Position 0 maps to the last element: with 3 items, positions 0, 1 and 2 read indexes 2,
        // 1 and 0.
        return items.get(items.size()-i-1);
    }

    @Override
    public long getItemId(int i) {
        return items.size()-i-1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AccountFlowListHolder holder = null;
        if (convertView == null) {
            holder = new AccountFlowListHolder();
            convertView = View.inflate(context, R.layout.item_account_flow_list, null);
            holder.textDate = convertView.findViewById(R.id.text_date);
            holder.textIncome = convertView.findViewById(R.id.text_list_income);
            holder.textExpense = convertView.findViewById(R.id.text_list_expense);
            holder.textRemark = convertView.findViewById(R.id.text_list_remark);
            holder.viewTopDivider = convertView.findViewById(R.id.view_top_divider);
            holder.viewBottomDivider = convertView.findViewById(R.id.view_bottom_divider);
            convertView.setTag(holder);
        } else {
            holder = (AccountFlowListHolder) convertView.getTag();
        }
        GrzhmxRes item = items.get(items.size() - position - 1);
        holder.textDate.setText(DateUtils.formatDate(item.getDtClsj(), "yyyy-MM-dd"));
        holder.textIncome.setText(NumberUtils.formatMoneyString(item.getnSrje()));
        holder.textExpense.setText(NumberUtils.formatMoneyString(item.getnZcje()));
        holder.textRemark.setText(item.getVcMsxx());
        // Both divider branches set visibility explicitly, because a recycled row may carry the
        // state of a different position.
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

    class AccountFlowListHolder {
        TextView textDate;
        TextView textIncome;
        TextView textExpense;
        TextView textRemark;
        View viewTopDivider;
        View viewBottomDivider;

    }

}
