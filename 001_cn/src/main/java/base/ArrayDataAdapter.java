package base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter over a list; a subclass writes getView. The list is kept as given (not copied)
 * and is reachable under the three names the subclasses use: items, dataList and list. A subclass
 * may assign any one of them directly; the next count or item lookup takes the newly assigned one
 * for all three.
 */
public abstract class ArrayDataAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> items;
    protected List<T> dataList;
    protected List<T> list;
    private List<T> current;

    public ArrayDataAdapter(List<T> items, Context context) {
        this.context = context;
        use(items);
    }

    private void use(List<T> data) {
        current = data != null ? data : new ArrayList<T>();
        items = current;
        dataList = current;
        list = current;
    }

    /**
     * The list in use: whichever of the three fields a subclass assigned last.
     */
    private List<T> data() {
        if (items != current) {
            use(items);
        } else if (dataList != current) {
            use(dataList);
        } else if (list != current) {
            use(list);
        }
        return current;
    }

    public void setData(List<T> data) {
        use(data);
        notifyDataSetChanged();
    }

    public void setItems(List<T> items) {
        setData(items);
    }

    public void setList(List<T> list) {
        setData(list);
    }

    @Override
    public int getCount() {
        return data().size();
    }

    @Override
    public T getItem(int position) {
        return data().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
