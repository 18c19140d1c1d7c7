package cn.lanrinix.kx.zlty.adapter;

import cn.lanrinix.kx.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lanrinix.kx.zlty.model.OrderCheckPayBean;

import java.util.List;

/**
 * Shows each OrderCheckPayBean as a row pairing a label with an amount, where the amount's colour
 * depends on the bean's type code. The adapter only reads the list it was given and keeps no other
 * state. Rows are inflated from item_order_check_pay, and their fields are filled through
 * ButterKnife when each holder is built.
 */
public class OrderCheckPayAdapter extends RecyclerView.Adapter<OrderCheckPayAdapter.ViewHolder> {
  private Context context;
  private List<OrderCheckPayBean> beans;

  public OrderCheckPayAdapter(Context context, List<OrderCheckPayBean> beans) {
    this.context = context;
    this.beans = beans;
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    OrderCheckPayBean bean = beans.get(position);
    // Adds a colon after the name, so "Fee" becomes "Fee:"; a null name is formatted as "null:".
    holder.tvTips.setText(String.format("%s:", bean.getVcMc()));
    holder.tvMoney.setText(bean.getVcJe());
    // Only the exact string "2" picks the first colour. Any other code, null included, gets the
    // second. Both branches set the colour so a recycled row does not keep its old one.
    if("2".equals(bean.getOcYslx())){
      holder.tvMoney.setTextColor(ContextCompat.getColor(context,R.color.m3_ref_palette_dynamic_primary90));
    }else {
      holder.tvMoney.setTextColor(ContextCompat.getColor(context,R.color.m3_ref_palette_dynamic_tertiary40));
    }
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Inflated against the parent with attachToRoot false, so the RecyclerView adds the view
    // itself while the layout params still come from the parent.
    View view = LayoutInflater.from(context).inflate(R.layout.item_order_check_pay,parent,false);
    return new ViewHolder(view);
  }

  @Override
  public int getItemCount() {
    return beans.size();
  }

  static class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    ViewHolder(View view) {
      super(view);
      ButterKnife.bind(this,view);
    }
  }
}
