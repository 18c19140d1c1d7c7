/*
 * Draws a list of channel zones in which one position is highlighted and each zone code can be
 * marked as checked. The highlight is an index in selectedPosition, while checks live in a map
 * from getOcPdzbm to Boolean. setItems resets that map to all false and setCheckedMap replaces it.
 * getView combines both to choose the background, the text colors and the value-text size. With
 * wantLast true the last row is hidden, so the final item stays in the data but is not shown.
 */
package app.adapter;

import cn.lanrinix.kx.R;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.ArrayDataAdapter;
import cn.lanrinix.kx.mychannel.bean.PdzxxRes;

import java.util.HashMap;
import java.util.List;

public class ZoneAdapter extends ArrayDataAdapter<PdzxxRes> {

    /**
     * Index of the highlighted row; it defaults to 0, so the first row is highlighted until a
     * caller changes it.
     */
    private int selectedPosition = 0;
    private boolean wantEnd = false;
    private HashMap<String, Boolean> checkedMap;

    public ZoneAdapter(List<PdzxxRes> list, Context context, boolean wantLast) {
        super(list, context);
        wantEnd = wantLast;
        // The map starts empty, so until setItems or setCheckedMap runs every zone is drawn
        // unchecked: a missing code yields null, and Boolean.TRUE.equals(null) is false.
        checkedMap = new HashMap<>();
    }

    private void initCheckedMap() {
        for (int i = 0; i < items.size(); i++) {
            checkedMap.put(items.get(i).getOcPdzbm(),false);
        }
    }

    @Override
    public void setItems(List<PdzxxRes> list) {
        this.items = list;
        // Must run after the list is swapped so that the false entries cover the new codes;
        // entries for codes that are not in the new list stay in the map.
        initCheckedMap();
        notifyDataSetChanged();
    }

    /**
     * Replaces the map entirely. Zone codes missing from it are shown as unchecked.
     */
    public void setCheckedMap(HashMap<String, Boolean> map) {
       checkedMap = map;
       notifyDataSetChanged();
    }

    /**
     * Does not redraw, so the caller must call notifyDataSetChanged for the new highlight to
     * appear.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ZoneViewHolder zoneViewHolder = null;
        if (convertView == null) {
            zoneViewHolder = new ZoneViewHolder();
            convertView = View.inflate(context, R.layout.activity_home_pd_zone_list_item, null);
            zoneViewHolder.nameText = convertView.findViewById(R.id.name_tv);
            zoneViewHolder.valueText = (TextView) convertView.findViewById(R.id.value_tv);
            zoneViewHolder.container = convertView.findViewById(R.id.zone_rl);
            convertView.setTag(zoneViewHolder);
        } else {
            zoneViewHolder = (ZoneViewHolder) convertView.getTag();
        }
        PdzxxRes item = items.get(position);
        // For a name containing "•", only the part after the first "•" and before any second one
        // is shown; for example, "A•B•C" shows "B".
        if (item.getVcPdzmc().contains("•")) {
            String name = items.get(position).getVcPdzmc().split("•")[1];
            zoneViewHolder.nameText.setText(name);
        } else {
            zoneViewHolder.nameText.setText(item.getVcPdzmc());
        }
        // The highlighted row uses an 8 dp value text whether or not it is checked. Other rows
        // enlarge the value text to 10 dp when checked and keep 8 dp otherwise. A checked value
        // always takes the c_FF8104 color.
        if (position == selectedPosition) {
            zoneViewHolder.container.setBackgroundColor(context.getResources().getColor(R.color.c_99D1FF));
            zoneViewHolder.nameText.setTextColor(context.getResources().getColor(R.color.c_FFFFFF));
            zoneViewHolder.valueText.setTextColor(context.getResources().getColor(R.color.c_4795DA));//未选中
            if (Boolean.TRUE.equals(checkedMap.get(items.get(position).getOcPdzbm()))) {
                zoneViewHolder.valueText.setTextColor(context.getResources().getColor(R.color.c_FF8104));
            } else {
                zoneViewHolder.valueText.setTextColor(context.getResources().getColor(R.color.c_4795DA));//未选中
            }
            zoneViewHolder.valueText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);

        } else {
            zoneViewHolder.container.setBackgroundColor(context.getResources().getColor(R.color.c_F2F2F2));
            zoneViewHolder.nameText.setTextColor(context.getResources().getColor(R.color.c_BBBBBB));
            zoneViewHolder.valueText.setTextColor(context.getResources().getColor(R.color.c_BBBBBB));
            if (Boolean.TRUE.equals(checkedMap.get(items.get(position).getOcPdzbm()))) {
                zoneViewHolder.valueText.setTextColor(context.getResources().getColor(R.color.c_FF8104));
                zoneViewHolder.valueText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            } else {
                zoneViewHolder.valueText.setTextColor(context.getResources().getColor(R.color.c_BBBBBB));
                zoneViewHolder.valueText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
            }
        }
        // Visibility is set for every row, so a recycled hidden last-row view is shown again.
        if (position == items.size() - 1 && wantEnd) {
            zoneViewHolder.nameText.setVisibility(View.GONE);
            zoneViewHolder.valueText.setVisibility(View.GONE);
            zoneViewHolder.container.setVisibility(View.GONE);
        } else {
            zoneViewHolder.nameText.setVisibility(View.VISIBLE);
            zoneViewHolder.valueText.setVisibility(View.VISIBLE);
            zoneViewHolder.container.setVisibility(View.VISIBLE);
        }
        return convertView;
    }


    class ZoneViewHolder {
        TextView nameText, valueText;
        RelativeLayout container;
    }
}
