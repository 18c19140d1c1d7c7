/*
 * Lists purchasable packages as radio-style rows and reports the tapped one to a Handler. Each row
 * shows the package name and an HTML summary of its sub-channel count, card limit, validity in
 * years and fee. A tap stores that package's getOcSytcbm as selectedCode, redraws so only the
 * matching row is checked, and sends the row index to the handler; setSelectedCode lets a caller
 * preselect a package the same way.
 */
package app.adapter;

import cn.lanrinix.kx.R;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.ArrayDataAdapter;
import cn.lanrinix.kx.mychannel.bean.PdpzSypdtc;

import java.util.List;

public class PackageChoiceAdapter extends ArrayDataAdapter<PdpzSypdtc> {

    private LayoutInflater inflater;
    private Handler handler;
    /**
     * Starts empty, so no row is checked until a tap or a call to setSelectedCode.
     */
    private String selectedCode = "";
    private final int messageWhat;

    public PackageChoiceAdapter(List<PdpzSypdtc> list, Context context, Handler handler) {
        super(list, context);
        messageWhat = 1;
        this.handler = handler;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 绑定套餐条目
     */
    private void bindItem(final PdpzSypdtc item, PackageViewHolder holder, final int position) {

        // The four values fill the %s slots in order and are rendered through Html.fromHtml. The
        // numbers take the font color given in the markup, and the <br/> tags become line breaks.
        final String summery = String.format(
                "子频道数量:<font color='#fa800a'>%s</font>个<br/>"
                        + "卡信最大数量:<font color='#fa800a'>%s</font>个<br/>"
                        + "有效期限:<font color='#fa800a'>%s</font>年<br/>"
                        + "费用:<font color='#fa800a'>%s</font>元",
                item.getnZdzpdsl(), item.getnZdkxsl(), item.getnYxq(), item.getnZfy());
        holder.titleText.setText(item.getVcTcmc());
        holder.descText.setText(Html.fromHtml(summery));
        holder.clickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedCode = item.getOcSytcbm();
                notifyDataSetChanged();
                // The handler must be non-null. It receives what = 1 with the tapped row index in
                // arg1, not the package code.
                Message msg = new Message();
                msg.what = 1;
                msg.arg1 = position;
                handler.sendMessage(msg);
            }
        });
        // Set on every bind because rows are recycled; comparing codes rather than positions keeps
        // the check on the right package.
        if (selectedCode.equals(item.getOcSytcbm())) {//拿到id去比较
            holder.radioBox.setChecked(true);
        } else {
            holder.radioBox.setChecked(false);
        }

    }

    public void setSelectedCode(String code) {
        selectedCode = code;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View holder = convertView;
        if (null == holder) {
            holder = inflater.inflate(R.layout.activity_home_pd_new_group1_item, null);
            holder.setTag(new PackageViewHolder(holder));
        }
        PackageViewHolder packageViewHolder = (PackageViewHolder) holder.getTag();
        PdpzSypdtc item = getItem(position);
        bindItem(item, packageViewHolder, position);
        return holder;
    }

    protected class PackageViewHolder {

        private TextView titleText;
        private CheckBox radioBox;
        private TextView descText;
        private LinearLayout clickArea;

        public PackageViewHolder(View layout) {
            titleText = layout.findViewById(R.id.message);
            radioBox = layout.findViewById(R.id.radio);
            descText = layout.findViewById(R.id.push_zfy);
            clickArea = layout.findViewById(R.id.group_list_ll);
        }
    }


}
