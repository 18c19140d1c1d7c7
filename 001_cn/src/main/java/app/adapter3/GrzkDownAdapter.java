/*
 * Lists font entries as checkable rows and draws each name in its own font when a matching .ttf
 * file exists under the app data path. setItemsWithSelection supplies the list and the position to
 * check. getView checks only that row, hides the divider under the last row and falls back to the
 * default typeface when the font file cannot be loaded.
 */
package app.adapter3;

import cn.lanrinix.kx.R;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import base.ArrayDataAdapter;
import cn.lanrinix.common.utils.CommonUtils;
import cn.lanrinix.kx.zlty.model.GrzkDownRes;

import java.util.List;

public class GrzkDownAdapter extends ArrayDataAdapter<GrzkDownRes> {

    public GrzkDownAdapter(List<GrzkDownRes> list, Context context) {
        super(list, context);
    }

    /**
     * Defaults to 0, so the first row is checked until setItemsWithSelection sets another
     * position; a value outside the list checks no row.
     */
    private int selectedPosition;
    public void setItemsWithSelection(List<GrzkDownRes> items, int selectedPosition) {
        this.list = items;
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        GrzkDownViewHolder viewHolder;
        if (view == null) {
            viewHolder = new GrzkDownViewHolder();
            view = View.inflate(context, R.layout.bind_guide_bind_item_item, null);
            viewHolder.checkBox = view.findViewById(R.id.checkBox);
            viewHolder.nameTx = view.findViewById(R.id.tv_szzt_zmmc);
            viewHolder.viewLine = view.findViewById(R.id.item_line);

            view.setTag(viewHolder);
        } else {
            viewHolder = (GrzkDownViewHolder) view.getTag();
        }
        // 字库名
        viewHolder.nameTx.setText(list.get(i).getVcGrzkmc());
        // 字库视图
        try {
            // The path is the data path, then the entry's code, then ".ttf"; the file is read on
            // every bind, including binds of recycled rows.
            Typeface createFromFile = Typeface.createFromFile(CommonUtils.getDataPath(context) + list.get(i).getOcGrzkbm() + ".ttf");
            viewHolder.nameTx.setTypeface(createFromFile);
        } catch (Exception e) {
            // Creating a typeface from a missing or unreadable file throws, so the default font is
            // applied here; this also clears a font left on a recycled row.
            viewHolder.nameTx.setTypeface(Typeface.DEFAULT);
        }
        // 是否选中状态
        if (selectedPosition == i) {
            viewHolder.checkBox.setChecked(true);
        } else {
            viewHolder.checkBox.setChecked(false);
        }
        // 分割线
        if (i == list.size() - 1) {
            viewHolder.viewLine.setVisibility(View.GONE);
        } else {
            viewHolder.viewLine.setVisibility(View.VISIBLE);
        }
        return view;
    }

    public class GrzkDownViewHolder {
        private TextView nameTx; // 字库名称
        CheckBox checkBox; // 选中状态
        private View viewLine; // 分割线
    }
}
