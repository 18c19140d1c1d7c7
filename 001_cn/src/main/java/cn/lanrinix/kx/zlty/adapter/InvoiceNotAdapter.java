/*
 * Shows InvoiceNotBean orders in a RecyclerView, one row per bean, each with a checkbox whose
 * state is stored in a map keyed by order code rather than in the row views. Binding a row reads
 * the map to set its checkbox. Tapping the choice area toggles the box, writes the new state back
 * and reports it to an optional listener; tapping the rest of the row reports the order code to a
 * second optional listener. The host reads the selection through getCheckedCodes or getCheckedMap,
 * and the selection outlasts setBeans because the map is never cleared here.
 */
package cn.lanrinix.kx.zlty.adapter;

import cn.lanrinix.kx.R;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lanrinix.kx.zlty.model.InvoiceNotBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InvoiceNotAdapter extends RecyclerView.Adapter<InvoiceNotAdapter.ViewHolder> {
  private Context context;
  private List<InvoiceNotBean> beans;
  private OnCheckChangeListener checkListener;
  private OnItemClickListener itemListener;
  /**
   * Keyed by order code: true means checked, and false or absent means unchecked. Entries are
   * written only when the choice area is tapped.
   */
  private HashMap<String,Boolean> checkedMap = new HashMap<>(16);

  public InvoiceNotAdapter(Context context, List<InvoiceNotBean> beans) {
    this.context = context;
    this.beans = beans;
  }

  /**
   * Walks the current beans in list order rather than the map, so codes checked in an earlier list
   * but absent now are left out, and a code listed twice is returned twice. Example: beans A, B, C
   * with map {A:true, B:false, D:true} gives [A].
   */
  public List<String> getCheckedCodes(){
    List<String> codes = new ArrayList<>();
    for (InvoiceNotBean bean : beans) {
      if(checkedMap.containsKey(bean.getOcOrderbm()) && Boolean.TRUE.equals(checkedMap.get(bean.getOcOrderbm()))){
        codes.add(bean.getOcOrderbm());
      }
    }
    return codes;
  }

  @Override
  public void onBindViewHolder(final ViewHolder holder, int position) {
    final InvoiceNotBean bean = beans.get(position);
    // Set on every bind because recycled holders otherwise keep the previous row's checked state.
    holder.cbChoice.setChecked(
      checkedMap.get(bean.getOcOrderbm())!=null && Boolean.TRUE.equals(checkedMap.get(bean.getOcOrderbm()))
    );
    holder.tvCode.setText(bean.getOcOrderbm());
    holder.tvDate.setText(bean.getVcDdcjsj());
    holder.tvMoney.setText(bean.getVcSfje());
    holder.tvName.setText(bean.getVcOrdermc());
    // Both branches set visibility so a row hidden for one bean is shown again when recycled;
    // TextUtils.isEmpty treats null as empty.
    if(TextUtils.isEmpty(bean.getVcCpqmc())){
      holder.tvChanPinGroup.setVisibility(View.GONE);
    }else {
      holder.tvChanPinGroup.setVisibility(View.VISIBLE);
      holder.tvChanPinGroup.setText(bean.getVcCpqmc());
    }
    // A new listener is made on each bind and captures this bean, so a recycled holder toggles the
    // code of the row it currently shows.
    holder.llChoice.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        holder.cbChoice.toggle();
        if(holder.cbChoice.isChecked()) {
          checkedMap.put(bean.getOcOrderbm(), true);
        }else {
          checkedMap.put(bean.getOcOrderbm(), false);
        }
        if(checkListener!=null) {
          // The position is read at click time, so it reflects moves made since binding.
          checkListener.onCheckChanged(holder.cbChoice.isChecked(), holder.getAdapterPosition());
        }
      }
    });
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if(itemListener!=null){
          itemListener.onItemClick(bean.getOcOrderbm());
        }
      }
    });
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context).inflate(R.layout.item_invoice_not,parent,false);
    return new ViewHolder(view);
  }

  /**
   * Replaces the list reference and redraws all rows; checked states carry over to any codes that
   * reappear.
   */
  public void setBeans(List<InvoiceNotBean> beans) {
    this.beans = beans;
    notifyDataSetChanged();
  }

  /**
   * Returns the map itself, not a copy, so entries the caller changes affect checkbox states on
   * the next bind.
   */
  public HashMap<String, Boolean> getCheckedMap() {
    return checkedMap;
  }

  @Override
  public int getItemCount() {
    // The list given to the constructor or setBeans must not be null.
    return beans.size();
  }

  static class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.cb_choice)
    CheckBox cbChoice;
    @BindView(R.id.ll_choice)
    LinearLayout llChoice;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_chanPinGroup)
    TextView tvChanPinGroup;
    ViewHolder(View view) {
      super(view);
      ButterKnife.bind(this,view);
    }
  }

  public void setCheckListener(OnCheckChangeListener listener){
    this.checkListener = listener;
  }

  public interface OnCheckChangeListener{
    void onCheckChanged(boolean checked,int pos);
  }

  public void setItemListener(OnItemClickListener itemListener) {
    this.itemListener = itemListener;
  }

  public interface OnItemClickListener{
    void onItemClick(String code);
  }
}
