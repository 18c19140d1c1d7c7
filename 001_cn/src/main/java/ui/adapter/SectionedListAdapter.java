/*
 * Joins several list adapters into one ListView source, putting a header row before each section.
 * Section titles are kept both as map keys and in the headers ArrayAdapter, which renders the
 * header rows. getItem, getItemViewType and getView each walk the sections in order, subtracting
 * each section's size (its items plus one header) until the position falls inside one. Headers
 * have view type 0, and each section's own types are shifted past those of earlier sections.
 */
package ui.adapter;

import cn.lanrinix.kx.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;

import java.util.LinkedHashMap;
import java.util.Map;

public class SectionedListAdapter extends BaseAdapter {
    /**
     * LinkedHashMap keeps the insertion order, so its iteration order matches the order of
     * headers.
     */
    public final Map<String, Adapter> sections =
            new LinkedHashMap<String, Adapter>();
    public final ArrayAdapter<String> headers;

    public SectionedListAdapter(Context context) {
        headers = new ArrayAdapter<String>(context, R.layout.list_header);
    }

    /**
     * The order of calls sets the display order of the sections.
     */
    public void addSection(String section, Adapter adapter) {
        headers.add(section);
        sections.put(section, adapter);
    }


    /**
     * Scans every flat row, comparing the title with each row's item, and returns the first match
     * or -1.
     */
    public int positionOf(String section) {
        for (int i = 0; i < getCount(); i++) {
            if (section.equals(getItem(i)))
                return i;
        }
        return -1;
    }

    public void clear() {
        headers.clear();
        sections.clear();
    }

    @Override
    public Object getItem(int position) {
        for (String section : sections.keySet()) {
            Adapter adapter = sections.get(section);
            // The extra 1 is the header row. With section A holding 2 items and B holding 3,
            // position 0 is A's header, 1–2 are A's items, 3 is B's header and 4–6 are B's items;
            // position 5 becomes 5-3=2, which is B's item 1.
            int size = adapter.getCount() + 1;

            // check if position inside this section
            if (position == 0) return section;
            if (position < size) return adapter.getItem(position - 1);

            // otherwise jump into next section
            position -= size;
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Flat positions double as ids, so an id changes whenever sections are added or cleared.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // assume that headers count as one, then total all sections
        int total = 1;
        for (Adapter adapter : sections.values())
            total += adapter.getViewTypeCount();
        return total;
    }

    @Override
    public int getItemViewType(int position) {
        int type = 1;
        for (String section : sections.keySet()) {
            Adapter adapter = sections.get(section);
            int size = adapter.getCount() + 1;

            // check if position inside this section
            if (position == 0) return 0;
            // type is the first type number of this section's block, so the inner adapter's type
            // is shifted by the types of the earlier sections.
            if (position < size) return type + adapter.getItemViewType(position - 1);

            // otherwise jump into next section
            position -= size;
            type += adapter.getViewTypeCount();
        }
        // Positions past the last row return -1.
        return -1;
    }

    @Override
    public boolean isEnabled(int position) {
        // Header rows are disabled, so they cannot be clicked or selected.
        return (getItemViewType(position) != 0);
    }

    @Override
    public int getCount() {
        // total together all sections, plus one for each section header
        int total = 0;
        for (Adapter adapter : sections.values())
            total += adapter.getCount() + 1;
        return total;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int sectionNum = 0;
        for (String section : sections.keySet()) {
            Adapter adapter = sections.get(section);
            int size = adapter.getCount() + 1;

            // check if position inside this section
            if (position == 0) return headers.getView(sectionNum, convertView, parent);
            // convertView is passed straight through. The type offsets keep ListView from
            // recycling a view of another section's or a header's type into this call.
            if (position < size) return adapter.getView(position - 1, convertView, parent);

            // otherwise jump into next section
            position -= size;
            sectionNum++;
        }
        return null;
    }
}
