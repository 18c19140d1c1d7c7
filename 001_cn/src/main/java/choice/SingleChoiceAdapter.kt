package choice

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView

/**
 * A list to pick one item from, one checkable text line each; a subclass says what text an item
 * shows. A tap reports the row; the row picked before is shown checked.
 */
abstract class SingleChoiceAdapter<T>(private val context: Context, private var list: List<T>) :
    RecyclerView.Adapter<SingleChoiceAdapter.Holder>() {

    private var listener: ((Int) -> Unit)? = null
    private var selectedIndex = -1

    abstract fun getItemText(item: T?): String?

    fun setOnItemClickListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    fun setDataWithSelection(list: List<T>, selectedIndex: Int) {
        this.list = list
        this.selectedIndex = selectedIndex
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_single_choice, parent, false))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val row = holder.itemView as CheckedTextView
        row.text = getItemText(list[position])
        row.isChecked = position == selectedIndex
        holder.itemView.setOnClickListener { listener?.invoke(holder.adapterPosition) }
    }

    override fun getItemCount(): Int = list.size

    class Holder(view: View) : RecyclerView.ViewHolder(view)
}
