/*
 * Binds a list of address records to recycled list rows and reports row actions to the owner
 * through a Handler rather than a callback interface. getView reuses the holder stored in the
 * view's tag and fills in the name, the masked phone, the joined address text and a default-marker
 * icon. It then installs click listeners that post a Message whose what field gives the action (1
 * for the edit area, 3 for the delete area) and whose arg1 is the row index. The handler given to
 * the constructor must handle both codes.
 */
package app.adapter3;

import cn.lanrinix.kx.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.ArrayDataAdapter;
import cn.lanrinix.common.utils.TextFormatUtils;
import cn.lanrinix.kx.qmk.model.AddressBean;

import java.util.List;

public class AddressAdapter extends ArrayDataAdapter<AddressBean> {

    /**
     * Target of every row-action message; the constructor stores it without a check, and each
     * click uses it directly.
     */
    private Handler handler;

    public AddressAdapter(List<AddressBean> list, Context context, Handler handler) {
        super(list, context);
        this.handler = handler;
    }

    @Override
    public void setList(List<AddressBean> list) {
        // Replaces the backing list reference and redraws; getView reads rows from the new list by
        // index afterwards.
        this.list = list;
        notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        AddressViewHolder viewHolder;
        // A null view means no recycled row is available, so the layout is inflated once and its
        // children are looked up and cached in a holder kept as the tag; later calls reuse both.
        if (view == null) {
            viewHolder = new AddressViewHolder();
            view = View.inflate(context, R.layout.address_list_item, null);
            viewHolder.nameTx = view.findViewById(R.id.tx_name);
            viewHolder.phoneTx = (TextView) view.findViewById(R.id.tx_phone_number);
            viewHolder.addressTx = (TextView) view.findViewById(R.id.tx_address);
            viewHolder.defaultTx = view.findViewById(R.id.img_default);
            viewHolder.editLayout = view.findViewById(R.id.editLayout);
            viewHolder.deleteLayout = (LinearLayout) view.findViewById(R.id.deleteLayout);

            view.setTag(viewHolder);
        } else {
            viewHolder = (AddressViewHolder) view.getTag();
        }
        viewHolder.nameTx.setText(TextFormatUtils.abbreviate(list.get(i).getVcSjrxm()));
        // The phone getter must not return null, since toCharArray is called on it directly; only
        // the masked characters are displayed.
        viewHolder.phoneTx.setText(TextFormatUtils.maskChars(list.get(i).getVcSjrsjh().toCharArray()));
        // The two parts are joined with no separator, e.g. "A" and "B" show as "AB"; a null part
        // appears as the text "null".
        viewHolder.addressTx.setText(list.get(i).getVcSzdqmc() + list.get(i).getVcXzdz());
        // Only the exact string "1" shows the default icon; null or any other value shows the
        // plain icon. Both branches set an image so a recycled row never keeps the previous row's
        // marker.
        if ("1".equals(list.get(i).getOcMrdzbz())) {
            viewHolder.defaultTx.setImageResource(R.drawable.icon_address_default);
        } else {
            viewHolder.defaultTx.setImageResource(R.drawable.icon_address_default_un);
        }
        AddressViewHolder finalViewHolder = viewHolder;
        viewHolder.editLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The default icon changes at once on the tapped row, before the handler reacts;
                // the next data refresh redraws it from the model.
                finalViewHolder.defaultTx.setImageResource(R.drawable.icon_address_default);
                Message message = Message.obtain();
                message.what = 1;
                // i is the position captured when this listener was set; both listeners are
                // replaced on every bind, so a recycled row reports its current position.
                message.arg1 = i;
                handler.sendMessage(message);
            }
        });

        viewHolder.deleteLayout.setOnClickListener((v -> {
            Message message = Message.obtain();
            message.what = 3;
            message.arg1 = i;
            handler.sendMessage(message);
        }));

        return view;
    }

    public class AddressViewHolder {
        TextView nameTx, phoneTx, addressTx;
        ImageView defaultTx;
        LinearLayout editLayout, deleteLayout;
    }
}
