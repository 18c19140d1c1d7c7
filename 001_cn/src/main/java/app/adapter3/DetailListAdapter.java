/*
 * Binds Fkqdmx items, using the inherited items and context, into rows that show either two text
 * columns or one, chosen by the adapter-wide singleColumn flag. The holder caches the three text
 * views on first inflation and is reused through the row's tag.
 */
package app.adapter3;

import cn.lanrinix.kx.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import base.ArrayDataAdapter;
import cn.lanrinix.kx.zlty.model.Fkqdmx;

import java.util.List;

public class DetailListAdapter extends ArrayDataAdapter<Fkqdmx> {

    private boolean singleColumn = false;

    public DetailListAdapter(List<Fkqdmx> items, Context context) {
        super(items, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DetailHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_detail, null);
            holder = new DetailHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (DetailHolder) convertView.getTag();
        }
        Fkqdmx item = items.get(position);
        // Every branch sets all three visibilities, since a recycled row may come from the other
        // layout. Single-column rows show only getValue1; two-column rows show getValue1 and
        // getValue2.
        if (singleColumn) {
            holder.textFirst.setVisibility(View.GONE);
            holder.textSecond.setVisibility(View.GONE);
            holder.textThird.setVisibility(View.VISIBLE);
            holder.textThird.setText(item.getValue1());
        } else {
            holder.textFirst.setVisibility(View.VISIBLE);
            holder.textSecond.setVisibility(View.VISIBLE);
            holder.textThird.setVisibility(View.GONE);
            holder.textFirst.setText(item.getValue1());
            holder.textSecond.setText(item.getValue2());
        }
        return convertView;
    }

    /**
     * Only stores the flag: rows already on screen change on their next getView, so the caller has
     * to trigger a redraw for an immediate switch.
     */
    public void setSingleColumn(boolean singleColumn) {
        this.singleColumn = singleColumn;
    }

    class DetailHolder {
        private TextView textFirst;
        private TextView textSecond;
        private TextView textThird;

        DetailHolder(View itemView) {
            this.textFirst = itemView.findViewById(R.id.text_first);
            this.textSecond = itemView.findViewById(R.id.text_second);
            this.textThird = itemView.findViewById(R.id.text_third);
        }

    }


}
