/*
 * Shows DataBean items as a grid of choices backed by ChoiceAdapter. Selection is single or
 * multiple, and the column count comes from XML. Only the constructors that take an AttributeSet
 * create the adapter, so the setters and getters rely on one of them having run. Data and
 * preselected choices are handed to the adapter, and item taps are relayed to one
 * ItemClickListener by position.
 */
package cn.lanrinix.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.ChoiceAdapter;
import cn.lanrinix.common.listener.ItemClickListener;
import cn.lanrinix.common.model.DataBean;
import cn.lanrinix.kx.R;

import java.util.ArrayList;
import java.util.List;

public class GridChoiceView extends RecyclerView {

    /**
     * Same list the adapter is built with; setData replaces it, so getMultipleChoiceList follows
     * the current data order.
     */
    private List<DataBean> dataList = new ArrayList<>();

    private List<DataBean> choiceList = new ArrayList<>();

    private ChoiceAdapter adapter;

    private ItemClickListener itemClickListener;

    public GridChoiceView(Context context) {
        super(context);
    }

    public GridChoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public GridChoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * Without the attributes, the grid defaults to single choice and 2 columns.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        if (context != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GridChoiceView);

            boolean isMultiple = typedArray.getBoolean(1, false);
            int columnNum = typedArray.getInteger(0, 2);

            adapter = new ChoiceAdapter(context, dataList, isMultiple);
            adapter.setOnItemClickListener(position -> dispatchItemClick(position));

            setLayoutManager(new GridLayoutManager(context, columnNum));
            setAdapter(adapter);

            typedArray.recycle();
        }
    }

    private void dispatchItemClick(int position) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position);
        }
    }

    /**
     * Returns the selected items in dataList order, matched by getCode. Selected items whose code
     * is not in dataList are left out, and a code selected twice is added twice. For example, data
     * A, B, C with selection C, A returns A, C.
     */
    public ArrayList<DataBean> getMultipleChoiceList() {
        ArrayList<DataBean> result = new ArrayList<>();
        ArrayList<DataBean> selectedList = adapter.getSelectedList();
        for (DataBean ds : dataList) {
            for (DataBean selectedData : selectedList) {
                if (ds.getCode().equals(selectedData.getCode())) {
                    result.add(selectedData);
                }
            }
        }
        return result;
    }

    public DataBean getSingleChoiceBean() {
        return adapter.getSingleChoice();
    }


    /**
     * This overload preselects several items; the DataBean overload preselects one.
     */
    public void setChoiceData(ArrayList<DataBean> choiceData) {
        adapter.setChoiceList(choiceData);
    }

    public void setData(List<DataBean> data) {
        this.dataList = data;
        adapter.setData(data);
    }

    public void setChoiceData(DataBean choiceData) {
        adapter.setChoiceBean(choiceData);
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
