/*
 * Shows a titled popup listing DataBean names as checkboxes in a two-column grid, and reports the
 * item the user taps. The first show() inflates the content, wires the adapter and builds a
 * PickerPopup. Later calls reuse that popup, so the title and list are fixed at the first show. A
 * tap records the position inside the adapter and passes that item to the listener. It then
 * redraws every row so only the tapped one stays checked, and dismisses the popup.
 */
package cn.lanrinix.common.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.lanrinix.common.model.DataBean
import cn.lanrinix.kx.R
import cn.lanrinix.kx.ibase.impl.BaseViewHolder

class ItemPickerPopup(val context: Context, private val title: String, val list: List<DataBean>, private val anchor: View) {

    /**
     * picker popup
     */
    private var popup: PickerPopup? = null

    /**
     * Read at tap time, so it may be set before or after show().
     */
    private var listener: ItemSelectListener? = null

    interface ItemSelectListener {
        fun onItemSelected(item: DataBean)
    }

    private fun showPopup() {
        val view = LayoutInflater.from(context).inflate(R.layout.common_ui_picker_item, null)
        val titleView = view.findViewById<TextView>(R.id.tv_title)
        val cancelView = view.findViewById<LinearLayout>(R.id.picker_cancel)
        val itemView = view.findViewById<RecyclerView>(R.id.picker_item)
        titleView.text = title
        itemView.layoutManager = GridLayoutManager(context, 2)
        itemView.adapter = object : RecyclerView.Adapter<BaseViewHolder>() {
            // Starts at 0, so the first item shows as checked before any tap; the value lives in
            // this adapter and persists when the same popup is shown again.
            private var selectedPosition: Int = 0

            override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
                val checkBox = holder.getView(com.yalantis.ucrop.R.id.checkbox) as CheckBox
                checkBox.text = list[position].name
                checkBox.isChecked = selectedPosition == position

                holder.itemView.setOnClickListener {
                    selectedPosition = holder.adapterPosition
                    listener?.onItemSelected(list[selectedPosition])
                    notifyDataSetChanged()
                    popup?.dismiss()
                }

            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
               return BaseViewHolder(context ,LayoutInflater.from(context).inflate(R.layout.view_item_picker, parent, false) )
            }

            override fun getItemCount(): Int {
                return list.size
            }
        }

        popup = PickerPopup(context, view, anchor, cancelView).also {
            it.show()
        }
    }

    fun setItemSelectListener(listener: ItemSelectListener) {
        this.listener = listener
    }

    fun show() {
        if (popup == null) {
            showPopup()
        } else {
            popup?.show()
        }
    }
}
