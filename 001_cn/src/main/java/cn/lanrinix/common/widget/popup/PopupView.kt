/*
 * Shows a list of text items in a bottom popup anchored to a view, and reports which row was
 * tapped by its position. The text list lives here and is handed to a PopupViewAdapter, which a
 * RecyclerView inside the popup's content view displays. Callers fill it with setItemList or
 * setItemBeanList, optionally mark one entry with setCheckItem, register an OnPopupItemListener,
 * then call show with an anchor.
 */
package cn.lanrinix.common.widget.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RecyclerBinding2
import decoration.SpaceItemDecoration2
import popup.BottomPopup
import popup.PopupBuilder
import cn.lanrinix.common.utils.ScreenUtils

class PopupView(context: Context) {
    private var listener: OnPopupItemListener? = null  //定义Item点击事件
    private val viewBinding = RecyclerBinding2.inflate(LayoutInflater.from(context))
    /**
     * The same list object is given to the adapter at construction and again on every setData
     * call; the setters clear and refill it in place.
     */
    private val listItem: ArrayList<String?> = arrayListOf() //显示的Item文本列表
    private val popup : BottomPopup
    private var adapter: PopupViewAdapter? = null
    init {

        // The popup is built once around the binding's root view; both offsets are 5 dp converted
        // to pixels for this context.
        popup = PopupBuilder.of(context)
                .setContentView(viewBinding.root)
                .setDirection(3)
                .setGravity(0)
                .setCancelable(true)
                .setDimAmount(0.6f)
                .setOffsetX(ScreenUtils.dp2px(context, 5))
                .setOffsetY(ScreenUtils.dp2px(context, 5))

        viewBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        viewBinding.recyclerView.addItemDecoration(SpaceItemDecoration2()) //添加分割线
        adapter = PopupViewAdapter(context, listItem)
        viewBinding.recyclerView.adapter = adapter

        // The listener is optional, so with none set a tap only dismisses the popup; the position
        // is the row index in listItem.
        adapter?.setOnItemClickListener { _, position ->
            listener?.let { it.onPopupClick(position) }
            popup.dismiss()
        }
    }

    /**
     * 通过PopupItemBean列表设置Item文本列表
     *
     * @param list PopupItemBean列表
     */
    fun setItemBeanList(list : List<PopupItemBean>) {
        // Only the names are kept; codes and image ids are dropped, and a null name stays as a
        // null row.
        listItem.clear()
        for (bean: PopupItemBean in list) {
            listItem.add(bean.popupItemName)
        }
        adapter?.setData(listItem)
    }

    /**
     * 通过字符串列表设置Item文本列表
     *
     * @param list 字符串列表
     */
    fun setItemList(list : List<String>) {
        listItem.clear()
        listItem.addAll(list)
        adapter?.setData(listItem)
    }

    /**
     * 设置Item点击事件
     */
    fun setOnPopupItemClick(listener: OnPopupItemListener) {
        this.listener = listener
    }

    fun show(anchorView: View) {
        popup.show(anchorView)
    }

    /**
     * Passes the text through to the adapter, which highlights rows by string equality.
     */
    fun setCheckItem(s: String?) {
        adapter?.setCheckItem(s)
    }

    interface OnPopupItemListener {
        fun onPopupClick(index: Int)
    }
}
