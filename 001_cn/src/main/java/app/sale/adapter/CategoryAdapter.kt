package app.sale.adapter

import cn.lanrinix.kx.R

import android.content.Context
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.sale.bean.SaleJiShouGoodCategoryBean

/**
 * 寄售商品分类列表适配器
 */
class CategoryAdapter(context: Context, list: MutableList<SaleJiShouGoodCategoryBean>, private val viewType: Int) : BaseListAdapter<SaleJiShouGoodCategoryBean>(context, list) {

    companion object {
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_category
    }

    override fun bindData(holder: BaseViewHolder?, position: Int, item: SaleJiShouGoodCategoryBean?) {
        val imgLogo = if (holder == null) null else holder.getImageView(R.id.img_type)
        val tvContent = if (holder == null) null else holder.getTextView(R.id.tv_label)

        tvContent?.text = item?.vcMc

        // viewType 1 gets the sheying icon; every other value gets the shipin icon.
        if (viewType==1){
            imgLogo?.setImageResource(R.drawable.ic_sheying)
        }else{
            imgLogo?.setImageResource(R.drawable.ic_shipin)
        }

        // Reports the holder's current adapter position at click time, not the bound position, so
        // it stays correct after list shifts.
        tvContent?.setOnClickListener { v -> mClickListener?.onItemClick(holder!!.itemView, holder.adapterPosition) }
    }

    /**
     * The screen shares its list with this adapter and takes the item out itself; this only
     * redraws the rows from that position on.
     */
    fun remove(position: Int) {
        notifyItemRemoved(position)
        notifyItemRangeChanged(position, itemCount - position)
    }

    /**
     * Puts the item at the position unless the shared list already holds it there, then redraws.
     */
    fun add(position: Int, item: SaleJiShouGoodCategoryBean) {
        if (data.getOrNull(position) !== item) {
            data.add(position, item)
        }
        notifyItemInserted(position)
        notifyItemRangeChanged(position, itemCount - position)
    }
}
