/*
 * Binds category beans to rows that each show a checkbox and a title, and keeps at most one row
 * checked by comparing each bean's ocBm with a single stored code. A tap on a row goes through
 * DebouncedClickListener. That listener stores the tapped code, passes the click on to the
 * adapter's item listener and redraws the whole list, so the row that was checked before loses its
 * mark.
 */
package app.adapter3

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.Checkable
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.zlty.R
import cn.lanrinix.kx.zlty.model.QinXuanApplyPinLeiBean

class CategoryAdapter(context: Context,
                      list: List<QinXuanApplyPinLeiBean>,
                      mCheckCode: String?)
    : BaseListAdapter<QinXuanApplyPinLeiBean>(context, list) {

    private var checkedCode = mCheckCode;

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_category;
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun bindData(holder: BaseViewHolder?, position: Int, bean: QinXuanApplyPinLeiBean?) {
        val checkBox = holder?.getView<CheckBox>(R.id.cb) as CheckBox;
        val tvTitle = holder.getTextView(R.id.tv_title) ;
        // The mark comes only from the stored code, never from the checkbox's own state. If both
        // the bean's code and the stored code are null, the row shows as checked.
        checkBox.isChecked = checkedCode == bean?.ocBm;
        tvTitle.text = bean?.vcMc;

        holder.itemView.setOnClickListener(DebouncedClickListener(holder.itemView, 500, this, bean, holder, position));
    }

    // 自定义一个带有防抖动功能的 OnClickListener
    class DebouncedClickListener(
        private val view: View,
        private val debounceMillis: Long,
        private val adapter: CategoryAdapter,
        private val bean: QinXuanApplyPinLeiBean?,
        private val holder: BaseViewHolder,
        private val position: Int
    ) : View.OnClickListener {

        /**
         * A click within debounceMillis of the last accepted click on the same view is dropped.
         * For example, with 500 ms, a tap at 1000 is followed and a tap at 1400 is ignored. A
         * Checkable view skips the time check.
         */
        override fun onClick(v: View?) {
            val currentClickTime = System.currentTimeMillis()
            val lastClickTime = view.lastClickTime

            // 检查是否可以处理点击事件
            if (currentClickTime - lastClickTime > debounceMillis || view is Checkable) {
                // 更新上次点击时间
                view.lastClickTime = currentClickTime

                adapter.checkedCode = bean?.ocBm
                adapter.mClickListener?.onItemClick(holder.itemView, position);
                // A full redraw is used because the position of the row that was checked before is
                // not tracked.
                adapter.notifyDataSetChanged()
            }
        }
    }
}
